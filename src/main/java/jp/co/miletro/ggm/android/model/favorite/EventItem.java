package jp.co.miletro.ggm.android.model.favorite;

/**
 * One registered favourite: its id on the server, the id it points at (contents id, programme id
 * or talent id), a title and whether notifications are on.
 */
public class EventItem {
    private String id;
    private String targetId;
    private String title;
    private boolean notifyOn;

    public String getId() {
        return id;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTitle() {
        return title;
    }

    public boolean isNotify() {
        return notifyOn;
    }
}
