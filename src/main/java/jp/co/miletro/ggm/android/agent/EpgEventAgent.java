/*
 * Loads EPG programme events through Retrofit, groups them by station ID and keeps the latest
 * result for lookup. loadEpgNeedRequest chooses among three APIs by genre and SI type, while
 * loadSelectedEpgEvents posts a custom request for an explicit station list. Both handle a
 * successful response the same way. They build a fresh map from station ID to events, sort each
 * list by start time, swap it into mEpgEventListMap and pass it to onLoaded. Every event is also
 * indexed in ebisEpgEventList, which accumulates across loads. Only the most recent call is kept
 * in mLoadCall, and cancelled calls report nothing.
 */
package jp.co.miletro.ggm.android.agent;

import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.concurrent.ConcurrentHashMap;

import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.model.epg.EpgCustomEvent;
import jp.co.miletro.ggm.android.model.epg.EpgEvent;
import jp.co.miletro.ggm.android.model.epg.EpgEventList;
import jp.co.miletro.ggm.android.model.epg.StationIDParam;
import jp.co.miletro.ggm.android.network.GgmRequest;
import jp.co.miletro.ggm.android.network.ApiRequest2;

import logging.ErrorLogger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * EPG番組取得、保持クラス
 */
public class EpgEventAgent {
    /**
     * Passed unchanged, with the date, to the old EPG API used for CSP and RADIKO.
     */
    private static final int DATE_BOUNDARY = 29;
    /**
     * Single shared instance; the private constructor prevents others.
     */
    private static final EpgEventAgent INSTANCE = new EpgEventAgent();

    /**
     * cancelLoad cancels this handle if it is set.
     */
    private ApiRequest2 mLoadRequest;
    /**
     * Overwritten by every load without cancelling the previous call, so cancelLoad only stops the
     * newest one.
     */
    private Call<EpgEventList> mLoadCall;
    /**
     * Replaced wholesale by each successful response, not merged, so it reflects only the latest
     * load.
     */
    private ConcurrentHashMap<String, ArrayList<EpgEvent>> mEpgEventListMap =
            new ConcurrentHashMap<String, ArrayList<EpgEvent>>();
    /**
     * Not cleared by clearEpgEventData and grows across loads; a later event with the same key
     * overwrites the earlier one while keeping insertion order.
     */
    private LinkedHashMap<String, EpgEvent> ebisEpgEventList = new LinkedHashMap<>();


    public static EpgEventAgent getInstance() {
        return INSTANCE;
    }

    private EpgEventAgent() {}

    /**
     * Cancelling makes Retrofit report onFailure with isCanceled true, which both listeners
     * ignore, so no callback follows a cancel.
     */
    public void cancelLoad() {
        if (mLoadRequest != null) {
            mLoadRequest.cancel();
            mLoadRequest = null;
        }
        if (mLoadCall != null) {
            mLoadCall.cancel();
            mLoadCall = null;
        }
    }

    /**
     * EPGデータをクリアする
     */
    public void clearEpgEventData() {
        // Only the station map is emptied; the EBIS index keeps its entries.
        mEpgEventListMap.clear();
    }

    /**
     * EBISを指定し、EPG番組情報を取得
     * 
      * @param ebisId
     * @return null, or 該当番組
     */
    public EpgEvent getEbisEpgEventList(final String ebisId) {
        // Keys are EBIS IDs, except for CSP and RADIKO events loaded via loadEpgNeedRequest, which
        // are keyed by content ID.
        return ebisEpgEventList.get(ebisId);
    }

    /**
     * 該当局の番組情報を取得
     * 
      * @param key
     *            局情報
     * @return null ,or 取得済みデータ
     */
    public ArrayList<EpgEvent> getEpgEventList(final String key) {
        // The key is the station ID from EpgEvent.getStationId; the returned list is the stored
        // instance, already sorted by start time.
        return mEpgEventListMap.get(key);
    }

    /**
     * epgデータを持っているかどうかを返す
      * @return true epgデータ保持中、 false epgデータなし
     */
    public boolean hasEpgEventData() {
        // A successful but empty event list stores an empty map, so this returns false in that
        // case as well.
        return mEpgEventListMap != null && mEpgEventListMap.size() > 0;
    }

    /**
     * EPG再取得
     * 
      * @param siType SI種別
     * @param genre 選択中のgenre
     * @param date 日付
     * @param callbacks requestに使うcallback
     */
    public void loadEpgNeedRequest(int siType, EpgGenreCore genre, String date,
            IEpgEventAgentCallbacks callbacks) {
        // Maps the genre to an SI-type-specific ID; a null result sends the request to the BS API
        // in epgRequest.
        epgRequest(siType, AbstractDecoder.getGenreIdForType(genre, SiType.get(siType)),
                date, callbacks);
    }

