/*
 * Shows the visible-station settings screen as tabs over a pager, and tracks each visible period.
 * onStart logs a screen view and opens a session whose id is kept in sessionId, and onStop closes
 * that same session before the base class stops.
 */
package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import app.decode.util.AbstractDecoder;
import app.favorite.ui.HomeTabPagerAdapter;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import app.webview.util.PushWebUtils;
import jp.co.miletro.ggm.android.widget.StationSettingsTabLayout;

/**
 * Visible stations (表示チャンネル設定): one tab per SI type listing the area's stations with check
 * boxes; an unchecked station is hidden from the programme guide.
 */
public class VisibleStationActivity extends ActivityBase {
    public StationSettingsTabLayout mStationSettingsTabLayout;
    public ViewPager mViewPager;
    public int sessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_visible_station);
        hideTabBar();
        setHeaderTitle(getString(R.string.epg_settings_visible_station));
        // Made before the pager and tab layout are used below, as nothing else in this class sets
        // those fields.
        new VisibleStationActivity_ViewBinding(this, findViewById(R.id.content_layout));
        mViewPager.setAdapter(new HomeTabPagerAdapter(getSupportFragmentManager(), 1));
        mStationSettingsTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    public void onStart() {
        super.onStart();
        BehaviorLogRecorder.INSTANCE.logBehavior(PushWebUtils.createSvLog(AbstractDecoder.getScreenName(this)));
        // Replaced on each start, so each stop closes the session the latest start opened.
        sessionId = AppSessionTracker.INSTANCE.startScreen(AbstractDecoder.getPageName(this));
    }

    @Override
    public void onStop() {
        AppSessionTracker.INSTANCE.finishScreen(sessionId, AbstractDecoder.getPageName(this));
        super.onStop();
    }
}
