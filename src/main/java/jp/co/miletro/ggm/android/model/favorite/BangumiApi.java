package jp.co.miletro.ggm.android.model.favorite;

/**
 * searchMixData: the upcoming broadcasts of the user's series, talent and single favourites.
 */
public class BangumiApi {
    public BangumiSeries series;
    public BangumiSi si;
    public BangumiTalents talents;
}
