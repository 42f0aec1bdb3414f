package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import app.decode.util.AbstractDecoder;
import app.favorite.ui.HomeTabPagerAdapter;
import app.startup.StationListHolder;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import app.webview.util.PushWebUtils;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;
import jp.co.miletro.ggm.android.widget.StationSettingsTabLayout;

/**
 * Custom EPG stations: one tab per SI type where up to 30 stations are picked for the custom
 * programme guide. The count of picked stations is shown; a changed list is sent to the server
 * with the user setting when the screen is left.
 */
public class CustomEpgStationActivity extends ActivityBase {

    /** Views of activity_custom_epg_station. */
    public static final class Binding {
        public final TextView stationCountText;
        public final StationSettingsTabLayout tabLayout;
        public final ViewPager viewPager;

        public Binding(TextView stationCountText, StationSettingsTabLayout tabLayout, ViewPager viewPager) {
            this.stationCountText = stationCountText;
            this.tabLayout = tabLayout;
            this.viewPager = viewPager;
        }
    }

    public Binding binding;
    /** Set by StationListHolder after each save of the custom list. */
    public boolean stationsChanged;
    public int sessionId;
    /** Registered with StationListHolder as type 0; held here because the holder keeps it weakly. */
    public final ActivityBaseHolder stationListener = new ActivityBaseHolder(this, 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_custom_epg_station);
        hideTabBar();
        setHeaderTitle(getString(R.string.custom_epg_station_title));
        binding = new Binding((TextView) findViewById(R.id.station_count_text),
                (StationSettingsTabLayout) findViewById(R.id.tab_layout), (ViewPager) findViewById(R.id.view_pager));
        binding.stationCountText.setText(String.valueOf(StationListHolder.instance.stationIdList.size()));
        binding.viewPager.setAdapter(new HomeTabPagerAdapter(getSupportFragmentManager(), 0));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        StationListHolder.instance.addListener(stationListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        BehaviorLogRecorder.INSTANCE.logBehavior(PushWebUtils.createSvLog(AbstractDecoder.getScreenName(this)));
        sessionId = AppSessionTracker.INSTANCE.startScreen(AbstractDecoder.getPageName(this));
    }

    @Override
    public void onStop() {
        AppSessionTracker.INSTANCE.finishScreen(sessionId, AbstractDecoder.getPageName(this));
        super.onStop();
        if (stationsChanged) {
            stationsChanged = false;
            UserSettingAgent.getInstance().updateUserSetting(UserSettingBuilder.newBuilder().build(this), null);
        }
    }
}
