/*
 * Handles two clicks on a favorite-edit row, chosen by which constructor built it. Kind 0 opens
 * the favorite dialog for the item. Kind 1 flips the item's notification flag and sends the change
 * to the editing activity's presenter. Both kinds reach the FavoriteEditActivity by casting the
 * adapter's DateSelectHolder holder to FavoriteEditHolder.
 */
package app.favorite.ui;

import android.view.View;

import app.decode.util.AbstractDecoder;
import app.dialog.FavoriteDialogFragment;
import cache.CacheBase;
import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditHolder;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;

public final class FavoriteEditClickListener implements View.OnClickListener {

    /**
     * Set to 0 by the (adapter, id, item, position) constructor and to 1 by the (adapter, item,
     * id, position) one. Any value other than 0 runs the toggle branch.
     */
    public final int type;

    public final FavoriteEditAdapter adapter;
    public final String id;
    public final DisplayEditFavoriteItem item;
    public final int position;

    public FavoriteEditClickListener(FavoriteEditAdapter favoriteEditAdapter, String str, DisplayEditFavoriteItem displayEditFavoriteItem, int i) {
        this.type = 0;
        this.adapter = favoriteEditAdapter;
        this.id = str;
        this.item = displayEditFavoriteItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        FavoriteEditAdapter favoriteEditAdapter = this.adapter;
        DisplayEditFavoriteItem displayEditFavoriteItem = this.item;
        switch (i) {
            case 0: {
                String str = this.id;
                DateSelectHolder dateSelectHolder = favoriteEditAdapter.dateSelectHolder;
                int i2 = this.position;
                // The CacheBase callback carries the holder, position, id and item plus the code
                // 5. It is handed to the dialog, which is titled with the item's title.
                CacheBase favoriteCallback = new CacheBase(dateSelectHolder, i2, str, displayEditFavoriteItem, 5);
                FavoriteEditActivity activity = ((FavoriteEditHolder) dateSelectHolder.holder).activity;
                FavoriteDialogFragment.showFavoriteDialog(activity, displayEditFavoriteItem.getTitle(), favoriteCallback);
                return;
            }
            default: {
                // Flips the flag in place before sending, so the item passed to updateNotification
                // already holds the new state.
                if (displayEditFavoriteItem.isNotify()) {
                    displayEditFavoriteItem.setNotifyOn(false);
                } else {
                    displayEditFavoriteItem.setNotifyOn(true);
                }
                FavoriteEditActivity favoriteEditActivity = ((FavoriteEditHolder) favoriteEditAdapter.dateSelectHolder.holder).activity;
                // Marks the activity as edited and records this row's position in
                // savedSeriesPosition before the request, which is tagged "SERIES" and carries the
                // current user id.
                favoriteEditActivity.edited = true;
                favoriteEditActivity.savedSeriesPosition = this.position;
                String userId = AbstractDecoder.getOrCreateUserId();
                favoriteEditActivity.presenter.updateNotification(userId, this.id, "SERIES", displayEditFavoriteItem);
                return;
            }
        }
    }

    public FavoriteEditClickListener(FavoriteEditAdapter favoriteEditAdapter, DisplayEditFavoriteItem displayEditFavoriteItem, String str, int i) {
        this.type = 1;
        this.adapter = favoriteEditAdapter;
        this.item = displayEditFavoriteItem;
        this.id = str;
        this.position = i;
    }
}
