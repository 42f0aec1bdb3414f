/*
 * Wraps the favorites web API behind one shared instance: it adds, edits and deletes favorites,
 * sets reminders, and runs account-inheriting and restore requests, each as an async Retrofit call
 * whose outcome goes to a caller callback. getFavoriteData chains several loads: it filters the SI
 * types by the saved station settings, then loads the station list, then the user's favorites,
 * then programme data through loadBangumiApiData. loadBangumiApiData splits large favorite sets
 * into requests of at most 100 ids. The stored result is handed back through
 * IFavoriteDataAllCallback. Station-setting changes reach the class through the observer
 * registered by setObserver, which re-saves the settings and rebuilds the cached data in
 * GGMApplication. A group of parseUrl overloads builds the query strings, and a set of
 * SharedPreferences accessors keeps the counters, tap flag, last date and size value for the
 * favorite prompt.
 */
package jp.co.miletro.ggm.android.agent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;

import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.RemakeBroadcaster;
import jp.co.miletro.ggm.android.model.favorite.BangumiApi;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;
import jp.co.miletro.ggm.android.model.favorite.FavoritePost;
import jp.co.miletro.ggm.android.model.favorite.GgmApi;
import jp.co.miletro.ggm.android.model.favorite.InheritingPostItem;
import jp.co.miletro.ggm.android.model.favorite.InheritingStart;
import jp.co.miletro.ggm.android.model.favorite.Notify;
import jp.co.miletro.ggm.android.model.favorite.NotifySetting;
import jp.co.miletro.ggm.android.model.favorite.RestoreFavoriteInheriting;
import jp.co.miletro.ggm.android.model.favorite.RestorePostItem;
import jp.co.miletro.ggm.android.model.favorite.SeriesBulkBangumi;
import jp.co.miletro.ggm.android.network.GgmRequest;

import logging.ErrorLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds no per-call lock except on loadBangumiApiData, so its fields reflect whichever request
 * chain last wrote them; the Retrofit callbacks later read them from the callback thread.
 */
public class FavoriteAgent {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    public static final FavoriteAgent INSTANCE = new FavoriteAgent();
    /**
     * Snapshot of GGMApplication.instance.favoriteBroadcast, taken at the start of each
     * getFavoriteData call; it decides which SI types are dropped as hidden.
     */
    private FavoriteBroadCast favoriteBroadCast;
    /**
     * The FavoriteData most recently started by getFavoriteData; it is replaced at the start of
     * each call, before any of that call's network results arrive.
     */
    FavoriteData favoriteData;
    /**
     * Number of chunked requests enqueued by the latest loadBangumiApiData call that went over 100
     * ids; it is reset to zero at the start of every call.
     */
    private int loadBangumiListCount;
    /**
     * Number of chunk responses received for the latest chunked loadBangumiApiData call; it is
     * incremented only when a callback object was passed.
     */
    private int bangumiApiCallBackCount;
    /**
     * True when SiType.CSP survives the filtering in getFavoriteData; it is read later, inside the
     * favorites callback, to add cspFlg=true to the programme query.
     */
    boolean cspFlag;


    //Singletonのインスタンスを返す
    public static FavoriteAgent getInstance(){
        return INSTANCE;
    }

    /**
     * イベント通知インタフェース
     */
    public interface IEventFavoriteCallback {
        /**
         * 読み込み完了時に通知します
         */
        void onLoaded();

        /**
         * エラーの場合に通知します
         */
        void onFailed(GgmError2 error);
    }

    /**
     * イベント通知インタフェース
     */
    public interface IEventFavoriteCallbackForBangumi {
        /**
         * 読み込み完了時に通知します
         */
        void onLoaded(ArrayList<BangumiApi> bangumiApi) throws ParseException;

        /**
         * Receives the single programme response when the combined id count is 100 or fewer; the
         * list overload above is used only for the chunked path.
         */
        void onLoaded(BangumiApi bangumiApi);

        /**
         * エラーの場合に通知します
         */
        void onFailed(GgmError2 error);
    }

    /**
     * イベント通知インタフェース
     */
    public interface IFavoriteRestoreCallback {
        /**
         * 読み込み完了時に通知します
         */
        void onLoaded(RestoreFavoriteInheriting item, int status);

        /**
         * エラーの場合に通知します
         */
        void onFailed();
    }



    /**
     * イベント通知インタフェース
     */
    public interface IFavoriteInheritingCallback {
        /**
         * 読み込み完了時に通知します
         */
        void onLoaded(InheritingStart response, int status);

        /**
         * エラーの場合に通知します
         */
        void onFailed();
    }

    /**
     * イベント通知インタフェース
     */
    public interface IFavoriteBroadCastAllCallback {
        /**
         * 読み込み完了時に通知します
         */
        void onLoaded(FavoriteBroadCast favoriteBroadCast);
    }

