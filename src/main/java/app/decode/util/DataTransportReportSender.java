/*
 * Sends Crashlytics reports through a DataTransport Transport under limits read from Settings. The
 * constructor sizes a bounded queue from the per-minute upload rate and runs a single-thread
 * executor on it; updateBackoffLevel raises a 0 to 100 tier while that queue is full and lowers it
 * otherwise, one tier per elapsed step. sendReport wraps each report as an urgent event and
 * schedules it with a callback built from this sender, a startup flag, the task source and the
 * report.
 */
package app.decode.util;

import android.os.SystemClock;

import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class DataTransportReportSender {

    public final Transport transport;
    // Maximum upload rate.
    public final double maxRatePerMinute;
    // Base of the time value used for exponential backoff.
    public final double backoffBase;
    // A step value of exponential backoff, in milliseconds.
    public final long backoffStepDurationMs;
    // Queue size.
    public final int maxQueueSize;
    // The last backoff tier.
    public int backoffLevel;
    // Time of last backoff level adjustment.
    public long lastAdjustTimeMs = 0;
    // Work queue.
    public final ArrayBlockingQueue<Runnable> queue;
    // Thread pool executor for processing async sending.
    public final ThreadPoolExecutor executor;
    // App-on-demand counter.
    public final OnDemandCounter onDemandCounter;

    public final long startTimeMs;

    public DataTransportReportSender(Transport transport, Settings settings,
                                     OnDemandCounter onDemandCounter) {
        final double maxRate = settings.onDemandUploadRatePerMinute;
        final double backoffBase = settings.onDemandBackoffBase;
        // Settings gives the step in seconds; the long multiply converts it to milliseconds, so 60
        // becomes 60000.
        final long backoffStep = settings.onDemandBackoffStepDurationSeconds * 1000L;

        this.maxRatePerMinute = maxRate;
        this.backoffBase = backoffBase;
        this.backoffStepDurationMs = backoffStep;

        this.transport = transport;
        this.onDemandCounter = onDemandCounter;
        this.startTimeMs = SystemClock.elapsedRealtime();
        // Upload worker thread maintenance.
        maxQueueSize = (int) maxRatePerMinute;
        // The rate is truncated to an int capacity, for example 10.5 gives 10; ArrayBlockingQueue
        // rejects a capacity below 1 with IllegalArgumentException.
        queue = new ArrayBlockingQueue<>(maxQueueSize);
        executor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, queue);
        backoffLevel = 0;
        lastAdjustTimeMs = 0;
    }

    public final int updateBackoffLevel() {
        // Zero marks that no adjustment has happened yet; the first call stamps the current time,
        // so it sees zero elapsed steps.
        if (lastAdjustTimeMs == 0) {
            lastAdjustTimeMs = System.currentTimeMillis();
        }
        // Update the tier given the current queue load and time passed.
        final int elapsedSteps = (int) ((
                System.currentTimeMillis() - lastAdjustTimeMs) / backoffStepDurationMs);
        final boolean backOffReady = queue.size() == maxQueueSize;
        // Example: step 60000 ms, 150000 ms since the last change, level 3; a full queue gives 3 +
        // 2 = 5, a queue below capacity gives max(0, 3 - 2) = 1.
        final int newBackoffLevel = backOffReady ? Math.min(100, backoffLevel + elapsedSteps) : Math.max(0, backoffLevel - elapsedSteps);
        if (backoffLevel != newBackoffLevel) {
            backoffLevel = newBackoffLevel;
            lastAdjustTimeMs = System.currentTimeMillis();
        }
        return backoffLevel;
    }

    public final void sendReport(CrashlyticsReportWithSessionId report, TaskCompletionSource<CrashlyticsReportWithSessionId> tcs) {
        Logger logger = Logger.getLogger();
        logger.d("Sending report through Google DataTransport: " + report.getSessionId());
        // True only within the first 2000 ms after construction; both times come from
        // elapsedRealtime, so the difference is unaffected by wall-clock changes.
        final boolean hasTimePassedSinceSend = SystemClock.elapsedRealtime() - startTimeMs < 2000L;
        final Event<CrashlyticsReport> reportEvent = Event.ofUrgent(report.getReport());
        androidx.media3.exoplayer.trackselection.a action = new androidx.media3.exoplayer.trackselection.a(this,
                hasTimePassedSinceSend, tcs, report);
        transport.schedule(reportEvent, action);
    }

}
