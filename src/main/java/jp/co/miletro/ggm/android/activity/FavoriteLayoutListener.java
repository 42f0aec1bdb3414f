package jp.co.miletro.ggm.android.activity;

import android.view.ViewTreeObserver;

/**
 * Each type uses its own flag. updateAdLayout runs only while that flag is false, and setting it
 * first turns later layout passes into no-ops.
 */
public final class FavoriteLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int type;
    public final FavoriteActivity activity;

    public FavoriteLayoutListener(FavoriteActivity favoriteActivity, int i) {
        this.type = i;
        this.activity = favoriteActivity;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0:
				FavoriteActivity favoriteActivity = this.activity;
				if (!favoriteActivity.firstLayoutDone) {
					favoriteActivity.firstLayoutDone = true;
					favoriteActivity.updateAdLayout();
					return;
				}
				return;
            default:
				FavoriteActivity favoriteActivity2 = this.activity;
				if (!favoriteActivity2.secondLayoutDone) {
					favoriteActivity2.secondLayoutDone = true;
					favoriteActivity2.updateAdLayout();
					return;
				}
				return;
        }
    }
}
