package jp.co.miletro.ggm.android.activity;

/**
 * Tells the EPG screen that the visible stations changed, so the guide is drawn again on its next
 * resume.
 */
public final class DataListener {
    public final EpgActivity activity;

    public DataListener(EpgActivity activity) {
        this.activity = activity;
    }

    public void onStationsChanged() {
        activity.presenter.requestReload();
    }
}
