/*
 * Uses the shared LoggerHolder instance, whose level starts at OFF. compareTo follows LogLevel's
 * declaration order, so a message is printed only when the level is declared no later than DEBUG.
 */
package app.log;

import android.util.Log;

import app.logging.LogLevel;

import app.support.SdkUtils;

import com.bytedance.sdk.component.utils.m_2;

/**
 * Writes debug messages to logcat when the configured level allows it.
 */
public final class Logger2 {
    public LogLevel level;
    public final SdkUtils recentLogs;

    public Logger2() {
        this.level = LogLevel.OFF;
        this.recentLogs = new SdkUtils(4);
    }

    public static void debug(String tag, String message) {
        Logger2 logger = LoggerHolder.logger;
        if (logger.level.compareTo(LogLevel.DEBUG) <= 0) {
            logger.recentLogs.getClass();
            Log.d(m_2.c(tag), message);
        }
    }
}
