package shared.ui.view.binding.header.views;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding of the settings switch panel (kind 6, layout_settings_switch_panel): the row
 * background, its border, the description and title texts and the switch. The favourites
 * notification-urge header (kind 5) fills the same slots with its tappable notice, close button,
 * description, icon and title.
 */
public final class NotificationHeaderViews implements ViewBinding {
    public final LinearLayout root;
    public final Object backgroundView;
    public final Object borderView;
    public final Object descriptionText;
    public final Object settingsSwitch;
    public final Object titleText;
    public final int kind;

    public NotificationHeaderViews(LinearLayout root, Object backgroundView, Object borderView,
            Object descriptionText, Object settingsSwitch, Object titleText, int kind) {
        this.root = root;
        this.backgroundView = backgroundView;
        this.borderView = borderView;
        this.descriptionText = descriptionText;
        this.settingsSwitch = settingsSwitch;
        this.titleText = titleText;
        this.kind = kind;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
