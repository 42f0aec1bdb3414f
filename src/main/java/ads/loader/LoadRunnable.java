/*
 * Runnable whose type picks the holder kind passed to AdLoader.buildRequest. Type 0 uses kind 2,
 * and every other value uses kind 3.
 */
package ads.loader;

import app.http.TypedHolder;
import ads.auction.TimestampedBase;

public final class LoadRunnable implements Runnable {
    /**
     * Set once in the constructor, and the only value run reads.
     */
    public final int type;

    public LoadRunnable(AdLoader loader, TimestampedBase base, int type) {
        this.type = type;
    }

    @Override  // java.lang.Runnable
    public final void run() {
        switch(this.type) {
            case 0:
                if(AdLoader.buildRequest(null, new TypedHolder(null, null, 2)) != null) {
                    throw null;
                }

                return;
            default:
                TypedHolder holder = new TypedHolder(null, null, 3);
                if(AdLoader.buildRequest(null, holder) != null) {
                    throw null;
                }

                return;
        }
    }
}
