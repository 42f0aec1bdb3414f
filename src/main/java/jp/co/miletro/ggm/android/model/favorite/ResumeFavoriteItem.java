/*
 * A mutable holder of the favourites screen's view state, written with setters when the screen is
 * left and read back with getters when it returns. It keeps one expand flag for each of eight
 * days, today through today plus seven. Each day is its own field, with no array or index, so
 * adding a day means adding a field and its accessor pair. A fresh instance has every flag false.
 */
package jp.co.miletro.ggm.android.model.favorite;

/**
 * What the favourites screen restores when it comes back: scroll state and which days are expanded.
 */
public class ResumeFavoriteItem {
    /**
     * Null until setFavoriteScrollState is called, so code that reads a fresh instance must allow
     * for that.
     */
    private ResumeFavoriteScrollState favoriteScrollState;
    /**
     * Day 0 of the eight. The plus-N flags that follow are days 1 to 7; for example,
     * todayPlusThreeExpand is three days after today.
     */
    private boolean todayListExpand;
    private boolean todayPlusOneExpand;
    private boolean todayPlusTwoExpand;
    private boolean todayPlusThreeExpand;
    private boolean todayPlusFourExpand;
    private boolean todayPlusFiveExpand;
    private boolean todayPlusSixExpand;
    private boolean todayPlusSevenExpand;

    public ResumeFavoriteScrollState getFavoriteScrollState() {
        return favoriteScrollState;
    }

    public void setFavoriteScrollState(ResumeFavoriteScrollState favoriteScrollState) {
        this.favoriteScrollState = favoriteScrollState;
    }

    public boolean isTodayListExpand() {
        return todayListExpand;
    }

    public void setTodayListExpand(boolean todayListExpand) {
        this.todayListExpand = todayListExpand;
    }

    public boolean isTodayPlusOneExpand() {
        return todayPlusOneExpand;
    }

    public void setTodayPlusOneExpand(boolean todayPlusOneExpand) {
        this.todayPlusOneExpand = todayPlusOneExpand;
    }

    public boolean isTodayPlusTwoExpand() {
        return todayPlusTwoExpand;
    }

    public void setTodayPlusTwoExpand(boolean todayPlusTwoExpand) {
        this.todayPlusTwoExpand = todayPlusTwoExpand;
    }

    public boolean isTodayPlusThreeExpand() {
        return todayPlusThreeExpand;
    }

    public void setTodayPlusThreeExpand(boolean todayPlusThreeExpand) {
        this.todayPlusThreeExpand = todayPlusThreeExpand;
    }

    public boolean isTodayPlusFourExpand() {
        return todayPlusFourExpand;
    }

    public void setTodayPlusFourExpand(boolean todayPlusFourExpand) {
        this.todayPlusFourExpand = todayPlusFourExpand;
    }

    public boolean isTodayPlusFiveExpand() {
        return todayPlusFiveExpand;
    }

    public void setTodayPlusFiveExpand(boolean todayPlusFiveExpand) {
        this.todayPlusFiveExpand = todayPlusFiveExpand;
    }

    public boolean isTodayPlusSixExpand() {
        return todayPlusSixExpand;
    }

    public void setTodayPlusSixExpand(boolean todayPlusSixExpand) {
        this.todayPlusSixExpand = todayPlusSixExpand;
    }

    public boolean isTodayPlusSevenExpand() {
        return todayPlusSevenExpand;
    }

    public void setTodayPlusSevenExpand(boolean todayPlusSevenExpand) {
        this.todayPlusSevenExpand = todayPlusSevenExpand;
    }
}
