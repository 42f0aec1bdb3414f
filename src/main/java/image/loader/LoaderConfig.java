/*
 * Turns the slots of an AdBinding into typed loader settings by casting each one. A slot of the
 * wrong type throws ClassCastException here. A null slot stays null, and ImageCacheManager then
 * builds its own default for that setting.
 */
package image.loader;

import com.ironsource.environment.n_2;

import java.util.concurrent.ExecutorService;

import app.cache2.CacheConfig;

import disklru.DiskCacheStore;

import kotlinx.coroutines.x_2;

import imageapi.HttpFetcher;
import imageapi.MemoryCache;

import memcache.ByteArrayCache;

public final class LoaderConfig {

    public final ExecutorService executor;
    public final HttpFetcher bitmapPool;
    public final MemoryCache memoryCache;
    public final ByteArrayCache resourceCache;
    public final DiskCacheStore diskLruCache;
    public final CacheConfig cacheDirectory;
    public final x_2 scope;
    public final n_2 deviceInfo;

    /**
     * Slot mapping: rootView to deviceInfo, webView to executor, items to bitmapPool, itemMap to
     * memoryCache, placement to resourceCache, secondaryAction to diskLruCache, adController to
     * cacheDirectory, pendingAction to scope.
     */
    public LoaderConfig(AdBinding binding) {
        this.deviceInfo = (n_2) binding.rootView;
        this.executor = (ExecutorService) binding.webView;
        this.bitmapPool = (HttpFetcher) binding.items;
        this.memoryCache = (MemoryCache) binding.itemMap;
        this.resourceCache = (ByteArrayCache) binding.placement;
        this.diskLruCache = (DiskCacheStore) binding.secondaryAction;
        this.cacheDirectory = (CacheConfig) binding.adController;
        this.scope = (x_2) binding.pendingAction;
    }
}
