package jp.co.miletro.ggm.android.model.favorite;

/**
 * Body of PUT v1/users/{userId}/favorite_notify: minutes before a favourite starts to notify, and
 * whether notifications are sent together.
 */
public class NotifySetting {
    private int notificationTime;
    private boolean pushTogether;

    public int getNotificationTime() {
        return notificationTime;
    }

    public void setNotificationTime(int notificationTime) {
        this.notificationTime = notificationTime;
    }

    public boolean isPushTogether() {
        return pushTogether;
    }

    public void setPushTogether(boolean pushTogether) {
        this.pushTogether = pushTogether;
    }
}
