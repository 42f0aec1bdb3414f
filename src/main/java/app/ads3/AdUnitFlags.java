/*
 * Keeps one on/off flag for each of three IronSource ad units: rewarded video, interstitial and
 * banner. setEnabled writes a flag and isEnabled reads it, and every flag starts false.
 */
package app.ads3;

import com.ironsource.mediationsdk.IronSource;

public final class AdUnitFlags {
    public boolean banner = false;
    public boolean interstitial = false;
    public boolean rewardedVideo = false;

    /**
     * Any other ad unit, including null, is ignored and leaves all three flags unchanged.
     */
    public final void setEnabled(IronSource.AD_UNIT adUnit, boolean z) {
        if (adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            this.rewardedVideo = z;
        } else if (adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            this.interstitial = z;
        } else if (adUnit == IronSource.AD_UNIT.BANNER) {
            this.banner = z;
        }
    }

    public final boolean isEnabled(IronSource.AD_UNIT adUnit) {
        if (adUnit == IronSource.AD_UNIT.REWARDED_VIDEO) {
            return this.rewardedVideo;
        }
        if (adUnit == IronSource.AD_UNIT.INTERSTITIAL) {
            return this.interstitial;
        }
        if (adUnit == IronSource.AD_UNIT.BANNER) {
            return this.banner;
        }
        // Any unit without its own flag, including null, reads as disabled.
        return false;
    }
}
