/*
 * Lays out a banner list on the event screen. The constructor inflates a layout holding one
 * RecyclerView, wraps it in binding, and sets it up with fixed size and a vertical
 * LinearLayoutManager. No adapter is set here, so the list stays empty until other code supplies
 * one through binding.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import app.util.ConfigHolder;

public class EventBannerView extends RelativeLayout {

    public final ConfigHolder binding;
    public final Context context;

    public EventBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_event_banner, this);
        RecyclerView bannerRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.banner_recycler);
        if (bannerRecycler == null) {
            String resourceName = view.getResources().getResourceName(R.id.banner_recycler);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // setHasFixedSize tells RecyclerView that changes to adapter contents do not change its
        // own size, so it can skip re-measuring itself when items update.
        binding = new ConfigHolder((RelativeLayout) view, bannerRecycler, 18);
        ((RecyclerView) binding.secondary).setHasFixedSize(true);
        ((RecyclerView) binding.secondary).setLayoutManager(new LinearLayoutManager(context));
    }

}
