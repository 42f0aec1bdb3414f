/*
 * Maps plain push types to int codes and back. getType looks a code up and falls back to UNKNOWN
 * (99) when nothing matches. toPlainPushType converts a PushType, mapping INFO to INFO and every
 * other constant to UNKNOWN.
 */
package jp.co.belsatia.ggm.android.enumation;

import jp.co.miletro.ggm.android.log.PushType;

/**
 * プッシュトラッキング用TYPEのenum
 *
 */
public enum PlainPushType {
    INFO(5), //INFOプッシュ,
    UNKNOWN(99),//未定義
    ;

    private PlainPushType(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * 対応するPLAIN型のプッシュタイプを返す
     *
     * @param value タイプvalue
     */
    public static PlainPushType getType(int value) {
        // For example, 5 gives INFO and 7 gives UNKNOWN.
        for (PlainPushType type : PlainPushType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }
        return UNKNOWN;
    }

    /**
     * プッシュタイプを変換
     */
    public static PlainPushType toPlainPushType(PushType type) {
        // A null type makes the switch throw NullPointerException rather than return UNKNOWN.
        switch (type) {
            case INFO:
                return INFO;
            default:
                return UNKNOWN;
        }
    }

    private int mValue;
}
