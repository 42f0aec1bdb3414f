/*
 * Serves cached image bytes and request builders from a shared ImageCacheManager. newRequest hands
 * out builders bound to that manager. openStream searches every registered in-memory byte cache
 * and then every disk store for a key. hasEntry checks the disk store of one directory only. When
 * no key is given, both lookups derive one from the URL with a.c, so the same URL always maps to
 * the same entry. An unset manager makes both lookups return null or false.
 */
package image.loader;

import android.text.TextUtils;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collection;

import app.cache2.CacheConfig;

import disklru.DiskCacheStore;
import disklru.Snapshot;

import imageapi.ConfigSource;
import imageapi.RequestBuilder;

import memcache.ByteArrayCache;

public final class DiskCacheAdapter implements ConfigSource {

    /**
     * Volatile so a manager assigned on one thread is seen by lookups on others; it must be set
     * before any request is built.
     */
    public volatile ImageCacheManager diskCache;

    @Override
    public final RequestBuilder newRequest(String imageUrl) {
        // The builder shares this manager, and only its URL is filled in; every other setting
        // keeps its default until the caller sets it.
        ImageRequestBuilder bb = new ImageRequestBuilder(this.diskCache);
        bb.url = imageUrl;
        return bb;
    }

    @Override
    public final InputStream openStream(String url, String key) {
        if (this.diskCache == null) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            key = kotlin.reflect.full.a.c(url);
        }
        // in-memory byte caches first, then the disk caches
        Collection<ByteArrayCache> mems = this.diskCache.resourceCaches.values();
        if (mems != null) {
            for (ByteArrayCache mem : mems) {
                // The first cache holding the key wins; HashMap value order is unspecified, so if
                // several caches hold the key, which one answers is not defined.
                byte[] data = (byte[]) mem.get(key);
                if (data != null) {
                    return new ByteArrayInputStream(data);
                }
            }
        }
        Collection<DiskCacheStore> disks = this.diskCache.diskLruCacheMap.values();
        if (disks != null) {
            for (DiskCacheStore disk : disks) {
                InputStream is = null;
                // A store whose underlying cache is null is skipped.
                if (disk.cache != null) {
                    try {
                        // The first stream of the snapshot is returned; an IOException is logged
                        // and the search moves on to the next store.
                        Snapshot snapshot = disk.cache.get(key);
                        if (snapshot != null) {
                            is = snapshot.streams[0];
                        }
                    } catch (IOException e) {
                        Log.w("LruCountDiskCache", e.getMessage());
                    }
                }
                if (is != null) {
                    return is;
                }
            }
        }
        return null;
    }

    @Override
    public final boolean hasEntry(String url, String key, String directory) {
        if (this.diskCache == null) {
            return false;
        }
        if (TextUtils.isEmpty(directory)) {
            return false;
        }
        if (TextUtils.isEmpty(key)) {
            if (TextUtils.isEmpty(url)) {
                return false;
            }
            key = kotlin.reflect.full.a.c(url);
        }
        // getDiskLruCache registers a store for this directory if none exists yet, so checking for
        // an entry can create a cache as a side effect.
        DiskCacheStore dc = this.diskCache.getDiskLruCache(CacheConfig.create(new File(directory)));
        boolean contains = false;
        Snapshot snapshot;
        try {
            snapshot = dc.cache.get(key);
            if (snapshot != null) {
                contains = true;
            }
        } catch (IOException e) {
            Log.w("LruCountDiskCache", e.getMessage());
            // A read error counts as not present.
            return contains;
        }
        // The snapshot goes through f_2.n once the lookup is done, whether or not an entry was
        // found.
        kotlin.reflect.jvm.internal.impl.builtins.f_2.n(snapshot);
        return contains;
    }
}
