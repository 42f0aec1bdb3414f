package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;

/**
 * One VOD offer: provider (e.g. "tver"), its id and end point URL, name, description and images.
 * vodFrameTitle is set by the app.
 */
public class EbisEventVod {
    private String id;
    private String provider;
    private String end_point;
    private String name;
    private String description;
    private ArrayList<String> images;
    private transient String vodFrameTitle;

    public String getId() {
        return id;
    }

    public String getProvider() {
        return provider;
    }

    public String getEndPoint() {
        return end_point;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public String getVodFrameTitle() {
        return vodFrameTitle;
    }

    public void setVodFrameTitle(String vodFrameTitle) {
        this.vodFrameTitle = vodFrameTitle;
    }
}
