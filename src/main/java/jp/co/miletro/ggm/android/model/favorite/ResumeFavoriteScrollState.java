/*
 * Immutable snapshot of vertical scroll offsets for the favourites screen: one overall position
 * plus one per day from today through seven days ahead, nine values in all. Every value is fixed
 * by the constructor, and each getter returns one field.
 */
package jp.co.miletro.ggm.android.model.favorite;

public class ResumeFavoriteScrollState {

    private int resumeScrollY;
    /**
     * Day slots follow in constructor order: today, then one to seven days after it. Swapping
     * arguments silently swaps days, since all nine are plain ints.
     */
    private int resumeTodayScrollY;
    private int resumeTodayPlusOneScrollY;
    private int resumeTodayPlusTwoScrollY;
    private int resumeTodayPlusThreeScrollY;
    private int resumeTodayPlusFourScrollY;
    private int resumeTodayPlusFiveScrollY;
    private int resumeTodayPlusSixScrollY;
    private int resumeTodayPlusSevenScrollY;

    /**
     * Arguments are assigned by position in the same order as the fields, with no range checks, so
     * negative offsets are kept as given.
     */
    public ResumeFavoriteScrollState(int resumeScrollY, int resumeTodayScrollY, int resumeTodayPlusOneScrollY, int resumeTodayPlusTwoScrollY, int resumeTodayPlusThreeScrollY, int resumeTodayPlusFourScrollY, int resumeTodayPlusFiveScrollY, int resumeTodayPlusSixScrollY, int resumeTodayPlusSevenScrollY) {
        this.resumeScrollY = resumeScrollY;
        this.resumeTodayScrollY = resumeTodayScrollY;
        this.resumeTodayPlusOneScrollY = resumeTodayPlusOneScrollY;
        this.resumeTodayPlusTwoScrollY = resumeTodayPlusTwoScrollY;
        this.resumeTodayPlusThreeScrollY = resumeTodayPlusThreeScrollY;
        this.resumeTodayPlusFourScrollY = resumeTodayPlusFourScrollY;
        this.resumeTodayPlusFiveScrollY = resumeTodayPlusFiveScrollY;
        this.resumeTodayPlusSixScrollY = resumeTodayPlusSixScrollY;
        this.resumeTodayPlusSevenScrollY = resumeTodayPlusSevenScrollY;
    }

    public int getResumeScrollY() {
        return resumeScrollY;
    }

    public int getResumeTodayScrollY() {
        return resumeTodayScrollY;
    }

    public int getResumeTodayPlusOneScrollY() {
        return resumeTodayPlusOneScrollY;
    }

    public int getResumeTodayPlusTwoScrollY() {
        return resumeTodayPlusTwoScrollY;
    }

    public int getResumeTodayPlusThreeScrollY() {
        return resumeTodayPlusThreeScrollY;
    }

    public int getResumeTodayPlusFourScrollY() {
        return resumeTodayPlusFourScrollY;
    }

    public int getResumeTodayPlusFiveScrollY() {
        return resumeTodayPlusFiveScrollY;
    }

    public int getResumeTodayPlusSixScrollY() {
        return resumeTodayPlusSixScrollY;
    }

    public int getResumeTodayPlusSevenScrollY() {
        return resumeTodayPlusSevenScrollY;
    }
}
