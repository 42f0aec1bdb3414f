/*
 * Closes the EPG screen on dismiss, reaching the activity through the presenter's view holder.
 */
package jp.co.miletro.ggm.android.activity;

import callback.EpgCallback;
import app.dialog.DismissCallback;

/**
 * EPG画面を終了するコールバックです。
 */
public final class EpgFinishCallback implements EpgCallback, DismissCallback {
    public final EpgActivity activity;

    public EpgFinishCallback(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        ((EpgActivityHolder) activity.presenter.view).activity.finish();
    }
}
