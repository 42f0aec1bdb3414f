/*
 * Handles clicks on the city registration screen, choosing its behaviour by the type given at
 * construction. For type 0 it looks up the tapped area, opens the policy agreement screen with
 * that area's code and records a behaviour log. Every other type closes the activity.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.AreaData;
import app.ad.bridge.ContextHolder;
import app.tracking.BehaviorLogRecorder;

public final class CityRegistrationClickListener implements View.OnClickListener {
    public final int type;
    public final jp.co.miletro.ggm.android.activity.CityRegistrationActivity activity;

    public CityRegistrationClickListener(CityRegistrationActivity cityRegistrationActivity, int type) {
        this.type = type;
        this.activity = cityRegistrationActivity;
    }

    @Override
    public final void onClick(View v) {
        // Type 0 needs the clicked view's tag to be an Integer index into the activity's areaList.
        switch (this.type) {
            case 0:
                ArrayList areaList = this.activity.areaList;
                Boolean gpsFlag = this.activity.fromGps;
                int cityCode = ((AreaData) areaList.get((Integer) v.getTag())).getCode();

                Intent intent = new Intent(this.activity, PolicyAgreementActivity.class);
                intent.putExtra("AREA_CODE", cityCode);
                this.activity.startActivity(intent);
                // fromGps is unboxed here, so it must be non-null when an area is tapped.
                boolean isGps = gpsFlag;
                BehaviorLog behaviorLog = null;
                // A code of -1 builds no log, so logBehavior receives null in that case.
                if (cityCode != -1) {
                    HashMap params = ContextHolder.mapOf(
                            "category",
                            "event",
                            "action",
                            "area_tap");
                    params.put("area", Integer.valueOf(cityCode));
                    // The action name separates areas picked through GPS from areas picked the
                    // second way.
                    String action = isGps ? "on_boarding_area_select_gps" : "on_boarding_area_select_2nd";
                    behaviorLog = new BehaviorLog(action, params);
                }
                BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
                break;
            default:
                this.activity.finish();
        }
    }
}
