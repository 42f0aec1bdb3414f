/*
 * Application object that prepares the shared caches at process start, empties the event detail
 * cache under memory pressure, and on termination resets the server time fields held on Main,
 * clears every cache and ends analytics. The Google Analytics tracker is created lazily. The first
 * trackPageView, trackEvent or setCustomVar call goes through getTracker, which fetches the
 * library instance and starts a session. stopTracker ends that session and drops the reference, so
 * the next tracking call starts a fresh one.
 */
package com.dalvavan.gguide.android.app;

import androidx.multidex.MultiDexApplication;
import android.util.Log;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.dalvavan.gguide.android.AppConstants;
import com.dalvavan.gguide.android.Main;
import com.dalvavan.gguide.android.util.DataCache;
import com.dalvavan.gguide.android.util.EventDetailCache;
import com.dalvavan.gguide.android.util.ImageCache;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.util.StationDataCache;

public class GGMApplication extends MultiDexApplication {

    private static final String TAG = GGMApplication.class.getSimpleName();

    /**
     * Null until the first tracking call and again after stopTracker; getTracker is the only place
     * that fills it.
     */
    private GoogleAnalyticsTracker mTracker;

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtils.d(TAG, "onCreate called");

        // The returned instances are discarded; these calls run only so each cache is obtained at
        // start-up rather than on first use by a screen.
        DataCache.getInstance();
        StationDataCache.getInstance();
        EventDetailCache.getInstance();
        ImageCache.getInstance();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        LogUtils.w(TAG, "onLowMemory() called - Memory is low...");

        // Only the event detail cache is dropped here; the other three caches keep their contents
        // until onTerminate.
        EventDetailCache.getInstance().clear();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        LogUtils.d(TAG, "onTerminate called - only happens on emulated process environments");

        Main.SystemTimeFromGotServerTime = 0;
        Main.ServerTime = 0;

        ImageCache.getInstance().clear();
        DataCache.getInstance().clear();
        StationDataCache.getInstance().clear();
        EventDetailCache.getInstance().clear();
        stopTracker();
    }


    private GoogleAnalyticsTracker getTracker() {
        if (mTracker == null) {
            LogUtils.d(TAG, "Creating tracker.");
            mTracker = GoogleAnalyticsTracker.getInstance();
            // If the library returns null, the error is logged with a new Exception so the log
            // carries a stack trace, and the field stays null so the next call tries again.
            if (mTracker == null) {
                Log.e(TAG, "Failed to init GoogleAnalyticsTracker", new Exception());
            } else {
                // The session is opened with the interval from AppConstants as the dispatch period
                // and this application as the context.
                mTracker.startNewSession("UA-XXXXXXXX-X", AppConstants.GOOGLE_ANALYTICS_INTERVAL, this);
            }
        }
        return mTracker;
    }

    public void stopTracker() {
        if (mTracker == null) {
            LogUtils.d(TAG, "Tracker already stopped.");
        } else {
            Log.d(TAG, "Stopping tracker.");
            mTracker.stopSession();
            mTracker = null;
        }
    }

    public void setAndroidID(String psID) {
    }

    public void trackPageView(String psURI) {
        LogUtils.d(TAG, "trackPageView(" + psURI + ")");
        getTracker().trackPageView(psURI);
    }

    public void trackEvent(String category, String action, String label, int value) {
        LogUtils.d(TAG, "trackEvent(" + category + "," + action + "," + label + "," + value + ")");
        getTracker().trackEvent(category, action, label, value);
    }

    public void setCustomVar(int index, String name, String value, int scope) {
        LogUtils.d(TAG, "setCustomVar(" + index + "," + name + "," + value + "," + scope + ")");
        // setCustomVar reports failure through its boolean result, which is only logged as a
        // warning; the caller gets no signal.
        boolean result = getTracker().setCustomVar(index, name, value, scope);
        if (!result) {
            LogUtils.w(TAG, "setCustomVar() returns error");
        }
    }

    public void setCustomVar(int index, String name, String value) {
        LogUtils.d(TAG, "setCustomVar(" + index + "," + name + "," + value + ")");
        boolean result = getTracker().setCustomVar(index, name, value);
        if (!result) {
            LogUtils.w(TAG, "setCustomVar() returns error");
        }
    }
}
