package jp.co.miletro.ggm.android.presenter;

/**
 * What the home screen's promo (PJ) handling needs once a popup has closed: broadcast is the
 * TodayListActivity that asks for a review again, tabSettingsPane the dim background (a
 * FrameLayout) that is hidden. Both are typed Object and cast back on use.
 */
public final class TodayTabPresenter {
    public Object broadcast;
    public Object tabSettingsPane;
}