    /**
     * EPG番組取得
     * 
      * @param siType
     * @param genre null,or genre
     * @param date 日付
     * @param callbacks requestに使うcallback
     */
    private void epgRequest(final int siType, final Integer genre, final String date,
            final IEpgEventAgentCallbacks callbacks) {
        final SiType siTypeEnum = SiType.get(siType);
        // Passed to the new and BS EPG APIs as the flag argument after the date.
        final boolean drama_episode_showing =
                UserSettingAgent.getInstance().shouldShowImage();

        final Callback<EpgEventList> listener = new Callback<EpgEventList>() {
            @Override
            public void onFailure(Call<EpgEventList> call, Throwable error) {
                // Cancelled calls end silently without onFailed.
                if (call.isCanceled()) {
                    return;
                }
                // Errors are logged here only; loadSelectedEpgEvents does not log.
                ErrorLogger.log(error);
                if (callbacks != null) {
                    final GgmError2 appError = EpgUtils.toGgmError(error);
                    callbacks.onFailed(appError);
                }
            }

            @Override
            public void onResponse(final Call<EpgEventList> call, final Response<EpgEventList> response) {
                // Read before the success check; it is only used on the success path.
                final EpgEventList eventList = response.body();
                if (response.isSuccessful()) {
                    // A successful response with no body is reported as EMPTY rather than as an
                    // empty map.
                    if (eventList == null) {
                        final GgmError2 error = GgmError2.EMPTY;
                        if (callbacks != null)
                            callbacks.onFailed(error);
                        return;
                    }

                    // Built fresh so that readers only ever see a complete, sorted map once it is
                    // swapped in.
                    final ConcurrentHashMap<String, ArrayList<EpgEvent>> listMap;
                    final ConcurrentHashMap<String, ArrayList<EpgEvent>> ebisListMap;
                    listMap = new ConcurrentHashMap<>();
                    ebisListMap = new ConcurrentHashMap<>();

                    // Grouping example: events for stations A, B, A give A → [e1, e3] and B →
                    // [e2].
                    for (final EpgEvent epgEvent : eventList) {
                        final String key = epgEvent.getStationId();

                        ArrayList<EpgEvent> eventArray = listMap.get(key);
                        if (eventArray == null) {
                            eventArray = new ArrayList<EpgEvent>();
                            listMap.put(key, eventArray);
                        }
                        eventArray.add(epgEvent);

                        // CS,radikoはcontentIdをキーにする
                        if (siTypeEnum != SiType.CSP && siTypeEnum != SiType.RADIKO) {
                            ebisEpgEventList.put(epgEvent.getEbisId(), epgEvent);
                        } else {
                            ebisEpgEventList.put(epgEvent.getContentId(), epgEvent);
                        }
                    }

                    // Sorting happens after grouping so each list is ordered regardless of
                    // response order.
                    for (final String key : listMap.keySet()) {
                        final ArrayList<EpgEvent> eventArray = listMap.get(key);
                        if (eventArray != null)
                            Collections.sort(eventArray, new EpgEvent.StartTimeComparator());
                    }

                    // Swapped in before the callback so getEpgEventList already returns the new
                    // data inside onLoaded.
                    mEpgEventListMap = listMap;
                    if (callbacks != null)
                        callbacks.onLoaded(listMap);
                } else {
                    // A non-success HTTP status is converted from the response rather than from an
                    // exception.
                    final GgmError2 appError = EpgUtils.errorFromResponse(response);
                    if (callbacks != null)
                        callbacks.onFailed(appError);
                }
            }
        };

        // Routing: with a genre, CSP and RADIKO use the old API and other types use the new one;
        // without a genre, the BS API is used.
        if (genre != null) {
            if (siType == SiType.getIntValue(SiType.CSP) || siType == SiType.getIntValue(SiType.RADIKO)) {
                /* CS,radikoの場合に旧式のEPGapiを使う */
                mLoadCall = GgmRequest.iOldEpgApi
                        .getEpgEvents(date, DATE_BOUNDARY, siType, genre);
                mLoadCall.enqueue(listener);
            } else {
                mLoadCall = GgmRequest.iEpgApi.getEpgEvents(siType, genre, date,
                        drama_episode_showing, true);
                mLoadCall.enqueue(listener);
            }
        } else {
            // ジャンル未指定の場合はBS用のEPG APIを使う
            mLoadCall = GgmRequest.iBsEpgApi.getEpgEvents(siType, date,
                    drama_episode_showing, true);
            mLoadCall.enqueue(listener);
        }
    }

