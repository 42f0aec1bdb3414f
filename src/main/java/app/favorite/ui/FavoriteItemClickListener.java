/*
 * Handles taps on a favorite row for FavoriteProgramAdapter, and the constructor that built the
 * listener fixes its action. The order (adapter, itemId, item, position) sets type 0, which opens
 * a favorite dialog titled with the item and passes a CacheBase holding the dispatcher, position,
 * id, item and the value 6. The order (adapter, item, itemId, position) sets type 1, which flips
 * the item's notify flag, marks the FavoriteEditActivity as edited, records the row position and
 * asks its presenter to update the notification.
 */
package app.favorite.ui;

import android.view.View;

import cache.CacheBase;
import app.decode.util.AbstractDecoder;
import app.dialog.FavoriteDialogFragment;
import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditHolder;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;

public final class FavoriteItemClickListener implements View.OnClickListener {
    /**
     * Only 0 or 1, set by the constructors; the switch treats any non-zero value as the
     * notification toggle.
     */
    public final int type;
    public final FavoriteProgramAdapter adapter;
    public final String itemId;
    public final DisplayEditFavoriteItem item;
    public final int position;

    public FavoriteItemClickListener(FavoriteProgramAdapter adapter, String itemId, DisplayEditFavoriteItem item, int position) {
        super();
        this.type = 0;
        this.adapter = adapter;
        this.itemId = itemId;
        this.item = item;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                {
                    // shows the favorite dialog for the item
                    CallbackDispatcher listener = adapter.listener;
                    FavoriteDialogFragment.showFavoriteDialog(((FavoriteEditHolder) listener.target).activity, item.getTitle(), new CacheBase(listener, position, itemId, item, 6));
                    return;
                }
            default:
                {
                    // toggles the notification setting and sends it
                    if (item.isNotify()) {
                        item.setNotifyOn(false);
                    } else {
                        item.setNotifyOn(true);
                    }
                    FavoriteEditActivity activity = ((FavoriteEditHolder) adapter.listener.target).activity;
                    // The edited flag and the saved position are written before updateNotification
                    // runs, so both are already set whatever the presenter does during that call.
                    activity.edited = true;
                    activity.savedTalentPosition = this.position;
                    String key = AbstractDecoder.getOrCreateUserId();
                    activity.presenter.updateNotification(key, itemId, "TALENT", item);
                    return;
                }
        }
    }

    public FavoriteItemClickListener(FavoriteProgramAdapter adapter, DisplayEditFavoriteItem item, String itemId, int position) {
        super();
        this.type = 1;
        this.adapter = adapter;
        this.item = item;
        this.itemId = itemId;
        this.position = position;
    }
}
