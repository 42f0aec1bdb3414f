package jp.co.miletro.ggm.android.activity;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

/**
 * Holds the object a list or picker reports back to (a date or genre selector, a favourite edit
 * screen, a station settings adapter); each caller reads it under the name of its own role. Made
 * with a Context it is the image loader's in-memory bitmap cache.
 */
public final class DateSelectHolder implements ImageLoader.ImageCache {
    public final Object holder;
    public final Object dateSelectView;
    public final Object genreSelectView;
    public final Object view;
    public final Object adapter;
    private LruCache<String, Bitmap> cache;

    public DateSelectHolder(Object holder) {
        this.holder = holder;
        this.dateSelectView = holder;
        this.genreSelectView = holder;
        this.view = holder;
        this.adapter = holder;
    }

    /** The cache, made on first use with an eighth of the heap (counted in KB). */
    private synchronized LruCache<String, Bitmap> cache() {
        if (cache == null) {
            int maxKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / 8);
            cache = new LruCache<String, Bitmap>(maxKb) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
        return cache;
    }

    @Override
    public Bitmap getBitmap(String url) {
        return cache().get(url);
    }

    @Override
    public void putBitmap(String url, Bitmap bitmap) {
        cache().put(url, bitmap);
    }
}
