/*
 * Decides whether loaded premium-jack delivery data should appear on the current screen and, if
 * so, opens PremiumJackDialog for a result. Eligibility depends on the data's viewPoint and the
 * base activity's type, and data whose id matches the stored displayed id is rejected. Each
 * outcome is reported to the base activity's pendingCallback when one is set, and load failures
 * are ignored.
 */
package com.dalvavan.gguide.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;
import com.dalvavan.gguide.android.application.GGMApplication;
import com.dalvavan.gguide.android.data.PjDeliveryData;

import app.decode.util.AbstractDecoder;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.agent.PremiumJackAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;

public final class PremiumJackLogicCallback implements PremiumJackAgent.IPremiumJackLogicCallbacks {
    public final ActivityBase base;
    public final Activity activity;

    public PremiumJackLogicCallback(ActivityBase base, Activity activity) {
        this.base = base;
        this.activity = activity;
    }

    @Override
    public void onLoaded(PjDeliveryData data) {
        // Null data leaves this false and reports a skip.
        boolean showDialog = false;
        if (data != null) {
            boolean matches;
            int viewPoint = data.getViewPoint();
            ActivityBase activityBase = this.base;
            // viewPoint 0 accepts EPG, today-list and web-view activities, 1 only EpgActivity, 2
            // only web-view activities, and any other value no screen; e.g. viewPoint 2 on an
            // EpgActivity that is not a web-view activity is rejected.
            if (viewPoint == 0) {
                if (activityBase instanceof EpgActivity || (activityBase instanceof TodayListActivity) || (activityBase instanceof AbstractWebViewActivity)) {
                    matches = true;
                } else {
                    matches = false;
                }
            } else if (viewPoint == 1) {
                matches = activityBase instanceof EpgActivity;
            } else if (viewPoint != 2) {
                matches = false;
            } else {
                matches = activityBase instanceof AbstractWebViewActivity;
            }
            // Already shown during this session
            if (data.getId() == GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getInt("PJ_SESSION_DISPLAYED_ID", -1)) {
                // When no id is stored, -1 is compared, so data with id -1 always counts as
                // displayed. A repeat fires onSessionDisplayed here and then onDialogSkipped
                // below, because matches becomes false.
                PremiumJackStateListener displayedListener = this.base.pendingCallback;
                if (displayedListener != null) {
                    displayedListener.onSessionDisplayed();
                }
                matches = false;
            }
            showDialog = matches;
        }
        if (showDialog) {
            // If the activity is not resumed, eligible data triggers no callback at all, neither
            // shown nor skipped.
            if (this.base.resumed) {
                PremiumJackStateListener premiumJackStateListener = this.base.pendingCallback;
                if (premiumJackStateListener != null) {
                    premiumJackStateListener.onDialogShown();
                }
                Activity activity = this.activity;
                Intent intent = new Intent(activity, PremiumJackDialog.class);
                intent.putExtra("data", data);
                intent.putExtra("PJ_SCREEN", AbstractDecoder.getPageName(activity));
                this.base.findViewById(R.id.dialog_background).setVisibility(View.VISIBLE);
                // Request code 1000 identifies this dialog's result in the activity's
                // onActivityResult.
                this.base.startActivityForResult(intent, 1000);
            }
        } else {
            PremiumJackStateListener premiumJackStateListener2 = this.base.pendingCallback;
            if (premiumJackStateListener2 != null) {
                premiumJackStateListener2.onDialogSkipped();
            }
        }
    }

    /**
     * No callback fires on failure.
     */
    @Override
    public void onFailed(DEPRECATED_GgmError error) {
    }
}
