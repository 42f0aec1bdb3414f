/*
 * Converts JSON text from the server into the app's data objects: station lists and single
 * stations, per-station event lists, event detail maps, search results, the URL and version set,
 * device capability flags, server time, area code and user info. Most methods fill a container the
 * caller passes in and return an EpgStatusCode value instead of throwing. The list and map fillers
 * clear their container on a parse error, so no half-built result is left behind, while the
 * single-object fillers keep whatever fields they had already set. Station, event and detail
 * records are JSON arrays read by position, so the index order used here is a fixed contract with
 * the server's format. Each method that takes jsonStr calls length() on it first, so a null string
 * throws instead of yielding a status.
 */
package com.dalvavan.gguide.android.util;

import android.util.Log;

import com.dalvavan.gguide.android.AppConstants;
import com.dalvavan.gguide.android.EpgStatusCode;
import com.dalvavan.gguide.android.data.ActiveUrls;
import com.dalvavan.gguide.android.data.DeviceData;
import com.dalvavan.gguide.android.data.EventData;
import com.dalvavan.gguide.android.data.EventDetailData;
import com.dalvavan.gguide.android.data.GenreData;
import com.dalvavan.gguide.android.data.SearchResult;
import com.dalvavan.gguide.android.data.SearchResultData;
import com.dalvavan.gguide.android.data.StationData;
import com.dalvavan.gguide.android.data.UserInfo;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文字列形式のJSONを必要なデータクラスに変換する機能を提供.
 */
public final class JsonParser {

    /**
     * Log tag for the error logging in the area code, user info and channel parameter helpers.
     */
    private static final String TAG = JsonParser.class.getSimpleName();
    private static final boolean DEBUG = false;
    /**
     * Key names for the object-shaped responses: search results, the URL and version set,
     * capability flags and user info.
     */
    private static final String  STATUS_CODE = "status_code";
    private static final String  RESULTS = "results";
    private static final String  RESULT_COUNT = "result_count";
    private static final String  PAGE_COUNT = "page_count";
    private static final String  PAGE_ID = "page_id";
    private static final String  STATION_ID = "station_id";
    private static final String  EVENT_ID = "event_id";
    private static final String  TITLE = "title";
    private static final String  GENRE_ID = "genre_id";
    private static final String  AIR_DATE = "airdate";
    private static final String  START_TIME = "start_time";
    private static final String  END_TIME = "end_time";
    private static final String  SEARCH_URL = "search";
    private static final String  EPG_URL = "epg";
    private static final String  MODEL_URL = "model";
    private static final String  NOTIFICATION_URL = "bginfourl";
    private static final String  INFO_URL = "infourl";
    private static final String  HELP_URL = "help";
    private static final String  LOG_URL = "logurl";
    private static final String  SERVER_TIME = "time";
    private static final String  APP_VERSION = "version";
    private static final String  FORCE_UPDATE = "force_update";
    private static final String  FORMAT_VERSION = "formatversion";
    private static final String  AREA_URL = "area";
    private static final String  LOGO_VERSION = "logoversion";
    private static final String  EPG_VERSION = "epgversion";
    private static final String  MODEL_VERSION = "modelversion";
    private static final String  AREA_VERSION = "areaversion";
    private static final String  EPG_END_DATE = "enddate";
    private static final String  EPG_TIME_API = "epgapi";
    /**
     * Same key text as AREA_URL, but read from the area code response, where it holds an int
     * rather than a URL.
     */
    private static final String  GGM_AREACODE = "area";
    private static final String  BY_BUILDNUMBER = "by_buildnumber";
    private static final String  GGM_AGE = "age";
    private static final String  GGM_GENDER = "gender";
    private static final String  ONESEG = "oneseg";
    private static final String  ONESEG_RESERVE_WATCH = "oneseg_reserve_watch";
    private static final String  ONESEG_RESERVE_RECORD = "oneseg_reserve_record";
    private static final String  ONESEG_RESERVE_LIST = "oneseg_reserve_list";
    private static final String  ACTIVE_URL = "activeurl";


