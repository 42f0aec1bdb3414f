/*
 * Receives StartupPresenter progress: required data ready, everything loaded, or a load error.
 */
package app.startup;

import jp.co.miletro.ggm.android.enums.GgmError2;

public interface PresenterLoadListener {
    void onStarted();

    void onCompleted();

    void onFailed(GgmError2 error);
}
