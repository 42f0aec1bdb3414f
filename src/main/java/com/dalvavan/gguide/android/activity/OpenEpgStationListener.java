/*
 * Opens CustomEpgStationActivity from the settings activity it was built with whenever it is
 * clicked; the clicked view is not used.
 */
package com.dalvavan.gguide.android.activity;

import android.content.Intent;
import android.view.View;

import jp.co.miletro.ggm.android.activity.CustomEpgStationActivity;

public final class OpenEpgStationListener implements View.OnClickListener {
    public final CustomLatteSettingActivity activity;

    public OpenEpgStationListener(CustomLatteSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ActivityBase activityBase = this.activity;
        activityBase.startActivity(new Intent(activityBase, CustomEpgStationActivity.class));
    }
}
