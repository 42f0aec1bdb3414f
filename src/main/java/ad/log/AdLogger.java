package ad.log;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

/**
 * Shared background thread for ad log work.
 */
public abstract class AdLogger {

    /** Shared background handler; not assigned here. */
    public static volatile Handler handler;

    /** Background thread, started by the static initializer below. */
    public static volatile HandlerThread logThread = new HandlerThread("csj_ad_log", Process.THREAD_PRIORITY_BACKGROUND);

    public static int timeoutMs = 3000;

    static {
        // Started at class load so its looper is ready before any handler is built on it.
        logThread.start();
    }
}
