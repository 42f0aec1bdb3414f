/*
 * Handles two inputs on the favourite broadcast settings screen. A checked-state change writes the
 * flag into the activity's favoriteSetting and marks the settings as changed. A click logs a
 * behavior event and opens the CS settings screen.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.LinkedHashMap;

import app.consent.BooleanCallback;
import app.consent.ClickListener;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import app.tracking.BehaviorLogRecorder;

public final class FavoriteBroadcastSettingsCallback implements BooleanCallback, ClickListener {
    public final FavoriteBroadCastSettingsActivity activity;

    public FavoriteBroadcastSettingsCallback(FavoriteBroadCastSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onStateChanged(boolean isChecked) {
        FavoriteBroadCastSettingsActivity activity = this.activity;
        activity.favoriteSetting.setTd(isChecked);
        // Marks that an edit was made; this callback never resets it.
        activity.settingChanged = true;
    }

    @Override
    public final void onClick() {
        Intent intent;

        // 操作ログ：CS種別設定をタップ
        LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "favorite_cs_type_setting_tap");
        BehaviorLog behaviorLog = new BehaviorLog("favorite_si_type_settings", params);
        BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);

        // The intent is built with the application context but started from the activity.
        intent = new Intent(GGMApplication.instance, FavoriteCsSettingsActivity.class);
        activity.startActivity(intent);
    }
}
