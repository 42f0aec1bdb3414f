/*
 * Handles the version info half of AppVersionChecker.check; together with DeviceInfoLoadCallback
 * it sets one of the checker's two flags, and a result is reported only when both loads succeed.
 */
package app.startup;

import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.VersionInfo;

public final class VersionInfoLoadCallback implements VersionInfoAgent.IVersionInfoDataManagerCallbacks {
    // ===== FIELDS =====

    public final AppVersionChecker checker;
    public final StartupCheckListener listener;

    // ===== CONSTRUCTORS =====

    public VersionInfoLoadCallback(AppVersionChecker checker, StartupCheckListener listener) {
        this.checker = checker;
        this.listener = listener;
    }

    @Override
    public void onFailed(GgmError2 error) {
        // Either failure cancels both loads and clears both flags, so the pair starts over on the
        // next check.
        DeviceInfoAgent.getInstance().cancelLoad();
        VersionInfoAgent.getInstance().cancelLoad();
        checker.deviceInfoLoaded = false;
        checker.versionInfoLoaded = false;
        if (listener != null) {
            listener.onFailed(error);
        }
    }

    @Override
    public void onLoaded(VersionInfo result) {
        // notifyIfReady compares the server version only once device info is also in; if no
        // matched device info exists it reports an unknown device.
        checker.versionInfoLoaded = true;
        AppVersionChecker.notifyIfReady(checker, listener);
    }
}
