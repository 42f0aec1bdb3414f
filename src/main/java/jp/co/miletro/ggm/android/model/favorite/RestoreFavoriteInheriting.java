package jp.co.miletro.ggm.android.model.favorite;

/**
 * Answer of v1/users/{userId}/restore: how many favourites of each kind were copied.
 */
public class RestoreFavoriteInheriting {
    private int si;
    private int series;
    private int talent;

    public int getSi() {
        return si;
    }

    public int getSeries() {
        return series;
    }

    public int getTalent() {
        return talent;
    }
}
