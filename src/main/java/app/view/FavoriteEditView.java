package app.view;

import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;

/**
 * The favourites edit screen as its presenter holds it: the activity the lists are drawn on.
 */
public abstract class FavoriteEditView {
    public final FavoriteEditActivity activity;

    protected FavoriteEditView(FavoriteEditActivity activity) {
        this.activity = activity;
    }
}
