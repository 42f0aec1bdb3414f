package jp.co.miletro.ggm.android.model.favorite;

/**
 * v1/users/{userId}/favorites: the user's favourites by kind.
 */
public class GgmApi {
    public Series series;
    public Talent talent;
    public Si si;
}
