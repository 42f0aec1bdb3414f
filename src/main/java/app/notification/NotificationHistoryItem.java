package app.notification;

import java.util.Date;

import jp.co.belsatia.ggm.android.enumation.PlainPushType;

/**
 * One row of notification_history as NotificationDatabase reads it: the push type, the shown
 * message, the URL the notification opened (click_action), when it was shown and whether it is
 * still unread.
 */
public class NotificationHistoryItem {
    public int id;
    public PlainPushType type;
    public String message;
    public String value;
    public Date date;
    public boolean isNew;
}
