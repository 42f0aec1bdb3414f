// Stand-in for the legacy Google Analytics v1 tracker (not served here): keeps the session's custom variables and logs hits.
package com.google.android.apps.analytics;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Page-view and event tracker. Nothing is dispatched anywhere: hits are written to the debug log.
 * Custom variables are kept for the running session and cleared when it stops.
 */
public final class GoogleAnalyticsTracker {

    private static final String TAG = "GoogleAnalyticsTracker";
    private static final GoogleAnalyticsTracker INSTANCE = new GoogleAnalyticsTracker();

    private final Map<Integer, String> customVars = new HashMap<>();

    private GoogleAnalyticsTracker() {
    }

    public static GoogleAnalyticsTracker getInstance() {
        return INSTANCE;
    }

    public synchronized void startNewSession(String accountId, int dispatchPeriodSeconds, Context context) {
        customVars.clear();
    }

    public synchronized void stopSession() {
        customVars.clear();
    }

    public void trackPageView(String pageUrl) {
        Log.d(TAG, "page " + pageUrl + " " + customVars);
    }

    public void trackEvent(String category, String action, String label, int value) {
        Log.d(TAG, "event " + category + "/" + action + "/" + label + "/" + value);
    }

    public synchronized boolean setCustomVar(int index, String name, String value, int scope) {
        customVars.put(index, name + "=" + value);
        return true;
    }

    public synchronized boolean setCustomVar(int index, String name, String value) {
        customVars.put(index, name + "=" + value);
        return true;
    }
}