    /**
     * 選択した局でEPG番組取得
     * 
      * @param genre null,or genre
     * @param stationIds list
     * @param date 日付
     * @param epgEventAgentCallbacks requestに使うcallback
     */
    public void loadSelectedEpgEvents(final EpgGenreCore genre,
            final StationIDList stationIds, final String date,
            final IEpgEventAgentCallbacks epgEventAgentCallbacks) {
        // A null or empty list returns without a request or any callback.
        if (stationIds == null || stationIds.size() == 0)
            return;

        final ArrayList<StationIDParam> paramsList = new ArrayList<>();
        for (final String stationID : stationIds) {
            // Each station ID must look like "1:ABC", giving siType 1 and code "ABC". A missing
            // colon or a non-numeric prefix throws here before any request is made.
            final String[] stationIdParts = stationID.split(":");
            final int siType = Integer.valueOf(stationIdParts[0]);
            final String stationCode = stationIdParts[1];
            final StationIDParam param = new StationIDParam(siType, stationCode);
            paramsList.add(param);
        }

        // The request body carries the date, two true flags and the station parameters.
        final EpgCustomEvent epgCustomEvent = new EpgCustomEvent(date, true, true,
                paramsList);
        final Callback<EpgEventList> listener = new Callback<EpgEventList>() {
            @Override
            public void onFailure(final Call<EpgEventList> call, final Throwable error) {
                // Cancelled calls end silently, with no error callback.
                if (call.isCanceled()) {
                    return;
                }
                if (epgEventAgentCallbacks != null) {
                    final GgmError2 appError =  EpgUtils.toGgmError(error);
                    epgEventAgentCallbacks.onFailed(appError);
                }
            }

            @Override
            public void onResponse(final Call<EpgEventList> call, final Response<EpgEventList> response) {
                final EpgEventList eventList = response.body();
                if (response.isSuccessful()) {
                    // A successful response without a body is reported as EMPTY.
                    if (eventList == null) {
                        final GgmError2 error = GgmError2.EMPTY;
                        if (epgEventAgentCallbacks != null)
                            epgEventAgentCallbacks.onFailed(error);
                        return;
                    }

                    // No CSP or RADIKO distinction here: every event is indexed by its EBIS ID.
                    final ConcurrentHashMap<String, ArrayList<EpgEvent>> listMap;
                    listMap = new ConcurrentHashMap<>();

                    for (final EpgEvent epgEvent : eventList) {
                        final String key = epgEvent.getStationId();
                        ArrayList<EpgEvent> eventArray = listMap.get(key);
                        if (eventArray == null) {
                            eventArray = new ArrayList<EpgEvent>();
                            listMap.put(key, eventArray);
                        }
                        eventArray.add(epgEvent);

                        // ebisIdをキーに格納
                        ebisEpgEventList.put(epgEvent.getEbisId(), epgEvent);
                    }

                    // Each station list is sorted by start time before it is published.
                    for (final String key : listMap.keySet()) {
                        final ArrayList<EpgEvent> eventArray = listMap.get(key);
                        if (eventArray != null)
                            Collections.sort(eventArray, new EpgEvent.StartTimeComparator());
                    }

                    // Replaces whatever loadEpgNeedRequest stored earlier, so the map holds only
                    // the selected stations.
                    mEpgEventListMap = listMap;
                    if (epgEventAgentCallbacks != null)
                        epgEventAgentCallbacks.onLoaded(listMap);
                } else {
                    final GgmError2 appError = EpgUtils.errorFromResponse(response);
                    if (epgEventAgentCallbacks != null)
                        epgEventAgentCallbacks.onFailed(appError);
                }
            }
        };

        // Uses the custom EPG API and overwrites mLoadCall like the other loads.
        mLoadCall = GgmRequest.iCustomEpgApi
                .getCustomEpgEvents(epgCustomEvent);
        mLoadCall.enqueue(listener);
    }

    /**
     * Result contract shared by both load methods; neither method is invoked after a cancel.
     */
    public interface IEpgEventAgentCallbacks {
        /**
         * Receives the same map instance that was just stored in the agent.
         */
        void onLoaded(final ConcurrentHashMap<String, ArrayList<EpgEvent>> map);

        void onFailed(GgmError2 error);
    }
}
