package jp.co.miletro.ggm.android.presenter;

/**
 * Presenter of the prefecture registration screen. The screen keeps one but asks nothing of it:
 * the list, the GPS lookup and the routing live in the screen and its click listener.
 */
public final class PrefectureRegistrationPresenter {
    public final int type;

    public PrefectureRegistrationPresenter(int type) {
        this.type = type;
    }
}
