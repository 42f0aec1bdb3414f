package app.startup;

import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.model.MatchedDeviceInfo;
import jp.co.miletro.ggm.android.model.VersionInfo;

/**
 * Shared checker. check() resets both flags, so each check starts with nothing counted as loaded.
 */
public final class AppVersionChecker {
    // ===== CONSTANTS =====

    public static final AppVersionChecker instance = new AppVersionChecker();

    // ===== FIELDS =====

    /**
     * Flag to record if the device info acquisition call has been completed.
     */
    public boolean deviceInfoLoaded;
    /**
     * Flag to record if the app version acquisition call has been completed.
     */
    public boolean versionInfoLoaded;

    // ===== PUBLIC OPERATIONS =====

    /**
     * Loads device information and version information; the listener gets the result once both have loaded.
     */
    public void check(StartupCheckListener listener) {
        deviceInfoLoaded = false;
        versionInfoLoaded = false;

        // Device information
        DeviceInfoAgent.IDeviceInfoDataHolderCallbacks callback = new DeviceInfoLoadCallback(this, listener);
        DeviceInfoAgent.getInstance().loadDeviceInfo(callback);

        // Version information
        VersionInfoAgent.IVersionInfoDataManagerCallbacks loadCallback =
                new VersionInfoLoadCallback(this, listener);
        VersionInfoAgent.getInstance().loadVersionInfo(loadCallback);
    }

    /**
     * Does nothing until both flags are set. With no matched device info, it reports an unknown
     * device and no update. With device info but no version info or no version string, it reports
     * no update.
     */
    public static void notifyIfReady(AppVersionChecker checker, StartupCheckListener listener) {
        if (checker.deviceInfoLoaded && checker.versionInfoLoaded) {
            VersionInfo versionInfo = VersionInfoAgent.getInstance().getVersionInfo();
            Boolean forceUpdate = null;
            boolean updated = false;
            MatchedDeviceInfo deviceInfo = DeviceInfoAgent.getInstance().getMatchedDeviceInfo();
            if (deviceInfo != null) {
                if (versionInfo != null) {
                    String newAppVer = versionInfo.getAppVersion();
                    if (newAppVer != null) {
                        // version name cut before its third '.'
                        StringBuilder builder = new StringBuilder();
                        int dots = 0;
                        // "11.0.6" has only two dots, so all six characters are copied and appVer
                        // is "11.0.6".
                        for (int i = 0; i < 6; i++) {
                            char c = "11.0.6".charAt(i);
                            if (c == '.') {
                                dots++;
                            }
                            if (dots >= 3) {
                                break;
                            }
                            builder.append(c);
                        }
                        String appVer = builder.toString();
                        // The dotted parts are compared as numbers from the left (the longer
                        // digit run is the larger; a missing part is 0), and only the server
                        // version is trimmed. "11.1" and "11.0.10" count as newer, "9.0" does not.
                        String[] newParts = newAppVer.trim().split("\\."), parts = appVer.split("\\.");
                        int cmp = 0;
                        for (int i = 0; cmp == 0 && i < Math.max(newParts.length, parts.length); i++) {
                            String a = i < newParts.length ? newParts[i] : "0", b = i < parts.length ? parts[i] : "0";
                            cmp = a.length() != b.length() ? a.length() - b.length() : a.compareTo(b);
                        }
                        if (cmp > 0) {
                            updated = true;
                            // The force flag is taken from the server only when an update was
                            // found.
                            if (versionInfo.isForceUpdate()) {
                                forceUpdate = Boolean.TRUE;
                            } else {
                                forceUpdate = Boolean.FALSE;
                            }
                        }
                    }
                }
                if (listener != null) {
                    // forceUpdate stays null when no newer version was found, and that is reported
                    // as false.
                    boolean forceUpdateValue = false;
                    if (forceUpdate != null) {
                        forceUpdateValue = forceUpdate.booleanValue();
                    }
                    listener.onResult(updated, forceUpdateValue, false);
                }
            } else {
                if (listener != null) {
                    listener.onResult(false, false, true);
                }
            }
            // The flags are cleared after reporting, so a repeated success callback cannot report
            // a second result.
            checker.deviceInfoLoaded = false;
            checker.versionInfoLoaded = false;
        }
    }
}
