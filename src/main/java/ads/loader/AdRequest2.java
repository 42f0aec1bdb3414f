/*
 * Per-placement load state: items wait in pending, and loaded and failed collect outcomes
 * alongside a retry counter and a finished flag.
 */
package ads.loader;

import app.ad.bridge.BridgeHandler;
import app.ad.bridge.RenderBridge;
import app.http.TypedHolder;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;

public final class AdRequest2 {
    public ArrayList loaded;
    public final ArrayDeque pending;
    public final TypedHolder callbackRef;
    public HashMap extras;
    public int retryCount;
    public final String placementName;
    public final BridgeHandler adapterCallback;
    public final ArrayList failed;
    public boolean finished;

    /**
     * The items are copied into a new deque, so later changes to the caller's list do not affect
     * pending. Outcome lists start empty, retries at zero, and extras null.
     */
    public AdRequest2(String placementName, TypedHolder callbackRef, RenderBridge renderBridge, ArrayList items, BridgeHandler adapterCallback) {
        super();
        this.callbackRef = callbackRef;
        this.adapterCallback = adapterCallback;
        this.pending = new ArrayDeque();
        this.pending.addAll(items);
        this.loaded = new ArrayList();
        this.failed = new ArrayList();
        this.extras = null;
        this.retryCount = 0;
        this.finished = false;
        this.placementName = placementName;
    }
}
