/*
 * Serves two roles on the EPG settings screen. As a switch callback it logs the new image setting
 * and stores it through UserSettingAgent. As a click listener it opens the visible station screen
 * with a right-to-left slide.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;

import app.consent.BooleanCallback;
import app.consent.ClickListener;
import app.decode.util.AbstractDecoder;
import app.tracking.BehaviorLogRecorder;

import com.dalvavan.gguide.android.R;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public final class EpgImageSettingListener implements ClickListener, BooleanCallback {

    public final EpgSettingsActivity activity;

    public EpgImageSettingListener(EpgSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(final boolean isChecked) {
        // The checked state is logged as "1" or "0" under the flag key, so turning the switch on
        // records flag "1". Logging happens before the setting is stored.
        String flag = String.valueOf(isChecked ? 1 : 0);
        LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                "action", "epg_image_setting");
        params.put("flag", flag);
        BehaviorLog log = new BehaviorLog("epg_settings", params);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);

        UserSettingAgent.getInstance().setShowImage(isChecked);
    }

    @Override
    public void onClick() {
        final Intent intent = new Intent(activity, VisibleStationActivity.class);
        intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(activity));
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_scale_fade_out);
    }
}
