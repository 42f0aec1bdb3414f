package telemetry;

import android.util.Log;

/**
 * Reports telemetry records to the log.
 */
public final class TelemetryReporter {
    private static final String TAG = "Telemetry";

    private TelemetryReporter() {
    }

    public static void report(TelemetryEvent event) {
        Log.w(TAG, event.toString());
    }
}
