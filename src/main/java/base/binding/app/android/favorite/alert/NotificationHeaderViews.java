package base.binding.app.android.favorite.alert;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of the favourites notification-urge header (kind 5): the tappable notice, its
 * close button, description, icon and title.
 */
public final class NotificationHeaderViews implements ViewBinding {
    public final LinearLayout root;
    public final Object enableLayout;
    public final Object closeImage;
    public final Object descriptionView;
    public final Object iconView;
    public final Object titleView;
    public final int kind;

    public NotificationHeaderViews(LinearLayout root, View enableLayout, View closeImage, View descriptionView,
            View iconView, View titleView, int kind) {
        this.root = root;
        this.enableLayout = enableLayout;
        this.closeImage = closeImage;
        this.descriptionView = descriptionView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