    /**
     * 文字列形式のJSONをチャンネル一覧リストに変換する.
     * @param jsonStr 文字列形式のJSON
     * @param mList 変換された結果のリストを格納するコレクション.
     * @return 処理結果ステータスコード
     */
    public static final int parse(String jsonStr, ArrayList<StationData> mList) {
        // An empty string returns early and leaves mList untouched.
        if (jsonStr.length() == 0) {
            return EpgStatusCode.FAILURE_JSON_LENGTH_ZERO;
        }

        JSONArray entries;
        try {
        	// Expects a top-level array whose elements are themselves arrays of station fields,
        	// read by position.
        	entries = new JSONArray(jsonStr);
            final int entries_length = entries.length();
            for (int i = 0; i < entries_length; i++) {
                StationData data = new StationData();
                JSONArray station_data = entries.getJSONArray(i);
                final int stationID = station_data.getInt(0);
                final String stationName = station_data.getString(1);
                final int stationCategory = station_data.getInt(2);
                final String remote_id = station_data.getString(3); 
                // Positions 4 and 5 of each station array are not read.
                final String image_url = station_data.getString(6);
                final int networkID = station_data.getInt(7);
                final int serviceID_DTV = station_data.getInt(8);
                final int ts_id = station_data.getInt(9);
                // In this list form position 10 is a plain int service ID, whereas the
                // single-station parse reads position 10 as an object keyed by area code.
                final int serviceID = station_data.getInt(10);
                final int physical_ch_num = station_data.getInt(11);//物理チャンネル
                data.setmStationID(stationID);
                data.setmStationName(stationName);
                data.setmCategoryID(stationCategory);
                data.setmRemoteControlKeyID(remote_id);
                data.setmChImageFilePath(image_url);
                data.setmNetworkID(networkID);
                data.setmServiceID_DTV(serviceID_DTV);
                data.setmTrasportStreamID(ts_id);
                data.setmServiceID(serviceID);
                data.setmPhysicalChNum(physical_ch_num);
                // Results are appended, so anything already in mList before the call stays in
                // front of them.
                mList.add(data);
            }
        } catch (JSONException e) {
                // Clears the whole list, including entries that were present before the call, so
                // callers never see a partial station list.
                mList.clear();
                return EpgStatusCode.FAILURE_JSON_PARSE_ERROR;
        }
        return EpgStatusCode.SUCCESS;
    }

    /**
     * 文字列形式のJSONをチャンネル情報に変換する.
     * @param jsonStr 文字列形式のJSON
     * @param areaCode エリアコード。
     * @param mData 変換された結果を格納するチャンネル情報.
     * @return 処理結果ステータスコード.
     */
    public static final int parse(String jsonStr, int areaCode, StationData mData) {
        if (jsonStr.length() == 0) {
            return EpgStatusCode.FAILURE_JSON_LENGTH_ZERO;
        }
        JSONArray station_data;
        try {
            // Fields are written straight into the caller's object; nothing new is returned.
            StationData data = mData;
            station_data = new JSONArray(jsonStr);
            final int stationID = station_data.getInt(0);
            final String stationName = station_data.getString(1);
            final int stationCategory = station_data.getInt(2);
            final String remote_id = station_data.getString(3); 
            final String image_url = station_data.getString(6);
            final int networkID = station_data.getInt(7);
            final int serviceID_DTV = station_data.getInt(8);
            final int ts_id = station_data.getInt(9);
            // Position 10 maps area code strings to a [serviceID, physicalChNum] pair; for
            // example, areaCode 23 with {"23":[1024,27]} gives service ID 1024 and physical
            // channel 27.
            JSONObject ids_by_area = station_data.getJSONObject(10);
            if(ids_by_area.has(String.valueOf(areaCode))){
                JSONArray target = ids_by_area.getJSONArray(String.valueOf(areaCode));
                data.setmServiceID(target.getInt(0));
                data.setmPhysicalChNum(target.getInt(1));
            }else{
                // -1 in both fields marks a station that has no entry for the requested area.
                data.setmServiceID(-1);
                data.setmPhysicalChNum(-1);
            }

            data.setmStationID(stationID);
            data.setmStationName(stationName);
            data.setmCategoryID(stationCategory);
            data.setmRemoteControlKeyID(remote_id);
            data.setmChImageFilePath(image_url);
            data.setmNetworkID(networkID);
            data.setmServiceID_DTV(serviceID_DTV);
            data.setmTrasportStreamID(ts_id);
        } catch (JSONException e) {
            // mData is not reset here, so any fields written before the failing read keep their
            // new values.
            return EpgStatusCode.FAILURE_JSON_PARSE_ERROR;
        }
        return EpgStatusCode.SUCCESS;
    }

