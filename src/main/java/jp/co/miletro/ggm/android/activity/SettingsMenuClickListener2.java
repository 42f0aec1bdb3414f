/*
 * Handles taps on the main settings menu, choosing the row from menuIndex. Each branch first
 * records a behavior log under "others" with an action name for that row, then opens the matching
 * screen. The app info screen receives the activity's appInfoViewDataList as an extra, and the
 * remote recording screen is opened with a fixed action. The area broadcast branch checks the
 * active network first: when connected it opens a portal page built from the stored area,
 * otherwise it shows the offline dialog.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.activity.RemoteReserveActivity;
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastPortalActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.LinkedHashMap;

import ad.AppUtils;
import ad.unit.TaggedHolder;
import app.consent.AppInfoPanelListener;
import app.consent.ClickListener;
import app.dialog.FavoriteDialogFragment;
import app.epg.EpgUtils;
import app.tracking.BehaviorLogRecorder;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public final class SettingsMenuClickListener2 implements AppInfoPanelListener, ClickListener {
    /**
     * Used as the Context for starting screens and for the system service lookup, and as the
     * source of appInfoViewDataList.
     */
    public final SettingsActivity activity;
    public final int menuIndex;

    /**
     * menuIndex: 0 opens app info, 1 EPG settings, 2 remote recording, and any
     * other value the area broadcast portal.
     */
    public SettingsMenuClickListener2(SettingsActivity activity, int menuIndex) {
        this.menuIndex = menuIndex;
        this.activity = activity;
    }

    @Override
    public void onClick() {
        final SettingsActivity activity = this.activity;
            switch (this.menuIndex) {
                case 0:
                        // アプリ情報

                        // トラッキング取得
                        LinkedHashMap params1 = b_2.p("category", "event", "action", "info_tap");
                        // Every branch writes its log before starting its screen, using the map
                        // from b_2.p as the log's parameters.
                        BehaviorLog log = new BehaviorLog("others", params1);
                        BehaviorLogRecorder.INSTANCE.logBehavior(log);
                        // The intent is built with the application context but started from the
                        // activity, so no new-task flag is needed.
                        Intent intent = new Intent(GGMApplication.instance, AppInfoSettingActivity.class);

                        // The list travels under this key, and the receiving screen must read the
                        // same key.
                        intent.putExtra("APP_INFO_VIEW_DATA_LIST", activity.appInfoViewDataList);
                        activity.startActivity(intent);


                    break;
                case 1:
                    // 番組表設定
                    // トラッキング取得
                    LinkedHashMap params2 = b_2.p("category", "event", "action", "epg_setting_tap");
                    BehaviorLog log2 = new BehaviorLog("others", params2);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log2);
                    activity.startActivity(
                            new Intent(GGMApplication.instance, EpgSettingsActivity.class));
                    break;
                case 2:
                    // リモート録画設定
                    // トラッキング取得
                    LinkedHashMap params3 = b_2.p("category", "event", "action", "remote_recording_tap");
                    BehaviorLog log3 = new BehaviorLog("others", params3);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log3);
                    Intent intent2 = new Intent(GGMApplication.instance, RemoteReserveActivity.class);
                    // The class already selects the component, so this action string only reaches
                    // the started screen as intent data.
                    intent2.setAction("gguide.android.intent.action.RA.toppage");
                    activity.startActivity(intent2);
                    break;
                default:
                    // 地デジ同時配信
                    // トラッキング取得
                    LinkedHashMap params4 = b_2.p("category", "event", "action", "area_broadcasting_tap");
                    BehaviorLog log4 = new BehaviorLog("others", params4);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log4);
                    // "connectivity" is the value of Context.CONNECTIVITY_SERVICE; a null manager
                    // or a null active network both count as offline.
                    final ConnectivityManager connectivityManager =
                            (ConnectivityManager) activity.getSystemService("connectivity");
                    boolean connected;
                    NetworkInfo activeNetworkInfo;
                    // Because of short-circuit evaluation, getActiveNetworkInfo is only called
                    // when the manager is not null.
                    if (connectivityManager != null
                            && (activeNetworkInfo = connectivityManager.getActiveNetworkInfo()) != null) {
                        connected = activeNetworkInfo.isConnected();
                    } else {
                        connected = false;
                    }
                    if (connected) {
                        final Intent intent1 = new Intent(activity, AreaBroadcastPortalActivity.class);
                        // The portal page is picked by the area code derived from the stored area
                        // index.
                        final String portalUrl = "https://contents.tvguide.example/android/areabroadcast/partner/portal_"
                                + AppUtils.getAreaName(EpgUtils.getAreaCode(activity), activity) + ".html";
                        intent1.setData(Uri.parse(portalUrl));
                        activity.startActivity(intent1);
                    } else {
                        // When offline no screen starts; only the offline dialog is shown.
                        FavoriteDialogFragment.showOfflineDialog(activity, new TaggedHolder(13, activity, null));
                    }
                    break;
            }
        }
}
