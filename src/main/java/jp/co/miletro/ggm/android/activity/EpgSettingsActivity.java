package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;
import app.startup.StartupLoadListener;
import app.startup.StartupLoadState;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import app.webview.util.PushWebUtils;
import jp.co.miletro.ggm.android.agent.GgmGroupAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;
import jp.co.miletro.ggm.android.widget.settings.SettingsSwitchPanel;

/**
 * EPG settings (番組表設定): area, startup view, CS type, custom EPG, visible stations, synopsis and
 * programme images. Each change goes to the user setting, which is sent to the server.
 */
public class EpgSettingsActivity extends ActivityBase {
    /** Area index checked in the area dialog: the stored one when it opens, then the one picked, applied once confirmed. */
    public int areaCode;
    public int sessionId;
    public SettingsItemPanel areaPanel;
    public SettingsItemPanel startupViewPanel;
    public SettingsItemPanel csTypePanel;
    public SettingsItemPanel customEpgPanel;
    public SettingsItemPanel visibleStationPanel;
    public SettingsSwitchPanel synopsisPanel;
    public SettingsSwitchPanel imagePanel;

    /** Applies the area picked in the area dialog (an index of the area table). */
    public static void updateArea(EpgSettingsActivity activity, int areaIndex) {
        UserSettingAgent.getInstance().setAreaCode(ad.AppUtils.resolveAreaId(areaIndex, activity));
        activity.updatePanels();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_epg_settings);
        hideTabBar();
        setHeaderTitle(getString(R.string.epg_settings_title));

        areaPanel = findViewById(R.id.epg_area_panel);
        startupViewPanel = findViewById(R.id.epg_startup_view_panel);
        csTypePanel = findViewById(R.id.epg_cs_type_panel);
        customEpgPanel = findViewById(R.id.epg_custom_epg_panel);
        visibleStationPanel = findViewById(R.id.epg_visible_station_panel);
        synopsisPanel = findViewById(R.id.epg_synopsis_panel);
        imagePanel = findViewById(R.id.epg_image_panel);

        // The switches get their state before their listeners, so showing it sends nothing.
        synopsisPanel.setChecked(UserSettingAgent.getInstance().shouldShowDetail());
        imagePanel.setChecked(UserSettingAgent.getInstance().shouldShowImage());

        EpgSettingsListener settingsListener = new EpgSettingsListener(this);
        EpgImageSettingListener imageListener = new EpgImageSettingListener(this);
        areaPanel.setOnSettingsPanelListener(new EpgSettingsMenuClickListener(this, 0));
        customEpgPanel.setOnSettingsPanelListener(new EpgSettingsMenuClickListener(this, 1));
        startupViewPanel.setOnSettingsPanelListener(new EpgSettingsMenuClickListener(this, 2));
        csTypePanel.setOnSettingsPanelListener(settingsListener);
        synopsisPanel.setOnSettingsSwitchListener(settingsListener);
        imagePanel.setOnSettingsSwitchListener(imageListener);
        visibleStationPanel.setOnSettingsPanelListener(imageListener);
    }

    @Override
    public void onStart() {
        super.onStart();
        updatePanels();
        startLoadStations();
        BehaviorLogRecorder.INSTANCE.logBehavior(PushWebUtils.createSvLog(AbstractDecoder.getScreenName(this)));
        sessionId = AppSessionTracker.INSTANCE.startScreen(AbstractDecoder.getPageName(this));
    }

    @Override
    public void onStop() {
        AppSessionTracker.INSTANCE.finishScreen(sessionId, AbstractDecoder.getPageName(this));
        super.onStop();
    }

    /**
     * Loads the CS genres and the stations of the startup view's SI type, then shows the settings
     * again, so the startup view dialog lists the genres of the current CS type.
     */
    public final void startLoadStations() {
        new StartupLoadState().load(UserSettingAgent.getInstance().getStartupEpgGenreCore().getSiType(),
                new StartupLoadListener() {
                    @Override
                    public void onReady() {
                        updatePanels();
                    }

                    @Override
                    public void onFailed(GgmError2 error) {
                    }
                });
    }

    /** Shows the stored area, startup view and CS type in their rows. */
    public final void updatePanels() {
        String[] areaNames = getResources().getStringArray(R.array.ggm_area_name);
        int areaIndex = EpgUtils.getAreaCode(this);
        areaPanel.setSelectedValue(areaIndex >= 0 && areaIndex < areaNames.length ? areaNames[areaIndex] : null);
        EpgGenre startupGenre = GgmGroupAgent.getInstance().getEpgGenre(UserSettingAgent.getInstance().getStartupEpgGenreCore());
        startupViewPanel.setSelectedValue(startupGenre == null ? null
                : startupGenre.isCsGenre() ? startupGenre.getSiType().getName() + " " + startupGenre.getName()
                : startupGenre.getName());
        csTypePanel.setSelectedValue(getString(UserSettingAgent.getInstance().isCsSiTypePremium()
                ? R.string.category_cspd_text : R.string.category_csd_text));
    }
}