    /**
     * 文字列形式のJSONをタイムスタンプに変換する.
     * @param jsonStr 文字列形式のJSON
     * @return 取得したタイムスタンプ。取得できなかった場合、またはParse失敗時の場合は-1が返る.
     */
    public static final long parse(String jsonStr) {
        if (jsonStr.length() == 0) {
            return -1;
        }
        try {
            JSONObject rootObject = new JSONObject(jsonStr);
            // A missing "time" key throws and is reported as -1, the same as an empty string.
            long time_t = rootObject.getLong(SERVER_TIME);
            // Zero or negative timestamps are also treated as not obtained, so every failure case
            // reads as -1 to the caller.
            if (time_t > 0) {
                return time_t;
            }
        } catch (JSONException e) {
            return -1;
        }
        return -1;
    }

    /**
     * 文字列形式のJSONから機能情報を取得する.
     * @param jsonStr 文字列形式のJSON
     * @return 機能情報、またはParse失敗時の場合は-1が返る.
     */
    public static final int parseCapability(String jsonStr) {
        if (jsonStr.length() == 0) {
            return -1;
        }

        int capability = 0;
        try {

            JSONObject rootObject = new JSONObject(jsonStr);
            // All four keys are required; a missing one throws and the method returns -1.
            int oneseg = rootObject.getInt(ONESEG);
            int oneseg_reserve_watch = rootObject.getInt(ONESEG_RESERVE_WATCH);
            int oneseg_reserve_record = rootObject.getInt(ONESEG_RESERVE_RECORD);
            int oneseg_reserve_list = rootObject.getInt(ONESEG_RESERVE_LIST);
            // Builds a bit mask in which only a value of exactly 1 sets a bit: oneseg 0x01,
            // reserve watch 0x02, reserve record 0x04, reserve list 0x08. For example, oneseg 1,
            // watch 0, record 1, list 1 gives 1 + 4 + 8 = 13.
            capability = oneseg == 1 ? 0x01 : 0x00;
            capability = oneseg_reserve_watch == 1 ? capability + 0x02 : capability;
            capability = oneseg_reserve_record == 1 ? capability + 0x04 : capability;
            capability = oneseg_reserve_list == 1 ? capability + 0x08 : capability;
            return capability;
        } catch (JSONException e) {
            return -1;
        }
    }

    /**
     * 文字列形式のJSONからデバイス情報を取得する.
     * @param jsonStr 文字列形式のJSON.
     * @param data デバイス情報データクラス.
     * @return 変換された結果のデバイス情報.
     */

    public static final DeviceData parseDeviceData(String jsonStr, DeviceData data) {
        if (jsonStr.length() == 0) {
            // -1 as the capability marks failure; the same data object is returned on every path.
            data.setmCapability(-1);
        } else {
            try {
                JSONObject rootObject = new JSONObject(jsonStr);
                //ビルド番号ごとの設定がある場合。
                if (!rootObject.isNull(BY_BUILDNUMBER)) {
                	JSONObject jsonObject = rootObject.getJSONObject(BY_BUILDNUMBER);
                	//端末のビルド番号に対応する設定がある場合。
                    if (jsonObject != null && !jsonObject.isNull(AppConstants.OS_BUILDNUMBER)) {
                    	// The entry for this device's build number replaces the root, so the flags
                    	// and activeurl below are read from it. Without such an entry, the
                    	// top-level keys are used.
                    	rootObject = jsonObject.getJSONObject(AppConstants.OS_BUILDNUMBER);
                    }
                }
                int oneseg = rootObject.getInt(ONESEG);
                int oneseg_reserve_watch = rootObject.getInt(ONESEG_RESERVE_WATCH);
                int oneseg_reserve_record = rootObject.getInt(ONESEG_RESERVE_RECORD);
                int oneseg_reserve_list = rootObject.getInt(ONESEG_RESERVE_LIST);
                int capability=0;
                capability = oneseg == 1 ? 0x01 : 0x00;
                capability = oneseg_reserve_watch == 1 ? capability + 0x02 : capability;
                capability = oneseg_reserve_record == 1 ? capability + 0x04 : capability;
                capability = oneseg_reserve_list == 1 ? capability + 0x08 : capability;
                // The capability is stored before activeurl is read, but a missing activeurl
                // throws and the catch resets the capability to -1, so both keys must be present
                // for success.
                data.setmCapability(capability);
                String activeUrl = rootObject.getString(ACTIVE_URL);
                data.setmActiveUrl(activeUrl);
            } catch (JSONException e) {
                data.setmCapability(-1);
            }
        }
        return data;
    }


