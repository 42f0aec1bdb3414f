/*
 * Builds a bottom bar of five fixed tabs, each with a custom icon-and-label view and tagged with a
 * TabItemType. The constructor inflates the layout and stores the TabLayout. It then creates and
 * adds the tabs through createTabView, which needs that field to be set first. selectedTabType and
 * tabSelectedListener are public fields, and no tab here is tagged NONE.
 */
package jp.co.miletro.ggm.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.dalvavan.gguide.android.R;

import app.template.TemplateDiffManager;

public class GgmTabBar extends LinearLayout {
	public TabItemType selectedTabType;
	public TemplateDiffManager tabSelectedListener;
	public final Context context;
	public final TabLayout tabLayout;

	public final GgmTabSelectedListener tabClickListener =
			new GgmTabSelectedListener(this);

	public GgmTabBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		View rootView = inflater.inflate(R.layout.layout_ggm_tab_bar, this);
        TabLayout tabLayout1 = rootView.findViewById(R.id.tabLayout);
        // The field must be set before any createTabView call. That method returns null while
        // tabLayout is null, and the setTag calls below would then throw.
        this.tabLayout = tabLayout1;

		// Fill gravity in fixed mode spreads the five tabs across the whole width instead of
		// letting them scroll.
		tabLayout1.setTabGravity(TabLayout.GRAVITY_FILL);
		tabLayout1.setTabMode(TabLayout.MODE_FIXED);
		TabLayout.Tab tabItem = createTabView(context, R.drawable.tab_item_today, "\u30db\u30fc\u30e0");
		tabItem.setTag(TabItemType.TODAY);
		((ImageView) tabItem.getCustomView().findViewById(R.id.tabItemIcon))
				.setImageResource(R.drawable.tab_item_today);
		// Tabs are added in this order, so positions 0 to 4 are TODAY, EPG, FAVORITE, SEARCH and
		// OTHER. The enum declares them in a different order, so an ordinal is not a tab position.
		tabLayout1.addTab(tabItem);
		tabLayout1.addTab(createTabView(context, R.drawable.tab_item_tv, "\u756a\u7d44\u8868").setTag(TabItemType.EPG));
		tabLayout1.addTab(createTabView(context, R.drawable.tab_item_favorite, "\u304a\u6c17\u306b\u5165\u308a").setTag(TabItemType.FAVORITE));
		tabLayout1.addTab(createTabView(context, R.drawable.tab_item_search, "\u691c\u7d22").setTag(TabItemType.SEARCH));
		tabLayout1.addTab(createTabView(context, R.drawable.tab_item_other, "\u305d\u306e\u4ed6").setTag(TabItemType.OTHER));
	}

	/**
	 * Builds a tab whose custom view shows the given label and icon but does not add it to the
	 * bar. It returns null only when tabLayout has not been set yet.
	 */
	public final TabLayout.Tab createTabView(Context context, int iconImageResource, String text) {
		if (this.tabLayout == null) {
			return null;
		}

		LayoutInflater inflater = LayoutInflater.from(context);
		RelativeLayout customView =
				(RelativeLayout) inflater.inflate(R.layout.layout_ggm_tab_item, tabLayout, false);
		TextView tabItemName = customView.findViewById(R.id.tabItemText);
		ImageView tabItemIcon = customView.findViewById(R.id.tabItemIcon);
		tabItemName.setText(text);
		tabItemIcon.setImageResource(iconImageResource);
		return tabLayout.newTab().setCustomView(customView);
	}

	public enum TabItemType {
		EPG,
		TODAY,
		FAVORITE,
		SEARCH,
		OTHER,
		NONE
		;
	}
}
