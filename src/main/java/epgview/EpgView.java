package epgview;

import jp.co.miletro.ggm.android.activity.EpgActivity;

/**
 * The screen EpgPresenter draws the programme guide into.
 */
public interface EpgView {
    /** The EPG screen behind this view. */
    EpgActivity getActivity();
}
