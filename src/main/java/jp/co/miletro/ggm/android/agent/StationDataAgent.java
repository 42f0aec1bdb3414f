/*
 * Loads broadcaster lists for each SiType from the server, keeps them in an in-memory map keyed by
 * SiType, and saves each type's station IDs through AppUtils so that ID lookups can fall back to
 * stored data when nothing is cached. The multi-type loaders build one ApiRequest per supported
 * type and share a RequestState that holds the queued requests and a CompletionCallback; they then
 * queue every request, and the callback passes the loaded IDs to StationListHolder and reports the
 * map. The single-type loader caches, saves and trims the holder's custom station list itself. A
 * second path turns requests into StationApi descriptions, builds relative URLs with createUrl and
 * fetches them with Retrofit calls, collecting the bodies by type name and reporting once every
 * key has arrived. All callers share one eagerly created instance.
 */
package jp.co.miletro.ggm.android.agent;

import com.dalvavan.gguide.android.application.GGMApplication;

import app.epg.EpgUtils;
import logging.ErrorLogger;
import startup.ReflectAreaCallback;
import app.startup.RegionStationSource;
import app.startup.StationListHolder;
import station.StationData;
import app.user.AppUtils;
import app.util.ConfigHolder;

import com.ironsource.environment.DeviceUtils;

