package jp.co.miletro.ggm.android.activity;

import epgview.EpgView;

/**
 * EpgPresenter's view: holds the EPG activity the presenter renders into.
 */
public final class EpgActivityHolder implements EpgView {
    public final EpgActivity activity;

    public EpgActivityHolder(EpgActivity activity) {
        this.activity = activity;
    }

    @Override
    public EpgActivity getActivity() {
        return activity;
    }
}
