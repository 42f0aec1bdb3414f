package jp.co.miletro.ggm.android.enums;

/**
 * Where an event lies relative to now: already ended, on air, or still to come.
 */
public enum EventTimePosition {
    PAST("past"),
    CURRENT("current"),
    FUTURE("future");

    private final String mName;

    EventTimePosition(String name) {
        mName = name;
    }

    /** The name the EPG page uses in its class names, e.g. "past" in "pastEB". */
    public String getName() {
        return mName;
    }
}
