/*
 * Callbacks that report the outcome of a premium-jack display decision.
 */
package com.dalvavan.gguide.android.activity;

public interface PremiumJackStateListener {
    void onDialogShown();

    void onDialogSkipped();

    void onReset();

    void onSessionDisplayed();
}
