/*
 * Told by StartupLoadState when genres and stations have both loaded, or when either fails.
 */
package app.startup;

import jp.co.miletro.ggm.android.enums.GgmError2;

public interface StartupLoadListener {
    void onReady();

    void onFailed(GgmError2 error);
}
