/*
 * Holds one process-wide ConcurrentHashMap of EventDetailData by string key, built on the first
 * getInstance call through a holder class the JVM initializes once; 450 is only the starting
 * capacity and the map grows past it.
 */
package com.dalvavan.gguide.android.util;

import com.dalvavan.gguide.android.data.EventDetailData;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Store a EventDetailData objects on a ConcurrentHashMap
 */
public final class EventDetailCache {
    private static final int DEFAULT_CAPACITY = 450;
    
    private static class SingletonHolder {
        public static final ConcurrentHashMap<String, EventDetailData> INSTANCE =
            new ConcurrentHashMap<String, EventDetailData>(DEFAULT_CAPACITY);
    }
    
    private EventDetailCache() {}
        

    public static ConcurrentHashMap<String, EventDetailData> getInstance(){
        return SingletonHolder.INSTANCE;
    }
}
