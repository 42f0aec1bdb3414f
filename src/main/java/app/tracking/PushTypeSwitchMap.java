/*
 * Holds lookup tables that map an enum constant's ordinal to a small case number, one table for
 * PlainPushType and one for PushType. Each array has one slot per constant, and slots for
 * constants not listed stay 0.
 */
package app.tracking;

import jp.co.miletro.ggm.android.log.PushType;
import jp.co.belsatia.ggm.android.enumation.PlainPushType;

// Ordinal lookup tables for switches over the push type enums
public abstract class PushTypeSwitchMap {
    /**
     * INFO maps to 1 and UNKNOWN to 2.
     */
    public static final int[] $SwitchMap$jp$co$belsatia$ggm$android$enumation$PlainPushType = new int[PlainPushType.values().length];
    public static final int[] $SwitchMap$jp$co$ipg$ggm$android$log$PushType;

    static
    {
        // Each assignment sits in its own try, so a constant missing at run time throws
        // NoSuchFieldError only for that slot, which then stays 0, instead of failing class setup.
        try{
            $SwitchMap$jp$co$belsatia$ggm$android$enumation$PlainPushType[PlainPushType.INFO.ordinal()] = 1;
        } catch(NoSuchFieldError ignored){}
        try{
            $SwitchMap$jp$co$belsatia$ggm$android$enumation$PlainPushType[PlainPushType.UNKNOWN.ordinal()] = 2;
        } catch(NoSuchFieldError ignored){}
        // Sized and filled only here: TODAY maps to 1, INFO to 2, LAUNCH to 3 and UNKNOWN to 4.
        $SwitchMap$jp$co$ipg$ggm$android$log$PushType = new int[PushType.values().length];
        try{
            $SwitchMap$jp$co$ipg$ggm$android$log$PushType[PushType.TODAY.ordinal()] = 1;
        } catch(NoSuchFieldError ignored){}
        try{
            $SwitchMap$jp$co$ipg$ggm$android$log$PushType[PushType.INFO.ordinal()] = 2;
        } catch(NoSuchFieldError ignored){}
        try{
            $SwitchMap$jp$co$ipg$ggm$android$log$PushType[PushType.LAUNCH.ordinal()] = 3;
        } catch(NoSuchFieldError ignored){}
        try{
            $SwitchMap$jp$co$ipg$ggm$android$log$PushType[PushType.UNKNOWN.ordinal()] = 4;
        } catch(NoSuchFieldError ignored){}
    }
}
