package jp.co.miletro.ggm.android.model.event;

/**
 * One description item of an event: a heading and its text; type "main" or "sub" says where it is
 * shown.
 */
public class EventDescription {
    private String title;
    private String note;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getNote() {
        return note;
    }

    public boolean isMain() {
        return "main".equals(type);
    }
}