    /**
     * イベント通知インタフェース
     */
    public interface IFavoriteDataAllCallback {
        /**
         * 読み込み完了時に通知します
         */
        void onLoaded(FavoriteData favoriteApi);
    }

    /**
     * お気に入り登録
     * @param targetId
     * @param targetType
     * @param targetSubType
     * @param limited
     * @param callbacks
     */
    public void addFavoriteItem(String userId, String targetId, int targetType, String targetSubType, Boolean limited, IEventFavoriteCallback callbacks) {
        // The four values go into the POST body for the user given by userId; limited is boxed, so
        // a null can be passed through to the request object.
        FavoritePost favoritePost = new FavoritePost(targetId, targetType, targetSubType, limited);

        GgmRequest.FavoriteDetailAdd.add(userId, favoritePost).enqueue(new Callback<Void>() {
            // Retrofit calls onResponse for any HTTP reply, including error status codes, so
            // onLoaded signals only that the server answered, not that the add succeeded.
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (callbacks != null) {
                    callbacks.onLoaded();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                // onFailure covers network or conversion errors only; the Throwable is logged
                // first, then mapped to a GgmError2 for the caller.
                ErrorLogger.log(t);
                if (null != callbacks){
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });
    }

    /**
     * お気に入り登録解除
     * @param targetId
     * @param callbacks
     */
    public void deleteFavoriteItem(String userId, String targetId, IEventFavoriteCallback callbacks) {
        // The try covers only exceptions thrown while the call is built and enqueued; errors from
        // the request itself arrive later in onFailure.
        try {
            GgmRequest.FavoriteDetailDelete.delete(userId, targetId).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {
                    if (callbacks != null) {
                        callbacks.onLoaded();
                    }
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    ErrorLogger.log(t);
                    if (null != callbacks){
                        GgmError2 error = EpgUtils.toGgmError(t);
                        callbacks.onFailed(error);
                    }
                }
            });
        } catch (Exception e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * お気に入り編集
     * @param targetId
     * @param callbacks
     */
    public void editFavoriteItem(String userId, String targetId, Notify excludeBroadCasterIdList, IEventFavoriteCallback callbacks) {
        // Sends the Notify object for the favorite targetId; as with add, any HTTP reply counts as
        // loaded.
        GgmRequest.FavoriteDetailEdit.edit(userId, targetId, excludeBroadCasterIdList).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (callbacks != null) {
                    callbacks.onLoaded();
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ErrorLogger.log(t);
                if (null != callbacks){
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });
    }

    /**
     * リマインダー
     * @param notifySetting
     * @param callbacks
     */
    public void favoriteReminder(String userId, NotifySetting notifySetting, IEventFavoriteCallback callbacks) {

        // Sends the whole NotifySetting for the user, with no target id, so the reminder settings
        // are per user rather than per favorite.
        GgmRequest.FavoriteReminderEdit.editReminder(userId, notifySetting).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                if (callbacks != null) {
                    callbacks.onLoaded();
                }
            }
            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                ErrorLogger.log(t);
                if (null != callbacks){
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });
    }

    /**
     * イベント通知インタフェース
     */
    public interface IFavoriteSeriesAllCallback {
        /**
         * 読み込み完了時に通知します
         */
        void onLoaded(SeriesBulkBangumi iFavoriteSeriesApi);

        /**
         * エラーの場合に通知します
         */
        void onFailed(GgmError2 error);
    }

