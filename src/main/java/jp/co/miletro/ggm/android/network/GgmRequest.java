/*
 * Declares the Retrofit service interfaces for the EPG, event detail, user, favourite, talent and
 * home-tab endpoints, and creates one proxy for each as a static field on a single shared
 * Retrofit. Every request passes through an OkHttp interceptor that swaps the built base for the
 * current one when the two differ, so no interface has to be rebuilt when the base changes. Gson
 * turns bodies into JSON and reads answers into the model classes by field name. getHeaders builds
 * the header map that the user-settings calls take.
 */
package jp.co.miletro.ggm.android.network;

import android.os.Build;

import app.decode.util.AbstractDecoder;
import app.device.OsInfo;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.miletro.ggm.android.model.HomeTabMenuData;
import jp.co.miletro.ggm.android.model.PushToken;
import jp.co.miletro.ggm.android.model.RemakeBroadcasterList;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.Users;
import jp.co.miletro.ggm.android.model.epg.EpgCustomEvent;
import jp.co.miletro.ggm.android.model.epg.EpgEventList;
import jp.co.miletro.ggm.android.model.event.DEPRECATED_EventDetail;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.favorite.BangumiApi;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import jp.co.miletro.ggm.android.model.favorite.FavoritePost;
import jp.co.miletro.ggm.android.model.favorite.GgmApi;
import jp.co.miletro.ggm.android.model.favorite.InheritingPostItem;
import jp.co.miletro.ggm.android.model.favorite.InheritingStart;
import jp.co.miletro.ggm.android.model.favorite.Notify;
import jp.co.miletro.ggm.android.model.favorite.NotifySetting;
import jp.co.miletro.ggm.android.model.favorite.RestoreFavoriteInheriting;
import jp.co.miletro.ggm.android.model.favorite.RestorePostItem;
import jp.co.miletro.ggm.android.model.favorite.SeriesBulkBangumi;
import jp.co.miletro.ggm.android.model.talent.Talent;
import jp.co.miletro.ggm.android.model.talent.TalentPrograms;
import jp.co.miletro.ggm.android.model.talent.TalentRadikoPrograms;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Retrofit;
import gsonconverter.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * The Retrofit (Gson) side of the API. Every interface is created once on a Retrofit whose base
 * is ApiRequest2.BASE_URL; each call is sent to ApiRequest2.getBaseUrl() as it is at that moment.
 */
public final class GgmRequest {
    public interface IStationApi {
        @GET
        Call<RemakeBroadcasterList> getBroadcasterList(@Url String url);
    }

    public interface IEpgApi {
        @GET("v4/epg_events")
        Call<EpgEventList> getEpgEvents(@Query("si_type") int siType, @Query("ggm_group_id") Integer ggmGroupId, @Query("date") String date,
                @Query("drama_episode_showing") boolean dramaEpisodeShowing, @Query("vod_providers_showing") boolean vodProvidersShowing);
    }

    /**
     * Uses the same v4 path as IEpgApi but has no ggm_group_id, so requests made through it never
     * carry an area group.
     */
    public interface IBsEpgApi {
        @GET("v4/epg_events")
        Call<EpgEventList> getEpgEvents(@Query("si_type") int siType, @Query("date") String date,
                @Query("drama_episode_showing") boolean dramaEpisodeShowing, @Query("vod_providers_showing") boolean vodProvidersShowing);
    }

    /**
     * The v2 form of the listing. date_boundary is an int and is sent on every call, while
     * ggm_group_id again drops out when null.
     */
    public interface IOldEpgApi {
        @GET("v2/epg_events")
        Call<EpgEventList> getEpgEvents(@Query("date") String date, @Query("date_boundary") int dateBoundary, @Query("si_type") int siType,
                @Query("ggm_group_id") Integer ggmGroupId);
    }

    /**
     * A POST whose whole body is the EpgCustomEvent, turned into JSON by the Gson converter; it
     * has no query parameters.
     */
    public interface ICustomEpgApi {
        @POST("v4/custom_epg_events")
        Call<EpgEventList> getCustomEpgEvents(@Body EpgCustomEvent body);
    }

    /**
     * ebisId fills the path segment. areaCode is a primitive, so ggm_group_id is always present,
     * and each pfAttr entry becomes its own query parameter in the map's insertion order.
     */
    public interface IGetEbisEventDetail {
        @GET("v4/events/{ebisId}")
        Call<EbisEventDetail> fetchEbisEventDetail(@Path("ebisId") String ebisId, @Query("ggm_group_id") int areaCode,
                @QueryMap LinkedHashMap<String, Boolean> pfAttr);
    }

