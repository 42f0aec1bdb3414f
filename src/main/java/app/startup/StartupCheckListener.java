/*
 * Receives AppVersionChecker's outcome: update flags, an unknown-device flag, or the first load
 * error.
 */
package app.startup;

import jp.co.miletro.ggm.android.enums.GgmError2;

public interface StartupCheckListener {
    void onResult(boolean updateAvailable, boolean forceUpdate, boolean unknownDevice);

    void onFailed(GgmError2 error);
}