    /**
     * お気に入りイベント(シリーズ単位)API呼び出し処理
     * 指定シリーズIDに紐づく番組情報全てを取得
     * @param targetId
     * @param callbacks
     */
    public void favoriteSeriesBulkAcquisition(String userId, String broadCasterId, String targetId, IFavoriteSeriesAllCallback callbacks) {

        // Builds a relative searchSeries path that is appended to the Retrofit base URL; one
        // broadcaster and one series id go into each request.
        String urlSting = parseUrl(broadCasterId, targetId);

        GgmRequest.iFavoriteSeries.getSeries(urlSting).enqueue(new Callback<SeriesBulkBangumi>() {
            @Override
            public void onResponse(Call<SeriesBulkBangumi> call, Response<SeriesBulkBangumi> response) {
                if (callbacks != null) {
                    // body() is null when the server returns an error status, so the callback must
                    // handle a null SeriesBulkBangumi.
                    callbacks.onLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<SeriesBulkBangumi> call, Throwable t) {
                ErrorLogger.log(t);
                if (null != callbacks){
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });

    }

    /**
     * String連結　内部メソッド
     * @param broadCasterId
     * @param targetId
     */
    private String parseUrl(String broadCasterId, String targetId){
        // For broadCasterId "B1" and targetId "S1" this returns
        // searchSeries?broadCasters[]=B1&series[]=S1&page=1&perPage=10000, asking for all results
        // on a single page.
        return "searchSeries?"
                + "broadCasters[]=" + broadCasterId + "&"
                + "series[]=" + targetId + "&"
                + "page=1"
                + "&perPage=10000";

    }

    /**
     * ユーザの視聴局設定APIを呼び出す
     * @param favoriteBroadCastAllCallback : コールバックIFオブジェクト
     */
    public void getFavoriteBroadCast(IFavoriteBroadCastAllCallback favoriteBroadCastAllCallback){
        try{
            // The user id is resolved at call time through AbstractDecoder, not passed by the
            // caller as in the favorite item methods.
            GgmRequest.getFavoriteBroadCastSettings.getSettings(AbstractDecoder.getOrCreateUserId()).enqueue(new Callback<FavoriteBroadCast>() {
                @Override
                public void onResponse(Call<FavoriteBroadCast> call, Response<FavoriteBroadCast> response) {
                    // The callback is called without a null check, so callers must pass a non-null
                    // IFavoriteBroadCastAllCallback; the body inside may still be null on an error
                    // status.
                    if(null != response) {
                        favoriteBroadCastAllCallback.onLoaded(response.body());
                    }
                }

                @Override
                public void onFailure(Call<FavoriteBroadCast> call, Throwable t) {
                    // On a network failure the callback is never called, so a caller waiting on
                    // onLoaded gets no signal.
                    ErrorLogger.log(t);
                }
            });
        }catch(Exception e){
            ErrorLogger.log(e);
        }
    }


    /**
     *  局設定情報更新APIに情報を渡す
     * @param favBroadCast：編集する対象となる局設定情報
     */
    private void updateFavoriteBroadCast(FavoriteBroadCast favBroadCast){
        // A null setting is dropped silently, with no request and no refresh.
        if(favBroadCast == null){
            return;
        }
        try {

            // After the update call returns, the chain goes on in onResponse even when the HTTP
            // status is an error.
            GgmRequest.favoriteBroadCastSettings.updateSettings(AbstractDecoder.getOrCreateUserId(), favBroadCast).enqueue(new Callback<Void>() {
                @Override
                public void onResponse(Call<Void> call, Response<Void> response) {

                    // Re-reads the settings from the server instead of reusing favBroadCast, so
                    // the cached copy matches what the server stored.
                    getFavoriteBroadCast(new IFavoriteBroadCastAllCallback() {
                        @Override
                        public void onLoaded(FavoriteBroadCast favoriteBroadCast) {
                            if(favoriteBroadCast != null) {
                                // 局設定情報を更新するたびにGGMApplicationに局設定情報を保持する
                                GGMApplication.instance.favoriteBroadcast = favoriteBroadCast;
                                // Must run after the assignment above, because getFavoriteData
                                // reads GGMApplication.instance.favoriteBroadcast to choose which
                                // station types to hide.
                                getFavoriteData(new IFavoriteDataAllCallback() {
                                    @Override
                                    public void onLoaded(FavoriteData data) {
                                        if(data != null) {
                                            // A null FavoriteData leaves the previous cached value
                                            // in place.
                                            GGMApplication.instance.favoriteData = data;
                                        }
                                    }
                                });
                            }
                        }
                    });
                }

                @Override
                public void onFailure(Call<Void> call, Throwable t) {
                    ErrorLogger.log(t);
                }

            });
        }catch(Exception e){
            ErrorLogger.log(e);
        }
    }

    public int getFavoriteUrgeDisplayCount() {
        // All the prompt-related values share the private preferences file EPG_APP_UIEJ, each
        // under its own key.
        final SharedPreferences pref = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        final String PREF_KEY_FAVORITE_URGE_COUNT = "uiej.android.favorite.urge.count";
        // Returns 0 when the count has never been saved.
        int count = pref.getInt(PREF_KEY_FAVORITE_URGE_COUNT, 0);
        return count;
    }

    public void setFavoriteUrgeDisplayCount(int setCount) {
        final SharedPreferences pref = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        final String PREF_KEY_FAVORITE_URGE_COUNT = "uiej.android.favorite.urge.count";

        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_KEY_FAVORITE_URGE_COUNT, setCount);
        // commit writes to disk synchronously on the calling thread and returns only when the
        // write is done.
        editor.commit();
    }

    public boolean isFavoriteUrgeDisplayTap() {
        final SharedPreferences pref = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        final String PREF_KEY_FAVORITE_URGE_TAP = "uiej.android.favorite.urge.tap";
        // Defaults to false until setFavoriteUrgeDisplayTap stores a value.
        boolean count = pref.getBoolean(PREF_KEY_FAVORITE_URGE_TAP, false);
        return count;
    }

    public void setFavoriteUrgeDisplayTap(boolean setCount) {
        final SharedPreferences pref = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        final String PREF_KEY_FAVORITE_URGE_TAP = "uiej.android.favorite.urge.tap";

        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_KEY_FAVORITE_URGE_TAP, setCount);
        editor.commit();
    }

    public String getFavoriteUrgeLastDate() {
        final Date date = new Date();
        // The pattern yields a 14-digit, zero-padded timestamp string in the device's default time
        // zone.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        final SharedPreferences pref = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        final String PREF_KEY_FAVORITE_URGE_LAST_DATE = "uiej.android.favorite.urge.last.date";
        // When no date has been saved, the current time is returned in that format, so a first
        // read behaves as if the last date were now.
        String lastDate = pref.getString(PREF_KEY_FAVORITE_URGE_LAST_DATE, sdf.format(date));
        return lastDate;
    }

    public void setFavoriteUrgeLastDate(String setLastDate) {
        final SharedPreferences pref = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        final String PREF_KEY_FAVORITE_URGE_LAST_DATE = "uiej.android.favorite.urge.last.date";

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREF_KEY_FAVORITE_URGE_LAST_DATE, setLastDate);
        editor.commit();
    }

