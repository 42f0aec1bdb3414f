/*
 * Logs the first-view EPG setting once stations have loaded after an area change, or shows a
 * network error dialog if loading fails. onLoaded walks every broadcaster list in the result map
 * and keeps the group id of the last broadcaster it visits. It records that id with the genre's
 * SiType value as an epg_settings behavior event.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.dialog.ErrorDialogFragment;
import logging.ErrorLogger;
import app.tracking.BehaviorLogRecorder;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.RemakeBroadcaster;

public final class FirstViewEpgStationCallback implements StationDataAgent.IStationAgentFavoriteLoadCallbacks {

    public final EpgAreaChangeCallback owner;

    public FirstViewEpgStationCallback(EpgAreaChangeCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onLoaded(Map data) {
        String topGroupId = "";
        String siType;
        // Each pass overwrites topGroupId, so the result is the last broadcaster of the last entry
        // in the map's iteration order. For example, lists [5, 7] then [9] give "9". An empty map
        // or empty lists leave it as the empty string.
        for (Object genreListEntry : data.entrySet()) {
            for (RemakeBroadcaster broadcaster : (List<RemakeBroadcaster>) ((Map.Entry) genreListEntry).getValue()) {
                siType = String.valueOf(broadcaster.ggm_group_id);
                topGroupId = siType;
            }
        }
        // siType is reused here to hold the genre's SiType value as text, replacing the group id
        // it held in the loop.
        siType = String.valueOf(owner.genre.getSiType().getValue());

        //ViewEPG初期値ログ
        String groupId = topGroupId;
        LinkedHashMap<String, String> param = com.mbridge.msdk.foundation.b.a.b_2.p("category"
                , "event", "action", "first_view_epg_setting");
        param.put("siType", siType);
        param.put("ggmGroupId", groupId);
        BehaviorLog log = new BehaviorLog("epg_settings", param);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }

    @Override
    public final void onFailed(GgmError2 error) {
        EpgAreaChangeCallback areaChangeCallback = owner;
        // The dialog is skipped on a finishing or destroyed activity. An IllegalStateException
        // from show, as thrown after state has been saved, is logged instead of crashing.
        if (!areaChangeCallback.owner.activity.isFinishing()) {
            StartupViewSelectListener listener = areaChangeCallback.owner;
            if (!listener.activity.isDestroyed()) {
                try {
                    ErrorDialogFragment.newInstance(listener.activity.getResources()
                            .getString(R.string.error_text_network), listener.activity.getResources()
                            .getString(R.string.error_text_load_data_failed)).show(listener.activity.getSupportFragmentManager(), "network_error");
                } catch (IllegalStateException e) {
                    ErrorLogger.logError(e);
                }
            }
        }
    }
}
