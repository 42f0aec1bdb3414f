package app.clock;

import com.google.android.datatransport.runtime.time.TimeModule_UptimeClockFactory;

/**
 * Holds one shared uptime-clock factory, created once at class initialization.
 */
public abstract class UptimeClockHolder {
    public static final TimeModule_UptimeClockFactory uptimeClock = new TimeModule_UptimeClockFactory();
}
