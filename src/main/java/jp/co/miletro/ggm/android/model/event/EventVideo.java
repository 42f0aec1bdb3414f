package jp.co.miletro.ggm.android.model.event;

/**
 * A video of an event: its type (e.g. "youtube") and id.
 */
public class EventVideo {
    private String type;
    private String video_id;

    public String getType() {
        return type;
    }

    public String getVideoId() {
        return video_id;
    }
}
