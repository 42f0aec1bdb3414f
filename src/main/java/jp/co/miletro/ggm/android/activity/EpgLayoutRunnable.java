package jp.co.miletro.ggm.android.activity;

import android.widget.LinearLayout;

public final class EpgLayoutRunnable implements Runnable {
    public final int type;
    public final EpgActivity activity;

    public EpgLayoutRunnable(EpgActivity epgActivity, int type) {
        this.type = type;
        this.activity = epgActivity;
    }

    @Override
    public final void run() {
        // 0 and 1 relayout the time bar, 2 and 3 relayout the station bar, and any other type
        // loads the banner ads again for the new orientation.
        switch (this.type) {
            case 0:
				((LinearLayout) this.activity.binding.timeBarFrame).requestLayout();
				return;
            case 1:
				((LinearLayout) this.activity.binding.timeBarFrame).requestLayout();
				return;
            case 2:
				((LinearLayout) this.activity.binding.channelListFrame).requestLayout();
				return;
            case 3:
				((LinearLayout) this.activity.binding.channelListFrame).requestLayout();
				return;
            default:
				this.activity.loadBannerAds();
				return;
        }
    }
}
