package header;

import app.consent.ClickListener;

/**
 * Receives the taps on the favourites notification-urge header: onClick for the notice itself
 * (open the notification settings), onCanceled for its close button.
 */
public interface UrgeNoticeActionListener extends ClickListener {
    void onCanceled();
}
