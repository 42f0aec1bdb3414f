package com.ironsource.mediationsdk;

import android.view.View;

import java.util.ArrayList;

import app.favorite.ui.FavoriteProgramAdapter2;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;

/**
 * A task posted to the favourites screen's handler (kind 3): adds a section's remaining programmes
 * to its list and hides the item progress bar. action ("SHOW_ACTION_…") and nextPlusTask
 * ("ADD_ACTION_…") name the step for the screen.
 */
public final class a implements Runnable {
    public final FavoriteActivity activity;
    public final FavoriteProgramAdapter2 adapter;
    public final ArrayList items;
    public final String action;
    public final String nextPlusTask;
    public final int kind;

    public a(FavoriteActivity activity, FavoriteProgramAdapter2 adapter, ArrayList items, String action,
            String nextPlusTask, int kind) {
        this.activity = activity;
        this.adapter = adapter;
        this.items = items;
        this.action = action;
        this.nextPlusTask = nextPlusTask;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        // Items are appended; the sorted list orders them and notifies the RecyclerView.
        adapter.bangumiList.addAll(items);
        activity.binding.itemLoadProgressbar.setVisibility(View.GONE);
    }
}
