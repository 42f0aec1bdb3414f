package jp.co.miletro.ggm.android.activity;

import app.view.FavoriteEditView;

/**
 * View of the favourites edit screen given to its presenter, and the owner the edit lists' row
 * listeners and the unregister dialog reach the screen through.
 */
public final class FavoriteEditHolder extends FavoriteEditView {

    public FavoriteEditHolder(FavoriteEditActivity activity) {
        super(activity);
    }
}
