/*
 * Builds an array indexed by IronSource.AD_UNIT ordinal that gives five ad unit kinds the codes 1
 * to 5, so a switch can branch on a plain int.
 */
package ad.unit;

import com.ironsource.mediationsdk.IronSource;

// switch lookup table for the IronSource ad units
public abstract class IronSourceAdUnitMap {
    public static final int[] $SwitchMap$com$ironsource$mediationsdk$IronSource$AD_UNIT;

    static {
        // The array is sized by the enum, so any constant not assigned below keeps code 0.
        int[] table = new int[IronSource.AD_UNIT.values().length];
        table[IronSource.AD_UNIT.REWARDED_VIDEO.ordinal()] = 1;
        table[IronSource.AD_UNIT.INTERSTITIAL.ordinal()] = 2;
        table[IronSource.AD_UNIT.BANNER.ordinal()] = 3;
        table[IronSource.AD_UNIT.OFFERWALL.ordinal()] = 4;
        table[IronSource.AD_UNIT.NATIVE_AD.ordinal()] = 5;
        $SwitchMap$com$ironsource$mediationsdk$IronSource$AD_UNIT = table;
    }

}
