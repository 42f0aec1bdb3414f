// Stand-in for Amazon Mobile Ads (not served here): a load error with its kind.
package com.amazon.device.ads;

/** A failed load; {@link #a} tells what kind of failure it was. */
public final class AdError {

    /** Kinds of load failure. */
    public enum ErrorCode {
        NETWORK_ERROR,
        NETWORK_TIMEOUT,
        NO_FILL,
        INTERNAL_ERROR,
        REQUEST_ERROR
    }

    /** The kind of failure. */
    public final ErrorCode a;

    public AdError(ErrorCode code) {
        this.a = code;
    }
}
