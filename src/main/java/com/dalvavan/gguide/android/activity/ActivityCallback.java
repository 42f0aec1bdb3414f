package com.dalvavan.gguide.android.activity;

/**
 * Web view state callbacks of the EPG screen (TaggedDelegate over EpgActivity).
 */
public interface ActivityCallback {
    void showWebView();

    void jumpToTab();

    void onWebReady();
}
