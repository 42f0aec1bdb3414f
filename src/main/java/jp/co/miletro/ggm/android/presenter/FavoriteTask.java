/*
 * Runnable that, when run, either refreshes the favorites screen's si types or reports a TIMEOUT
 * load error through the screen's FavoriteDataListener, depending on the int kind fixed at
 * construction.
 */
package jp.co.miletro.ggm.android.presenter;

import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteDataListener;
import jp.co.miletro.ggm.android.enums.GgmError2;

public final class FavoriteTask implements Runnable {
    private final int kind;
    private final FavoritePresenter presenter;

    public FavoriteTask(FavoritePresenter presenter, int kind) {
        this.kind=kind;
        this.presenter=presenter;
    }

    @Override
    public final void run() {
        // kind 0 reloads the list, any other kind reports a timeout
        switch (kind) {
            case 0:
                presenter.loadSiTypes();
                // favoriteModified is static, so clearing it applies to FavoriteActivity as a
                // whole and not only to this presenter.
                FavoriteActivity.favoriteModified = false;
                return;
            default:
                FavoriteDataListener listener = ((FavoriteDataListener) presenter.view);
                listener.showLoadError(GgmError2.TIMEOUT);
                return;
        }
    }
}
