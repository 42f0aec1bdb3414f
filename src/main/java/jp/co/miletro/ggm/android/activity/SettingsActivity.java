package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.model.AppInfoViewData;
import jp.co.miletro.ggm.android.widget.settings.SettingAppInfoPanel;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;

/**
 * The OTHER tab: a menu of every settings and information screen. The server's other-menu
 * entries that are open now are shown behind the notice panel, which carries a "new" badge while
 * one of them has not been tapped yet.
 */
public class SettingsActivity extends ActivityBase {
    /**
     * Other-menu entries within their open window, handed to AppInfoSettingActivity.
     */
    public ArrayList<AppInfoViewData> appInfoViewDataList = new ArrayList<>();
    public boolean hasNewCustomMenu;
    public boolean isFullSegAvailable;
    public boolean isOneSegAvailable;
    public LinearLayout customMenuLayout;
    public SettingAppInfoPanel appInfoPanel;
    public SettingsItemPanel tvRecordingListPanel;

    /**
     * Shows the notice panel when there are open entries, with the badge while one is new.
     */
    public static void updateCustomMenu(SettingsActivity activity) {
        boolean hasMenu = activity.appInfoViewDataList != null && activity.appInfoViewDataList.size() != 0;
        activity.customMenuLayout.setVisibility(hasMenu ? View.VISIBLE : View.GONE);
        ((View) activity.appInfoPanel.binding.newDotNoticeBadge).setVisibility(
                hasMenu && activity.hasNewCustomMenu ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_settings);
        setHeaderTitle(getString(R.string.settings_others_title));

        customMenuLayout = findViewById(R.id.custom_menu_layout);
        appInfoPanel = findViewById(R.id.app_info_panel);
        tvRecordingListPanel = findViewById(R.id.tv_recording_list_panel);

        appInfoPanel.setOnSettingsAppInfoPanelListener(new SettingsMenuClickListener2(this, 0));
        ((SettingsItemPanel) findViewById(R.id.about_panel)).setOnSettingsPanelListener(new SettingsMenuClickListener(this, 0));
        ((SettingsItemPanel) findViewById(R.id.notification_settings_panel)).setOnSettingsPanelListener(new SettingsMenuClickListener(this, 1));
        ((SettingsItemPanel) findViewById(R.id.favorite_inheriting_panel)).setOnSettingsPanelListener(new SettingsMenuClickListener(this, 2));
        ((SettingsItemPanel) findViewById(R.id.help_panel)).setOnSettingsPanelListener(new SettingsMenuClickListener(this, 3));
        ((SettingsItemPanel) findViewById(R.id.inquiry_panel)).setOnSettingsPanelListener(new SettingsItemClickListener(this, 0));
        ((SettingsItemPanel) findViewById(R.id.favorite_broadcast_settings_panel)).setOnSettingsPanelListener(new SettingsItemClickListener(this, 1));
        tvRecordingListPanel.setOnSettingsPanelListener(new SettingsItemClickListener(this, 2));
        ((SettingsItemPanel) findViewById(R.id.epg_settings_panel)).setOnSettingsPanelListener(new SettingsMenuClickListener2(this, 1));
        ((SettingsItemPanel) findViewById(R.id.remote_recording_panel)).setOnSettingsPanelListener(new SettingsMenuClickListener2(this, 2));
        ((SettingsItemPanel) findViewById(R.id.area_broadcast_panel)).setOnSettingsPanelListener(new SettingsMenuClickListener2(this, 3));
    }

    /**
     * Reads the tuners and reloads the other menu each time the tab is shown, so a tapped entry
     * loses its badge on return.
     */
    @Override
    public final void onStart() {
        super.onStart();
        isFullSegAvailable = DeviceInfoAgent.getInstance().isFullSegAvailable();
        isOneSegAvailable = DeviceInfoAgent.getInstance().isOneSegAvailable();
        refreshView();
        // The loaded menu is merged into the stored one first, so the "new" check below compares
        // against entries that include this load.
        final CustomOtherMenuLoadCallback2 storeCallback = new CustomOtherMenuLoadCallback2();
        final CustomOtherMenuLoadCallback showCallback = new CustomOtherMenuLoadCallback(this, null);
        VersionInfoAgent.getInstance().loadCustomOtherMenuData(menuList -> {
            storeCallback.onLoaded(menuList);
            showCallback.onLoaded(menuList);
        });
    }

    /**
     * The TV-app recording list row needs a tuner; the OTHER tab badge follows the stored menu.
     */
    public final void refreshView() {
        tvRecordingListPanel.setVisibility(isFullSegAvailable || isOneSegAvailable ? View.VISIBLE : View.GONE);
        updateNewMark();
    }
}
