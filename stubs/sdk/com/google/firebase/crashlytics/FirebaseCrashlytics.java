// Stand-in for Firebase Crashlytics (not served here): user id, keys and exceptions are only written to the log.
package com.google.firebase.crashlytics;

import android.util.Log;

/** Crash reporter. Nothing is sent anywhere; each call is written to the log. */
public final class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private FirebaseCrashlytics() {
    }

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void recordException(Throwable throwable) {
        Log.w(TAG, "non-fatal", throwable);
    }

    public void setUserId(String userId) {
        Log.d(TAG, "user id " + userId);
    }

    public void setCustomKey(String key, String value) {
        Log.d(TAG, "key " + key + "=" + value);
    }
}
