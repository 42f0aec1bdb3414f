/*
 * Holds the views of one inflated header row for either of two layouts. Each constructor fills its
 * own six view fields and sets the other six to null. getRoot returns the layout root. Every view
 * is typed as Object, so a user must cast it, and a field of the other layout reads as null.
 */
package app.ad.bridge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * The view binding of two header rows, told apart by kind: 8 the programme detail header
 * (layout of EventDetailHeader) and 9 the app-info panel of the settings screen
 * (layout_settings_appinfo_panel). Fields of the other kind stay null.
 */
public final class AppInfoPanelBinding implements ViewBinding {
    public final View root;
    /**
     * Only names the layout; nothing here ties it to the constructor that ran.
     */
    public final int kind;
    // kind 9: settings app-info panel
    public final Object backgroundView;
    public final Object borderView;
    public final Object editOpenButton;
    public final Object newDotNoticeBadge;
    public final Object titleText;
    public final Object titleTextContainer;
    // kind 8: programme detail header
    public final Object backButton;
    public final Object oneSegIcon;
    public final Object reminderOffIcon;
    public final Object reminderOnIcon;
    public final Object remoteRecIcon;
    public final Object shareIcon;

    /**
     * The LinearLayout constructor fills the settings panel fields. kind is stored as given and is
     * not checked against the layout.
     */
    public AppInfoPanelBinding(LinearLayout root, Object backgroundView, Object borderView,
            Object editOpenButton, Object newDotNoticeBadge, Object titleText,
            Object titleTextContainer, int kind) {
        this.root = root;
        this.kind = kind;
        this.backgroundView = backgroundView;
        this.borderView = borderView;
        this.editOpenButton = editOpenButton;
        this.newDotNoticeBadge = newDotNoticeBadge;
        this.titleText = titleText;
        this.titleTextContainer = titleTextContainer;
        this.backButton = null;
        this.oneSegIcon = null;
        this.reminderOffIcon = null;
        this.reminderOnIcon = null;
        this.remoteRecIcon = null;
        this.shareIcon = null;
    }

    /**
     * The RelativeLayout constructor fills the detail header fields and leaves the panel fields
     * null.
     */
    public AppInfoPanelBinding(RelativeLayout root, Object backButton, Object oneSegIcon,
            Object reminderOffIcon, Object reminderOnIcon, Object remoteRecIcon, Object shareIcon,
            int kind) {
        this.root = root;
        this.kind = kind;
        this.backButton = backButton;
        this.oneSegIcon = oneSegIcon;
        this.reminderOffIcon = reminderOffIcon;
        this.reminderOnIcon = reminderOnIcon;
        this.remoteRecIcon = remoteRecIcon;
        this.shareIcon = shareIcon;
        this.backgroundView = null;
        this.borderView = null;
        this.editOpenButton = null;
        this.newDotNoticeBadge = null;
        this.titleText = null;
        this.titleTextContainer = null;
    }

    /**
     * Returns the root passed to either constructor, typed as View.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
