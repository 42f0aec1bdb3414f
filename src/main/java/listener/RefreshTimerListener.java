package listener;

import android.view.View;

import com.dalvavan.gguide.android.activity.PremiumJackStateListener;

import jp.co.miletro.ggm.android.activity.EpgActivity;

/**
 * Promotion (PJ) outcome for the EPG screen, kind picks the screen (3 = EPG). When the promotion
 * is skipped, was already shown or has closed, the screen counts as ready and its banners are
 * shown; when the promotion dialog opens, the banners are loaded again afterwards.
 */
public final class RefreshTimerListener implements PremiumJackStateListener {
    public final EpgActivity activity;
    public final int kind;

    public RefreshTimerListener(EpgActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onDialogShown() {
        activity.pendingAdReload = true;
    }

    @Override
    public void onDialogSkipped() {
        markReady();
    }

    @Override
    public void onReset() {
        // The promotion has closed: its grey layer goes, as on home.
        activity.binding.dialogBackground.setVisibility(View.GONE);
        markReady();
    }

    @Override
    public void onSessionDisplayed() {
        markReady();
    }

    private void markReady() {
        activity.headerReady = true;
        activity.dataReady = true;
        EpgActivity.refreshLayoutVisibility(activity);
    }
}
