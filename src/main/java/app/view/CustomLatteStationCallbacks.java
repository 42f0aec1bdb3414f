/*
 * Receives the result of loading station data for several SiType values and fills the custom list
 * fragment from it. On success every station's channel id is appended to fragment.customItems, and
 * a behavior log entry records those channels. In either case the fragment then gets a new
 * CustomLatteAdapter built from createItemList. On failure the adapter is still built when cached
 * CUSTOM station data exists; otherwise the host activity is asked to show its invalid-data
 * dialog.
 */
package app.view;

import android.app.Activity;

import adapter.CustomLatteAdapter;
import app.tracking.BehaviorLogRecorder;

import com.dalvavan.gguide.android.activity.CustomLatteSettingActivity;
import com.dalvavan.gguide.android.fragment.CustomLatteListFragment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

import station.StationData;

public final class CustomLatteStationCallbacks implements StationDataAgent.IStationAgentMultiSiTypeLoadCallbacks {

    public final CustomLatteListFragment fragment;

    /** コンストラクタ */
    public CustomLatteStationCallbacks(CustomLatteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoaded(HashMap<SiType, StationDataList> data) {
        // An empty map skips both collecting and logging, but the adapter below is still rebuilt.
        if (!data.isEmpty()) {
            Iterator<Map.Entry<SiType, StationDataList>> entryList = data.entrySet().iterator();
            while (entryList.hasNext()) {
                Map.Entry<SiType, StationDataList> entry = entryList.next();
                StationDataList stationDatas = entry.getValue();
                // Ids are appended without clearing customItems first, so whatever it already held
                // stays ahead of them.
                for (StationData stationData : stationDatas) {
                    fragment.customItems.add(stationData.channelId);
                }
            }
            // deepToString turns the collected ids into one bracketed string, for example "[a,
            // b]", sent as the channels value.
            String channels = Arrays.deepToString(fragment.customItems.toArray());
            HashMap<String, String> customEvent = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action",
                    "custom_epg_setting");
            customEvent.put("channels", channels);
            BehaviorLog behaviorLog = new BehaviorLog("custom_channel_settings", customEvent);
            BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
        }
        // Runs after the loop, so createItemList sees the channel ids collected above.
        fragment.adapter = new CustomLatteAdapter(fragment.getActivity(), CustomLatteListFragment.createItemList(fragment));
        fragment.setListAdapter(fragment.adapter);
    }

    @Override
    public void onFailed(GgmError2 error) {
        if(StationDataAgent.getInstance().hasCachedStationData(SiType.CUSTOM)){
            fragment.adapter = new CustomLatteAdapter(fragment.getActivity(), CustomLatteListFragment.createItemList(fragment));
            fragment.setListAdapter(fragment.adapter);
        }else {
            Activity activity = fragment.getActivity();
            // The dialog can only be shown by a CustomLatteSettingActivity host; under any other
            // host, or with no activity, the failure passes without feedback.
            if (activity != null && activity instanceof CustomLatteSettingActivity) {
                CustomLatteSettingActivity customLatteSettingActivity = (CustomLatteSettingActivity) activity;
                customLatteSettingActivity.showInvalidDataDialog();
            }
        }
    }

}
