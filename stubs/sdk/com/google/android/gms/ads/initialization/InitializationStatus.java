// Stand-in for Google Mobile Ads (not served here): the start-up status handed to the completion listener.
package com.google.android.gms.ads.initialization;

/** The status of the ads SDK start-up; the app reads nothing from it. */
public interface InitializationStatus {
}
