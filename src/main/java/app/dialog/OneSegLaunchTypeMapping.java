/*
 * Maps each LaunchType ordinal to a switch case number: 1 for LAUNCH, 2 for RESERVE_REC and 3 for
 * RESERVE_WATCH. A switch on the array entry therefore does not depend on ordinal order.
 */
package app.dialog;


// LaunchType の ordinal から switch 用の番号への対応表
public abstract class OneSegLaunchTypeMapping {
    /**
     * Sized by the number of enum constants; any entry left unset stays 0.
     */
    public static final int[] $SwitchMap$jp$co$ipg$ggm$android$fragment$dialog$OneSegDialogFragment$LaunchType = new int[OneSegLaunchDialogFragment.LaunchType.values().length];

    static {
        // Each assignment is guarded on its own, so a constant that no longer exists leaves its
        // slot at 0 without stopping the others.
        try {
            $SwitchMap$jp$co$ipg$ggm$android$fragment$dialog$OneSegDialogFragment$LaunchType[OneSegLaunchDialogFragment.LaunchType.LAUNCH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$co$ipg$ggm$android$fragment$dialog$OneSegDialogFragment$LaunchType[OneSegLaunchDialogFragment.LaunchType.RESERVE_REC.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$jp$co$ipg$ggm$android$fragment$dialog$OneSegDialogFragment$LaunchType[OneSegLaunchDialogFragment.LaunchType.RESERVE_WATCH.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
    }
}
