package logging;

import android.util.Log;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

/**
 * Reports caught exceptions: writes them to the log and records them with the crash reporter.
 */
public final class ErrorLogger {
    private static final String TAG = "GGM";
    /** The crash reporter; the application sets its user id, activities set custom keys. */
    public static final FirebaseCrashlytics crashlytics = FirebaseCrashlytics.getInstance();
    /** Same as crashlytics. */
    public static final FirebaseCrashlytics reporter = crashlytics;

    private ErrorLogger() {
    }

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
        if (throwable != null) {
            crashlytics.recordException(throwable);
        }
    }

    /** Same as log. */
    public static void logError(Throwable throwable) {
        log(throwable);
    }

    /** Same as log. */
    public static void logException(Throwable throwable) {
        log(throwable);
    }
}
