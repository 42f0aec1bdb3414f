// Stand-in for Google Mobile Ads (not served here): the error a failed load reports.
package com.google.android.gms.ads;

/**
 * The error passed to onAdFailedToLoad. The stand-in only ever reports
 * {@link AdRequest#ERROR_CODE_NO_FILL}, see {@link #noFill()}.
 */
public class LoadAdError extends AdError {

    static final String DOMAIN = "com.google.android.gms.ads";

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer to every load: no ad is available. */
    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", DOMAIN);
    }
}
