/*
 * Inflates the station settings item layout into this panel, finds the check box, station logo
 * image and station name text, and stores them in a StationPanelViews binding. One
 * OnClickDispatcher with code 16 is shared by the check box and the row, so a tap on either
 * reaches the same handler.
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
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import jp.co.miletro.ggm.android.activity.DateSelectHolder;

import station.StationItemData;

import panelbinding.StationPanelViews;

public class StationSettingsItemPanel extends LinearLayout {
    public final Context context;
    public final StationPanelViews binding;

    /**
     * Not set here; itemData and dateSelectHolder stay null and position stays 0 until assigned
     * from outside.
     */
    public StationItemData itemData;
    public DateSelectHolder dateSelectHolder;
    public int position;

    public StationSettingsItemPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        OnClickDispatcher onClickListener = new OnClickDispatcher(this, 16);

        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.layout_station_settings_item, this);
        // inflate returns the parent it attached to, so this is the panel itself and fills both
        // root slots of the binding.
        LinearLayout linearLayout = (LinearLayout)root;
        // Updated before each lookup so the exception can report the first missing view.
        int id = R.id.check_box;
        CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(root, R.id.check_box);
        if (checkBox != null) {
            id = R.id.station_logo_image;
            ImageView stationLogoImage = (ImageView) ViewBindings.findChildViewById(root, R.id.station_logo_image);
            if (stationLogoImage != null) {
                id = R.id.station_name_text;
                TextView stationNameText = (TextView) ViewBindings.findChildViewById(root, R.id.station_name_text);
                if (stationNameText != null) {

                    binding = new StationPanelViews(linearLayout, linearLayout, checkBox, stationLogoImage, stationNameText);
                    checkBox.setOnClickListener(onClickListener);
                    linearLayout.setOnClickListener(onClickListener);
                    return;
                }
            }
        }
        // Thrown only when one of the three lookups returns null, naming that view's resource.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
