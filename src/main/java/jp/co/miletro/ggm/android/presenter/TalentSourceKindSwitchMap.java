/*
 * Maps each Talent.SourceKind ordinal to a fixed case number: IPG 1, VIP 2, IPG_YOSHIMOTO 3 and
 * VIP_YOSHIMOTO 4. This keeps switches on the kind correct even if the enum's order changes. A
 * constant missing at run time raises NoSuchFieldError, which is caught so the other entries are
 * still filled; unset slots stay 0.
 */
package jp.co.miletro.ggm.android.presenter;

import jp.co.miletro.ggm.android.model.talent.Talent;

public abstract class TalentSourceKindSwitchMap {
    public static final int[] $SwitchMap$jp$co$ipg$ggm$android$model$talent$Talent$SourceKind = new int[Talent.SourceKind.values().length];

    static {
        try {
            $SwitchMap$jp$co$ipg$ggm$android$model$talent$Talent$SourceKind[Talent.SourceKind.IPG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$jp$co$ipg$ggm$android$model$talent$Talent$SourceKind[Talent.SourceKind.VIP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$jp$co$ipg$ggm$android$model$talent$Talent$SourceKind[Talent.SourceKind.IPG_YOSHIMOTO.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$jp$co$ipg$ggm$android$model$talent$Talent$SourceKind[Talent.SourceKind.VIP_YOSHIMOTO.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
    }
}