    /**
     * The recent variant of the same event path adds only ebis_sales. Like IGetEbisEventDetail, it
     * always sends ggm_group_id.
     */
    public interface IGetEbisRecentEventDetail {
        @GET("v4/events/{ebisId}/recent")
        Call<EbisEventDetail> fetchEbisRecentEventDetail(@Path("ebisId") String ebisId, @Query("ggm_group_id") int areaCode,
                @Query("ebis_sales") boolean ebisSales);
    }

    /**
     * Finds an event by service id, event id and programme date. The String parameters are left
     * out when null, while the int and boolean ones are sent on every call.
     */
    public interface IGetOld1EventDetail {
        @GET("v2/event_detail")
        Call<DEPRECATED_EventDetail> fetchOldEventDetail(@Query("si_type") int siType, @Query("ggm_group_id") int areaCode,
                @Query("service_id") String serviceId, @Query("event_id") String eventId, @Query("program_date") String programDate,
                @Query("detail_level") int detailLevel, @Query("talents") boolean talents, @Query("vods") boolean vods,
                @Query("relations") boolean relations, @Query("pictures") boolean pictures);
    }

    /**
     * Reaches the same v2 path by contents id instead of service and event id, and sends no
     * si_type.
     */
    public interface IGetOldEventDetailExistenceCid {
        @GET("v2/event_detail")
        Call<DEPRECATED_EventDetail> fetchOldEventDetailByCid(@Query("ggm_group_id") int areaCode, @Query("contents_id") String cid,
                @Query("detail_level") int detailLevel, @Query("talents") boolean talents, @Query("vods") boolean vods,
                @Query("relations") boolean relations, @Query("pictures") boolean pictures);
    }

    public interface IGetUserSettings {
        @GET("v1/users/{userId}")
        Call<Users> getUserSettings(@Path("userId") String userId);
    }

    public interface IRegisterUserSettings {
        @POST("v1/users")
        Call<Void> registerUserSettings(@HeaderMap Map<String, String> headers, @Body UserSetting userSetting);
    }

    /**
     * Takes the same header map and body as registration, but is sent as a PUT to the same path.
     */
    public interface IUpdateUserSettings {
        @PUT("v1/users")
        Call<Void> updateUserSettings(@HeaderMap Map<String, String> headers, @Body UserSetting userSetting);
    }

    public interface IPushTokenDetailRegister {
        @PUT("v1/users/{userId}/push_token")
        Call<Void> register(@Path("userId") String userId, @Body PushToken pushToken);
    }

    /**
     * The answer fills GgmApi's public series, talent and si fields by name; a kind that is
     * missing from the JSON stays null.
     */
    public interface IFavorite {
        @GET("v1/users/{userId}/favorites")
        Call<GgmApi> getFavorites(@Path("userId") String userId);
    }

    public interface IFavoriteDetailAdd {
        @POST("v1/users/{userId}/favorites")
        Call<Void> add(@Path("userId") String userId, @Body FavoritePost favoritePost);
    }

    /**
     * A DELETE with no body; both ids are path segments that Retrofit percent-encodes.
     */
    public interface IFavoriteDetailDelete {
        @DELETE("v1/users/{userId}/favorites/{favoriteId}")
        Call<Void> delete(@Path("userId") String userId, @Path("favoriteId") String favoriteId);
    }

    public interface IFavoriteDetailEdit {
        @PUT("v1/users/{userId}/favorites/{favoriteId}")
        Call<Void> edit(@Path("userId") String userId, @Path("favoriteId") String favoriteId, @Body Notify notify);
    }

    /**
     * Gson writes NotifySetting's notificationTime and pushTogether fields by name, so a
     * NotifySetting on which no setter was called sends 0 and false.
     */
    public interface IFavoriteReminderEdit {
        @PUT("v1/users/{userId}/favorite_notify")
        Call<Void> editReminder(@Path("userId") String userId, @Body NotifySetting notifySetting);
    }

    /**
     * Reading and writing share one path, and the GET answer and the PUT body are the same
     * FavoriteBroadCast type, so a fetched value can be sent back.
     */
    public interface IGetFavoriteBroadCastSettings {
        @GET("v1/users/{userId}/broadcast_settings")
        Call<FavoriteBroadCast> getSettings(@Path("userId") String userId);
    }

    public interface IFavoriteBroadCastSettings {
        @PUT("v1/users/{userId}/broadcast_settings")
        Call<Void> updateSettings(@Path("userId") String userId, @Body FavoriteBroadCast favoriteBroadCast);
    }

    /**
     * Gson reads private fields, so the password inside InheritingPostItem is sent even though
     * that class has no getter.
     */
    public interface IPostFavoriteInheritingSettings {
        @POST("v1/users/{userId}/inheriting")
        Call<InheritingStart> postInheriting(@Path("userId") String userId, @Body InheritingPostItem item);
    }

