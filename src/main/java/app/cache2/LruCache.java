/*
 * Keeps values behind soft references in an access-ordered map, evicting the least recently used
 * entries until the summed byte size fits maxSize. put adds the new entry's size to the running
 * total, then calls trimToSize outside the lock. get counts hits and misses and drops entries
 * whose referent the garbage collector has cleared. Sizes come from sizeOf, which reads the value
 * type of the TypedLruCache subclass.
 */
package app.cache2;

import android.graphics.Bitmap;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

import app.memcache.TypedLruCache;

public abstract class LruCache {
    public final LinkedHashMap entries;
    public final int maxSize;
    public int size;
    public int hitCount;
    public int missCount;

    public LruCache(int maxSize) {
        if (maxSize <= 0) {
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // Access order (third argument true) moves a key to the tail on each get or put, so the
        // iterator's first entry is the least recently used one.
        this.entries = new LinkedHashMap(0, 0.75f, true);
    }

    public final void trimToSize(int maxSize) {
        while (true) {
            synchronized (this) {
                // Evicting an entry whose value was already collected subtracts sizeOf(key, null),
                // which is zero, so size can stay above zero with no entries left. This branch
                // resets the total in that case, because next() on the empty map would throw.
                if (this.size < 0 || (this.entries.isEmpty() && this.size != 0)) {
                    Log.e("LruCache", "oom maybe occured, clear cache. size= " + this.size + ", maxSize: " + maxSize);
                    this.size = 0;
                    this.entries.clear();
                    return;
                }
                if (this.size <= maxSize) {
                    return;
                }
                // For example, with maxSize 100, putting A=60 then B=50 makes the total 110, so A,
                // the head, is removed and size becomes 50.
                Map.Entry toEvict = (Map.Entry) this.entries.entrySet().iterator().next();
                if (toEvict == null) {
                    return;
                }
                Object key = toEvict.getKey();
                SoftReference valueRef = (SoftReference) toEvict.getValue();
                this.entries.remove(key);
                Object value = null;
                if (valueRef != null) {
                    value = valueRef.get();
                    this.size -= sizeOf(key, value);
                }
            }
        }
    }

    public final int sizeOf(Object key, Object value) {
        int result;
        // Type 0 values are Bitmaps sized by their allocated bytes. Every other type is a byte
        // array sized by its length, and null counts as zero.
        switch (((TypedLruCache) this).valueType) {
            case 0:
                Bitmap bmp = (Bitmap) value;
                result = bmp == null ? 0 : bmp.getAllocationByteCount();
                break;
            default:
                byte[] data = (byte[]) value;
                result =  data == null ? 0 : data.length;
                break;
        }
        if (result < 0) {
            throw new IllegalStateException("Negative size: " + key + "=" + value);
        }
        return result;
    }

    public final void put(String key, Object value) {
        if (key == null || value == null) {
            throw new NullPointerException("key == null || value == null");
        }
        synchronized (this) {
            // The new size is added before the old one is subtracted, and the old one is
            // subtracted only when its referent is still reachable.
            this.size += sizeOf(key, value);
            SoftReference previous = (SoftReference) this.entries.put(key, new SoftReference(value));
            if (previous != null) {
                Object prevValue = previous.get();
                if (prevValue != null) {
                    this.size -= sizeOf(key, prevValue);
                }
            }
        }
        int limit = this.maxSize;
        trimToSize(limit);
    }

    public final Object get(String key) {
        if (key == null) {
            throw new NullPointerException("key == null");
        }
        synchronized (this) {
            SoftReference ref = (SoftReference) this.entries.get(key);
            if (ref != null) {
                Object value = ref.get();
                if (value != null) {
                    this.hitCount++;
                    return value;
                }
                // A cleared reference is removed from the map and counted as a miss.
                this.entries.remove(key);
            }
            this.missCount++;
            return null;
        }
    }

    @Override
    public final synchronized String toString() {
        int hitRate;
        int accesses = this.hitCount + this.missCount;
        if (accesses != 0) {
            hitRate = (this.hitCount * 100) / accesses;
        } else {
            hitRate = 0;
        }
        Object[] args = new Object[4];
        args[0] = Integer.valueOf(this.maxSize);
        args[1] = Integer.valueOf(this.hitCount);
        args[2] = Integer.valueOf(this.missCount);
        args[3] = Integer.valueOf(hitRate);
        return String.format("LruCache[maxSize=%d,hits=%d,misses=%d,hitRate=%d%%]", args);
    }
}
