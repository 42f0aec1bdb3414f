/*
 * Closes the favourites screen when its error dialog is dismissed.
 */
package jp.co.miletro.ggm.android.activity;

import app.dialog.DismissCallback;

public final class FavoriteErrorDismissListener implements DismissCallback {
    public final FavoriteActivity activity;

    public FavoriteErrorDismissListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDismiss() {
        // The presenter's view must be a FavoriteDataListener, and the activity that listener
        // holds is the one finished.
        FavoriteDataListener listener = (FavoriteDataListener) activity.presenter.view;
        listener.activity.finish();
    }
}
