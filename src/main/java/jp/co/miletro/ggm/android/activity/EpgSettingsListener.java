/*
 * Serves the EPG settings screen. A switch change logs the synopsis setting and stores it through
 * UserSettingAgent, and a click opens a single-choice dialog for the satellite broadcast type.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.AlertDialog;

import app.consent.BooleanCallback;
import app.consent.ClickListener;
import app.tracking.BehaviorLogRecorder;

import com.dalvavan.gguide.android.R;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public final class EpgSettingsListener implements ClickListener, BooleanCallback {

    public final EpgSettingsActivity activity;

    public EpgSettingsListener(EpgSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStateChanged(final boolean isChecked) {
        String flag = String.valueOf(isChecked ? 1 : 0);
        LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event",
                "action", "epg_detail_setting");
        params.put("flag", flag);
        BehaviorLog log = new BehaviorLog("epg_settings", params);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
        UserSettingAgent.getInstance().setShowSynopsis(isChecked);
    }

    @Override
    public void onClick() {
        // The order of these names fixes the dialog indexes: index 0 holds category_csd_text and
        // index 1 holds category_cspd_text, which matches the 0 or 1 computed for showIndex below.
        String[] csTypeName = new String[2];
        csTypeName[0] = activity.getString(R.string.category_csd_text);
        csTypeName[1] = activity.getString(R.string.category_cspd_text);
        // 衛星放送の設定が『プレミアムサービス』の場合は1
        int showIndex = UserSettingAgent.getInstance().isCsSiTypePremium() ? 1 : 0;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity, R.style.GgmDialogTheme);
        dialogBuilder.setTitle(R.string.settings_cs_type_title);
        // The stored choice is preselected, and the same index is handed to
        // CsTypeChangeDialogListener together with the activity.
        dialogBuilder.setSingleChoiceItems(csTypeName, showIndex,
                new CsTypeChangeDialogListener(activity, showIndex));
        // Cancel is handled by EpgSettingsDialogListener, constructed with index 1.
        dialogBuilder.setNegativeButton(R.string.dialog_cancel,
                new EpgSettingsDialogListener(activity, 1));
        dialogBuilder.show();
    }
}
