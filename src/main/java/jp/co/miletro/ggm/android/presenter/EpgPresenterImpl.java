package jp.co.miletro.ggm.android.presenter;

/**
 * States of the EPG presenter.
 */
public final class EpgPresenterImpl {
    private EpgPresenterImpl() {
    }

    /**
     * Where the guide stands: not loaded yet, to be reloaded on the next resume, to be reloaded
     * because the day changed while away, or shown.
     */
    public enum LoadStatus {
        FIRST_LOAD,
        SHOULD_RELOAD,
        COMEBACK_LOAD,
        FINISHED
    }
}
