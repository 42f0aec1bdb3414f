/*
 * Reports ad load results into FavoriteActivity flags and then asks the activity to recompute ad
 * visibility. The type chosen at construction decides which flags a callback writes. The listener
 * keeps no state of its own beyond that type and the activity it writes to.
 */
package jp.co.miletro.ggm.android.activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.ResponseInfo;

/**
 * type 0 tracks the ad through adManagerEnabled and adReady. Any other value handles the banner
 * through adLayoutReady.
 */
public final class AdLoadListener extends AdListener {
    /**
     * Fixed at construction. 0 selects the adManagerEnabled/adReady path and every other value the
     * adLayoutReady path.
     */
    public final int type;
    public final FavoriteActivity activity;

    public AdLoadListener(FavoriteActivity favoriteActivity, int type) {
        this.type = type;
        this.activity = favoriteActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        switch (this.type) {
            case 0:
				super.onAdFailedToLoad(loadAdError);
				FavoriteActivity favoriteActivity = this.activity;
				// adManagerEnabled is cleared before updateAdVisibility runs, so the activity sees
				// that the failed ad must not be shown.
				favoriteActivity.adManagerEnabled = false;
				// adReady is also set on failure, so it marks the end of loading, not
				// success.
				favoriteActivity.adReady = true;
				FavoriteActivity.updateAdVisibility(favoriteActivity);
				return;
            default:
				super.onAdFailedToLoad(loadAdError);
				return;
        }
    }

    @Override
    public final void onAdLoaded() {
        FavoriteActivity favoriteActivity;
        switch (this.type) {
            case 0:
				super.onAdLoaded();
				favoriteActivity = this.activity;
				favoriteActivity.adManagerEnabled = true;
				favoriteActivity.adReady = true;
				FavoriteActivity.updateAdVisibility(this.activity);
				return;
            default:
				super.onAdLoaded();
				favoriteActivity = this.activity;
				// The banner path records only success; a failed banner leaves adLayoutReady as it
				// was.
				favoriteActivity.adLayoutReady = true;
				FavoriteActivity.updateAdVisibility(this.activity);
				ResponseInfo responseInfo = favoriteActivity.adMobView.getResponseInfo();
				// When the serving mediation adapter's class name contains either of these two
				// names, the container is resized to the standard banner size; any other adapter
				// leaves the container size alone.
				if (responseInfo.getMediationAdapterClassName().contains("DfpBannerAdapter") || responseInfo.getMediationAdapterClassName().contains("PangleMediationAdapter")) {
					FavoriteActivity favoriteActivity2 = this.activity;
					favoriteActivity2.setAdHeight(favoriteActivity2.binding.adMobContainer, AdSize.BANNER);
					return;
				}
				return;
        }
    }
}
