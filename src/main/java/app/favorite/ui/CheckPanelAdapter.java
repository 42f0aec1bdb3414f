/*
 * Feeds a list of titles to an AdapterView as check panels, with at most one row checked. Rows are
 * inflated once from item_favorite_cs_settings and their panel is cached in a SettingsPanelHolder
 * tag. Each getView call rebinds the title and the check state from selectedIndex.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.widget.settings.SettingsCheckPanel;

public final class CheckPanelAdapter extends BaseAdapter {
	public final LayoutInflater inflater;
	public final int layoutRes;
	public final ArrayList<String> items;
	/**
	 * Position of the checked row; a value outside 0..size-1 leaves every row unchecked.
	 */
	public int selectedIndex;

	public CheckPanelAdapter(final Context context, final int selectedIndex, final ArrayList<String> items) {
		this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.layoutRes = R.layout.item_favorite_cs_settings;
		this.selectedIndex = selectedIndex;
		this.items = items;
	}

	@Override
    public int getCount() {
		return this.items.size();
	}

	@Override
    public Object getItem(final int position) {
		return this.items.get(position);
	}

	@Override
    public long getItemId(final int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
		SettingsPanelHolder holder;
		if (convertView == null) {
			convertView = this.inflater.inflate(this.layoutRes, parent, false);

			holder = new SettingsPanelHolder();
			holder.checkPanel = convertView.findViewById(R.id.cs_settings_check_panel);

			convertView.setTag(holder);
		} else {
			// A recycled row carries the holder that was tagged onto it when it was first
			// inflated.
			holder = (SettingsPanelHolder) convertView.getTag();
		}

        final String title = this.items.get(position);
		holder.checkPanel.setTitleTextView(title);
		if (this.selectedIndex == position) {
			holder.checkPanel.setChecked(true);
		} else {
			// Unselected rows lose their check mark drawable and are unchecked, which also clears
			// state a recycled row kept from an earlier selected position.
			CheckedTextView checkedTextView = holder.checkPanel.checkedTextView;
			checkedTextView.setCheckMarkDrawable(0);
			checkedTextView.setChecked(false);
		}

		return convertView;
	}
}
