package jp.co.miletro.ggm.android.model.favorite;

import java.util.ArrayList;

/**
 * Everything the favourites screens show: the registered favourites, the stations searched and
 * the broadcasts found, either from several requests (large) or from one (small).
 */
public class FavoriteData {
    private GgmApi favoriteData;
    private ArrayList<String> broadCastList;
    private ArrayList<BangumiApi> largeBangumiApi;
    private BangumiApi smallBangumiApi;

    public GgmApi getFavoriteData() {
        return favoriteData;
    }

    public void setFavoriteData(GgmApi favoriteData) {
        this.favoriteData = favoriteData;
    }

    public void setBroadCastList(ArrayList<String> broadCastList) {
        this.broadCastList = broadCastList;
    }

    public ArrayList<BangumiApi> getLargeBangumiApi() {
        return largeBangumiApi;
    }

    public void setLargeBangumiApi(ArrayList<BangumiApi> largeBangumiApi) {
        this.largeBangumiApi = largeBangumiApi;
    }

    public BangumiApi getSmallBangumiApi() {
        return smallBangumiApi;
    }

    public void setSmallBangumiApi(BangumiApi smallBangumiApi) {
        this.smallBangumiApi = smallBangumiApi;
    }
}
