/*
 * Picture entry whose cid, returned by getType, is what EventPictureList sorts on; getUrl passes
 * url through f_2.X.
 */
package jp.co.miletro.ggm.android.model.event;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

public class EventPicture {

    private String cid;
    private String url;

    public String getType() {
        return cid;
    }

    public String getUrl() {
        return f_2.X(url);
    }
}
