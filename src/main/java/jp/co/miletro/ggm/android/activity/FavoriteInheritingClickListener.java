/*
 * Handles the two buttons of the favorite-inheriting settings screen. Each tap logs an "inherit"
 * behavior event and then opens a start screen, passing the activity's SI, series and talent
 * counts as extras. Action 0 logs inherit_settings_tap and opens the inheriting-start screen; any
 * other action logs inherit_restore_tap and opens the restore-start screen.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.view.View;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.LinkedHashMap;

import app.tracking.BehaviorLogRecorder;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

public final class FavoriteInheritingClickListener implements View.OnClickListener {

    public final int action;
    public final FavoriteInheritingSettingsActivity activity;

    public FavoriteInheritingClickListener(FavoriteInheritingSettingsActivity favoriteInheritingSettingsActivity
            , int flag) {
        action = flag;
        activity = favoriteInheritingSettingsActivity;
    }

    @Override
    public final void onClick(View view) {
        FavoriteInheritingSettingsActivity activity;

        switch (action) {
            case 0:
                activity = this.activity;
                LinkedHashMap<String, String> param = com.mbridge.msdk.foundation.b.a.b_2.p("category"
                        , "event", "action", "inherit_settings_tap");
                // The event is logged before the screen is started, so a tap is recorded even if
                // the launch fails.
                BehaviorLog log = new BehaviorLog("inherit", param);
                BehaviorLogRecorder.INSTANCE.logBehavior(log);
                Intent intent = new Intent(GGMApplication.instance, FavoriteInheritingStartSettingsActivity.class);
                // The counts are read at tap time, so the new screen gets whatever values the
                // activity holds at that moment.
                intent.putExtra("FAVORITE_INHERITING_SI", activity.siCount);
                intent.putExtra("FAVORITE_INHERITING_SERIES", activity.seriesCount);
                intent.putExtra("FAVORITE_INHERITING_TALENT", activity.talentCount);
                activity.startActivity(intent);

                break;
            default:
                activity = this.activity;
                LinkedHashMap<String, String> param2 = com.mbridge.msdk.foundation.b.a.b_2.p("category"
                        , "event", "action", "inherit_restore_tap");
                BehaviorLog log2 = new BehaviorLog("inherit", param2);
                BehaviorLogRecorder.INSTANCE.logBehavior(log2);
                // The extra keys are the same as in the inheriting branch, so both start screens
                // receive the counts under identical names.
                Intent intent2 = new Intent(GGMApplication.instance, FavoriteRestoreStartSettingsActivity.class);
                intent2.putExtra("FAVORITE_INHERITING_SI", activity.siCount);
                intent2.putExtra("FAVORITE_INHERITING_SERIES", activity.seriesCount);
                intent2.putExtra("FAVORITE_INHERITING_TALENT", activity.talentCount);
                activity.startActivity(intent2);

                break;
        }

        return;
    }

}
