/*
 * Closes the holder's activity, reached through EventDetailRenderer.activity, when the dialog it
 * is registered on is dismissed.
 */
package jp.co.miletro.ggm.android.activity;

import app.dialog.DismissCallback;

/**
 * ダイアログ消失時に画面を閉じるリスナ.
 */
public final class ActivityFinisher implements DismissCallback {

    public final EventDetailRenderer holder;

    public ActivityFinisher(EventDetailRenderer holder) {
        this.holder = holder;
    }

    @Override
    public void onDismiss() {
        holder.activity.finish();
    }
}
