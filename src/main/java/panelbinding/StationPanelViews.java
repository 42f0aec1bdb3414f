package panelbinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Views of a station settings row: the section header (check box, genre name, open/close icon) or
 * the station row (check box, logo, station name).
 */
public final class StationPanelViews implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout root;
    public final CheckBox checkBox;
    public final TextView nameText;
    public final ImageView iconImage;

    /** Section header: check box, genre name, open/close icon. */
    public StationPanelViews(LinearLayout rootView, LinearLayout root, CheckBox checkBox, TextView nameText,
            ImageView iconImage) {
        this.rootView = rootView;
        this.root = root;
        this.checkBox = checkBox;
        this.nameText = nameText;
        this.iconImage = iconImage;
    }

    /** Station row: check box, station logo, station name. */
    public StationPanelViews(LinearLayout rootView, LinearLayout root, CheckBox checkBox, ImageView iconImage,
            TextView nameText) {
        this(rootView, root, checkBox, nameText, iconImage);
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
