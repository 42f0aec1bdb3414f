package jp.co.miletro.ggm.android.activity;

import android.view.ViewTreeObserver;

/**
 * Each type uses its own flag. loadAds runs only while that flag is false, and setting it
 * first turns later layout passes into no-ops.
 */
public final class FavoriteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final FavoriteActivity activity;

    public FavoriteLayoutListener(FavoriteActivity favoriteActivity, int type) {
        this.type = type;
        this.activity = favoriteActivity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0:
				FavoriteActivity favoriteActivity = this.activity;
				if (!favoriteActivity.adMobReady) {
					favoriteActivity.adMobReady = true;
					favoriteActivity.loadAds();
					return;
				}
				return;
            default:
				FavoriteActivity favoriteActivity2 = this.activity;
				if (!favoriteActivity2.adManagerReady) {
					favoriteActivity2.adManagerReady = true;
					favoriteActivity2.loadAds();
					return;
				}
				return;
        }
    }
}
