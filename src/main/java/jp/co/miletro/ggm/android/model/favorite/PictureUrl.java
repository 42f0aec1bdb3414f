package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;

/**
 * Pictures of a favourite programme: items {"url"}, scheme-relative ("//host/path").
 */
public class PictureUrl extends ArrayList<PictureUrl.Item> {
    public static class Item {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
