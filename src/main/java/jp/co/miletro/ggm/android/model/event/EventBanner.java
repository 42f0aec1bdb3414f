/*
 * Banner with an image, link and type; the image URL passes through f_2.X before it is returned,
 * while link and type come back as stored.
 */
package jp.co.miletro.ggm.android.model.event;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

public class EventBanner {
    private String img;
    private String link;
    private String type;

    public String getImageUrl() {
        return f_2.X(img);
    }

    public String getLinkUrl() {
        return link;
    }

    public String getType() {
        return type;
    }
}