    /**
     * 文字列形式のJSONを番組リストに変換する.
     * @param jsonStr 文字列形式のJSON.
     * @param data 変換された結果のリストを格納するコレクション.
     * @return 処理結果ステータスコード.
     */

    public static final int parse(String jsonStr, Hashtable<Integer, ArrayList<EventData>> data) {
        if (jsonStr.length() == 0) {
            return EpgStatusCode.FAILURE_JSON_LENGTH_ZERO;
        }

        JSONArray entries;
        try {

            // Expected shape: [[stationID, [[eventID, title, startTime, duration, eventID2, date],
            // ...]], ...].
            entries = new JSONArray(jsonStr);
            int entries_length = entries.length();
            for (int i = 0; i < entries_length; i++) {
                ArrayList<EventData> events = new ArrayList<EventData>();
                JSONArray event_data_list = entries.getJSONArray(i);
                int stationID = event_data_list.getInt(0);
                JSONArray event_data_array = event_data_list.getJSONArray(1);
                int data_array_length = event_data_array.length();
                for (int j = 0; j < data_array_length; j++) {
                    JSONArray event_data = event_data_array.getJSONArray(j);
                    int event_data_length = event_data.length();
                    EventData event = new EventData();
                    // Only positions that are present get set, so a shorter event array leaves the
                    // later fields at their EventData defaults; positions past 5 stop the loop.
                    for (int k = 0; k < event_data_length; k++) {
                        if (k == 0) {
                            event.setmEventID(event_data.getInt(k));
                        } else if (k == 1) {

                            event.setmTitle(event_data.getString(k));
                        } else if (k == 2) {
                            event.setmStartTime(event_data.getInt(k));
                        } else if (k == 3) {
                            event.setmDuration(event_data.getInt(k));
                        } else if (k == 4) {
                            event.setmEventID2(event_data.getString(k));
                        } else if (k == 5){
                            event.setmEventDate(event_data.getString(k));
                        } else break;
                    }
                    events.add(event);
                }
                // put replaces any list already stored for this station ID, so for a duplicate ID,
                // here or from an earlier call, the last list wins.
                data.put(stationID, events);
            }
        } catch (JSONException e) { 
        	//JSONのパースエラー
            data.clear();
            // By this point the table has been cleared, including stations that were there before
            // the call, so no partial event table is left.
            return EpgStatusCode.FAILURE_JSON_PARSE_ERROR;
        }
        return EpgStatusCode.SUCCESS;
    }

