/*
 * Maps each FiveAdErrorCode ordinal to a case number from 1 to 9, so a switch can branch on fixed
 * numbers instead of ordinals. A code missing from the enum at run time is skipped, and any
 * ordinal without an entry stays 0, which none of these cases use.
 */
package app.ralnenor;

import com.five_corp.ad.FiveAdErrorCode;

/**
 * FiveAdErrorCode の switch 用の序数テーブル
 */
public abstract class FiveAdErrorCodeSwitchMap {
    /**
     * The table is sized from values().length at class load, so every ordinal of the enum present
     * at run time has a slot.
     */
    public static final int[] $SwitchMap$com$five_corp$ad$FiveAdErrorCode = new int[FiveAdErrorCode.values().length];

    static {
        try {
            // Each NoSuchFieldError catch lets the table still load when the named constant is
            // missing from the enum, leaving that code unmapped.
            $SwitchMap$com$five_corp$ad$FiveAdErrorCode[FiveAdErrorCode.NO_AD.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$FiveAdErrorCode[FiveAdErrorCode.SUPPRESSED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$FiveAdErrorCode[FiveAdErrorCode.NETWORK_ERROR.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$FiveAdErrorCode[FiveAdErrorCode.BAD_APP_ID.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$FiveAdErrorCode[FiveAdErrorCode.BAD_SLOT_ID.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$FiveAdErrorCode[FiveAdErrorCode.STORAGE_ERROR.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$FiveAdErrorCode[FiveAdErrorCode.INVALID_STATE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$FiveAdErrorCode[FiveAdErrorCode.INTERNAL_ERROR.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$five_corp$ad$FiveAdErrorCode[FiveAdErrorCode.PLAYER_ERROR.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
    }
}
