/*
 * Maps push-notification kinds to display names and numeric codes: getByName matches a name
 * case-insensitively, toPushType converts a PlainPushType, and getLong gives a code per kind.
 */
package jp.co.miletro.ggm.android.log;

import jp.co.belsatia.ggm.android.enumation.PlainPushType;

public enum PushType {

    FAVORITE("Favorite"),
    INFO("Info"),
    TODAY("Today"),
    LAUNCH("Launch"),
    UNKNOWN("Unknown");

    private final String mName;

    PushType(String name) {
        mName = name;
    }

    /**
     * Every constant is compared, UNKNOWN included; no match and a null name both return UNKNOWN,
     * e.g. "today" gives TODAY.
     */
    public static PushType getByName(String name) {
        PushType[] vals = values();
        for (PushType val : vals) {
            if (val.mName.equalsIgnoreCase(name)) {
                return val;
            }
        }
        return UNKNOWN;
    }

    /**
     * Only INFO maps across and everything else becomes UNKNOWN; a null argument makes the switch
     * throw NullPointerException.
     */
    public static PushType toPushType(PlainPushType  plainPushType) {
        switch (plainPushType) {
            case INFO:
                return INFO;
            default:
                return UNKNOWN;
        }
    }

    public String getName() {
        return mName;
    }

    /**
     * FAVORITE has no case of its own and falls to default, so it returns 99 like UNKNOWN, while
     * INFO and LAUNCH share 5.
     */
    public Long getLong() {
        switch (this){
            case TODAY:
                return 1L;
            case INFO:
                return 5L;
            case LAUNCH:
                return 5L;
            case UNKNOWN:
                return 99L;
            default:
                return 99L;
        }
    }

}
