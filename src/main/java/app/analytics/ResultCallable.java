/*
 * Runs one of three jobs chosen by kind. Kinds 0 and 1 read a value from the FirebaseAnalytics
 * held in target through FirebaseAnalytics.zza. Any other kind trims the CacheBaseExt held in
 * target and rebuilds it when needed. The type of target must match kind, or the cast throws
 * ClassCastException.
 */
package app.analytics;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.IOException;
import java.util.concurrent.Callable;

import cache.CacheBaseExt;

public final class ResultCallable implements Callable {
    public final int kind;
    public final Object target;

    public ResultCallable(Object asset, int i) {
        this.kind = i;
        this.target = asset;
    }

    @Override
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return FirebaseAnalytics.zza((FirebaseAnalytics) this.target).zze();
            case 1:
                return FirebaseAnalytics.zza((FirebaseAnalytics) this.target).zzc();
            default:
                // Locking the cache instance keeps this trim and rebuild from overlapping other
                // code that synchronizes on it. When writer is null, all the work is skipped.
                synchronized (((CacheBaseExt) this.target)) {
                    CacheBaseExt pocketAsset = (CacheBaseExt) this.target;
                    if (pocketAsset.writer != null) {
                        pocketAsset.trim();
                        if (((CacheBaseExt) this.target).needsRebuild()) {
                            ((CacheBaseExt) this.target).rebuild();
                            ((CacheBaseExt) this.target).opCount = 0;
                        }
                    }
                }
                // Cache jobs produce no value, so the callable returns null.
                return null;
        }
    }
}
