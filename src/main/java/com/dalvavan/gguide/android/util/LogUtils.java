package com.dalvavan.gguide.android.util;

import android.util.Log;

import com.dalvavan.gguide.android.AppConfig;

/**
 * android.util.Log wrapper. Debug and verbose lines are written only when AppConfig.DEBUG is set;
 * warnings and errors always.
 */
public final class LogUtils {

    private LogUtils() {
    }

    public static void v(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.v(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        if (AppConfig.DEBUG) {
            Log.d(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