    /**
     * 文字列形式のJSONを番組情報に変換する.
     * @param reqDate タイムテーブルの日付.
     * @param stationID 対象のチャンネルserviceID.
     * @param jsonStr 文字列形式のJSON.
     * @param data 変換された結果のリストを格納するコレクション。key:reqDate_stationID_eventID,value:EventDetailData
     * @return 処理結果ステータスコード.
     */
    public static final int parse(String reqDate, int stationID, String jsonStr, ConcurrentHashMap<String, EventDetailData> data) {
        if (jsonStr.length() == 0) {
            return EpgStatusCode.FAILURE_JSON_LENGTH_ZERO;
        }

        JSONArray entries;
        try {
            // Each entry is [eventID, genres, synopsis, detailItems, eventID_DTV,
            // eventID_DTV_Date], read by position.
            entries = new JSONArray(jsonStr);
            int entries_length = entries.length();
            for (int i = 0; i < entries_length; i++) {
                JSONArray event_detail_list = entries.getJSONArray(i);
                EventDetailData detail = new EventDetailData();
                final int eventID = event_detail_list.getInt(0);
                JSONArray genre_list = event_detail_list.getJSONArray(1);
                int genre_count = genre_list.length();
                for (int j = 0; j < genre_count; j++) {
                    // Each genre array holds a main genre first and any number of sub-genres after
                    // it; for example, ["a","b","c"] gives main genre "a" with sub-genres "b" and
                    // "c". Empty genre arrays are skipped.
                    JSONArray genre_data = genre_list.getJSONArray(j);
                    int item_count = genre_data.length();
                    if (item_count > 0) {
                        GenreData gdata = new GenreData();
                        gdata.setmGenre1(genre_data.getString(0));
                        for (int k = 1; k < item_count; k++) {
                            gdata.addGenre2(genre_data.getString(k));
                        }
                        detail.addGenre(gdata);
                    }
                }
                detail.setmSynopsis(event_detail_list.getString(2));
                JSONArray event_detail_array = event_detail_list.getJSONArray(3);
                final int detail_length = event_detail_array.length();
                for (int k = 0; k < detail_length; k++) {
                    JSONArray detail_data = event_detail_array.getJSONArray(k);
                    // Each detail item is a pair read from positions 0 and 1; any further elements
                    // are ignored.
                    detail.addDetailItem(detail_data.getString(0), detail_data.getString(1));
                }

                detail.setmEventID_DTV(event_detail_list.getString(4));
                detail.setmEventID_DTV_Date(event_detail_list.getString(5));
                // The event ID is used only in the key and is not stored in detail. For example,
                // reqDate "R", stationID 5 and eventID 300 give the key "R_5_300", so one map can
                // hold several days and stations.
                final String key = reqDate + "_" + stationID + "_" + eventID;
                data.put(key, detail);
            }

        } catch (JSONException e) {
            // Clears the whole map, including entries from earlier calls, so a failed parse leaves
            // no partial detail set.
            data.clear();
            return EpgStatusCode.FAILURE_JSON_PARSE_ERROR;
        }
        return EpgStatusCode.SUCCESS;
    }

    /**
     *  文字列形式のJSONを番組情報に変換する.
     * @param urlKey キーの接頭辞。key:urlKey+eventID,value:EventDetailData
     * @param jsonStr 文字列形式のJSON.
     * @param data 変換された結果のリストを格納するコレクション.
     * @return 処理結果ステータスコード.
     */
    public static final int parse(String urlKey,String jsonStr, ConcurrentHashMap<String, EventDetailData> data) {
        if (jsonStr.length() == 0) {
            return EpgStatusCode.FAILURE_JSON_LENGTH_ZERO;
        }

        JSONArray entries;
        try {
            entries = new JSONArray(jsonStr);
            int entries_length = entries.length();
            for (int i = 0; i < entries_length; i++) {
                JSONArray event_detail_list = entries.getJSONArray(i);
                EventDetailData detail = new EventDetailData();
                int eventID = event_detail_list.getInt(0);
                // Unlike the reqDate variant, this one also stores the event ID on the detail
                // object.
                detail.setmEventID(eventID);
                final JSONArray genre_list = event_detail_list.getJSONArray(1);
                int genre_count = genre_list.length();
                for (int j = 0; j < genre_count; j++) {
                    final JSONArray genre_data = genre_list.getJSONArray(j);
                    final int item_count = genre_data.length();
                    if (item_count > 0) {
                        final GenreData gdata = new GenreData();
                        gdata.setmGenre1(genre_data.getString(0));
                        for (int k = 1; k < item_count; k++) {
                            gdata.addGenre2(genre_data.getString(k));
                        }
                        detail.addGenre(gdata);
                    }
                }
                detail.setmSynopsis(event_detail_list.getString(2));
                final JSONArray event_detail_array = event_detail_list.getJSONArray(3);
                final int detail_length = event_detail_array.length();
                for (int k = 0; k < detail_length; k++) {
                    final JSONArray detail_data = event_detail_array.getJSONArray(k);
                    detail.addDetailItem(detail_data.getString(0), detail_data.getString(1));
                }
                detail.setmEventID_DTV(event_detail_list.getString(4));
                detail.setmEventID_DTV_Date(event_detail_list.getString(5));
                // The prefix and event ID are joined without a separator; for example, "k" and 42
                // give "k42".
                data.put(urlKey + eventID, detail);
            }
        } catch (JSONException e) {
            // As in the other map variant, the whole map is cleared, including earlier entries.
            data.clear();
            return EpgStatusCode.FAILURE_JSON_PARSE_ERROR;
        }
        return EpgStatusCode.SUCCESS;
    }


