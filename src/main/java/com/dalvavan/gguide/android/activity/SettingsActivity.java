/*
 * Builds the app's settings screen from a preference XML stored in the "EPG_APP_UIEJ" preferences
 * file, and routes clicks on its items to other screens or back to the caller. onCreate wires one
 * shared click listener, mOnClick, to the navigation items, removes the items that are turned off,
 * and attaches change listeners to two switches. Those listeners write the new value, show a toast
 * or start or stop an alarm, and lock the switch for two seconds; mHandler unlocks it, and
 * onDestroy clears any pending unlocks. The caller learns of a reload request, or that event
 * detail was switched off, through the result codes set here.
 */
package com.dalvavan.gguide.android.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.Toast;

import com.dalvavan.gguide.android.Main;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.HelpActivity;
import com.dalvavan.gguide.android.app.GGMApplication;
import com.dalvavan.gguide.android.data.ActiveUrls;
import com.dalvavan.gguide.android.util.AlarmManagerUtil;
import com.dalvavan.gguide.android.util.DataCache;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.util.Utils;
import com.dalvavan.gguide.android.widget.ToastMaster;

public class SettingsActivity extends PreferenceActivity {

    public static final int REQUESTCODE_SETTINGS = 0;
    public static final int REQUESTCODE_WEBVIEW_SETTINGS = 1;
    public static final String PICKDATE_IDS = "pickdate_ids";

    /**
     * Result codes passed to setResult for the caller that started this screen. They start at 1,
     * so they stay clear of RESULT_OK (-1) and RESULT_CANCELED (0).
     */
    public static final int RESULT_PICKDATE = 1;
    public static final int RESULT_RELOAD= 2;
    public static final int RESULT_EVT_RELOAD= 3;

    private static final String TAG = SettingsActivity.class.getSimpleName();

    /**
     * These keys must match the keys in R.xml.ggm_preferences. Apart from the version item,
     * onCreate uses every findPreference result without a null check, so a key missing from the
     * XML fails at startup.
     */
    private static final String SETTINGS_ROOT_KEY = "uiej.android.epg.app.settings";
    private static final String DISPLAY_CATEGORY_KEY = "uiej.android.epg.app.displaycategory";
    private static final String APP_VERSION_ITEM_KEY = "uiej.android.epg.app.version";
    private static final String HELP_ITEM_KEY = "uiej.android.epg.app.help";
    private static final String RELOAD_KEY = "uiej.android.epg.app.reload";
    private static final String REMOTE_RESERVE_KEY = "uiej.android.epg.app.remotereserve";
    private static final String REGION_SELECTION_KEY = "uiej.android.epg.app.region";
    private static final String EPGDATE_SELECTION_KEY = "uiej.android.epg.app.epgdate";
    private static final String EPG_CATEGORY_KEY = "uiej.android.epg.app.epgcategory";
    private static final String CHANNEL_SELECTION_KEY = "uiej.android.epg.app.channels";
    private static final String RESERVATION_LIST_KEY = "uiej.android.epg.app.reservationlist";
    private static final String RESERVATION_CATEGORY_KEY = "uiej.android.epg.app.reservecategory";
    /**
     * Handler message codes. Each one re-enables the switch of the same name once the two-second
     * lock ends.
     */
    private static final int EPG_DETAIL_VISIBILITY_UPDATED = 0;
    private static final int EPG_INFO_NONTIFICATION_UPDATED = 1;

    private Context mContext = null;
    private SharedPreferences mPreferences;
    private int mDeviceCapability;
    private String mStationIDs;
    /**
     * Mirrors the last value set on the detail-visibility switch. It starts true, so the back key
     * behaves normally until the user turns detail off.
     */
    private boolean changeEvtDetail = true;

