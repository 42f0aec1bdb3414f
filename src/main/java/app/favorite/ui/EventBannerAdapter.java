/*
 * Shows a list of EventBanner items as image rows in a RecyclerView. onCreateViewHolder wraps the
 * view that b_2.c builds from item_event_banner in a BannerViewHolder. onBindViewHolder then fills
 * that holder from the banner at the row's position: it loads the image URL through the
 * ImageLoader held by RequestQueueManager and attaches a click listener that carries the value 2,
 * this adapter and the banner.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import clicklistener.RadikoNoticeClickListener;
import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.model.event.EventBanner;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

public final class EventBannerAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final EventDetailCallbacks listener;

    public EventBannerAdapter(Context context, ArrayList items, EventDetailCallbacks listener) {
        super();
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        // A null list counts as empty, so the RecyclerView shows no rows and never calls bind.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BannerViewHolder itemHolder = (BannerViewHolder) holder;
        EventBanner banner = (EventBanner) items.get(position);
        itemHolder.bannerImage.setImageUrl(banner.getImageUrl(), RequestQueueManager.getInstance(context).imageLoader);
        // A new listener is set on every bind because holders are recycled; it replaces the one
        // that carried the banner shown before.
        itemHolder.bannerImage.setOnClickListener(new RadikoNoticeClickListener(2, this, banner));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = b_2.c(parent, R.layout.item_event_banner, parent, false);
        return new BannerViewHolder(view);
    }
}
