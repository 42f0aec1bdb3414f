/*
 * Error kinds carrying numeric codes, looked up by code with UNEXPECTED as the fallback.
 */
package jp.co.miletro.ggm.android.enums;

public enum GgmError2 {
    UNAUTHENTICATED(1), CLIENT(2), SERVER(3), NETWORK(5), UNEXPECTED(4), TIMEOUT(6), EMPTY(10);
    private int errorCode;

    private GgmError2(int code) {
        errorCode = code;
    }

    public int getErrorCode() {
        return errorCode;
    }

    /**
     * Matches on the code, not the declaration order; an unmatched code such as 7 returns
     * UNEXPECTED (code 4).
     */
    public static GgmError2 valueOf(int code) {
        for (GgmError2 error : values()) {
            if (error.getErrorCode() == code) {
                return error;
            }
        }
        return GgmError2.UNEXPECTED;
    }
}
