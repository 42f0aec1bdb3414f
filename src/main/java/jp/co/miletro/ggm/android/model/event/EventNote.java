package jp.co.miletro.ggm.android.model.event;

/**
 * A note of an event (JSON item[]); the first one is the official note.
 */
public class EventNote {
    private String note;

    public String getNote() {
        return note;
    }
}
