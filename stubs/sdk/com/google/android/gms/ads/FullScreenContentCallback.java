// Stand-in for Google Mobile Ads (not served here): full-screen ad events (never fired: nothing is shown).
package com.google.android.gms.ads;

/** Events of a full-screen ad (the two the app follows); no-ops by default. */
public abstract class FullScreenContentCallback {

    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
