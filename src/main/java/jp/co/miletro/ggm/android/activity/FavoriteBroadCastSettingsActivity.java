package jp.co.miletro.ggm.android.activity;

import android.os.Bundle;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.application.GGMApplication;

import app.core.TypedDelegate;
import app.delegate.TaggedDelegate;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;
import jp.co.miletro.ggm.android.widget.settings.SettingsSwitchPanel;

/**
 * Chooses which broadcast kinds count for favourites: terrestrial, BS and BS 4K by switch, CS
 * through the CS type screen. A change is saved when the screen stops, which sends it to the
 * server and reloads the favourites; leaving by back reports favorite_modification_broadcast.
 */
public class FavoriteBroadCastSettingsActivity extends ActivityBase {

    /**
     * The settings being edited: the application-wide object when there is one, so the switches
     * change it in place.
     */
    public FavoriteBroadCast favoriteSetting;
    /**
     * Set by the switch listeners; onStop saves only when it is set.
     */
    public boolean settingChanged = false;
    public SettingsSwitchPanel tdPanel;
    public SettingsSwitchPanel bsPanel;
    public SettingsSwitchPanel bs4kPanel;
    public SettingsItemPanel csPanel;

    public final FavoriteBroadcastSettingsCallback settingsCallback = new FavoriteBroadcastSettingsCallback(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_favorite_broadcast_settings);
        setHeaderTitle(getString(R.string.broadcast_settings_favorite_title));

        favoriteSetting = GGMApplication.instance.favoriteBroadcast;
        if (favoriteSetting == null) {
            favoriteSetting = UserSettingAgent.getInstance().isAllFavBroadCast();
        }

        tdPanel = findViewById(R.id.favorite_broadcast_td_panel);
        bsPanel = findViewById(R.id.favorite_broadcast_bs_panel);
        bs4kPanel = findViewById(R.id.favorite_broadcast_bs4k_panel);
        csPanel = findViewById(R.id.favorite_broadcast_cs_panel);

        // The stored state is shown before the listeners are attached, so showing it is not taken
        // for a change.
        tdPanel.setChecked(favoriteSetting.isTd());
        bsPanel.setChecked(favoriteSetting.isBs());
        bs4kPanel.setChecked(favoriteSetting.isBs4k());

        tdPanel.setOnSettingsSwitchListener(settingsCallback);
        bsPanel.setOnSettingsSwitchListener(new TaggedDelegate(this, 3));
        bs4kPanel.setOnSettingsSwitchListener(new TypedDelegate(this, 29));
        csPanel.setOnSettingsPanelListener(settingsCallback);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The CS type is chosen on its own screen, so it is read again on every return.
        String[] csSettings = getResources().getStringArray(R.array.favorite_cs_settings);
        csPanel.setSelectedValue(csSettings[UserSettingAgent.getInstance().getShowFavoriteCs()]);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (settingChanged) {
            settingChanged = false;
            // Stores the flags and tells the favourite observer, which sends them to the server
            // and reloads the favourites.
            UserSettingAgent.getInstance().setAllFavoriteBroadCast(favoriteSetting);
        }
    }
}
