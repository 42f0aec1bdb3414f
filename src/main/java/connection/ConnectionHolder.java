package connection;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout with one child of interest: the favourites screen's AdMob host (kind
 * 17, the frame as both) and the favourite registration dialog (kind 16, the root and its list).
 */
public final class ConnectionHolder implements ViewBinding {
    public final int kind;
    public final Object rootLayout;
    public final Object view;

    public ConnectionHolder(int kind, Object rootLayout, Object view) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.view = view;
    }

    @Override
    public View getRoot() {
        return (View) rootLayout;
    }
}
