package header;

import android.view.View;

import jp.co.miletro.ggm.android.widget.FavoriteUrgeNoticeHeader;

/**
 * Taps on the notification-urge header: kind 0 (the notice) asks to open the notification
 * settings, any other kind (the close button) dismisses it. Nothing happens without a listener.
 */
public final class UrgeNoticeClickListener implements View.OnClickListener {
    public final FavoriteUrgeNoticeHeader header;
    public final int kind;

    public UrgeNoticeClickListener(FavoriteUrgeNoticeHeader header, int kind) {
        this.header = header;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        UrgeNoticeActionListener listener = header.actionListener;
        if (listener == null) {
            return;
        }
        if (kind == 0) {
            listener.onClick();
        } else {
            listener.onCanceled();
        }
    }
}
