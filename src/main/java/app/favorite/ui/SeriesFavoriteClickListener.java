/*
 * Handles two clicks on a row of FavoriteEditAdapter2, chosen by constructor. Kind 0 opens the
 * favorite dialog for the item. Kind 1 flips the item's notification flag and sends it to the
 * editing activity's presenter. The activity is reached by casting the adapter's favoriteListener
 * target to FavoriteEditHolder. Compared with FavoriteEditClickListener, this class uses code 4,
 * savedSiPosition and the "SI" kind.
 */
package app.favorite.ui;

import android.view.View;

import app.decode.util.AbstractDecoder;
import app.delegate.TaggedDelegate;
import app.dialog.FavoriteDialogFragment;
import cache.CacheBase;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditHolder;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;

public final class SeriesFavoriteClickListener implements View.OnClickListener {

    /**
     * Set to 0 when id precedes item in the constructor and to 1 when item precedes id. Values
     * other than 0 fall to the toggle branch.
     */
    public final int type;

    public final FavoriteEditAdapter2 adapter;
    public final String id;
    public final DisplayEditFavoriteItem item;
    public final int position;

    public SeriesFavoriteClickListener(FavoriteEditAdapter2 favoriteEditAdapter2, String str, DisplayEditFavoriteItem displayEditFavoriteItem, int i) {
        this.type = 0;
        this.adapter = favoriteEditAdapter2;
        this.id = str;
        this.item = displayEditFavoriteItem;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.type;
        FavoriteEditAdapter2 favoriteEditAdapter2 = this.adapter;
        DisplayEditFavoriteItem displayEditFavoriteItem = this.item;
        switch (i) {
            case 0: {
                String str = this.id;
                TaggedDelegate taggedDelegate = favoriteEditAdapter2.favoriteListener;
                int i2 = this.position;
                // The callback bundles the delegate, position, id, item and code 4. The dialog is
                // titled with the item's title.
                CacheBase favoriteCallback = new CacheBase(taggedDelegate, i2, str, displayEditFavoriteItem, 4);
                FavoriteEditActivity activity = ((FavoriteEditHolder) taggedDelegate.target).activity;
                FavoriteDialogFragment.showFavoriteDialog(activity, displayEditFavoriteItem.getTitle(), favoriteCallback);
                return;
            }
            default: {
                // The item is changed in place first, so updateNotification receives the new
                // state. The activity is marked edited and this position is saved before the
                // request.
                if (displayEditFavoriteItem.isNotify()) {
                    displayEditFavoriteItem.setNotifyOn(false);
                } else {
                    displayEditFavoriteItem.setNotifyOn(true);
                }
                FavoriteEditActivity favoriteEditActivity = ((FavoriteEditHolder) favoriteEditAdapter2.favoriteListener.target).activity;
                favoriteEditActivity.edited = true;
                favoriteEditActivity.savedSiPosition = this.position;
                String userId = AbstractDecoder.getOrCreateUserId();
                favoriteEditActivity.presenter.updateNotification(userId, this.id, "SI", displayEditFavoriteItem);
                return;
            }
        }
    }

    public SeriesFavoriteClickListener(FavoriteEditAdapter2 favoriteEditAdapter2, DisplayEditFavoriteItem displayEditFavoriteItem, String str, int i) {
        this.type = 1;
        this.adapter = favoriteEditAdapter2;
        this.item = displayEditFavoriteItem;
        this.id = str;
        this.position = i;
    }
}