    /**
     * One click handler for every navigation item, which picks its action by preference key.
     * Branches that fill in i start that intent at the end, and finish this screen only when
     * finishMe is set. Channel and region selection therefore leave settings on the back stack,
     * while help and remote reserve replace it.
     */
    Preference.OnPreferenceClickListener mOnClick = new Preference.OnPreferenceClickListener() {
        public boolean onPreferenceClick(Preference preference) {
            Intent i = null;
            boolean finishMe = false;
            GGMApplication app = (GGMApplication)getApplication();
            if(preference.getKey().equals(HELP_ITEM_KEY)) {
                finishMe = true;
                i = new Intent(mContext, HelpActivity.class);
                i.putExtra("station_ids", mStationIDs);
            } else if (preference.getKey().equals(CHANNEL_SELECTION_KEY)) {
                i = new Intent(mContext, ChannelSelectionActivity.class);
                i.putExtra("station_ids", mStationIDs);
                app.trackEvent("ggmapp.channelset", "", "", 0);
            } else if (preference.getKey().equals(REGION_SELECTION_KEY)) {
                i = new Intent(mContext, RegionSelectionActivity.class);
                i.putExtra(RegionSelectionActivity.FORWARD_TARGET,
                        RegionSelectionActivity.TARGET_MAIN);
            } else if (preference.getKey().equals(RESERVATION_LIST_KEY)) {
                // Launched by action name alone, with NEW_TASK and CLEAR_TOP, so it opens
                // whichever app handles that action. This screen closes only if the launch
                // succeeds; otherwise it stays open and shows an error toast.
                Intent intent = new Intent();
                intent.setAction("ACTION_DTV_RESERVATION_LIST");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                try {
					startActivity(intent);
					finish();
					app.trackEvent("ggmapp.oneseg_list", "", "", 0);
				} catch (ActivityNotFoundException e) {
					Log.w(TAG, "oneseg_reserve failed. ", e);
					show_toast(R.string.toast_oneseg_intent_error);
				}
            } else if (preference.getKey().equals(REMOTE_RESERVE_KEY)) {
                finishMe = true;
                i = new Intent(mContext, RemoteReserveActivity.class);
                i.setAction("gguide.android.intent.action.RA.toppage");
                i.putExtra("station_ids", mStationIDs);
            } else if (preference.getKey().equals(EPGDATE_SELECTION_KEY)) {
                LogUtils.d(TAG, "Sending date selection request to Main.");
                i = new Intent(mContext, Main.class);
                i.setAction("android.intent.action.VIEW");
                i.setData(Uri.parse("http://tvguide.example/web/appli/epgview/date"));
                startActivity(i);
                finish();
            } else if (preference.getKey().equals(RELOAD_KEY)) {
                Log.d(TAG, "Send activity result to caller to reload.");
                Intent intent = new Intent();
                // The caller receives RESULT_RELOAD (2) with an empty intent and decides for
                // itself how to reload.
                setResult(RESULT_RELOAD, intent);
                finish();
            } else {
                Log.w(TAG, "Unknown preference key : " + preference.getKey());
            }
            if (i != null) {
                startActivity(i);
                if (finishMe) {
                    finish();
                }
            }
            // Returning false reports the click as not consumed, so the Preference's own default
            // click handling still runs after this.
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        boolean epgdateSelectionEnabled = false;
        // This is the same file the preference manager is pointed at below, so mPreferences reads
        // the values the screen's widgets write.
        mPreferences = getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE);
        mDeviceCapability = mPreferences.getInt("uiej.android.epg.device.capability", 0);

        // A custom title must be requested before super.onCreate and before any content is added.
        // The title layout is set with setFeatureInt after the preferences are inflated.
        requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);

        super.onCreate(savedInstanceState);

