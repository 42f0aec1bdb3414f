/*
 * Lays out station settings as a flat RecyclerView list of sections, each a header row followed by
 * one row per station item. The constructor records every header position and the total row count
 * once. getItemViewType and onBindViewHolder map a position back to a section or an item through
 * those header positions. Header rows show the genre name, an open or closed icon where it
 * applies, and a section checkbox; item rows show the station icon, name and selection; rows of a
 * collapsed section use a hidden layout and get nothing bound.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.delegate.TaggedDelegate;
import app.ads3.StringUtils;
import app.section.SectionData;
import jp.co.miletro.ggm.android.viewdata.SectionItemIndex;
import station.StationItemData;
import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.viewdata.SectionItemIndex.HeaderPositionList;
import jp.co.miletro.ggm.android.widget.station.StationSettingsHeaderPanel;
import jp.co.miletro.ggm.android.widget.station.StationSettingsItemPanel;

public abstract class StationSettingsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList sections;
    public final int itemCount;
    public final HeaderPositionList headerPositions;
    /**
     * Both listeners are created once and shared by every panel this adapter binds.
     */
    public final TaggedDelegate sectionClickListener = new TaggedDelegate(this, 9);
    public final DateSelectHolder itemClickListener = new DateSelectHolder(this);

    public StationSettingsAdapter(FragmentActivity activity, ArrayList sections) {
        super();
        context = activity;
        this.sections = sections;
        // Each section takes one header row plus one row per item, and the header's position is
        // recorded first. For sections with 2 and 0 items: header 0, items 1 and 2, header 3, so
        // itemCount is 4. The count is fixed here, so later changes to a section's items are not
        // reflected.
        int count = 0;
        HeaderPositionList headerPositions = new HeaderPositionList();
        for (Object o : sections) {
            SectionData s = (SectionData) o;
            headerPositions.add(count);
            count += 1;
            count += s.items.size();
        }
        itemCount = count;
        this.headerPositions = headerPositions;
    }

    @Override
    public int getItemCount() { return itemCount; }

    @Override
    public int getItemViewType(int position) {
        Integer wrapped = position;
        if (headerPositions.contains(wrapped)) {
            return 0;
        } else {
            // Non-header rows stay in the count even when their section is collapsed; they just
            // get type 2 and the hidden layout, so collapsing does not shift any position.
            SectionItemIndex sectionPos = headerPositions.getSectionItemIndex(position);
            SectionData s = (SectionData) sections.get(sectionPos.sectionIndex);
            if (s.expanded) {
                return 1;
            } else {
                return 2;
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AbstractItemViewHolder holder = (AbstractItemViewHolder) viewHolder;

        // Holders are told apart by class, so the hidden rows created for collapsed sections match
        // neither branch and are left as inflated.
        if (holder instanceof StationHeaderViewHolder) {
            StationHeaderViewHolder h = (StationHeaderViewHolder) holder;
            SectionData s = (SectionData) sections.get(headerPositions.getSectionIndex(position));
            StationSettingsHeaderPanel p = h.headerPanel;
            p.position = position;
            p.sectionData = s;
            // Position, section and listener are reassigned on every bind because a holder can be
            // reused for a different header.
            p.taggedDelegate = sectionClickListener;

            EpgGenre genre = s.genre;
            // Only CS genres show the genre name and an open or closed icon, and the icon only
            // when the section has items; any other genre shows the fixed label すべて with no icon.
            if (genre.isCsGenre()) {
                p.binding.nameText.setText(genre.getName());
                if (!s.items.isEmpty()) {
                    p.binding.iconImage.setVisibility(View.VISIBLE);
                    p.binding.iconImage.setImageResource(s.expanded ?
                            R.drawable.station_settings_section_open :
                            R.drawable.station_settings_section_close);
                } else {
                    p.binding.iconImage.setVisibility(View.INVISIBLE);
                }
            } else {
                p.binding.nameText.setText("すべて");
                p.binding.iconImage.setVisibility(View.INVISIBLE);
            }
            // The section checkbox appears only when the section has items, and its state comes
            // from s.isChecked().
            if (!s.items.isEmpty()) {
                p.binding.checkBox.setVisibility(View.VISIBLE);
                p.binding.checkBox.setChecked(s.isChecked());
            } else {
                p.binding.checkBox.setVisibility(View.INVISIBLE);
            }

        } else if (holder instanceof StationSettingsItemViewHolder) {
            StationSettingsItemViewHolder h = (StationSettingsItemViewHolder) holder;
            SectionItemIndex s = headerPositions.getSectionItemIndex(position);
            StationItemData item = (StationItemData) ((SectionData) sections.get(s.sectionIndex)).items.get(s.itemIndex);
            StationSettingsItemPanel p = h.itemPanel;
            p.position = position;
            p.itemData = item;
            p.dateSelectHolder = itemClickListener;

            StringUtils.loadImage(p.binding.iconImage, item.station.imageUrl);
            p.binding.nameText.setText(item.station.name);
            p.binding.checkBox.setChecked(item.isSelected());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_settings_header, parent, false);
            return new StationHeaderViewHolder(view);
        } else if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_settings, parent, false);
            return new StationSettingsItemViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_station_settings_hidden, parent, false);
            return new EmptySettingsViewHolder(view);
        }
    }
}
