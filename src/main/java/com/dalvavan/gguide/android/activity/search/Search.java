/*
 * Hosts two tabs, keyword search and genre search, each running its own activity with the same
 * three extras: station ids, search URL and guide URL. The values come from the launching intent's
 * extras. With no extras, fixed defaults are used, and on a debuggable build the guide URL is
 * pointed at a test path.
 */
package com.dalvavan.gguide.android.activity.search;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.util.Utils;

public class Search extends TabActivity {
    public static final String STATION_IDS = "station_ids";
    public static final String SEARCH_URL = "search_url";
    
    @Override
    protected void onCreate(Bundle icicle) {
        
        super.onCreate(icicle);
        
        setContentView(R.layout.search);
        findViewById(R.id.title_bar).setVisibility(View.VISIBLE);

        // タブ用のViewを作成
        ViewGroup tabView1 = (ViewGroup) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab_indicator, null);
        // Each tab needs its own inflated indicator, because a single view can have only one
        // parent and so cannot serve two tabs.
        ViewGroup tabView2 = (ViewGroup) ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.tab_indicator, null);
        TextView tabText = (TextView) tabView1.findViewById(R.id.tabText);
        // The label is set only if the inflated layout has a tabText child.
        if (tabText != null) tabText.setText(R.string.keyword);
        tabText = (TextView) tabView2.findViewById(R.id.tabText);
        if (tabText != null) tabText.setText(R.string.genre);

        TabHost tabHost = this.getTabHost();

        String stations;
        String search_url;
        String epg_url;
        
        Bundle bundle = getIntent().getExtras();
        // With extras present, any missing key gives null, and that null is passed on to both tabs
        // as is.
        if(bundle != null) {
            stations = bundle.getString(STATION_IDS);
            search_url = bundle.getString(SEARCH_URL);
            epg_url = bundle.getString("epg_url");
        }
        else {
            stations = "";
            search_url = "http://search-server.example/EPGDServer/EPGDServer";
            epg_url = "http://guide-data.example/V3_0/epg/";
            
            // Modify correspond to testfw if BUILD is debuggable.
            if (Utils.isDebuggable(this)) {
                // Appends "test" to the version segment, since $0 is the whole match; for example,
                // ".../V3_0/epg/" becomes ".../V3_0test/epg/".
                epg_url = epg_url.replaceAll("V[0-9]+_[0-9]+", "$0test");
            }
        }

        // タブに表示するタイトルと、起動するActivityのtagを設定
        Intent key_search = new Intent(this, KeyWordSearchTab.class);
        // Both tab intents carry identical extras, so any change here must be made to both.
        key_search.putExtra(STATION_IDS,stations);
        key_search.putExtra(SEARCH_URL, search_url);
        key_search.putExtra("epg_url", epg_url);

        Intent genre_search = new Intent(this, GenreSearchTab.class);
        genre_search.putExtra(STATION_IDS,stations);
        genre_search.putExtra(SEARCH_URL, search_url);
        genre_search.putExtra("epg_url", epg_url);

        // Tabs appear in addTab order, so the keyword tab comes first.
        tabHost.addTab(tabHost.newTabSpec("tab1")
                            .setIndicator(tabView1)
                            .setContent(key_search));
        tabHost.addTab(tabHost.newTabSpec("tab2")
                            .setIndicator(tabView2)
                            .setContent(genre_search));

    }

}