    /**
     * 文字列形式のJSONをイベント情報に変換する.
     * @param eventID_DTV Dtvのイベント情報を識別するためのID
     * @param eventID_DTV_Date Date
     * @param jsonStr 文字列形式のJSON.
     * @param data 変換された結果を格納する.
     * @return 処理結果ステータスコード.
     */
    public static final int parse(String eventID_DTV, String eventID_DTV_Date, String jsonStr, EventDetailData data) {
        if (jsonStr.length() == 0) {
            return EpgStatusCode.FAILURE_JSON_LENGTH_ZERO;
        }

        JSONArray entries;
        try {
            entries = new JSONArray(jsonStr);
            int entries_length = entries.length();
            for (int i = 0; i < entries_length; i++) {
                JSONArray event_detail_list = entries.getJSONArray(i);

                //DTVのイベントIDと日付を取得
                String l_eventID_DTV = event_detail_list.getString(4);
                String l_eventID_DTV_Date = event_detail_list.getString(5);
                // Scans the entries for the first one whose positions 4 and 5 both equal the
                // requested IDs, and returns as soon as it is filled. Every entry before the match
                // must still have readable strings at positions 4 and 5, or the whole call fails.
                if (eventID_DTV.equals(l_eventID_DTV) && eventID_DTV_Date.equals(l_eventID_DTV_Date)) {
                    data.setmEventID_DTV(l_eventID_DTV);
                    data.setmEventID_DTV_Date(l_eventID_DTV_Date);

                    final int eventID = event_detail_list.getInt(0);
                    data.setmEventID(eventID);

                    final JSONArray genre_list = event_detail_list.getJSONArray(1);
                    int genre_count = genre_list.length();
                    for (int j = 0; j < genre_count; j++) {
                        final JSONArray genre_data = genre_list.getJSONArray(j);
                        final int item_count = genre_data.length();
                        if (item_count > 0) {
                            final GenreData gdata = new GenreData();
                            gdata.setmGenre1(genre_data.getString(0));
                            for (int k = 1; k < item_count; k++) {
                                gdata.addGenre2(genre_data.getString(k));
                            }
                            data.addGenre(gdata);
                        }
                    }
                    data.setmSynopsis(event_detail_list.getString(2));
                    final JSONArray event_detail_array = event_detail_list.getJSONArray(3);
                    final int detail_length = event_detail_array.length();
                    for (int k = 0; k < detail_length; k++) {
                        final JSONArray detail_data = event_detail_array.getJSONArray(k);
                        data.addDetailItem(detail_data.getString(0), detail_data.getString(1));
                    }
                    // This format carries three more positions than the map variants read: title
                    // at 6, start time at 7 and duration at 8.
                    final String eventTitle = event_detail_list.getString(6);
                    data.setmTitle(eventTitle);
                    final int startTime = event_detail_list.getInt(7);
                    data.setmStartTime(startTime);
                    final int duration = event_detail_list.getInt(8);
                    data.setmDuration(duration);
                    return EpgStatusCode.SUCCESS;
                }
            }
        } catch (JSONException e) {
            // data is not reset, so a failure while reading the matched entry leaves the fields
            // written so far in place.
            return EpgStatusCode.FAILURE_JSON_PARSE_ERROR;
        }
        // Returned when the array parsed cleanly but no entry matched both IDs, including when the
        // array is empty.
        return EpgStatusCode.FAILURE_TARGETED_EVENT_NOT_FOUND;
    }


