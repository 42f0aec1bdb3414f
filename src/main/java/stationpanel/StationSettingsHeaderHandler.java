/*
 * Handles a tap on a section header by changing either the section's stations or its expanded
 * flag, then redrawing the list. setAll writes the change into the shared StationListHolder or
 * RegionStationSource and saves it, and the rows read those same stores live.
 */
package stationpanel;

import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.section.SectionData;
import app.startup.RegionStationSource;
import app.startup.StationListHolder;
import jp.co.miletro.ggm.android.collection.StationIDSet;
import jp.co.miletro.ggm.android.widget.station.StationSettingsHeaderPanel;
import station.StationItemData;

/**
 * Taps on a station settings section header. kind 0, the check box: selects every station of the
 * section, or clears them all when all are selected (the custom EPG takes at most 30 stations);
 * kind 1, the rest of the row: opens or closes the section.
 */
public final class StationSettingsHeaderHandler implements View.OnClickListener {
    /**
     * setAll stops adding at this size: with 28 ids stored and 5 new ones, 2 are added and the
     * rest skipped.
     */
    private static final int MAX_CUSTOM_STATIONS = 30;

    public final StationSettingsHeaderPanel panel;
    public final int kind;

    public StationSettingsHeaderHandler(StationSettingsHeaderPanel panel, int kind) {
        this.panel = panel;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        SectionData section = panel.sectionData;
        // A header not yet bound to a section ignores taps.
        if (section == null) {
            return;
        }
        if (kind == 0) {
            // An empty section is skipped because setAll reads its first item to choose the store.
            if (!section.items.isEmpty()) {
                setAll(section, !section.isChecked());
            }
        } else {
            section.expanded = !section.expanded;
        }
        // Rows compute their checked state from the stores on each bind, so refreshing the whole
        // adapter shows both changes.
        if (panel.taggedDelegate != null) {
            ((RecyclerView.Adapter) panel.taggedDelegate.target).notifyDataSetChanged();
        }
    }

    private void setAll(SectionData section, boolean select) {
        // All items of a section are taken to share one kind, so the first item decides the store.
        if (((StationItemData) section.items.get(0)).kind == 0) {
            StationListHolder holder = StationListHolder.instance;
            boolean full = false;
            for (Object o : section.items) {
                String id = ((StationItemData) o).station.stationId;
                if (!select) {
                    holder.stationIdList.remove(id);
                } else if (!holder.stationIdList.contains(id)) {
                    if (holder.stationIdList.size() >= MAX_CUSTOM_STATIONS) {
                        full = true;
                        break;
                    }
                    holder.stationIdList.add(id);
                }
            }
            // Saved even when the limit ended the loop, which keeps the ids already added.
            holder.saveStationIds();
            if (full) {
                Toast toast = Toast.makeText(panel.context, "カスタム番組表で設定できるチャンネルは30までです", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.BOTTOM, 0, 0);
                toast.show();
            }
        } else {
            RegionStationSource source = RegionStationSource.instance;
            for (Object o : section.items) {
                StationItemData item = (StationItemData) o;
                StationIDSet hidden = source.stationIdSets.get(item.station.siType);
                // Stations whose SI type has no hidden set are left untouched, since they already
                // count as visible.
                if (hidden == null) {
                    continue;
                }
                if (select) {
                    hidden.remove(item.station.stationId);
                } else {
                    hidden.add(item.station.stationId);
                }
            }
            source.save();
        }
    }
}
