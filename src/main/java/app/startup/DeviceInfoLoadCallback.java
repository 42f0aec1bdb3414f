/*
 * Handles the device info half of AppVersionChecker.check, pairing with VersionInfoLoadCallback so
 * the checker reports a result once both loads succeed, or reports the first error.
 */
package app.startup;

import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.CorrectedDeviceInfo;
import jp.co.miletro.ggm.android.model.MatchedDeviceInfo;

public final class DeviceInfoLoadCallback implements DeviceInfoAgent.IDeviceInfoDataHolderCallbacks {
    // ===== FIELDS =====

    public final AppVersionChecker checker;
    public final StartupCheckListener listener;

    // ===== CONSTRUCTORS =====

    public DeviceInfoLoadCallback(AppVersionChecker checker, StartupCheckListener listener) {
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    public void onFailed(GgmError2 error) {
        // Both loads are cancelled, since notifyIfReady needs both flags and this one will not be
        // set.
        DeviceInfoAgent.getInstance().cancelLoad();
        VersionInfoAgent.getInstance().cancelLoad();
        // Clearing both flags keeps a flag left by the other load from counting toward a later
        // check.
        checker.deviceInfoLoaded = false;
        checker.versionInfoLoaded = false;
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onLoaded(MatchedDeviceInfo result, CorrectedDeviceInfo results) {
        // notifyIfReady acts only when versionInfoLoaded is also true, and then resets both flags.
        checker.deviceInfoLoaded = true;
        AppVersionChecker.notifyIfReady(checker, listener);
    }
}
