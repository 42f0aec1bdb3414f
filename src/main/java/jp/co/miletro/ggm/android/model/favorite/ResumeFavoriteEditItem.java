/*
 * A mutable holder of the edit screen's view state, written with setters when the screen is left
 * and read back with getters when it returns. A fresh instance reports scroll 0 and all three
 * lists collapsed, because Java defaults int to 0 and boolean to false.
 */
package jp.co.miletro.ggm.android.model.favorite;

/**
 * What the favourites edit screen restores when it comes back: scroll position and which lists are expanded.
 */
public class ResumeFavoriteEditItem {
    private int scrollY;
    /**
     * One expand flag for each favourite kind that GgmApi holds: si, series and talent.
     */
    private boolean siListExpand;
    private boolean seriesListExpand;
    private boolean talentListExpand;

    public int getScrollY() {
        return scrollY;
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public boolean isSiListExpand() {
        return siListExpand;
    }

    public void setSiListExpand(boolean siListExpand) {
        this.siListExpand = siListExpand;
    }

    public boolean isSeriesListExpand() {
        return seriesListExpand;
    }

    public void setSeriesListExpand(boolean seriesListExpand) {
        this.seriesListExpand = seriesListExpand;
    }

    public boolean isTalentListExpand() {
        return talentListExpand;
    }

    public void setTalentListExpand(boolean talentListExpand) {
        this.talentListExpand = talentListExpand;
    }
}