    public void setFavoriteRegisterSize(String setFavoriteSize) {
        final SharedPreferences pref = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        final String PREF_KEY_FAVORITE_LIMITED_SIZE = "uiej.android.favorite.register.size";

        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREF_KEY_FAVORITE_LIMITED_SIZE, setFavoriteSize);
        editor.commit();
    }

    public String getFavoriteRegisterSize() {
        final SharedPreferences pref = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        final String PREF_KEY_FAVORITE_LIMITED_SIZE = "uiej.android.favorite.register.size";
        // The size is stored as a String, and "0" is returned if it has never been set; callers
        // must parse it themselves.
        String registerValue = pref.getString(PREF_KEY_FAVORITE_LIMITED_SIZE, "0");
        return registerValue;
    }

    /**
     * 局設定情報変更時に呼ばれるイベントクラス
     */

    private UserSettingAgent.IFavoriteBroadCastSettingAgentObserver favoriteBroadCastSettingAgentObserver =
            new UserSettingAgent.IFavoriteBroadCastSettingAgentObserver() {
        // Registered with UserSettingAgent by setObserver; this observer is the only shown caller
        // of updateFavoriteBroadCast.
        @Override
        public void onFavoriteBroadCastSettingUpdated(boolean success, FavoriteBroadCast favoriteBroadCast) {
            if(success) {
                // A failed settings update triggers nothing, so the cached station settings and
                // favorite data stay as they were.
                updateFavoriteBroadCast(favoriteBroadCast);
            }
        }
    };

    /**
     * お気に入りイベントのイベント通知をセットする
     */
    public void setObserver(){
        //状態変更時に通知するobserverをセットする
        UserSettingAgent.getInstance().setFavoriteBroadCastObserver(favoriteBroadCastSettingAgentObserver);
    }

    /**
     * イベント通知インタフェース
     */
    public interface IEventFavoriteCallbacks {
        /**
         * 読み込み完了時に通知します
         */
        void onLoaded(GgmApi favoriteApi);

        /**
         * エラーの場合に通知します
         */
        void onFailed(GgmError2 error);
    }

    /**
     * お気に入りイベントAPI呼び出し処理
     */
    public void loadFavoriteData(String userId, IEventFavoriteCallbacks callbacks) {
        // Fetches the user's series, talent and SI favorites as one GgmApi object.
        GgmRequest.iFavorite.getFavorites(userId).enqueue(new Callback<GgmApi>() {
            @Override
            public void onResponse(Call<GgmApi> call, Response<GgmApi> response) {
                if (callbacks != null){
                    // The body is null on an error status; getFavoriteData checks for this and
                    // then returns data with only the broadcaster list.
                    callbacks.onLoaded(response.body());
                }
            }

            @Override
            public void onFailure(Call<GgmApi> call, Throwable t) {
                ErrorLogger.log(t);
                if (null != callbacks) {
                    GgmError2 error = EpgUtils.toGgmError(t);
                    callbacks.onFailed(error);
                }
            }
        });
    }

    /**
     * お気に入りイベント同時リロード
     * @param silverBroadcastList
     * @param seriesIdList
     * @param talentIdList
     * @param siList
     * @param callbacks
     */
    public synchronized void loadBangumiApiData(ArrayList<String> silverBroadcastList, ArrayList<String> seriesIdList, ArrayList<String> talentIdList, ArrayList<String> siList, boolean cspFlg, IEventFavoriteCallbackForBangumi callbacks) {

        String testString = parseUrl(silverBroadcastList, seriesIdList, talentIdList, siList, cspFlg);
        // Both counters are reset on every call, even when the single-request branch below runs
        // and never uses them.
        loadBangumiListCount = 0;
        bangumiApiCallBackCount = 0;
        // Collects chunk responses in arrival order, which need not match the order the requests
        // were sent; a null body from an error status is added as well.
        ArrayList<BangumiApi> remakeBangumiApi = new ArrayList<>();
        String url = "";

        //全てのタイプのお気に入りリストの件数を合算する
        if(seriesIdList.size() + talentIdList.size() + siList.size() > 100){

            // Declared but never filled; the chunks are held in reductionList.
            ArrayList<List<String>> bangumiIdLists = new ArrayList<>();
            //局を取得記述のみ先に取得
            String siteList = parseUrl(silverBroadcastList);
            // Produces entries like series[]=s1&talents[]=t1&si[]=x1, with no trailing '&', so the
            // split below yields exactly one entry per id.
            String idList = parseUrl(seriesIdList, talentIdList, siList);
            // With a limit of 0, split drops trailing empty strings, so al holds only non-empty
            // parameter entries.
            String[] clarifyList = idList.split("&", 0);
            ArrayList<String> al = new ArrayList<>(Arrays.asList(clarifyList));
            //listを分けるための処理
            int numberOfList = (al.size() + (100 - 1)) / 100;
            // Ceiling division: 250 entries give (250 + 99) / 100 = 3 chunks, covering indices
            // 0–99, 100–199 and 200–249.
            ArrayList<List<String>> reductionList = new ArrayList<>(numberOfList);
            for (int i = 0; i < numberOfList; i++) {
                int offset = 100 * i;
                // subList returns views over al, not copies, so al must not be changed while the
                // chunks are in use.
                List<String> sublist = al.subList((100 * i), Math.min((offset + 100), al.size()));
                reductionList.add(sublist);
            }

            // A one-element array, because the anonymous callbacks can only capture effectively
            // final locals but must update a shared count.
            final int[] receivedCount = {0};
            for (int i = 0; i < reductionList.size(); i++) {

                //何回API呼び出すかカウント
                loadBangumiListCount++;
                // Every chunk repeats the full broadcaster list from siteList and adds only its
                // own 100 or fewer id entries.
                url = parseUrl(siteList, reductionList.get(i), cspFlg);
                GgmRequest.iFavoriteBangumiApi.getBangumi(url).enqueue(new Callback<BangumiApi>() {
                    @Override
                    public void onResponse(Call<BangumiApi> call, Response<BangumiApi> response) {
                        if (callbacks != null) {
                            // Both counters move only when callbacks is non-null; with a null
                            // callback no results are gathered at all.
                            bangumiApiCallBackCount++;
                            receivedCount[0]++;
                            remakeBangumiApi.add(response.body());

                            //非同期処理終了後に処理
                            if(receivedCount[0] == reductionList.size()) {
                                try {
                                    // Fires once, when the number of responses equals the number
                                    // of chunks, and hands over every collected body together.
                                    callbacks.onLoaded(remakeBangumiApi);
                                } catch (ParseException e) {
                                    // A ParseException from the caller's handler is printed to the
                                    // stack trace and not passed on.
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<BangumiApi> call, Throwable t) {
                        // onFailed is called once for each failing chunk; the failed chunk is
                        // never counted, so the list callback above is not reached for that load.
                        ErrorLogger.log(t);
                        if (null != callbacks){
                            GgmError2 error = EpgUtils.toGgmError(t);
                            callbacks.onFailed(error);
                        }
                    }
                });
            }
            //100件以内であれば以下の処理
        }else{
            //mapにあるお気に入り全アイテムを取得
            String reUrl = parseUrl(silverBroadcastList, seriesIdList, talentIdList, siList, cspFlg);
            // With 100 or fewer ids in total, a single request carries all broadcasters and ids,
            // built by the five-argument parseUrl.
            GgmRequest.iFavoriteBangumiApi.getBangumi(reUrl).enqueue(new Callback<BangumiApi>() {
                @Override
                public void onResponse(Call<BangumiApi> call, Response<BangumiApi> response) {
                    if (callbacks != null) {
                        // Uses the single-object onLoaded overload, so the caller sees different
                        // methods depending on which side of the 100-id limit the load fell.
                        callbacks.onLoaded(response.body());
                    }
                }
                @Override
                public void onFailure(Call<BangumiApi> call, Throwable t) {
                    ErrorLogger.log(t);
                    if (null != callbacks){
                        GgmError2 error = EpgUtils.toGgmError(t);
                        callbacks.onFailed(error);
                    }
                }
            });
        }
    }

    /**
     * お気に入りデータを取得する
     *
     * @param callback
     */
    public void getFavoriteData(IFavoriteDataAllCallback callback) {

        // The empty list is replaced at once by a copy of the basic SI type list; the copy is
        // needed because entries are removed from it below.
        ArrayList<SiType> siTypeList = new ArrayList<>();
        UserSettingAgent userSettingAgent = UserSettingAgent.getInstance();
        // The premium CS setting decides which base set of SI types SiType.getBasicList returns.
        boolean isCsSiTypePremium = userSettingAgent.isCsSiTypePremium();
        siTypeList = new ArrayList<> (SiType.getBasicList(isCsSiTypePremium));
        IFavoriteDataAllCallback favoriteDataAllCallback = callback;

        // These accumulators are captured by the nested callbacks and filled only after the
        // station and favorite responses arrive.
        ArrayList<String> broadCastList = new ArrayList<>();
        ArrayList<String> seriesListId = new ArrayList<>();
        ArrayList seriesItemList = new ArrayList<>();
        ArrayList<String> talentListId = new ArrayList<>();
        ArrayList talentItemList = new ArrayList<>();
        ArrayList<String> siListId = new ArrayList<>();
        ArrayList siItemList = new ArrayList<>();

        //radiko SIはSIリストから排除
        for (Iterator<SiType> iterator = siTypeList.iterator(); iterator.hasNext(); ) {
            SiType siType = iterator.next();
            // Uses getName(), the display name, while the hidden-station filter below matches on
            // the enum constant name().
            if (siType.getName().equals("radiko")) {
                iterator.remove();
            }
        }


        // GGMApplicationから局設定情報をインスタンス取得する。
        this.favoriteBroadCast = GGMApplication.instance.favoriteBroadcast;

        //局設定情報から非表示にしている局名を取得し、対応するアイテムの
        // SITypeListから削除してAPIリクエストしないようにする
        if(favoriteBroadCast != null) {
            Map<String, Boolean> hiddenBroadCastList = new LinkedHashMap<>();
            // The new map above is discarded; the settings object's own map is iterated directly,
            // so it must not be null when favoriteBroadCast is set.
            hiddenBroadCastList = favoriteBroadCast.getAllFavBroadCastList();
            Iterator<Map.Entry<String, Boolean>> entryIterator = hiddenBroadCastList.entrySet().iterator();
            while (entryIterator.hasNext()) {
                Map.Entry<String, Boolean> entry = entryIterator.next();
                // An entry whose value is false marks a hidden station type; a null value would
                // throw on unboxing here.
                if (!entry.getValue()) {
                    for (Iterator<SiType> iterator = siTypeList.iterator(); iterator.hasNext(); ) {
                        SiType siType = iterator.next();
                        String keyName = entry.getKey();
                        // Matches the setting key against the enum constant name and stops at the
                        // first match, since each constant appears once in the list.
                        if (siType.name().equals(keyName)) {
                            iterator.remove();
                            break;
                        }                    }
                }
            }
        }

        //お気に入り取得
        final FavoriteData favoriteData = new FavoriteData();
        // Stored in the field before any request starts; the same local instance is the one filled
        // and handed to the callback.
        this.favoriteData = favoriteData;

        // cspFlag is set only after all filtering, so hiding CSP in the station settings also
        // drops cspFlg from the programme query.
        if(siTypeList.contains(SiType.CSP)) {
            cspFlag = true;
        } else {
            cspFlag = false;
        }

        // The station load starts the chain; every later request runs inside its onLoaded.
        StationDataAgent stationDataAgent = StationDataAgent.getInstance();

        StationDataAgent.IStationAgentFavoriteLoadCallbacks iStationAgentFavoriteLoadCallbacks = new StationDataAgent.IStationAgentFavoriteLoadCallbacks() {
            @Override
            public void onLoaded(Map<String, ArrayList> response) {
                // The new map is replaced straight away by the response; the response must be
                // non-null, or the loop throws.
                Map<String,ArrayList> nwStationMapList = new LinkedHashMap<>();
                nwStationMapList = response;
                for(ArrayList<RemakeBroadcaster> listValue : nwStationMapList.values()){
                    for(RemakeBroadcaster list : listValue) {
                        // Each broadcaster key is the service id alone, or service id, underscore,
                        // network id: serviceId "101" with networkId "4" gives "101_4".
                        if(list.getNetworkId() == null) {
                            broadCastList.add(list.getServiceId());   //RemakeBroadcasterからBangumiApiListへ
                        } else {
                            broadCastList.add(list.getServiceId() + "_" + list.getNetworkId());   //RemakeBroadcasterからBangumiApiListへ
                        }
                    }
                }

                // The broadcaster list is stored before the favorites request, so it is present
                // even if no programme data follows.
                favoriteData.setBroadCastList(broadCastList);

                // The favorites are fetched for the stored or newly generated user id, not for an
                // id given by the caller.
                loadFavoriteData(AbstractDecoder.getOrCreateUserId(), new IEventFavoriteCallbacks() {
                    // The annotation limits lint to API level N and above; the body uses no API
                    // that needs it.
                    @RequiresApi(api = Build.VERSION_CODES.N)
                    @Override
                    public void onLoaded(GgmApi response) {
                        // Stored even when null, so the FavoriteData always reflects the latest
                        // favorites response.
                        favoriteData.setFavoriteData(response);

                        // When the favorites response is null, the programme request is skipped
                        // and the callback gets the broadcaster list only.
                        if(null != response) {
                            for(int i = 0; i < response.series.size(); i++) {
                                seriesListId.add(response.series.get(i).getTargetId());     //SUBTYPEからシリーズIDsへ

                                seriesItemList.add(response.series.get(i));
                            }
                            for(int i = 0; i < response.talent.size(); i++) {
                                talentListId.add(response.talent.get(i).getTargetId());    //SUBTYPEからタレントIDへ

                                talentItemList.add(response.talent.get(i));
                            }
                            for(int i = 0; i < response.si.size(); i++) {

                                siListId.add(response.si.get(i).getTargetId());               //SUBTYPEからsi idsへ

                                siItemList.add(response.si.get(i));
                            }
                            // The cspFlag field is read here, when the favorites response arrives,
                            // so it holds whatever the latest getFavoriteData call set.
                            loadBangumiApiData(broadCastList, seriesListId, talentListId, siListId, cspFlag, new IEventFavoriteCallbackForBangumi() {
                                @Override
                                public void onLoaded(ArrayList<BangumiApi> bangumiApi) throws ParseException {
                                    // More than 100 favorite ids: the merged chunk responses go
                                    // into the large slot.
                                    favoriteData.setLargeBangumiApi(bangumiApi);
                                    favoriteDataAllCallback.onLoaded(favoriteData);
                                }

                                @Override
                                public void onLoaded(BangumiApi bangumiApi) {
                                    // 100 or fewer ids: the single response goes into the small
                                    // slot, so callers must check both slots.
                                    favoriteData.setSmallBangumiApi(bangumiApi);
                                    favoriteDataAllCallback.onLoaded(favoriteData);
                                }
                                // A programme-load failure ends the chain without calling
                                // favoriteDataAllCallback.
                                @Override
                                public void onFailed(GgmError2 error) {
                                }
                            });
                        } else {
                            // Even with no favorites response, the caller still gets a result
                            // holding the broadcaster list.
                            favoriteDataAllCallback.onLoaded(favoriteData);
                        }
                    }

                    // A favorites-load failure likewise ends the chain without a callback to the
                    // caller.
                    @Override
                    public void onFailed(GgmError2 error) {

                    }
                });
            }
            // A station-load failure stops the chain before the favorites are requested.
            @Override
            public void onFailed(GgmError2 error) {
            }

        };
        // 局設定情報に基づきお気に入り局番組一覧のリストを取得するメソッド
        stationDataAgent.NewLoadStationListForFavorite(siTypeList, iStationAgentFavoriteLoadCallbacks);
    }

    /**
     * Postapi
     * @param inheritingPostItem
     */
    public void postFavoriteInheriting(InheritingPostItem inheritingPostItem, IFavoriteInheritingCallback callback) {

        // Sends the inheriting request for the current user; the reply carries an InheritingStart
        // body.
        GgmRequest.postFavoriteInheritingSettings.postInheriting(AbstractDecoder.getOrCreateUserId(), inheritingPostItem).enqueue(new Callback<InheritingStart>() {
            @Override
            public void onResponse(Call<InheritingStart> call, Response<InheritingStart> response) {

                if(null != response) {
                    if(null != callback){
                        // Passes the raw HTTP status, such as 200 or 404, next to the body, which
                        // is null for error statuses; the caller tells success from failure by the
                        // status.
                        callback.onLoaded(response.body(), response.raw().code());
                    }
                }
            }
            @Override
            public void onFailure(Call<InheritingStart> call, Throwable t) {
                ErrorLogger.log(t);
                if (null != callback){
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * Postapi
     * @param restorePostItem
     */
    public void postFavoriteRestore(RestorePostItem restorePostItem, IFavoriteRestoreCallback callback) {
        // Sends the restore request for the current user and expects a RestoreFavoriteInheriting
        // reply.
        GgmRequest.postFavoriteRestoreSettings.postRestore(AbstractDecoder.getOrCreateUserId(), restorePostItem).enqueue(new Callback<RestoreFavoriteInheriting>() {
            @Override
            public void onResponse(Call<RestoreFavoriteInheriting> call, Response<RestoreFavoriteInheriting> response) {
                if(null != callback) {
                    // Unlike the inheriting call, there is no null check on response before the
                    // body and status are read.
                    callback.onLoaded(response.body(), response.raw().code());
                }
            }

            @Override
            public void onFailure(Call<RestoreFavoriteInheriting> call, Throwable t) {
                ErrorLogger.log(t);

                if (null != callback){
                    callback.onFailed();
                }
            }
        });
    }

    /**
     * 以下、文字列のコネクト処理群
     */

    private String parseUrl (ArrayList<String> silverBroadcastList, ArrayList<String> seriesIdList, ArrayList<String> talentIdList,
                             ArrayList<String> siList, boolean cspFlg) {

        // The CSP flag is added only after the paging parameters, so it always comes last in the
        // query.
        String cspValue = "";
        if(cspFlg) {
            cspValue = "&cspFlg=true";
        }

        String source = "";
        // Each list item becomes one repeated array parameter; the id values are concatenated
        // unchanged.
        for(String str : silverBroadcastList) {
            str = "broadCasters[]=" + str + "&";
            source = source + str;
        }

        String source2 = "";
        for(String str2 : seriesIdList) {
            str2 = "series[]=" + str2 + "&";
            source2 = source2 + str2;
        }

        String source3 = "";
        for(String str3 : talentIdList) {
            str3 = "talents[]=" + str3 + "&";
            source3 = source3  + str3;
        }

        String source4 = "";
        for(String str4 : siList) {
            str4 = "si[]=" + str4 + "&";
            source4 = source4 + str4;
        }
        // For broadcasters [a], series [s] and cspFlg true, the result is
        // searchMixData?broadCasters[]=a&series[]=s&page=1&perPage=10000&cspFlg=true.
        String url2 = "searchMixData?" + source + source2 + source3 + source4 + "page=1" + "&perPage=10000";
        StringBuilder url = new StringBuilder(url2);


        if(!cspValue.equals("")){
            url.append(cspValue);
        }
        // Removes a single trailing '&' if one is present, so the query never ends in an empty
        // parameter.
        if(url.toString().endsWith("&"))
            url.setLength(url.length() - 1);

        return url.toString();
    }

    private String parseUrl(ArrayList<String> silverBroadcastList) {

        // Builds only the broadcaster part of the query, used as the shared prefix of every chunk
        // URL.
        String value = "";
        for(String str : silverBroadcastList) {
            str = "broadCasters[]=" + str + "&";
            value = value + str;
        }

        // For [a, b] this yields searchMixData?broadCasters[]=a&broadCasters[]=b; an empty list
        // yields searchMixData? alone.
        StringBuilder builder = new StringBuilder("searchMixData?" + value);
        if(builder.toString().endsWith("&"))
            builder.setLength(builder.length() - 1);

        return builder.toString();
    }

    private String parseUrl (ArrayList<String> seriesIdList, ArrayList<String> talentIdList, ArrayList<String> siList) {

        // Order in the result is all series, then all talents, then all SI ids, so a 100-entry
        // chunk may mix types.
        String source3 = "";
        for(String str3 : seriesIdList) {
            str3 = "series[]" + "=" + str3 + "&";
            source3 = source3 + str3;
        }

        String source4 = "";
        for(String str4 : talentIdList) {
            str4 = "talents[]" + "=" + str4 + "&";
            source4 = source4  + str4;
        }

        // SI entries are appended to the talent string, so talents and SI ids share source4.
        for(String str4 : siList) {
            str4 = "si[]" + "=" + str4 + "&";
            source4 = source4 + str4;
        }

        // There is no path or '?' prefix; this string is only split into single entries and never
        // sent as it is.
        StringBuilder url = new StringBuilder(source3 + source4);

        // Removing the last '&' keeps split from producing an empty final entry.
        if(url.toString().endsWith("&"))
            url.setLength(url.length() - 1);

        return url.toString();
    }

    private String parseUrl (String favoriteAllBroadCastUrl, List<String> reducedItemIdList, boolean cspFlg) {

        // Same CSP handling as the five-list builder, so chunked and single requests carry the
        // same flag.
        String cspValue = "";
        if(cspFlg) {
            cspValue = "&cspFlg=true";
        }

        String source = "";
        // Each chunk entry is already in name=value form, so only the separator is added.
        for(int i = 0; i < reducedItemIdList.size(); i++) {
            String str = reducedItemIdList.get(i);
            str += "&";
            source = source + str;
        }

        // With prefix searchMixData?broadCasters[]=a and chunk [series[]=s1, si[]=x1], the result
        // is searchMixData?broadCasters[]=a&series[]=s1&si[]=x1&page=1&perPage=10000.
        String url2 = favoriteAllBroadCastUrl + "&" + source + "page=1" + "&perPage=10000";
        StringBuilder url = new StringBuilder(url2);

        if(!cspValue.equals("")){
            url.append(cspValue);
        }

        // Applies the same trailing '&' check as the other builders before the URL is returned.
        if(url.toString().endsWith("&"))
            url.setLength(url.length() - 1);

        return url.toString();
    }
}
