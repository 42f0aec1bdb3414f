/*
 * Read-only radiko block of a program detail: getCaption returns frame_title, getPictureUrl passes
 * image through f_2.X, and the other getters return the stored strings.
 */
package jp.co.miletro.ggm.android.model.event;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

public class EventRadiko {
    private String frame_title;
    private String image;
    private String title;
    private String subtitle;
    private String startup_url;
    private String episode_id;
    private String series_id;

    public String getCaption() {
        return frame_title;
    }

    public String getEpisodeId() {
        return episode_id;
    }
    public String getPictureUrl() {
        return f_2.X(image);
    }
    public String getSeriesId() {
        return series_id;
    }
    public String getStartupUrl() {
        return startup_url;
    }
    public String getSubtitle() {
        return subtitle;
    }
    public String getTitle() {
        return title;
    }
}
