/*
 * Reacts to the startup version check for the loading screen. An unsupported device or a required
 * update cancels the loading timeout and shows a dialog, and station loading does not start.
 * Otherwise loading continues through a LoadingStationCallback that receives this callback, in
 * some cases after posting a notification that opens the update URL. Failures also cancel the
 * timeout and show an error dialog.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.dalvavan.gguide.android.R;

import app.ad.bridge.BridgeHandler;
import app.dialog.AlertDialogHelper;
import app.dialog.StoreJumpDialogFragment;
import app.startup.StartupCheckListener;
import app.util.ConfigHolder;
import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.CorrectedDeviceInfo;

/**
 * 起動時のバージョンチェック結果を受け取るコールバック。<p/>
 * 非対応端末やアップデート要求の場合はダイアログを表示し、
 * 新バージョンがある場合は通知を出したうえで局データの読み込みを続ける。
 * {@link AbstractLoadingActivity}から使用される。<br/>
 */
public final class VersionCheckCallback implements StartupCheckListener {

    /**
     * Supplies the handler, the timeout runnable and the resources used by every branch.
     */
    public final AbstractLoadingActivity activity;

    public VersionCheckCallback(AbstractLoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(boolean allowed, boolean needUpdate, boolean unsupported) {
        AbstractLoadingActivity loadingActivity = this.activity;
        // The unsupported case is checked first, so it wins when needUpdate is also true.
        if (unsupported) {
            loadingActivity.handler.removeCallbacks(loadingActivity.timeoutRunnable);
            CorrectedDeviceInfo deviceInfo = DeviceInfoAgent.getInstance().getCorrectedDeviceInfo();

            // With corrected device info, the dialog offers the store page from its update URL;
            // without it, only an unsupported-device alert is shown.
            if (deviceInfo != null) {
                String versionUpUrl = deviceInfo.getVersionUpUrl();
                StoreJumpDialogFragment.showStoreJumpDialog(loadingActivity, loadingActivity.getResources().getString(R.string.dialog_wrong_carrier_title), loadingActivity.getResources().getString(R.string.dialog_wrong_carrier_message),
                        new ConfigHolder(19, loadingActivity, versionUpUrl));
            } else {
                AlertDialogHelper.show(loadingActivity, loadingActivity.getResources().getString(R.string.dialog_unsupported_device_title), loadingActivity.getResources().getString(R.string.dialog_unsupported_device_message),
                        new BridgeHandler(loadingActivity, 26));
            }
        } else if (needUpdate) {
            // Unlike the unsupported branch, this reads the matched device info rather than the
            // corrected one.
            loadingActivity.handler.removeCallbacks(loadingActivity.timeoutRunnable);
            String versionUpUrl = DeviceInfoAgent.getInstance().getMatchedDeviceInfo().getVersionUpUrl();
            StoreJumpDialogFragment.showStoreJumpDialog(loadingActivity, loadingActivity.getResources().getString(R.string.update_dialog_title), loadingActivity.getResources().getString(R.string.update_dialog_msg), new ConfigHolder(19, loadingActivity, versionUpUrl));
        } else {
            // When allowed is true, a notification pointing at the update URL is posted before
            // loading continues.
            if (allowed) {
                String versionUpUrl = DeviceInfoAgent.getInstance().getMatchedDeviceInfo().getVersionUpUrl();
                NotificationManager notificationManager = (NotificationManager) loadingActivity.getSystemService(Context.NOTIFICATION_SERVICE);
                // FLAG_IMMUTABLE is added only from API 23, where it exists. FLAG_CANCEL_CURRENT
                // replaces any earlier intent with request code 0, so the notification carries the
                // current URL.
                int mFlag1 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_CANCEL_CURRENT;
                PendingIntent mainPendingIntent = PendingIntent.getActivity(loadingActivity.getApplicationContext(), 0, new Intent(Intent.ACTION_VIEW, Uri.parse(versionUpUrl)), mFlag1);
                Notification.Builder builder = new Notification.Builder(loadingActivity.getApplicationContext());
                // From API 26 a notification needs a channel, and creating the same channel id
                // again on later launches is allowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    String channelId = "new_version";
                    notificationManager.createNotificationChannel(new NotificationChannel(channelId, loadingActivity.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
                    builder.setChannelId(channelId);
                }
                Notification notification = builder
                        .setSmallIcon(R.drawable.notification_icon)
                        .setTicker(loadingActivity.getString(R.string.newversion_ticker_text))
                        .setWhen(System.currentTimeMillis())
                        .setContentTitle(loadingActivity.getString(R.string.app_name))
                        .setContentText(loadingActivity.getString(R.string.newversion_info_text))
                        .setContentIntent(mainPendingIntent).build();
                // A fixed id means a later launch replaces this notification instead of adding
                // another one.
                notificationManager.notify(20112345, notification);
            }
            // Runs whether or not the notification was posted, and the timeout is left running on
            // this path.
            StationDataAgent.getInstance().loadNonSavedStation(new LoadingStationCallback(this));
        }
    }

    @Override
    public void onFailed(GgmError2 error) {
        AbstractLoadingActivity loadingActivity = this.activity;
        // Every failure cancels the timeout before any dialog is shown.
        loadingActivity.handler.removeCallbacks(loadingActivity.timeoutRunnable);
        // UNAUTHENTICATED gets the 404 strings and every other error gets the network strings,
        // both with the same handler configuration.
        if (error == GgmError2.UNAUTHENTICATED) {
            AlertDialogHelper.show(loadingActivity, loadingActivity.getResources()
                    .getString(R.string.error_title_404), loadingActivity.getResources().getString(R.string.error_text_404),
                    new BridgeHandler(loadingActivity, 26));
        } else {
            AlertDialogHelper.show(loadingActivity,
                    loadingActivity.getResources().getString(R.string.error_text_network),
                    loadingActivity.getResources()
                            .getString(R.string.error_text_load_data_failed), new BridgeHandler(loadingActivity, 26));
        }
    }
}
