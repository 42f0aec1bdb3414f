/*
 * Logs a menu entry's URL and title, which Jackson writes under "url" and "title".
 */
package jp.co.miletro.ggm.android.log.entity.content.menu;

import com.fasterxml.jackson.annotation.JsonProperty;

import jp.co.miletro.ggm.android.log.entity.content.ContentBase;

public class OtherMenuContent extends ContentBase {

    @JsonProperty("url")
    private String mUrl;

    @JsonProperty("title")
    private String mTitle;

    /**
     * Leaves both fields null, and toDebugString then renders "[url=null, title=null]".
     */
    public OtherMenuContent() {}

    public OtherMenuContent(final String url, final String title) {
        this.mUrl = url;
        this.mTitle = title;
    }

    @Override
    public String toDebugString() {
        return "[url=" + mUrl +
                ", title=" + mTitle +
                "]";
    }
}
