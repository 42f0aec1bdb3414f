package app.clock;

import com.google.android.datatransport.runtime.time.TimeModule_EventClockFactory;

/**
 * Holds one shared event-clock factory, created once at class initialization.
 */
public abstract class EventClockHolder {
    public static final TimeModule_EventClockFactory eventClock = new TimeModule_EventClockFactory();
}
