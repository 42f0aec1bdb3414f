/*
 * Inflates the station settings header layout into this panel, finds the check box, genre name
 * text and open/close image, and wraps them in a StationPanelViews binding. Two
 * StationSettingsHeaderHandler listeners are built on this panel and told apart by their second
 * argument: 0 goes on the check box and 1 on the whole row.
 */
package jp.co.miletro.ggm.android.widget.station;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import app.delegate.TaggedDelegate;

import app.section.SectionData;

import stationpanel.StationSettingsHeaderHandler;

import panelbinding.StationPanelViews;

public class StationSettingsHeaderPanel extends LinearLayout {
    public final Context context;
    public final StationPanelViews binding;

    /**
     * Never set by the constructor, so these stay null, null and 0 until assigned from outside.
     */
    public TaggedDelegate taggedDelegate;
    public SectionData sectionData;
    public int position;

    public StationSettingsHeaderPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        StationSettingsHeaderHandler onCheckButtonClick = new StationSettingsHeaderHandler(this, 0);
        StationSettingsHeaderHandler onClickListener = new StationSettingsHeaderHandler(this, 1);

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_station_settings_header, this);
        // With a parent and no attach flag, inflate attaches the layout and returns the parent, so
        // root is this panel and the cast holds; it fills both root slots of the binding.
        LinearLayout linearLayout = (LinearLayout)root;
        // id always holds the view being looked up, so the exception below names the first one
        // missing from the layout.
        int id = R.id.check_box;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(root, R.id.check_box);
        if (checkBox != null) {
            id = R.id.genre_name_text;
            TextView genreNameText = (TextView) ViewBindings.findChildViewById(root, R.id.genre_name_text);
            if (genreNameText != null) {
                id = R.id.open_close_image;
                ImageView openCloseImage = (ImageView) ViewBindings.findChildViewById(root, R.id.open_close_image);
                if (openCloseImage != null) {

                    binding = new StationPanelViews(linearLayout, linearLayout, checkBox, genreNameText, openCloseImage);
                    checkBox.setOnClickListener(onCheckButtonClick);
                    linearLayout.setOnClickListener(onClickListener);
                    return;
                }
            }
        }
        // Reached only when a lookup returns null; the message carries the full resource name,
        // such as the package's id/check_box entry.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
