package jp.co.miletro.ggm.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.SwitchCompat;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.SettingsCheckedListener;

import app.core.TypedDelegate;
import jp.co.miletro.ggm.android.agent.AdInfoAgent;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;
import jp.co.miletro.ggm.android.widget.settings.SettingsSwitchPanel;
import logging.ErrorLogger;

/**
 * About the app: version, terms of use, privacy policy, licences, the user id and the use of the
 * advertising id.
 */
public class AboutGgmSettingsActivity extends ActivityBase {

    /**
     * Opens one of the screens this one lists.
     */
    public static void launchScreen(Activity activity, Intent intent) {
        startActivitySafely(activity, intent);
    }

    /**
     * A screen no app can open is logged instead of crashing.
     */
    public static void startActivitySafely(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_about_ggm_settings);
        setHeaderTitle(getString(R.string.settings_about_title));

        ((SettingsItemPanel) findViewById(R.id.terms_panel)).setOnSettingsPanelListener(new AboutGgmSettingsAction(this, 0));
        ((SettingsItemPanel) findViewById(R.id.user_info_panel)).setOnSettingsPanelListener(new AboutGgmSettingsAction(this, 1));
        ((SettingsItemPanel) findViewById(R.id.privacy_policy_panel)).setOnSettingsPanelListener(new AboutGgmPrivacyClickListener(this, 0));
        ((SettingsItemPanel) findViewById(R.id.ad_id_opt_out_panel)).setOnSettingsPanelListener(new AboutGgmPrivacyClickListener(this, 1));
        ((SettingsItemPanel) findViewById(R.id.license_panel)).setOnSettingsPanelListener(new TypedDelegate(this, 19));

        // The switch shows whether the advertising id is used; its changes opt in or out.
        SettingsSwitchPanel adIdPanel = findViewById(R.id.non_personal_information_panel);
        adIdPanel.setChecked(!AdInfoAgent.getInstance().isOptedOut());
        ((SwitchCompat) adIdPanel.binding.settingsSwitch).setOnCheckedChangeListener(new SettingsCheckedListener(null, 1));
    }
}
