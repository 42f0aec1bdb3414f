/*
 * Holds the item panel found in a station row view; StationSettingsAdapter fills the panel's
 * fields and binding on each bind.
 */
package app.favorite.ui;

import android.view.View;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.widget.station.StationSettingsItemPanel;

public final class StationSettingsItemViewHolder extends AbstractItemViewHolder {
    public final StationSettingsItemPanel itemPanel;

    public StationSettingsItemViewHolder(View v) {
        super(v);
        itemPanel = v.findViewById(R.id.item_panel);
    }
}
