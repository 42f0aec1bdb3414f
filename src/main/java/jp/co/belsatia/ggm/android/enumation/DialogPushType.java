/*
 * Push types for dialogs keyed by int value. getActType returns the constant with the matching
 * value, or LAUNCH (99) for any value without a match, so unmatched input never yields null.
 */
package jp.co.belsatia.ggm.android.enumation;

public enum DialogPushType {
    TODAY(1), LAUNCH(99);

    private DialogPushType(int value) {
        mValue = value;
    }

    public static DialogPushType getActType(int value) {
        // For example, 1 gives TODAY and 7 gives LAUNCH.
        for (DialogPushType type : DialogPushType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return LAUNCH;
    }

    public int getValue() {
        return mValue;
    }

    private int mValue;
}
