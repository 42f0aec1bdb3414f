/*
 * Holds a cache directory and byte budgets for a memory cache and a disk cache. create builds one
 * from the device's heap and free storage, or from the shared instance when it is set. A size of
 * zero passed to the constructor turns that cache off, but create always raises both sizes above
 * zero, so its results have both caches on.
 */
package app.cache2;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;

public final class CacheConfig implements Cloneable {
    public static volatile CacheConfig instance;
    public final boolean diskEnabled;
    public final boolean memoryEnabled;
    public final int memoryCacheSize;
    public final long diskCacheSize;
    public final File cacheDir;

    public CacheConfig(File cacheDir, long diskCacheSize, int memoryCacheSize) {
        boolean memoryEnabled = memoryCacheSize != 0;
        boolean diskEnabled = diskCacheSize != 0;
        this.diskCacheSize = diskCacheSize;
        this.memoryCacheSize = memoryCacheSize;
        this.memoryEnabled = memoryEnabled;
        this.diskEnabled = diskEnabled;
        this.cacheDir = cacheDir;
    }

    public static CacheConfig create(File cacheDir) {
        cacheDir.mkdirs();
        int memoryCacheSize;
        long diskCacheSize;
        // First config: derive sizes from heap and free storage; later ones halve the existing instance's sizes.
        if (instance == null) {
            memoryCacheSize = Math.min((int) Runtime.getRuntime().maxMemory() / 16, 0x1e00000);
            File realCachePath = Environment.getDataDirectory();
            StatFs stat = new StatFs(realCachePath.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            long diskSize = blockSize * availableBlocks;
            diskCacheSize = Math.min(diskSize / 16, 0x2800000);
        } else {
            memoryCacheSize = Math.min(instance.memoryCacheSize / 2, 0x1e00000);
            diskCacheSize = Math.min(instance.diskCacheSize / 2, 0x2800000);
        }
        // The floors are applied last, so memory always ends between 25 and 30 MiB and disk
        // between 20 and 40 MiB, whichever branch ran.
        diskCacheSize = diskCacheSize < 0x1400000 ? 0x1400000 : diskCacheSize;
        memoryCacheSize = memoryCacheSize < 0x1900000 ? 0x1900000 : memoryCacheSize;
        return new CacheConfig(cacheDir, diskCacheSize, memoryCacheSize);
    }
}
