/*
 * Keeps one memory cache, one byte cache and one disk store per cache directory, keyed by the
 * directory path, plus one executor shared by the disk stores and the request pipeline. The
 * constructor sets the static default CacheConfig.instance, and every getter falls back to it when
 * passed null. Each getter prefers an instance supplied through LoaderConfig and otherwise builds
 * one sized from the CacheConfig. A supplied instance is therefore shared by every directory.
 * getDiskLruCache is synchronized.
 */
package image.loader;

import android.content.Context;

import com.ironsource.environment.n_2;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

import app.cache2.CacheConfig;

import disklru.DiskCacheStore;

import kotlinx.coroutines.x_2;

import imageapi.HttpFetcher;
import imageapi.MemoryCache;

import memcache.ByteArrayCache;
import memcache.LruMemoryCache;
import memcache.MemoryCacheWrapper;

import threads.RejectionHandler;
import threads.ThreadConfig;

public final class ImageCacheManager {

    public final ConcurrentHashMap diskLruCaches = new ConcurrentHashMap<>();

    public final HashMap<String, MemoryCache> memoryCaches = new HashMap<>();
    public final HashMap<String, ByteArrayCache> resourceCaches = new HashMap<>();
    public final HashMap<String, DiskCacheStore> diskLruCacheMap = new HashMap<>();
    public final LoaderConfig config;
    public HttpFetcher pool;
    public ExecutorService executor;
    public n_2 environment;
    public x_2 scope;

    public ImageCacheManager(Context context, LoaderConfig config) {
        this.config = config;
        if (config.cacheDirectory != null) {
            // The default is static, so each new manager replaces it, and the manager constructed
            // last decides the default for all of them.
            CacheConfig.instance = config.cacheDirectory;
        } else {
            CacheConfig.instance = CacheConfig.create(new File(context.getCacheDir(), "image"));
        }
    }

    public final synchronized DiskCacheStore getDiskLruCache(CacheConfig config) {
        if (config == null) {
            config = CacheConfig.instance;
        }
        // The path string is the key, so two CacheConfig objects for the same directory share one
        // cache.
        String key = config.cacheDir.toString();
        DiskCacheStore lru = this.diskLruCacheMap.get(key);
        if (lru == null) {
            // A store supplied in LoaderConfig is reused for every directory, ignoring the
            // directory and size in the given config.
            lru = this.config.diskLruCache;
            if (lru == null) {
                // A new store gets the directory, the disk size and the shared executor, which is
                // created here if it does not exist yet.
                lru = new DiskCacheStore(config.cacheDir, config.diskCacheSize, getExecutor());
            }
            this.diskLruCacheMap.put(key, lru);
        }
        return lru;
    }

    public final MemoryCache getMemoryCache(CacheConfig config) {
        if (config == null) {
            config = CacheConfig.instance;
        }
        String key = config.cacheDir.toString();
        MemoryCache cache = this.memoryCaches.get(key);
        if (cache == null) {
            // A supplied memory cache is wrapped in a new MemoryCacheWrapper for each directory,
            // but all the wrappers share that one cache.
            if (this.config.memoryCache != null) {
                cache = new MemoryCacheWrapper(this.config.memoryCache);
            } else {
                cache = new MemoryCacheWrapper(new LruMemoryCache(config.memoryCacheSize));
            }
            this.memoryCaches.put(key, cache);
        }
        return cache;
    }

    public final ByteArrayCache getResourceCache(CacheConfig config) {
        if (config == null) {
            config = CacheConfig.instance;
        }
        String key = config.cacheDir.toString();
        ByteArrayCache cache = this.resourceCaches.get(key);
        if (cache == null) {
            cache = this.config.resourceCache;
            if (cache == null) {
                // The byte cache uses the same memoryCacheSize as the bitmap LRU cache.
                cache = new ByteArrayCache(config.memoryCacheSize);
            }
            this.resourceCaches.put(key, cache);
        }
        return cache;
    }

    public final ExecutorService getExecutor() {
        // Created lazily once and then reused; an executor supplied in LoaderConfig takes
        // precedence.
        if (this.executor == null) {
            if (this.config.executor != null) {
                this.executor = this.config.executor;
            } else {
                // With an unbounded queue, ThreadPoolExecutor never adds threads beyond the core
                // size, so tasks run one at a time on a single thread. allowCoreThreadTimeOut lets
                // that thread end after 30 idle units of ThreadConfig.keepAliveUnit.
                this.executor = new ThreadPoolExecutor(1, 2, 30L, ThreadConfig.keepAliveUnit,
                        new LinkedBlockingQueue<Runnable>(), new RejectionHandler());
                ((ThreadPoolExecutor) this.executor).allowCoreThreadTimeOut(true);
            }
        }
        return this.executor;
    }
}
