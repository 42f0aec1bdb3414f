/*
 * Handles checked-state changes for three targets chosen by type. Type 1 logs the
 * non-personal-information switch and updates ad opt-in or opt-out. Type 0 updates a
 * PremiumJackDialog's denied ids and repeat flag from its notification checkbox. Any other type
 * forwards the state to a SettingsSwitchPanel's listener.
 */
package com.dalvavan.gguide.android.activity;

import android.widget.CompoundButton;

import com.dalvavan.gguide.android.R;

import java.util.LinkedHashMap;

import app.consent.BooleanCallback;
import app.decode.util.AbstractDecoder;
import app.tracking.BehaviorLogRecorder;
import jp.co.miletro.ggm.android.agent.AdInfoAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.widget.settings.SettingsSwitchPanel;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final int type;
    /**
     * Cast by type: PremiumJackDialog for 0, SettingsSwitchPanel for any type other than 0 and 1;
     * type 1 never reads it.
     */
    public final Object target;
    public SettingsCheckedListener(Object target,int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean switchState) {
        switch(this.type){
            case 1:
                String flag;
                LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "non_personal_information_tap");
                // The flag is logged as "1" when on and "0" when off, before the opt-in or opt-out
                // update.
                if (switchState) {
                    flag = "1";
                } else {
                    flag = "0";
                }
                params.put("flag", flag);
                BehaviorLogRecorder.INSTANCE.logBehavior(new BehaviorLog("about_app", params));
                if (switchState) {
                    AdInfoAgent.getInstance().updateOptIn();
                    return;
                } else {
                    AdInfoAgent.getInstance().updateOptOut();
                    return;
                }
            case 0:
                if (view.getId() == R.id.notification_check_box) {
                    PremiumJackDialog premiumJackDialog = (PremiumJackDialog) this.target;
                    // updateDeniedIds receives the inverse of the checked state, while setIsRepeat
                    // takes it directly; type 0 ignores views other than the notification
                    // checkbox.
                    AbstractDecoder.updateDeniedIds(premiumJackDialog.deliveryData.getId(), !switchState);
                    premiumJackDialog.deliveryData.setIsRepeat(switchState);
                    return;
                }
                return;
            default:
                final SettingsSwitchPanel panel = (SettingsSwitchPanel) this.target;
                // Changes made while the panel is disabled, or while it has no listener, are
                // dropped.
                if (panel.enabled) {
                    BooleanCallback listener = panel.listener;
                    if (listener != null) {
                        listener.onStateChanged(switchState);
                    }
                }
        }
    }
}
