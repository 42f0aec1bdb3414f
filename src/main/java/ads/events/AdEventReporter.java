/*
 * Turns reporting calls for an ad unit into named events with parameter maps, which go to the
 * inherited sendEvent. The eventType fixed at construction selects which event each switch-based
 * method sends. Values with no matching case fall to the default branch, so eventType 2 in
 * reportStart still sends a token-collection event. Methods without a switch ignore eventType.
 * Durations and error codes are boxed into the maps as Long and Integer, and several methods add a
 * reason only when it is non-empty.
 */
package ads.events;

import android.text.TextUtils;

import app.ad.bridge.ContextHolder;

import java.util.HashMap;

public final class AdEventReporter extends reporting.ConnectivityReporter
{
    /**
     * Selects the branch in every switch below: 1 picks the auction branches, 0 the show-chance
     * event, 2 init completion, 3 reload start and 4 token failure, each only where a case exists.
     */
    public final int eventType;
    
    public AdEventReporter(final AdUnitEventTracker tracker, final int eventType) {
        super(tracker);
        this.eventType = eventType;
    }
    
    /**
     * Types 1 and 4 have their own events. Every other type reports missing provider settings with
     * s as the reason.
     */
    @Override
    public final void reportDetail(final String s) {
        switch (this.eventType) {
            default: {
                final HashMap map = ContextHolder.mapOf("reason", s);
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_PROVIDER_SETTINGS_MISSING, map);
                return;
            }
            case 1: {
                // Type 1 stores s under ext1 rather than under reason.
                final HashMap map = ContextHolder.mapOf("ext1", s);
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST_WATERFALL, map);
                return;
            }
            case 4: {
                final HashMap<String, Object> reason = new HashMap<>();
                // Unlike the other branches, a null or empty s leaves the map empty.
                if (!TextUtils.isEmpty(s)) {
                    reason.put("reason", s);
                }
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_FAILED, reason);
                return;
            }
        }
    }
    
    /**
     * Type 1 sends the auction request with a null map and type 3 a reload with an empty map.
     * Every other type sends a token-collection event with an empty map.
     */
    @Override
    public final void reportStart() {
        switch (this.eventType) {
            default: {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKEN, hashMap);
                return;
            }
            case 1: {
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_REQUEST, null);
                return;
            }
            case 3: {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.RELOAD_AD, hashMap);
                return;
            }
        }
    }
    
    /**
     * Always records the duration. When b2 marks expiry, it adds error code 1057 and a fixed
     * reason. b picks the true or false availability event: (false, 1200, true) sends the false
     * event with duration 1200 and both expiry fields.
     */
    public final void reportAvailabilityChanged(final boolean b, final long n, final boolean b2) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("duration", n);
        if (b2) {
            hashMap.put("errorCode", 1057);
            hashMap.put("reason", "loaded ads are expired");
        }
        com.ironsource.mediationsdk.adunit.b.b_2 b3;
        if (b) {
            b3 = com.ironsource.mediationsdk.adunit.b.b_2.AD_AVAILABILITY_CHANGED_TRUE;
        }
        else {
            b3 = com.ironsource.mediationsdk.adunit.b.b_2.AD_AVAILABILITY_CHANGED_FALSE;
        }
        this.sendEvent(b3, hashMap);
    }
    
    /**
     * Sends the duration under an event chosen by type: 2 ends init, 1 marks auction success, and
     * any other type completes token collection.
     */
    public final void reportCompleted(final long n) {
        switch (this.eventType) {
            default: {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("duration", n);
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.COLLECT_TOKENS_COMPLETED, hashMap);
                return;
            }
            case 2: {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("duration", n);
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.INIT_ENDED, hashMap);
                return;
            }
            case 1: {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("duration", n);
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_SUCCESS, hashMap);
                return;
            }
        }
    }
    
    /**
     * Type 1 reports an auction failure and every other type a load failure with reason. Both maps
     * hold the duration and error code, and get a reason only when s is non-empty. With type 1,
     * i=7, n=300 and s empty, the map is {duration=300, errorCode=7}.
     */
    public final void reportFailure(final int i, final long n, final String s) {
        switch (this.eventType) {
            default: {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("duration", n);
                hashMap.put("errorCode", i);
                if (!TextUtils.isEmpty(s)) {
                    hashMap.put("reason", s);
                }
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_FAILED_WITH_REASON, hashMap);
                return;
            }
            case 1: {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                hashMap.put("duration", n);
                hashMap.put("errorCode", i);
                if (!TextUtils.isEmpty(s)) {
                    hashMap.put("reason", s);
                }
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.AUCTION_FAILED, hashMap);
                return;
            }
        }
    }
    
    /**
     * Sends the same event whatever eventType is.
     */
    public final void reportInternalError(final String s) {
        final HashMap map = ContextHolder.mapOf("reason", s);
        this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_INTERNAL_ERROR, map);
    }
    
    /**
     * Unlike reportFailure, it never carries a reason and ignores eventType.
     */
    public final void reportLoadFailed(final long n, final int i) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("duration", n);
        hashMap.put("errorCode", i);
        this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD_FAILED, hashMap);
    }
    
    /**
     * Type 0 turns b into the status string "true" or "false" for a show-chance event. Other types
     * send a load event that gets publisherLoad only when b is true, so b false sends an empty
     * map.
     */
    public final void reportLoadRequest(final boolean b) {
        switch (this.eventType) {
            default: {
                final HashMap<String, Object> hashMap = new HashMap<String, Object>();
                if (b) {
                    hashMap.put("publisherLoad", Boolean.TRUE);
                }
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.LOAD_AD, hashMap);
                return;
            }
            case 0: {
                final HashMap<String, Object> hashMap2 = new HashMap<String, Object>();
                String s;
                if (b) {
                    s = "true";
                }
                else {
                    s = "false";
                }
                hashMap2.put("status", s);
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.SHOW_AD_CHANCE, hashMap2);
                return;
            }
        }
    }
    
    /**
     * Same map shape as the default reportFailure branch, but it always sends the reload variant
     * whatever eventType is.
     */
    public final void reportReloadFailed(final int i, final long n, final String s) {
        final HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("duration", n);
        hashMap.put("errorCode", i);
        if (!TextUtils.isEmpty(s)) {
            hashMap.put("reason", s);
        }
        this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.RELOAD_AD_FAILED_WITH_REASON, hashMap);
    }
    
    /**
     * Placement, error code and reason are always put, even when the reason is null or empty. s3
     * goes under ext1 only when it is non-empty.
     */
    public final void reportShowFailed(final String s, final int i, final String s2, final String s3) {
        final HashMap map = ContextHolder.mapOf("placement", s);
        map.put("errorCode", i);
        map.put("reason", s2);
        if (!TextUtils.isEmpty(s3)) {
            map.put("ext1", s3);
        }
        this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.SHOW_AD_FAILED, map);
    }
    
    /**
     * Type 1 reuses s as an auction id for a capped-unit event. Every other type uses s as the
     * reason for an unexpected init failure.
     */
    public final void reportUnexpectedFailure(final String s) {
        switch (this.eventType) {
            default: {
                final HashMap map = ContextHolder.mapOf("reason", s);
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.TROUBLESHOOT_UNEXPECTED_INIT_FAILED, map);
                return;
            }
            case 1: {
                final HashMap map = ContextHolder.mapOf("auctionId", s);
                this.sendEvent(com.ironsource.mediationsdk.adunit.b.b_2.AD_UNIT_CAPPED, map);
                return;
            }
        }
    }
}
