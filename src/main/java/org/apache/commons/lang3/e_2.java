package org.apache.commons.lang3;

/**
 * Text checks kept under this name; they are commons-lang3's StringUtils checks.
 */
public final class e_2 {
    private e_2() {
    }

    /** Null or "". */
    public static boolean b(CharSequence text) {
        return StringUtils.isEmpty(text);
    }

    /** Not null, not "" and not only whitespace. */
    public static boolean c(CharSequence text) {
        return StringUtils.isNotBlank(text);
    }

    /** Not null and not "". */
    public static boolean d(CharSequence text) {
        return StringUtils.isNotEmpty(text);
    }
}