    /**
     * The si, series and talent counts fill RestoreFavoriteInheriting's int fields, which stay 0
     * for any key the JSON lacks.
     */
    public interface IPostFavoriteRestoreSettings {
        @POST("v1/users/{userId}/restore")
        Call<RestoreFavoriteInheriting> postRestore(@Path("userId") String userId, @Body RestorePostItem item);
    }

    /**
     * As with IStationApi, the caller supplies the full URL; the answer fills BangumiApi's series,
     * si and talents maps.
     */
    public interface IFavoriteBangumiApi {
        @GET
        Call<BangumiApi> getBangumi(@Url String url);
    }

    /**
     * The caller supplies the full URL here too, and the answer's items array becomes
     * SeriesBulkBangumi.items.
     */
    public interface IFavoriteSeries {
        @GET
        Call<SeriesBulkBangumi> getSeries(@Url String url);
    }

    public interface ITalentApi {
        @GET("v1/talents/{talentId}")
        Call<Talent> fetchTalent(@Path("talentId") String talentId);
    }

    public interface ITalentProgramsApi {
        /**
         * Two methods share one path: the csp form adds a csp parameter and the other never sends
         * it. ch is a primitive, so it is always sent.
         */
        @GET("v1/talents/{talentId}/programs")
        Call<TalentPrograms> fetchTvPrograms(@Path("talentId") String talentId, @Query("ch") int ch);

        @GET("v1/talents/{talentId}/programs")
        Call<TalentPrograms> fetchTvProgramsCsp(@Path("talentId") String talentId, @Query("ch") int ch, @Query("csp") boolean csp);
    }

    /**
     * The user id goes in a header: Retrofit allows no @Path after a @Query, and the caller passes
     * it first.
     */
    public interface ITalentProgramsRadikoApi {
        /**
         * Here si_type is a String, unlike the int of the EPG calls, and it is omitted when null.
         */
        @GET("v1/talents/{talentId}/programs")
        Call<TalentRadikoPrograms> fetchRadikoPrograms(@Header("X-Ggm-UserId") String userId, @Path("talentId") String talentId,
                @Query("si_type") String siType);
    }

    public interface IGgmTabApi {
        /**
         * Retrofit keeps the generic return type for Gson, so a JSON array is read straight into
         * the list. A null sign leaves the parameter out.
         */
        @GET("v1/home_tabs")
        Call<ArrayList<HomeTabMenuData>> requestTabs(@Query("sign") String horoscopeSign);
    }

    /**
     * The base the Retrofit instance was built with; calls under it are moved to the current base.
     */
    public static final String BUILT_BASE_URL = ApiRequest2.BASE_URL;
    /**
     * Built once, when GgmRequest is first loaded. Retrofit rejects a base URL without a trailing
     * slash, so BUILT_BASE_URL must end in "/".
     */
    public static final Retrofit RETROFIT = new Retrofit.Builder()
            .baseUrl(BUILT_BASE_URL)
            .client(new OkHttpClient.Builder().addInterceptor(chain -> {
                Request request = chain.request();
                String url = request.url().toString();
                // Read on each request rather than once, so a base changed after start-up applies
                // to the next call.
                String base = ApiRequest2.getBaseUrl();
                // Rewrites only when the current base differs and the URL begins with the built
                // one; a URL from @Url that points elsewhere passes unchanged. For example, with
                // built base B and current base C, B + "v1/talents/7?ch=1" becomes C +
                // "v1/talents/7?ch=1": only the first BUILT_BASE_URL.length() characters are
                // replaced, so path and query are kept.
                if (!base.equals(BUILT_BASE_URL) && url.startsWith(BUILT_BASE_URL)) {
                    request = request.newBuilder().url(base + url.substring(BUILT_BASE_URL.length())).build();
                }
                // newBuilder keeps the method, headers and body, so only the URL differs from what
                // the caller built.
                return chain.proceed(request);
            }).build())
            // Answers on the main thread, as Retrofit's Android platform does (the JVM platform would not).
            .callbackExecutor(new android.os.Handler(android.os.Looper.getMainLooper())::post)
            .addConverterFactory(GsonConverterFactory.create(new Gson()))
            .build();

