/*
 * Tracks listener lists and callbacks keyed by string, and can be built in two ways. The
 * list-and-id constructor fills the Object fields with concurrent maps, empty keys and a new
 * Timer; the other constructor stores each argument as given. currentListeners and getCallback
 * cast those fields back, so they expect the state the first constructor creates.
 */
package app.media2;

import app.engine.EngineConfig;

import java.util.ArrayList;
import java.util.Timer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.adapter.GenreListAdapter2;
import app.callback.EventCallback;
import app.request.RealtimeRequestGroup;
import app.util.ConfigHolder;
import app.http.TypedHolder;

public final class EventTracker {
    public final Object handler;
    public final Object listenersByKey;
    public final int trackerId;
    public Object currentKey;
    public EngineConfig config;
    public Object pendingKey;
    public final Object timer;
    public final Object callbacks;

    public EventTracker(ArrayList handler, int trackerId) {
        this.trackerId = trackerId;
        this.listenersByKey = new ConcurrentHashMap<>();
        this.currentKey = "";
        this.pendingKey = "";
        this.timer = new Timer();
        this.callbacks = new ConcurrentHashMap<>();
        this.handler = handler;
    }

    public final CopyOnWriteArrayList currentListeners() {
        // A missing key yields a fresh empty list that is not put into the map, so adding to it
        // registers nothing.
        CopyOnWriteArrayList list = (CopyOnWriteArrayList) ((ConcurrentHashMap) this.listenersByKey).get((String) this.currentKey);
        if (list == null) {
            list = new CopyOnWriteArrayList();
        }
        return list;
    }

    public final EventCallback getCallback(String key) {
        Object obj = this.callbacks;
        ConcurrentHashMap concurrentHashMap = (ConcurrentHashMap) obj;
        // Yields null for an absent key. A ConcurrentHashMap cannot hold null values, so a present
        // key always gives a non-null callback.
        if (concurrentHashMap.containsKey(key)) {
            return (EventCallback) concurrentHashMap.get(key);
        }
        return null;
    }

    public EventTracker(int whichEvents, ListenerRegistry callbackMap, GenreListAdapter2 nameSpace, TypedHolder context, EngineConfig engine, ConfigHolder messageHandler, CacheBaseExt group, RealtimeRequestGroup realtimeRequestGroup) {
        this.trackerId = whichEvents;
        this.listenersByKey = callbackMap;
        this.currentKey = nameSpace;
        this.pendingKey = context;
        this.config = engine;
        this.handler = messageHandler;
        this.timer = group;
        this.callbacks = realtimeRequestGroup;
    }
}
