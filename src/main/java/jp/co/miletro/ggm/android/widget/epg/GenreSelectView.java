/*
 * Hosts a genre picker panel. The constructor inflates a layout holding a single RecyclerView,
 * gives it a vertical LinearLayoutManager and wraps the views in binding. Callers then supply the
 * genre list, adapter, change listener and channel-list area through the public fields and
 * setters. setCurrent maps a chosen genre to its list position and pushes that position into the
 * adapter's selection. animateClose slides the panel up out of view, and the closing flag blocks
 * any second close.
 */
package jp.co.miletro.ggm.android.widget.epg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.common.reflect.z_2;
import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.model.EpgGenreList;

import epg.view.AnimationEndVisibilityListener;
import epgview.CacheBaseExt;

import app.favorite.ui.GenreListAdapter;

public class GenreSelectView extends LinearLayout {
    public final Context context;
    public final z_2 binding;

    public final DateSelectHolder genreSelectListener;
    /**
     * Set by animateClose and never cleared in this class, so once it is set every later
     * animateClose call returns at once; getIsCloseAnimation reports it.
     */
    public boolean closing;
    public EpgGenreList genreList;
    public GenreListAdapter adapter;
    public CacheBaseExt changeListener;
    public int currentIndex;
    public ViewGroup chListArea;

    public GenreSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        genreSelectListener = new DateSelectHolder(this);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with this view as root attaches the layout to it and returns the root itself,
        // which is why the cast to LinearLayout below holds.
        View view = inflater.inflate(R.layout.layout_tv_listings_genre_select, this);
        LinearLayout layout = (LinearLayout) view;
        RecyclerView selectRecycler = (RecyclerView) ViewBindings.findChildViewById(view, R.id.select_recycler);
        // A layout without select_recycler fails here, with the resource name in the message,
        // rather than failing later on first use.
        if (selectRecycler == null) {
            String resourceName = view.getResources().getResourceName(R.id.select_recycler);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        binding = new z_2(layout, layout, selectRecycler, 21);
        selectRecycler.setLayoutManager(new LinearLayoutManager(context));
    }

    public void setOnChangeListener(CacheBaseExt listener) {
        changeListener = listener;
    }

    public void setChListArea(ViewGroup area) {
        chListArea = area;
    }

    public void setCurrent(EpgGenreCore current) {
        // genreList must be assigned before this call or it throws NullPointerException; with no
        // adapter yet, only currentIndex is stored.
        currentIndex = genreList.getIndex(current);
        if (adapter != null) {
            adapter.selectedPosition = currentIndex;
        }
    }

    /**
     * synchronized so the check and the set of closing happen together, and concurrent calls start
     * at most one animation.
     */
    public final synchronized void animateClose(boolean fadeout) {
        if (closing) {
            return;
        }
        closing = true;
        // Moves from y 0 to minus the panel's current height; for example, a 300 px panel ends 300
        // px above where it started, fully past its top edge.
        TranslateAnimation panelOpenAnimation = new TranslateAnimation(0f, 0f, 0f, -((LinearLayout) binding.primary).getHeight());
        panelOpenAnimation.setDuration(200);
        // The end listener receives this view, fadeout and the value 1, and it decides what
        // happens when the 200 ms animation finishes.
        panelOpenAnimation.setAnimationListener(new AnimationEndVisibilityListener(this, fadeout, 1));
        ((LinearLayout) binding.primary).startAnimation(panelOpenAnimation);
    }

    public boolean getIsCloseAnimation() {
        return closing;
    }

}