        // preferenceのセッティングファイルを、"EPG_APP_UIEJ"に変更
        getPreferenceManager().setSharedPreferencesName("EPG_APP_UIEJ");
        addPreferencesFromResource(R.xml.ggm_preferences);
        getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.title_bar_for_preference);

        mContext = this;

        Bundle extras = getIntent().getExtras();
        if (extras != null)
        {
            // If extras exist but have no "station_ids" entry, getString gives null here. The
            // empty-string fallback covers only the case with no extras at all.
            mStationIDs = extras.getString("station_ids");
            LogUtils.d(TAG, "StationIDs:" + mStationIDs);
        }
        else
        {
            Log.w(TAG, "No station indices passed.");
            mStationIDs = "";
        }

        Preference appVer = (Preference) findPreference(APP_VERSION_ITEM_KEY);
        if (appVer != null)
        {
            appVer.setSummary("Version: " + Utils.getVersion(mContext) + "  BuildNumber: " + Utils.getAppBuildNumber(mContext));
        }

        // the Preference for EPG Date Selection should be removed for now.
        findPreference(REGION_SELECTION_KEY).setOnPreferenceClickListener(mOnClick);

        // With epgdateSelectionEnabled false, the date item is disabled and then removed from its
        // category below, so the listener set on it never fires.
        findPreference(EPGDATE_SELECTION_KEY).setEnabled(epgdateSelectionEnabled);
        findPreference(EPGDATE_SELECTION_KEY).setOnPreferenceClickListener(mOnClick);
        findPreference(EPGDATE_SELECTION_KEY).setShouldDisableView(true);
        if (!epgdateSelectionEnabled) {
            ((PreferenceGroup)findPreference(EPG_CATEGORY_KEY)).removePreference(findPreference(EPGDATE_SELECTION_KEY));
        }

        // The reservation list item is disabled and removed.
        final boolean reserveListEnabled = false;
        final boolean remoteReserveEnabled = true;
        // With reserveListEnabled false and remoteReserveEnabled true, only the reservation list
        // item is removed. The reservation category stays, because the root drops it only when
        // both flags are false.
        findPreference(RESERVATION_LIST_KEY).setShouldDisableView(true);
        findPreference(RESERVATION_LIST_KEY).setOnPreferenceClickListener(mOnClick);
        if (!reserveListEnabled) {
            ((PreferenceGroup)findPreference(RESERVATION_CATEGORY_KEY)).removePreference(findPreference(RESERVATION_LIST_KEY));
        }
        findPreference(REGION_SELECTION_KEY).setShouldDisableView(true);
        findPreference(REMOTE_RESERVE_KEY).setOnPreferenceClickListener(mOnClick);
        if (!remoteReserveEnabled) {
            ((PreferenceGroup)findPreference(RESERVATION_CATEGORY_KEY)).removePreference(findPreference(REMOTE_RESERVE_KEY));
        }
        if (!reserveListEnabled && !remoteReserveEnabled) {
            ((PreferenceGroup)findPreference(SETTINGS_ROOT_KEY)).removePreference(findPreference(RESERVATION_CATEGORY_KEY));
        }

        findPreference(RELOAD_KEY).setOnPreferenceClickListener(mOnClick);
        findPreference(HELP_ITEM_KEY).setOnPreferenceClickListener(mOnClick);

        findPreference(CHANNEL_SELECTION_KEY).setOnPreferenceClickListener(mOnClick);

        findPreference("uiej.android.epg.detail.visibility").setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener()
                {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        // Recorded before the key check, and read by onKeyDown to decide whether
                        // the back key returns RESULT_EVT_RELOAD.
                        changeEvtDetail = (Boolean)newValue;
                        if (preference.getKey().equals("uiej.android.epg.detail.visibility")) {
                            SharedPreferences.Editor editor = preference.getEditor();
                            editor.putBoolean("uiej.android.epg.detail.visibility", (Boolean)newValue);
                            // commit writes synchronously and returns whether the write succeeded,
                            // which picks the success or failure toast. Returning true also lets
                            // the preference store the value itself.
                            if (editor.commit()) {
                                Toast toast = Toast.makeText(mContext, getString(R.string.toast_display_settings_updated), Toast.LENGTH_SHORT);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                ToastMaster.setToast(toast);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(mContext, getString(R.string.toast_display_settings_update_failure), Toast.LENGTH_LONG);
                                toast.setGravity(Gravity.BOTTOM, 0, 0);
                                ToastMaster.setToast(toast);
                                toast.show();
                            }
                            // The switch stays disabled for 2000 ms, until mHandler re-enables it,
                            // so rapid repeated toggles cannot queue overlapping writes.
                            preference.setEnabled(false);
                            mHandler.sendEmptyMessageDelayed(EPG_DETAIL_VISIBILITY_UPDATED, 2000);
                        }

                        return true;
                    }
                }
            );

        findPreference("uiej.android.epg.info.notification").setOnPreferenceChangeListener(
                new Preference.OnPreferenceChangeListener()
                {
                    public boolean onPreferenceChange(Preference preference, Object newValue) {
                        if (preference.getKey().equals("uiej.android.epg.info.notification")) {
                            SharedPreferences.Editor editor = preference.getEditor();
                            editor.putBoolean("uiej.android.epg.info.notification", (Boolean)newValue);
                            // Written and committed before the alarm is changed, with no check on
                            // whether the commit succeeded.
                            editor.commit();
                            // With no saved active URL, only the flag changes and no alarm is
                            // started or stopped. Otherwise the cached ActiveUrls for that URL
                            // supplies the background notification URL the alarm targets.
                            final String savedUrl = mPreferences.getString("uiej.android.epg.active.url", null);
                            if (savedUrl != null) {
                                ActiveUrls activeUrls = (ActiveUrls) DataCache.getInstance().get(savedUrl);
                                if ((Boolean)newValue) {
                                    // start
                                    long delay = AlarmManagerUtil.getDelay(mPreferences.getLong("uiej.android.epg.alarm.next.start.millis", 0));
                                    AlarmManagerUtil.startAlarm(SettingsActivity.this,
                                            activeUrls.getmBgNotificationUrl(), delay);
                                } else {
                                    AlarmManagerUtil.stopAlarm(SettingsActivity.this,
                                            activeUrls.getmBgNotificationUrl());
                                }
                            }
                            preference.setEnabled(false);
                            mHandler.sendEmptyMessageDelayed(EPG_INFO_NONTIFICATION_UPDATED, 2000);
                        }

                        return true;
                    }
                }
            );
        ((GGMApplication)getApplication()).trackPageView("/ggmapp/setting");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back key with event detail switched off: the result RESULT_EVT_RELOAD (3) is set and the
        // screen finishes without calling super. For example, off then on again leaves
        // changeEvtDetail true, so back is handled normally and no result is set.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (!changeEvtDetail) {
                Intent intent = new Intent();
                setResult(RESULT_EVT_RELOAD, intent);
                finish();
            } else {
                result = super.onKeyDown(keyCode, event);
            }
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    private void show_toast(int message_id) {
        // Long-duration toast anchored at the bottom, handed to ToastMaster before it is shown,
        // like the toasts in the switch listeners.
        Toast toast = Toast.makeText(mContext, this.getResources().getString(message_id), Toast.LENGTH_LONG);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        ToastMaster.setToast(toast);
        toast.show();
    }

    /**
     * Created while the activity is constructed, so it runs on that thread's looper and can touch
     * the preference views directly. It only re-enables the switch named by msg.what; other codes
     * are ignored.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case EPG_DETAIL_VISIBILITY_UPDATED:
                findPreference("uiej.android.epg.detail.visibility").setEnabled(true);
                break;
            case EPG_INFO_NONTIFICATION_UPDATED:
                findPreference("uiej.android.epg.info.notification").setEnabled(true);
                break;
            default:
                break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Drops pending unlock messages, so the handler does not call findPreference on a screen
        // that has already been destroyed.
        mHandler.removeMessages(EPG_DETAIL_VISIBILITY_UPDATED);
        mHandler.removeMessages(EPG_INFO_NONTIFICATION_UPDATED);
        super.onDestroy();
        LogUtils.d(TAG, "onDestroy() called");
    }
}