    /**
     * 文字列形式のJSONを検索データに変換する.
     * @param jsonStr 文字列形式のJSON.
     * @param data 変換された結果.
     * @return 処理結果ステータスコード.
     */
    public static final int parse(String jsonStr, SearchResultData data) {
        if (jsonStr.length() == 0) {
            return EpgStatusCode.FAILURE_JSON_LENGTH_ZERO;
        }

        JSONObject rootObject;
        JSONArray results;
        try {
            rootObject = new JSONObject(jsonStr);
            // The outcome is decided by the status_code inside the body: 200 fills data, 400 and
            // 500 map to specific search failures, and any other code maps to the unknown error.
            final int statusCode = rootObject.getInt(STATUS_CODE);
            switch(statusCode){
                case 200:
                    // Paging fields are optional and are set only when both are present; otherwise
                    // data keeps its previous page values.
                    if(rootObject.has(PAGE_ID) && rootObject.has(PAGE_COUNT)){
                        final int page_id = rootObject.getInt(PAGE_ID);
                        final int page_count = rootObject.getInt(PAGE_COUNT);
                        data.setmPageID(page_id);
                        data.setmPageCount(page_count);
                    }
                    // The total count comes from the server as given and is stored separately from
                    // the number of entries actually added below.
                    final int result_count = rootObject.getInt(RESULT_COUNT);
                    data.setmResultCount(result_count);
                    results = rootObject.getJSONArray(RESULTS);
                    final int length = results.length();
                    for (int i = 0; i < length; i++) {
                        SearchResult result = new SearchResult();
                        JSONObject object = results.getJSONObject(i);
                        final int stationID = object.getInt(STATION_ID);
                        final int eventID = object.getInt(EVENT_ID);
                        final String title = object.getString(TITLE);
                        final String genreID = object.getString(GENRE_ID);
                        final String airDate = object.getString(AIR_DATE);
                        final String startTime = object.getString(START_TIME);
                        final String endTime = object.getString(END_TIME);
                        result.setmStationID(stationID);
                        result.setmEventID(eventID);
                        result.setmTitle(title);
                        result.setmGenreID(genreID);
                        result.setmAirDate(airDate);
                        result.setmStartTime(startTime);
                        result.setmEndTime(endTime);
                        // Results are added one by one, so a failure partway leaves the earlier
                        // results in data.
                        data.addResult(result);
                    }
                    break;
                case 400:
                    return EpgStatusCode.FAILURE_SEARCH_PARAM_INVALID;
                case 500:
                    return EpgStatusCode.FAILURE_SEARCH_SERVER_ERROR;
                default:
                    return EpgStatusCode.FAILURE_UNKNOWN_ERROR;
            }
        } catch (JSONException e) {
            // Unlike the list and map variants, data is not cleared here.
            return EpgStatusCode.FAILURE_JSON_PARSE_ERROR;
        }
        return EpgStatusCode.SUCCESS;
    }


