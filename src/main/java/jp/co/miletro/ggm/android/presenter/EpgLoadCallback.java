/*
 * Handles the startup check and startup load steps for the program guide presenter. onResult()
 * rebuilds the presenter's date parameters, then does one of three things: shows a blocking dialog
 * for an unsupported device or a required update, loads guide data, or, for the CUSTOM type, first
 * runs a startup load with a new callback of type 1. onReady() follows that load: with stations it
 * loads data, and without any it renders the empty guide. Each error and dialog path removes the
 * pending refreshTask from the presenter's handler, so no refresh runs behind the error or dialog.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;

import com.dalvavan.gguide.android.R;

import app.dialog.AlertDialogHelper;
import app.dialog.StoreJumpDialogFragment;
import app.guide.ScheduleDates;
import app.holder.ConnectionHolder;
import app.startup.StartupCheckListener;
import app.startup.StartupLoadListener;
import app.startup.StationListHolder;
import app.startup.StartupLoadState;
import epgview.EpgView;

import ad.unit.TaggedHolder;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EpgActivityHolder;
import jp.co.miletro.ggm.android.activity.EpgFinishCallback;
import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.fragment.HomeActionRunnable;
import jp.co.miletro.ggm.android.model.CorrectedDeviceInfo;

public final class EpgLoadCallback implements StartupCheckListener, StartupLoadListener {
    /**
     * 0 or 1 as created in this file; onFailed treats every value alike.
     */
    public final int callbackType;
    public final EpgPresenter presenter;
    public final Activity activity;

    public EpgLoadCallback(EpgPresenter presenter, Activity activity, int i) {
        this.callbackType = i;
        this.presenter = presenter;
        this.activity = activity;
    }

    @Override
    public final void onFailed(GgmError2 ggmError2) {
        // Both branches cancel the pending refresh before the error is shown, whatever
        // callbackType is.
        switch (callbackType) {
            case 0:
                EpgPresenter epgPresenter = this.presenter;
                epgPresenter.handler.removeCallbacks(epgPresenter.refreshTask);
                EpgPresenter.showLoadError(epgPresenter, ggmError2);
                return;
            default:
                EpgPresenter epgPresenter2 = this.presenter;
                epgPresenter2.handler.removeCallbacks(epgPresenter2.refreshTask);
                EpgPresenter.showLoadError(epgPresenter2, ggmError2);
                return;
        }
    }

    @Override
    public final void onReady() {
        Activity activity = this.activity;
        EpgPresenter epgPresenter = this.presenter;
        // StationListHolder.instance must be set by the time the load reports ready; an empty
        // station list skips loading and renders at once with the status FINISHED.
        if (StationListHolder.instance.stationIdList.size() > 0) {
            epgPresenter.loadData(activity);
            return;
        }
        epgPresenter.loadStatus = EpgPresenterImpl.LoadStatus.FINISHED;
        EpgPresenter.renderEpg(epgPresenter, activity);
    }

    @Override
    public final void onResult(boolean result, boolean updateRequired, boolean deviceUnsupported) {
        String currentDate;
        int areaCode = UserSettingAgent.getInstance().getAreaCode();
        EpgPresenter epgPresenter = this.presenter;
        // The previous parameters' current date is passed into the rebuild so the selected day is
        // kept; on the first load there are none and null is passed.
        ScheduleDates scheduleDates = epgPresenter.dateParams;
        if (scheduleDates != null) {
            currentDate = scheduleDates.getCurrentDate();
        } else {
            currentDate = null;
        }
        epgPresenter.dateParams = VersionInfoAgent.getInstance().getCurrentDateParams(epgPresenter.epgGenre.getSiType(), areaCode, currentDate);
        HomeActionRunnable homeActionRunnable = epgPresenter.refreshTask;
        // The unsupported-device case is checked before the update flag, so when both are true
        // only the device dialog appears.
        if (deviceUnsupported) {
            epgPresenter.loadStatus = EpgPresenterImpl.LoadStatus.FINISHED;
            epgPresenter.handler.removeCallbacks(homeActionRunnable);
            CorrectedDeviceInfo correctedDeviceInfo = DeviceInfoAgent.getInstance().getCorrectedDeviceInfo();
            // When corrected device info exists, the dialog links to its version-up URL instead of
            // showing the plain unsupported-device alert.
            if (correctedDeviceInfo != null) {
                EpgView view = epgPresenter.view;
                String versionUpUrl = correctedDeviceInfo.getVersionUpUrl();
                // view must be an EpgActivityHolder here and in the other dialog paths, or the
                // cast throws ClassCastException.
                EpgActivity epgActivity = ((EpgActivityHolder) view).activity;
                StoreJumpDialogFragment.showStoreJumpDialog(epgActivity, epgActivity.getResources().getString(R.string.dialog_wrong_carrier_title), epgActivity.getResources().getString(R.string.dialog_wrong_carrier_message), new TaggedHolder(17, (EpgActivityHolder) view, versionUpUrl));
                return;
            }
            EpgActivity epgActivity2 = ((EpgActivityHolder) epgPresenter.view).activity;
            String title = epgActivity2.getResources().getString(R.string.dialog_unsupported_device_title);
            String message = epgActivity2.getResources().getString(R.string.dialog_unsupported_device_message);
            int mode = EpgActivity.DEFAULT_MODE;
            AlertDialogHelper.show(epgActivity2, title, message, new EpgFinishCallback(epgActivity2));
        } else if (updateRequired) {
            epgPresenter.loadStatus = EpgPresenterImpl.LoadStatus.FINISHED;
            epgPresenter.handler.removeCallbacks(homeActionRunnable);
            EpgView view3 = epgPresenter.view;
            // Unlike the corrected info above, the matched device info is used without a null
            // check, so it must exist whenever an update is required.
            String versionUpUrl2 = DeviceInfoAgent.getInstance().getMatchedDeviceInfo().getVersionUpUrl();
            EpgActivity epgActivity3 = ((EpgActivityHolder) view3).activity;
            StoreJumpDialogFragment.showStoreJumpDialog(epgActivity3, epgActivity3.getResources().getString(R.string.update_dialog_title), epgActivity3.getResources().getString(R.string.update_dialog_msg), new ConnectionHolder((EpgActivityHolder) view3, versionUpUrl2, 19));
        } else {
            // Both loaded flags are cleared before a new load; EpgLoadListener.onCompleted() sets
            // campaignLoaded back to true.
            epgPresenter.shadeLoaded = false;
            epgPresenter.campaignLoaded = false;
            SiType siType = epgPresenter.epgGenre.getSiType();
            Activity activity = this.activity;
            // Non-CUSTOM types load right away; CUSTOM needs the startup load first, and its
            // onReady() then decides whether to load or to render.
            if (siType != SiType.CUSTOM) {
                epgPresenter.loadData(activity);
                return;
            }
            new StartupLoadState().load(epgPresenter.epgGenre.getSiType(), new EpgLoadCallback(epgPresenter, activity, 1));
        }
    }
}
