/*
 * Finishes the reminder update started by NotificationSettingsDialogListener, reaching the
 * activity through that listener. Success refreshes the reminder and favorite-time panels. Failure
 * refreshes only the reminder panel and then shows a network error dialog if the activity is still
 * alive.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.R;

import app.dialog.ErrorDialogFragment;
import logging.ErrorLogger;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;

public final class NotificationSettingsUpdateCallback2 implements UserSettingAgent.IUserSettingAgentUpdateCallbacks {

    public final NotificationSettingsDialogListener listener;

    public NotificationSettingsUpdateCallback2(NotificationSettingsDialogListener nsdl) {

        listener = nsdl;
    }

    @Override
    public final void onUpdated() {
        NotificationSettingsDialogListener nsdl;
        nsdl = listener;
        nsdl.activity.updateReminderPanel();
        nsdl.activity.updateFavoriteTimePanel();
    }

    @Override
    public final void onFailed(final DEPRECATED_GgmError error) {
        NotificationSettingsDialogListener nsdl;
        nsdl = listener;
        // The reminder panel is refreshed before the dialog, so it is updated even when the dialog
        // is skipped.
        nsdl.activity.updateReminderPanel();
        NotificationSettingsActivity activity = nsdl.activity;
        // The dialog is skipped on a finishing or destroyed activity. An IllegalStateException
        // from show, as thrown after state has been saved, is logged instead of being thrown.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                ErrorDialogFragment.newInstance(activity.getResources().getString(R.string.error_text_network),
                        activity.getResources().getString(R.string.error_text_load_data_failed))
                        .show(activity.getSupportFragmentManager(), "network_error");
            } catch (IllegalStateException e) {
                ErrorLogger.logError(e);
            }
        }
    }

}