import image.loader.RequestState;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.collection.StationDataList;
import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.Broadcaster;
import jp.co.miletro.ggm.android.model.BroadcasterList;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.model.RemakeBroadcasterList;
import jp.co.miletro.ggm.android.model.favorite.StationApi;
import jp.co.miletro.ggm.android.network.ApiRequest;
import jp.co.miletro.ggm.android.network.ApiRequest2;
import jp.co.miletro.ggm.android.network.CompletionCallback;
import jp.co.miletro.ggm.android.network.ErrorListener;
import jp.co.miletro.ggm.android.network.GgmRequest;
import jp.co.miletro.ggm.android.network.ResponseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StationDataAgent {
    /**
     * Reports the outcome of loadBroadcaster: onLoaded gets the single matching broadcaster, and
     * onFailed gets a DEPRECATED_GgmError, including NOT_FOUND_404 when the response holds no
     * match.
     */
    public interface IBroadcasterLoadCallbacks {
        void onLoaded(Broadcaster broadcaster);
        void onFailed(DEPRECATED_GgmError err);
    }

    /**
     * Used by the StationApi/Retrofit loaders; the map key is the type name (siType.getName() for
     * one type, or the literal keys "RADIKO", "DTTB", "BS", "BS4K", "CS", "CSP"), and the value is
     * the raw response body.
     */
    public interface IStationAgentFavoriteLoadCallbacks {
        void onLoaded(Map<String, ArrayList> broadcasterLists);
        void onFailed(GgmError2 err);
    }

    /**
     * Used by loadStation, which reports the freshly built list for one SiType.
     */
    public interface IStationAgentSingleSiTypeLoadCallbacks {
        void onLoaded(StationDataList stationDataList);
        void onFailed(GgmError2 err);
    }

    /**
     * Used by executeLoadStation and its wrappers; the map holds only the lists that a response
     * listener stored before completion.
     */
    public interface IStationAgentMultiSiTypeLoadCallbacks {
        void onLoaded(HashMap<SiType, StationDataList> stationDataListMap);
        void onFailed(GgmError2 err);
    }

    //// シングルトン
    private final static StationDataAgent INSTANCE = new StationDataAgent();
    /**
     * The instance is created during class initialization, so the constructor runs exactly once,
     * on first use of the class.
     */
    public static StationDataAgent getInstance() { return INSTANCE; }

    /**
     * Runs while the class initializes and reads GGMApplication.instance at that moment, so the
     * application object must already exist when the agent is first touched.
     */
    private StationDataAgent() {
        AppUtils.migrateStationPrefs(GGMApplication.instance);
        // The field initializer at its declaration (null) runs before this body, so this
        // assignment is what leaves the cache non-null for every method.
        mCachedStationDataListMap = new HashMap<>();
    }

    /**
     * Queries the v4 /broadcasters endpoint with si_type and service_id, then scans the returned
     * list so that only a broadcaster matching both the SiType and the service ID is reported; the
     * station cache is not touched.
     */
    public void loadBroadcaster(final SiType siType, final String serviceId, final IBroadcasterLoadCallbacks callbacks) {
        String baseUrl = ApiRequest2.BASE_URL;
        ApiRequest apiRequest = new ApiRequest(BroadcasterList.class, "v4", "/broadcasters");
        // putQueryParam takes the value first and the parameter name second.
        apiRequest.putQueryParam(siType.getValue(), "si_type");
        apiRequest.putQueryParam(serviceId, "service_id");
        apiRequest.enqueue(new ResponseListener<BroadcasterList>() {
                               @Override
                               public void onResponse(BroadcasterList response) {
                                   for (Broadcaster broadcaster : response) {
                                       if (broadcaster.getSiType() == siType && broadcaster.getServiceId().equals(serviceId)) {
                                           if (callbacks != null) {
                                               callbacks.onLoaded(broadcaster);
                                           }
                                           // Returning here means onLoaded fires at most once, for
                                           // the first match in response order.
                                           return;
                                       }
                                   }
                                   // Reached when the list is empty or nothing matched, so a
                                   // successful but unrelated response is still reported as not
                                   // found.
                                   if (callbacks != null) {
                                       callbacks.onFailed(DEPRECATED_GgmError.NOT_FOUND_404);
                                   }
                               }
                           },
                new ErrorListener() {
                    @Override
                    public void onFailure(Exception err) {
                        if (callbacks != null) {
                            // Transport errors are turned into the older error enum by
                            // DeviceUtils.toDeprecatedError before they reach the caller.
                            DEPRECATED_GgmError deprecatedErr = DeviceUtils.toDeprecatedError(err);
                            callbacks.onFailed(deprecatedErr);
                        }
                    }
                }).addToQueue(GGMApplication.instance.getApplicationContext());
    }

    /**
     * Last loaded StationDataList per SiType. loadStation and each executeLoadStation response
     * listener fill it, reflectAreaChanged drops the DTTB entry, and every lookup method reads it;
     * a missing key means the type has not been loaded in this process.
     */
    private HashMap<SiType, StationDataList> mCachedStationDataListMap = null;

    // マップからシングルSIタイプのStationDataListを取得する
    public StationDataList getStationDataList(EpgGenreCore epgGenre) {
        // CS genres share one list for their SiType; getSubDataList narrows it to the genre's CS
        // genre ID. When the type is not cached, the method returns null.
        if (epgGenre.isCsGenre()) {
            StationDataList stationDataList = mCachedStationDataListMap.get(epgGenre.getSiType());
            if (stationDataList == null) {
                return null;
            } else {
                return stationDataList.getSubDataList(epgGenre.getCsGenreId());
            }
        } else {
            // Non-CS genres get the whole cached list for the type, or null when it is absent.
            return mCachedStationDataListMap.get(epgGenre.getSiType());
        }
    }

    // マップから単一の局データを取得する
    public StationData getStationData(String stationID) {
        // The station ID string itself carries the SiType, so parsing it picks the cache bucket to
        // search.
        final SiType siType = EpgUtils.parseSiType(stationID);
        StationDataList stationDataList = mCachedStationDataListMap.get(siType);
        // An empty cached list is handled like a missing one and gives null.
        if (stationDataList == null || stationDataList.size() == 0) {
            return null;
        }

        return stationDataList.getStationData(stationID);
    }

    public StationData getStationData(SiType siType, String stationId) {
        StationDataList stationDataList = mCachedStationDataListMap.get(siType);
        if (stationDataList == null || stationDataList.size() == 0) {
            return null;
        }
        // Builds the combined key as siType.getValue() + ":" + stationId, the same form that
        // getStationData(String) receives and parses, so both overloads look up the same entries.
        return stationDataList.getStationData(siType.getValue() + ":" + stationId);
    }

    /**
     * When the type is not cached, the method falls back to the IDs that the loaders saved through
     * AppUtils.saveStationIds. It can therefore answer before any load in this process, and it
     * returns whatever loadStationIds gives, which loadNonSavedStation treats as unsaved when
     * null.
     */
    public StationIDList getStationIDList(SiType siType) {
        StationDataList stationDataList = mCachedStationDataListMap.get(siType);
        if (stationDataList != null) {
            return stationDataList.getStationIDList();
        } else {
            return AppUtils.loadStationIds(GGMApplication.instance, siType);
        }
    }

    /**
     * Types that have neither cached nor saved IDs are skipped, so the result can have fewer keys
     * than typeSet; an empty set gives an empty map.
     */
    public  HashMap<SiType, StationIDList> getStationIDListMap(HashSet<SiType> typeSet) {
        HashMap<SiType, StationIDList> result = new HashMap<>();

        for (SiType type: typeSet) {
            StationIDList ints = getStationIDList(type);
            if (ints != null) {
                result.put(type, ints);
            }
        }
        return result;
    }

    /**
     * All or nothing: if any type yields null, the whole result is null. For example, [BS, CS]
     * with nothing known for CS returns null even though BS IDs exist; otherwise the IDs are
     * appended in mergeTypes order.
     */
    public StationIDList getMergedStationIDList(ArrayList<SiType> mergeTypes) {
        StationIDList mergedList = new StationIDList();
        for (SiType type : mergeTypes) {
            StationIDList list = getStationIDList(type);
            if (list == null) {
                return null;
            } else {
                mergedList.addAll(list);
            }
        }
        return mergedList;
    }

    /*
    * マップに単一のSIタイプに対するStationDataListが存在するか
    */
    public boolean hasCachedStationData(SiType siType) {
        // CUSTOM has no bucket of its own; it counts as cached only when every SiType in the
        // holder's custom list is cached.
        if (siType == SiType.CUSTOM) {
            return hasCachedStationData(StationListHolder.instance.collectSiTypes());
        }

        return mCachedStationDataListMap.containsKey(siType);
    }

    /*
    * マップに複数のSIタイプに対するStationDataListが存在するか
    */
    private boolean hasCachedStationData(HashSet<SiType> typeSet) {
        for (SiType siType : typeSet) {
            if (!mCachedStationDataListMap.containsKey(siType)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Turns each entry into "key=value", with the value URL-encoded as UTF-8 from String.valueOf
     * and the key left as is; for example {"q": "a b"} gives "q=a+b". Order follows HashMap
     * iteration, so it is not fixed.
     */
    private static ArrayList<String> createParametersList(HashMap<String, Object> parameters) {
        ArrayList<String> listItems = new ArrayList<String>();

        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            String value = null;
            try {
                value = URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
            } catch (UnsupportedEncodingException e) {
            }

            listItems.add(new StringBuilder(entry.getKey()).append("=").append(value).toString());
        }

        return listItems;
    }

    /**
     * Creates one request per supported type, adds each to state.successCallbacks, assigns
     * state.result, and only then queues the requests. Each response listener fills the local maps
     * and the shared cache and saves the IDs for its type.
     */
    private void executeLoadStation(HashSet<SiType> siTypes, final IStationAgentMultiSiTypeLoadCallbacks callbacks) {
        final RequestState state = new RequestState(1);

        HashMap<SiType, StationDataList> stationDataListMap = new HashMap<>();
        HashMap<SiType, StationIDList> stationIDListMap = new HashMap<>();

        for (final SiType siType : siTypes) {
            // getRequestBuilder returns null for unsupported types such as CUSTOM, so those types
            // send nothing and never appear in the reported map.
            ApiRequest apiRequest = getRequestBuilder(siType);

            if (apiRequest != null) {
                ResponseListener<BroadcasterList> listener = new ResponseListener<BroadcasterList>() {
                    @Override
                    public void onResponse(BroadcasterList response) {
                        StationDataList stationDataList = new StationDataList();

                        for (Broadcaster broadcaster : response) {
                            StationData stationData = new StationData(broadcaster);
                            stationDataList.add(stationData);
                        }

                        // 全局データを保存
                        stationDataListMap.put(siType, stationDataList);
                        // The shared cache is updated as each response arrives, before the batch
                        // as a whole completes, so lookups can see some types early.
                        mCachedStationDataListMap.put(siType, stationDataList);

                        StationIDList stationIDList = stationDataList.getStationIDList();
                        stationIDListMap.put(siType, stationIDList);
                        // These saved IDs are what getStationIDList and loadNonSavedStation read
                        // later, even in a later process.
                        AppUtils.saveStationIds(GGMApplication.instance, siType, stationIDList);
                    }
                };
                // Pairs the listener with the shared RequestState so that the response is routed
                // through the state.
                ConfigHolder ConfigHolder = new ConfigHolder(21, state, listener);

                ApiRequest2 request = apiRequest.enqueue(ConfigHolder,
                        new CallbackDispatcher(state, 9));
                ((ArrayList) state.successCallbacks).add(request);
                ((ArrayList) state.errorCallbacks).add(listener);
            }
        }

        // The completion callback reads these same map objects that the listeners fill, so it sees
        // every list stored before it runs.
        final HashMap<SiType, StationDataList> stationDataListMapTmp = stationDataListMap;
        final HashMap<SiType, StationIDList> stationIDListMapTmp = stationIDListMap;

        // 全てのリクエストの結果をクライアントに通知する
        state.result = new CompletionCallback() {
            @Override
            public void onCompleted() {
                // Passes the ID lists of the types loaded in this batch to the holder before the
                // caller hears about the result.
                StationListHolder.instance.removeUnavailableStations(stationIDListMapTmp);

                if (callbacks != null) {
                    callbacks.onLoaded(stationDataListMapTmp);
                }
            }

            @Override
            public void onFailed(Exception err) {
                if (callbacks != null) {
                    // The exception is converted with EpgUtils.toGgmError, the same mapping the
                    // single-type loader uses.
                    GgmError2 ggmError = EpgUtils.toGgmError(err);
                    callbacks.onFailed(ggmError);
                }
            }
        };

        //　リクエストを送る
        if (((ArrayList) state.successCallbacks).size() > 0) {
            // The requests are queued only now that state.result exists; the loop re-reads the
            // list size on each pass.
            for (int i = 0; i < ((ArrayList) state.successCallbacks).size(); i++) {
                ((ApiRequest2) ((ArrayList) state.successCallbacks).get(i)).addToQueue(GGMApplication.instance);
            }
        } else {
            // リクエストがない場合はすぐに完了を通知する
            CompletionCallback completionCallback = (CompletionCallback) state.result;
            // With no requests (for example, loadNonCachedStation when every basic type is
            // cached), completion runs synchronously with empty maps, so the holder still receives
            // an empty map and the caller gets onLoaded.
            if (completionCallback != null) {
                completionCallback.onCompleted();
            }
        }
    }

    /**
     * The flag is passed to SiType.getBasicSet to choose the set of types that are loaded
     * together.
     */
    public void loadAllStation(boolean includeBc4k, IStationAgentMultiSiTypeLoadCallbacks callbacks) {
        HashSet<SiType> siTypes = SiType.getBasicSet(includeBc4k);
        executeLoadStation(siTypes, callbacks);
    }

    /**
     * Loads exactly the SiTypes that appear in the holder's custom station list.
     */
    public void loadCustomEpgStation(IStationAgentMultiSiTypeLoadCallbacks callbacks) {
        StationListHolder holder = StationListHolder.instance;
        HashSet<SiType> siTypes = holder.collectSiTypes();

        executeLoadStation(siTypes, callbacks);
    }

    /**
     * Loads one type, replaces its cache entry, saves its IDs and trims the holder's custom list.
     * For a type without a request builder, nothing is sent and no callback is ever called.
     */
    public void loadStation(final SiType siType, final IStationAgentSingleSiTypeLoadCallbacks callbacks) {
        ApiRequest apiRequest = getRequestBuilder(siType);

        if (apiRequest != null) {
            apiRequest.enqueue(new ResponseListener<BroadcasterList>() {
                               @Override
                               public void onResponse(BroadcasterList response) {
                                   StationDataList stationDataList = new StationDataList();

                                   for (Broadcaster broadcaster : response) {
                                       StationData stationData = new StationData(broadcaster);
                                       stationDataList.add(stationData);
                                   }

                                   mCachedStationDataListMap.put(siType, stationDataList);

                                   // 局IDを保存しておく
                                   StationIDList stationIDList = stationDataList.getStationIDList();
                                   AppUtils.saveStationIds(GGMApplication.instance, siType, stationIDList);

                                   // 保持している局IDから、このSIタイプで存在しなくなった局を除外する
                                   final StationListHolder holder = StationListHolder.instance;
                                   // Rebuilds the holder's list in its original order: IDs of
                                   // other types are kept unchanged, and IDs of this type are kept
                                   // only if the new list still contains them. For example, holder
                                   // [bsA, csB] with a new BS list lacking bsA becomes [csB].
                                   StationIDList validIDList = new StationIDList();
                                   for (String stationID : holder.stationIdList) {
                                       if (EpgUtils.parseSiType(stationID) == siType) {
                                           if (stationIDList.contains(stationID)) {
                                               validIDList.add(stationID);
                                           }
                                           // Skips the unconditional add below, so an ID of this
                                           // type is added only through the contains check.
                                           continue;
                                       }
                                       validIDList.add(stationID);
                                   }
                                   // validIDList can only lose entries compared with
                                   // holder.stationIdList, so a size difference means at least one
                                   // station was dropped. When nothing was dropped, the saved
                                   // custom list is not rewritten.
                                   if (validIDList.size() != holder.stationIdList.size()) {
                                       AppUtils.saveCustomStationIds(GGMApplication.instance, validIDList);
                                       holder.stationIdList = validIDList;
                                   }

                                   // Called only after the cache, the saved IDs and the holder
                                   // list are all updated, so the callback sees consistent state.
                                   if (callbacks != null) {
                                       callbacks.onLoaded(stationDataList);
                                   }
                               }
                           },
                    new ErrorListener() {
                        @Override
                        public void onFailure(Exception err) {
                            if (callbacks != null) {
                                GgmError2 ggmError = EpgUtils.toGgmError(err);
                                callbacks.onFailed(ggmError);
                            }
                        }
                    }).addToQueue(GGMApplication.instance);
        }
    }

    /**
     * Lets reflectAreaChanged pass the updated station ID list from ReflectAreaCallback on to the
     * user-setting callbacks.
     */
    public interface IStationDataChangedCallbacks {
        void onChanged(StationIDList stationIDList);
    }

    /**
     * Drops the DTTB cache entry before reloading, so DTTB lookups during the reload return null
     * rather than stations of the previous area. All basic types are then reloaded, and
     * ReflectAreaCallback forwards the resulting ID list to callbacks.onUpdated, which is called
     * without a null check, so callbacks must not be null.
     */
    public void reflectAreaChanged(final boolean reloadChannel,
                                   final UserSettingAgent.IAreaAndStationChangedCallbacks callbacks ) {
        // 地デジのキャッシュを削除しておく
        mCachedStationDataListMap.remove(SiType.DTTB);

        boolean isCsPremium = UserSettingAgent.getInstance().isCsSiTypePremium();
        getInstance().loadAllStation(isCsPremium, new ReflectAreaCallback(RegionStationSource.instance, reloadChannel, new IStationDataChangedCallbacks() {
                    @Override
                    public void onChanged(StationIDList stationIDList) {
                        callbacks.onUpdated(stationIDList);
                    }
                }));
    }

    /**
     * Loads only the basic types that have no cache entry yet; types already cached are neither
     * requested nor reported.
     */
    public void loadNonCachedStation(IStationAgentMultiSiTypeLoadCallbacks callbacks) {
        HashSet<SiType> siTypes = new HashSet<>();
        for (SiType siType : SiType.getBasicSet()) {
            if (!mCachedStationDataListMap.containsKey(siType)) {
                siTypes.add(siType);
            }
        }

        executeLoadStation(siTypes, callbacks);
    }

    /**
     * Selects types by saved state rather than by cache: a type is loaded only when loadStationIds
     * returns null for it, whether or not it is cached.
     */
    public void loadNonSavedStation(IStationAgentMultiSiTypeLoadCallbacks callbacks) {
        HashSet<SiType> siTypes = new HashSet<>();
        for (SiType siType : SiType.getBasicSet()) {
            StationIDList stationIDList = AppUtils.loadStationIds(GGMApplication.instance, siType);
            if (stationIDList == null) {
                siTypes.add(siType);
            }
        }

        executeLoadStation(siTypes, callbacks);
    }

    /**
     * RADIKO and DTTB requests depend on the user's area code, while the satellite types use only
     * the SiType. Any other type yields null, which every caller treats as nothing to send.
     */
    private ApiRequest getRequestBuilder(SiType siType) {
        int areaCode = UserSettingAgent.getInstance().getAreaCode();

        ApiRequest apiRequest = null;
        switch(siType) {
            case RADIKO:
                apiRequest = EpgUtils.buildRadikoBroadcasterRequest(areaCode);
                break;

            case DTTB:
                apiRequest = EpgUtils.buildDttbBroadcasterRequest(areaCode);
                break;

            case CS:
            case CSP:
            case BS:
            case BS4K:
                apiRequest = EpgUtils.buildBroadcasterRequest(siType);
                break;

            default:
                break;
        }

        return apiRequest;
    }

    /**
     * Converts each supported type's ApiRequest into a StationApi, keyed by the type's name.
     * Unsupported types are skipped and repeated types collapse into one key, so the map can be
     * smaller than the list; it is never null.
     */
    private HashMap<String, StationApi> getNewRequestBuilder(ArrayList<SiType> siTypes) {
        HashMap<String, ApiRequest> requestList = new HashMap<String, ApiRequest>();
        HashMap<String, StationApi> newRequestList = new HashMap<String, StationApi>();

        int areaCode = UserSettingAgent.getInstance().getAreaCode();

        for (SiType siType : siTypes) {
            switch (siType) {
                case RADIKO:
                    requestList.put("RADIKO", EpgUtils.buildRadikoBroadcasterRequest(areaCode));
                    ApiRequest radikoReq = EpgUtils.buildRadikoBroadcasterRequest(areaCode);
                    // Copies the request's fields one by one into StationApi; the ninth argument
                    // is always null in these conversions.
                    newRequestList.put("RADIKO", new StationApi(radikoReq.responseClass, radikoReq.mPath, radikoReq.mSuffix, radikoReq.method, radikoReq.headers, radikoReq.queryParams, radikoReq.bodyParams, radikoReq.tag, null, radikoReq.url));
                    break;

                case DTTB:
                    requestList.put("DTTB", EpgUtils.buildDttbBroadcasterRequest(areaCode));
                    ApiRequest dttReq = EpgUtils.buildDttbBroadcasterRequest(areaCode);
                    newRequestList.put("DTTB", new StationApi(dttReq.responseClass, dttReq.mPath, dttReq.mSuffix, dttReq.method, dttReq.headers, dttReq.queryParams, dttReq.bodyParams, dttReq.tag, null, dttReq.url));
                    break;

                case CS:
                case CSP:
                case BS:
                case BS4K:
                    requestList.put(siType.name(), EpgUtils.buildBroadcasterRequest(siType));
                    ApiRequest epgReq = EpgUtils.buildBroadcasterRequest(siType);
                    // The keys written here equal siType.name() for the four satellite types, so
                    // they match the names used for RADIKO and DTTB.
                    switch (siType) {
                        case BS:
                            newRequestList.put("BS", new StationApi(epgReq.responseClass, epgReq.mPath, epgReq.mSuffix, epgReq.method, epgReq.headers, epgReq.queryParams, epgReq.bodyParams, epgReq.tag, null, epgReq.url));
                            break;
                        case BS4K:
                            newRequestList.put("BS4K", new StationApi(epgReq.responseClass, epgReq.mPath, epgReq.mSuffix, epgReq.method, epgReq.headers, epgReq.queryParams, epgReq.bodyParams, epgReq.tag, null, epgReq.url));
                            break;
                        case CS:
                            newRequestList.put("CS", new StationApi(epgReq.responseClass, epgReq.mPath, epgReq.mSuffix, epgReq.method, epgReq.headers, epgReq.queryParams, epgReq.bodyParams, epgReq.tag, null, epgReq.url));
                            break;
                        case CSP:
                            newRequestList.put("CSP", new StationApi(epgReq.responseClass, epgReq.mPath, epgReq.mSuffix, epgReq.method, epgReq.headers, epgReq.queryParams, epgReq.bodyParams, epgReq.tag, null, epgReq.url));
                            break;
                        default:
                            break;
                    }
                    break;

                default:
                    break;
            }
        }
        return newRequestList;
    }

    /**
     * Does the same conversion for one type, but any type outside the six handled here (for
     * example CUSTOM) throws IllegalStateException; NewLoadStation therefore sends CUSTOM
     * elsewhere before calling this.
     */
    private StationApi getStationRequestBuilder(SiType siType) {
        int areaCode = UserSettingAgent.getInstance().getAreaCode();
        StationApi stationApiBody;
        ApiRequest apiRequest = null;
        switch (siType) {
            case DTTB:
                apiRequest = EpgUtils.buildDttbBroadcasterRequest(areaCode);
                stationApiBody = new StationApi<>(apiRequest.responseClass, apiRequest.mPath, apiRequest.mSuffix, apiRequest.method, apiRequest.headers, apiRequest.queryParams, apiRequest.bodyParams, apiRequest.tag, null, apiRequest.url);
                break;
            case BS:
            case BS4K:
            case CS:
            case CSP:
                apiRequest = EpgUtils.buildBroadcasterRequest(siType);
                stationApiBody = new StationApi(apiRequest.responseClass, apiRequest.mPath, apiRequest.mSuffix, apiRequest.method, apiRequest.headers, apiRequest.queryParams, apiRequest.bodyParams, apiRequest.tag, null, apiRequest.url);
                break;
            case RADIKO:
                apiRequest = EpgUtils.buildRadikoBroadcasterRequest(areaCode);
                stationApiBody = new StationApi(apiRequest.responseClass, apiRequest.mPath, apiRequest.mSuffix, apiRequest.method, apiRequest.headers, apiRequest.queryParams, apiRequest.bodyParams, apiRequest.tag, null, apiRequest.url);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + siType);
        }
        return stationApiBody;
    }


    /**
     * CUSTOM is expanded into its member types through getCustomBroadCasts. Any other type sends a
     * single Retrofit call, and the result map then has one key, siType.getName().
     */
    public void NewLoadStation(SiType siType, final IStationAgentFavoriteLoadCallbacks callbacks) {
        if (siType == SiType.CUSTOM) {
            getCustomBroadCasts(callbacks);
        } else {
            StationApi stationApi = getStationRequestBuilder(siType);
            final Map newBroadCastList = new LinkedHashMap<String, ArrayList<Broadcaster>>();
            if (stationApi != null) {
                HashMap parameterList = stationApi.getmParameters();
                // getmArgs supplies createUrl's first argument and getmPath its second, which
                // createUrl uses ahead of the first when non-empty.
                String path = String.valueOf(stationApi.getmArgs());
                String suffix = stationApi.getmPath();
                String apiVersion = stationApi.getmApiVersion();
                String url = createUrl(path, suffix, parameterList, apiVersion);

                Call<RemakeBroadcasterList> bcList = GgmRequest.stationApi.getBroadcasterList(url);
                bcList.enqueue(new Callback<RemakeBroadcasterList>() {
                    @Override
                    public void onResponse(Call<RemakeBroadcasterList> call, Response<RemakeBroadcasterList> response) {
                        if (callbacks != null) {
                            // A non-2xx reply goes to onFailed through EpgUtils.errorFromResponse.
                            // When callbacks is null, the response is ignored.
                            if (response.isSuccessful()) {
                                newBroadCastList.put(siType.getName(), (ArrayList) response.body());
                                callbacks.onLoaded(newBroadCastList);
                            } else {
                                GgmError2 ggmError = EpgUtils.errorFromResponse(response);
                                callbacks.onFailed(ggmError);
                            }
                        }

                    }
                    @Override
                    public void onFailure(Call<RemakeBroadcasterList> call, Throwable t) {
                        // Failures are logged even when no callbacks object was given.
                        ErrorLogger.log(t);

                        if (callbacks != null) {
                            GgmError2 ggmError = EpgUtils.toGgmError(t);
                            callbacks.onFailed(ggmError);
                        }
                    }
                });
            }
        }

    }


    /**
     * Sends one call per supported type at once. Each success stores its body under its key, and
     * onLoaded fires once every key is present. A failure calls onFailed and leaves its key
     * absent, so onLoaded is not reached for that batch, and several failures produce several
     * onFailed calls.
     */
    public void NewLoadStationListForFavorite(ArrayList<SiType> siTypes, final IStationAgentFavoriteLoadCallbacks callbacks) {
        HashMap<String, StationApi> requestList = getNewRequestBuilder(siTypes);
        // The LinkedHashMap keeps keys in the order responses arrive, not the order of siTypes.
        final Map newBroadCastList = new LinkedHashMap<String, ArrayList<Broadcaster>>();

        if (requestList != null) {
            // With no supported types, no response will ever arrive, so an empty map is reported
            // at once.
            if (requestList.size() == 0) {
                callbacks.onLoaded(newBroadCastList);
            }

            for (final Map.Entry<String, StationApi> entry : requestList.entrySet()) {
                StationApi stationApi = entry.getValue();
                HashMap parameterList = stationApi.getmParameters();
                String path = String.valueOf(stationApi.getmArgs());
                String suffix = stationApi.getmPath();
                String apiVersion = stationApi.getmApiVersion();
                String url = createUrl(path, suffix, parameterList, apiVersion);

                Call<RemakeBroadcasterList> bcList = GgmRequest.stationApi.getBroadcasterList(url);
                bcList.enqueue(new Callback<RemakeBroadcasterList>() {
                    @Override
                    public void onResponse(Call<RemakeBroadcasterList> call, Response<RemakeBroadcasterList> response) {
                        if (callbacks != null) {
                            if (response.isSuccessful()) {
                                newBroadCastList.put(entry.getKey(), (ArrayList) response.body());
                                // Keys are unique per request, so the size counts distinct
                                // successes. With three requests, two successes give 2 ≠ 3 and
                                // wait, and the third gives 3 and reports.
                                if (newBroadCastList.size() == requestList.size()) {
                                    callbacks.onLoaded(newBroadCastList);
                                }
                            } else {
                                GgmError2 ggmError = EpgUtils.errorFromResponse(response);
                                callbacks.onFailed(ggmError);

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<RemakeBroadcasterList> call, Throwable t) {
                        ErrorLogger.log(t);

                        if (callbacks != null) {
                            GgmError2 ggmError = EpgUtils.toGgmError(t);
                            callbacks.onFailed(ggmError);
                        }
                    }
                });
            }
        }
    }


    /**
     * Starts with apiVersion, appends the path (or args when the path is empty), then adds a query
     * string. No separator is inserted between the parts, so for example "v4" + "/broadcasters"
     * with {"q": "a b"} gives "v4/broadcasters?q=a+b".
     */
    public String createUrl(String args, String path, HashMap<String, Object> parameters, String apiVersion) {
        // A null or empty args becomes "", so it can safely serve as the path fallback below.
        if (args == null || args.isEmpty()) args = "";
        if (path == null || path.isEmpty()) path = args;

        StringBuilder uriBuilder = new StringBuilder(apiVersion);

        if (path != "") {
            uriBuilder.append(path);
        }

        ArrayList<String> listItems = createParametersList(parameters);

        // Without parameters, no "?" is added; otherwise the first item follows "?" and each later
        // one follows "&", in createParametersList order.
        if (listItems.size() > 0) {
            uriBuilder.append("?").append(listItems.get(0));
            for (int cnt = 1; cnt < listItems.size(); cnt++) {
                uriBuilder.append("&").append(listItems.get(cnt));
            }
        }

        return uriBuilder.toString();
    }

    /**
     * Works like NewLoadStationListForFavorite, but the types come from the holder's custom list,
     * and the empty case checks callbacks for null.
     */
    public void getCustomBroadCasts(final IStationAgentFavoriteLoadCallbacks callbacks) {
        StationListHolder holder = StationListHolder.instance;
        HashSet<SiType> allSiType = holder.collectSiTypes();

        ArrayList<SiType> siTypes = new ArrayList<SiType>();
        final Map newBroadCastList = new LinkedHashMap<String, ArrayList<Broadcaster>>();

        // Copies the set into a list only because getNewRequestBuilder takes an ArrayList; the
        // order is the HashSet's iteration order.
        for (SiType s : allSiType) {
            siTypes.add(s);
        }


        HashMap<String, StationApi> requestList = getNewRequestBuilder(siTypes);

        if (requestList != null) {
            // With no supported types there is no response to trigger onLoaded, so an empty map is
            // reported right away.
            if (requestList.size() == 0 && callbacks != null) {
                callbacks.onLoaded(newBroadCastList);
            }

            for (final Map.Entry<String, StationApi> entry : requestList.entrySet()) {
                StationApi stationApi = entry.getValue();
                HashMap parameterList = stationApi.getmParameters();
                String path = String.valueOf(stationApi.getmArgs());
                String suffix = stationApi.getmPath();
                String apiVersion = stationApi.getmApiVersion();
                String url = createUrl(path, suffix, parameterList, apiVersion);

                Call<RemakeBroadcasterList> bcList = GgmRequest.stationApi.getBroadcasterList(url);
                bcList.enqueue(new Callback<RemakeBroadcasterList>() {
                    @Override
                    public void onResponse(Call<RemakeBroadcasterList> call, Response<RemakeBroadcasterList> response) {
                        if (callbacks != null) {
                            if (response.isSuccessful()) {
                                newBroadCastList.put(entry.getKey(), (ArrayList) response.body());
                                // onLoaded fires once, when the last outstanding key arrives; a
                                // failed request keeps the count short, so onLoaded is not
                                // reached.
                                if (newBroadCastList.size() == requestList.size()) {
                                    callbacks.onLoaded(newBroadCastList);
                                }
                            } else {
                                GgmError2 ggmError = EpgUtils.errorFromResponse(response);
                                callbacks.onFailed(ggmError);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<RemakeBroadcasterList> call, Throwable t) {
                        ErrorLogger.log(t);

                        if (callbacks != null) {
                            GgmError2 ggmError = EpgUtils.toGgmError(t);
                            callbacks.onFailed(ggmError);
                        }
                    }
                });
            }
        }
    }
}
