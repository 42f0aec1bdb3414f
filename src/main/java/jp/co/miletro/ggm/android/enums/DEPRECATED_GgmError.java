/*
 * Maps a fixed set of error kinds to integer codes and back, with any unknown code resolving to
 * UNKNOWN.
 */
package jp.co.miletro.ggm.android.enums;

public enum DEPRECATED_GgmError {
    NOT_FOUND_404(1),
    FORBIDDEN_403(2),
    CONFLICT_409(3),
    SERVER_500(4),
    NETWORK(5),
    JSON_PARSE(6),
    INVALID_DATA(7),
    REMINDER_4K(10),
    UNKNOWN(99);

    private int mCode;

    private DEPRECATED_GgmError(int code) {
        this.mCode = code;
    }

    public int getCode() {
        return this.mCode;
    }

    /**
     * Overloads the enum's built-in valueOf(String) with a lookup by code. The codes have gaps, so
     * 8 or 11 returns UNKNOWN (99).
     */
    public static DEPRECATED_GgmError valueOf(int code) {
        DEPRECATED_GgmError[] types = DEPRECATED_GgmError.values();
        int count = types.length;

        for(int index = 0; index < count; ++index) {
            DEPRECATED_GgmError error = types[index];
            if (error.getCode() == code) {
                return error;
            }
        }

        return UNKNOWN;
    }
}
