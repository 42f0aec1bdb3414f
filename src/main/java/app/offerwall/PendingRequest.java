/*
 * Mutable record of one ad request in flight. The bridge handle, the request, the timeout listener
 * and the placement id are fixed. The start and end times start at zero and the cancelled and
 * loaded flags start false, and callers update all four.
 */
package app.offerwall;

import app.ad.bridge.BridgeHandler;

public final class PendingRequest {
    public final BridgeHandler requestHandle;
    public final adrequest.AdRequest adRequest;
    public final TimeoutListener callback;
    public final String placementId;

    public long startTime;
    public long endTime;
    public boolean cancelled;
    public boolean loaded;

    public PendingRequest(BridgeHandler handle, adrequest.AdRequest request, TimeoutListener timeoutListener, String placementId) {
        this.requestHandle = handle;
        this.adRequest = request;
        this.callback = timeoutListener;
        this.placementId = placementId;
        this.startTime = 0L;
        this.endTime = 0L;
        this.cancelled = false;
        this.loaded = false;
    }
}