    /**
     * Static fields initialise in textual order, so these proxies must stay below RETROFIT, and
     * RETROFIT must stay below BUILT_BASE_URL. Moving one above what it uses would make it read
     * null during class loading.
     */
    public static final IStationApi stationApi = RETROFIT.create(IStationApi.class);
    public static final IEpgApi iEpgApi = RETROFIT.create(IEpgApi.class);
    public static final IBsEpgApi iBsEpgApi = RETROFIT.create(IBsEpgApi.class);
    public static final IOldEpgApi iOldEpgApi = RETROFIT.create(IOldEpgApi.class);
    public static final ICustomEpgApi iCustomEpgApi = RETROFIT.create(ICustomEpgApi.class);
    public static final IGetEbisEventDetail iGetEbisEventDetail = RETROFIT.create(IGetEbisEventDetail.class);
    public static final IGetEbisRecentEventDetail iGetEbisRecentEventDetail = RETROFIT.create(IGetEbisRecentEventDetail.class);
    public static final IGetOld1EventDetail iGetOld1EventDetail = RETROFIT.create(IGetOld1EventDetail.class);
    public static final IGetOldEventDetailExistenceCid iGetOldEventDetailExistenceCid = RETROFIT.create(IGetOldEventDetailExistenceCid.class);
    public static final IGetUserSettings iGetUserSettings = RETROFIT.create(IGetUserSettings.class);
    public static final IRegisterUserSettings iRegisterUserSettings = RETROFIT.create(IRegisterUserSettings.class);
    public static final IUpdateUserSettings iUpdateUserSettings = RETROFIT.create(IUpdateUserSettings.class);
    public static final IPushTokenDetailRegister iPushTokenDetailRegister = RETROFIT.create(IPushTokenDetailRegister.class);
    public static final IFavorite iFavorite = RETROFIT.create(IFavorite.class);
    public static final IFavoriteDetailAdd FavoriteDetailAdd = RETROFIT.create(IFavoriteDetailAdd.class);
    public static final IFavoriteDetailDelete FavoriteDetailDelete = RETROFIT.create(IFavoriteDetailDelete.class);
    public static final IFavoriteDetailEdit FavoriteDetailEdit = RETROFIT.create(IFavoriteDetailEdit.class);
    public static final IFavoriteReminderEdit FavoriteReminderEdit = RETROFIT.create(IFavoriteReminderEdit.class);
    public static final IGetFavoriteBroadCastSettings getFavoriteBroadCastSettings = RETROFIT.create(IGetFavoriteBroadCastSettings.class);
    public static final IFavoriteBroadCastSettings favoriteBroadCastSettings = RETROFIT.create(IFavoriteBroadCastSettings.class);
    public static final IPostFavoriteInheritingSettings postFavoriteInheritingSettings = RETROFIT.create(IPostFavoriteInheritingSettings.class);
    public static final IPostFavoriteRestoreSettings postFavoriteRestoreSettings = RETROFIT.create(IPostFavoriteRestoreSettings.class);
    public static final IFavoriteBangumiApi iFavoriteBangumiApi = RETROFIT.create(IFavoriteBangumiApi.class);
    public static final IFavoriteSeries iFavoriteSeries = RETROFIT.create(IFavoriteSeries.class);
    public static final ITalentApi iTalentApi = RETROFIT.create(ITalentApi.class);
    public static final ITalentProgramsApi iTalentProgramsApi = RETROFIT.create(ITalentProgramsApi.class);
    public static final ITalentProgramsRadikoApi iTalentProgramsRadikoApi = RETROFIT.create(ITalentProgramsRadikoApi.class);
    public static final IGgmTabApi ggmTabApi = RETROFIT.create(IGgmTabApi.class);

    /**
     * GgmRequest has no instance fields, so this single instance only gives access to getHeaders.
     */
    private static final GgmRequest INSTANCE = new GgmRequest();

    public static GgmRequest getInstance() {
        return INSTANCE;
    }

    /**
     * The headers of the user-settings calls, the same as ApiRequest2 sends: the device and user
     * ones only when a device id exists.
     */
    public Map<String, String> getHeaders() {
        // A new map on each call, so a caller may add to it without affecting any other call.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("User-Agent", ApiRequest2.USER_AGENT);
        headers.put("Accept-Language", "ja");
        // With a device id, the map ends with nine entries; without one, it has only User-Agent
        // and Accept-Language, two in all.
        String deviceId = AbstractDecoder.getOrCreateDeviceId();
        if (deviceId != null) {
            headers.put("X-Ggm-DeviceName", Build.DEVICE);
            headers.put("X-Ggm-OsVer", OsInfo.osVersion);
            headers.put("X-Ggm-ModelName", Build.MODEL);
            headers.put("X-Ggm-AppVer", "11.0.6");
            headers.put("X-Ggm-DeviceId", deviceId);
            // getOrCreateUserId is reached only inside this branch, so it is not called when the
            // device id is null.
            headers.put("X-Ggm-UserId", AbstractDecoder.getOrCreateUserId());
            // String.valueOf(1) gives "1", so the carrier header always carries "1".
            headers.put("X-Ggm-CarrierId", String.valueOf(1));
        }
        return headers;
    }
}
