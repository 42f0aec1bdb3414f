// Stand-in for Google Mobile Ads (not served here): the error a failed load reports.
package com.google.android.gms.ads;

/** The error passed to onAdFailedToLoad: every load of the stand-in fails with one (no fill). */
public class LoadAdError extends AdError {
}