    /**
     * 文字列形式のJSONをURLリストに変換する.
     * @param jsonStr 文字列形式のJSON.
     * @param urls 変換された結果を格納するコレクション.
     * @return 処理結果ステータスコード.
     */
    public static final int parse(String jsonStr, ActiveUrls urls) {
        if (jsonStr.length() == 0) {
            return EpgStatusCode.FAILURE_JSON_LENGTH_ZERO;
        }

        JSONObject rootObject;
        try {
            rootObject = new JSONObject(jsonStr);
            // Every key read with a plain getString or getLong is required; a missing one throws
            // and returns the parse error, with the setters before it already applied.
            final String searchUrl = rootObject.getString(SEARCH_URL);
            urls.setmSearchUrl(searchUrl);
            final String areaUrl = rootObject.getString(AREA_URL);
            urls.setmAreaUrl(areaUrl);
            final String areaVersion = rootObject.getString(AREA_VERSION);
            urls.setmAreaVersion(areaVersion);
            final String formatVersion = rootObject.getString(FORMAT_VERSION);
            urls.setmFormatVersion(formatVersion);
            final String epgVersion = rootObject.getString(EPG_VERSION);
            urls.setmEpgVersion(epgVersion);
            final String epgUrl = rootObject.getString(EPG_URL);
            urls.setmEpgUrl(epgUrl);
            final String epgEndDate = rootObject.getString(EPG_END_DATE);
            urls.setmEpgEndDate(epgEndDate);
            final String infoUrl = rootObject.getString(INFO_URL);
            // The "infourl" value goes to the notification URL, and "bginfourl" goes to the
            // background notification URL.
            urls.setmNotificationUrl(infoUrl);
            final String bginfoUrl = rootObject.getString(NOTIFICATION_URL);
            urls.setmBgNotificationUrl(bginfoUrl);
            final String timeUrl = rootObject.getString(EPG_TIME_API);
            urls.setmTimeApiUrl(timeUrl);
            final String appVer = rootObject.getString(APP_VERSION);
            urls.setmAppVersion(appVer);
            // Any positive value forces an update; zero or a negative value does not.
            if (rootObject.getInt(FORCE_UPDATE) > 0) {
                urls.setmForceUpdate(true);
            } else {
                urls.setmForceUpdate(false);
            }
            // The model, help and log URLs are optional and checked with has; when absent, their
            // fields in urls are left as they were.
            if (rootObject.has(MODEL_URL)) {
                final String model_url = rootObject.getString(MODEL_URL);
                urls.setmModelUrl(model_url);
            }
            // Model and logo versions are read as numbers, while the area, format and EPG versions
            // above are read as strings.
            final long model_version = rootObject.getLong(MODEL_VERSION);
            urls.setmModelVersion(model_version);
            final long logo_version = rootObject.getLong(LOGO_VERSION);
            urls.setmChLogoVersion(logo_version);
            if (rootObject.has(HELP_URL)) {
                final String help_url = rootObject.getString(HELP_URL);
                urls.setmHelpUrl(help_url);
            }
            if(rootObject.has(LOG_URL)){
                final String log_url = rootObject.getString(LOG_URL);
                urls.setmLogUrl(log_url);
            }

        } catch (JSONException e) {
            return EpgStatusCode.FAILURE_JSON_PARSE_ERROR;
        }
        return EpgStatusCode.SUCCESS;
    }
 
    /**
     * Builds a one-key object such as {"area":13} and returns its text; the result is null only if
     * put throws.
     */
    public static String getSetChannelParam(final int areacode,final int[] stationIds) {
    	
        final JSONObject json = new JSONObject();
        String json_str = null;
        try {
            json.put("area", areacode);
            json_str =  json.toString();
        } catch (JSONException e) {
            Log.e(TAG, "", e);
        }
	    return json_str;
    }

    public static int parseGgmAreaCode(final String jsonStr) {
    	// -1 is returned for an empty string, bad JSON or a missing "area" key; otherwise the
    	// result is the int value of that key.
    	int areacode_ggm = -1;
        if (jsonStr.length() > 0) {
            try {
                areacode_ggm = new JSONObject(jsonStr).getInt(GGM_AREACODE);
            } catch (JSONException e) {
                Log.e(TAG, "", e);
            }
        }
    	return areacode_ggm;
    }

    /**
     * Returns 0 only when both age and gender parse and neither equals its UserInfo invalid
     * marker; every other case returns -2.
     */
    public static int parseUserInfo(final String jsonStr, final UserInfo userinfo) {
        if (jsonStr.length() > 0) {
            try {
                final JSONObject jsonObj = new JSONObject(jsonStr);
                // Age is written before gender is read, so if gender is missing, userinfo keeps
                // the new age while the method still returns -2.
                userinfo.setAge(jsonObj.getInt(GGM_AGE));
                userinfo.setGender(jsonObj.getInt(GGM_GENDER));
                if(UserInfo.INVALID_AGE!=userinfo.getAge() && UserInfo.INVALID_GENDER!=userinfo.getGender()){
                    return 0;
                }
            } catch (JSONException e) {
                Log.e(TAG, "", e);
            }
       }	        
       return -2;
    }

}
