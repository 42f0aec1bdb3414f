/*
 * Bundles a context, an item list, a callback, a creation timestamp and a numeric state for one
 * request. Only the timestamp can be reassigned after construction.
 */
package ads.auction;

import com.five_corp.ad.internal.context.h_2;

import app.ads.session.AdContainer;
import timing.Timestamp;

import java.util.ArrayList;

public final class AdRequestState
{
    public final Object adContext;
    public final Object callback;
    public Object createdAt;
    public final Object items;
    public final long state;
    
    public AdRequestState(final h_2 adContext, final ArrayList items, final AdContainer callback, final Timestamp createdAt, final long state) {
        this.adContext = adContext;
        this.items = items;
        this.callback = callback;
        this.createdAt = createdAt;
        this.state = state;
    }
}
