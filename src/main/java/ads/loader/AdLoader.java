/*
 * Base for loaders that hold one pending ad and a consumed flag. Subclasses receive finished
 * sessions through onLoaded, and buildRequest turns weakly held content into an AdRequest2 queue.
 */
package ads.loader;

import com.five_corp.ad.CreativeType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import content.AdContent;
import content.ContentItem;

import ads.auction.TimestampedBase;
import app.http.TypedHolder;

public abstract class AdLoader {
    public Object pendingAd;
    public boolean consumed;

    public abstract void onLoaded(AdSessionBase session);

    /**
     * Returns null when the TimestampedBase in holder.third is still reachable, when the AdContent
     * in holder.second has been collected, or when no items remain after filtering. For example, a
     * MOVIE creative with three items, one of them the main item, yields a request holding the
     * other two.
     */
    public static AdRequest2 buildRequest(AdLoader loader, TypedHolder holder) {
        TimestampedBase base = (TimestampedBase)((WeakReference)holder.third).get();
        AdContent content;
        if(base != null) {
            content = null;
        }
        else {
            content = (AdContent)((WeakReference)holder.second).get();
        }

        if(content != null) {
            ArrayList items = new ArrayList<>();
            for(ContentItem item : (ArrayList<ContentItem>)content.items) {
                // The main item of a movie creative is not queued.
                if(item.equals(content.mainItem) && content.creativeType == CreativeType.MOVIE) {
                    continue;
                }

                items.add(item);
            }

            if(!items.isEmpty()) {
                return new AdRequest2(content.slotId, holder, null, items, null);
            }
        }

        return null;
    }

    public static void reset(AdLoader loader) {
        loader.pendingAd = null;
        if(loader.consumed) {
            throw null;
        }

        if(!loader.consumed) {
            loader.consumed = true;
            throw null;
        }
    }
}
