/*
 * Collects the app-wide constants: build switches and server addresses re-exported from AppConfig,
 * HTTP timeouts and pool limits, download tags, analytics page paths and event names, request
 * parameter and header names, page addresses composed from the AppConfig bases, and device
 * identifiers. Apart from the YOUBI array and the OS_* fields, every field is a constant
 * expression that javac inlines into its readers, so this class and AppConfig must be rebuilt
 * together with them. The OS_* fields come from android.os.Build and are assigned when this class
 * is initialized, so they reflect the device the app runs on.
 */
package com.dalvavan.gguide.android;

import android.os.Build;

public final class AppConstants {
    public static final boolean DEBUG = AppConfig.DEBUG;

    public static final boolean UNLOCKED = AppConfig.UNLOCKED;

    public static final boolean SOFTBANK = AppConfig.SOFTBANK;

    public static final boolean DOCOMO_TV = AppConfig.DOCOMO_TV;

    /**
     * 9 h × 3,600,000 ms = 32,400,000 ms, the +09:00 offset of JST_TIME_ZONE; adding it to a UTC
     * epoch-millisecond value gives JST wall-clock milliseconds.
     */
    public static final int JST_IN_MS = 32400000; // UNIX time Constant for JST

    /**
     * Index 0 is a blank so indices 1 to 7 run Sunday to Saturday, the same numbering as
     * Calendar.DAY_OF_WEEK where SUNDAY is 1; as an array this is not a constant expression and is
     * not inlined.
     */
    public static final String[] YOUBI = { " ", "日", "月", "火", "水", "木", "金", "土" }; // JST
                                                                                   // day
                                                                                   // of
                                                                                   // weeks

    public static final int SOCKET_TIMEOUT = 5 * 1000;

    /**
     * 3 * 1000 gives a 3000 connect limit, shorter than the 5000 socket limit above and the 30000
     * search limit below; CONNECTION_MANAGER_TIMEOUT's 8000 equals 3000 + 5000 but is a separate
     * literal, so it does not follow if either changes.
     */
    public static final int CONNECTION_TIMEOUT = 3 * 1000;

    public static final int SEARCH_REQ_SOCKET_TIMEOUT = 30 * 1000;

    public static final String EPG_URL = AppConfig.EPG_URL;

    public static final String MODEL_URL = AppConfig.MODEL_URL;

    public static final String STATION_URL = AppConfig.STATION_URL;

    public static final String ACTIVE_URL = AppConfig.ACTIVE_URL;

    public static final String APP_UPDATE_URL = AppConfig.APP_UPDATE_URL;

    public static final String SEARCH_URL = AppConfig.SEARCH_URL;

    /**
     * With at most 4 connections per route, the 10-connection total can only be reached when
     * requests go to at least 3 routes (4 + 4 + 2).
     */
    public static final int MAX_TOTAL_HTTP_CONNECTIONS = 10;

    public static final int MAX_HTTP_CONNECTIONS_PER_ROUTE = 4;

    public static final String DEVELOPER_URL = AppConfig.DEVELOPER_URL;

    public static final String VERSION_SUFFIX = AppConfig.VERSION_SUFFIX;

    public static final String DEFAULT_VERSION = "NG";

    /**
     * Tags naming each download or upload kind; all eleven values, from "activeurl" to
     * "setchannel_startup", are distinct strings.
     */
    public static final String TAG_ACTIVE_URL_DOWNLOAD = "activeurl";

    public static final String TAG_INIT_DATA_DOWNLOAD = "init";

    public static final String TAG_STATION_DATA_DOWNLOAD = "station";

    public static final String TAG_NOTIFICATION_DOWNLOAD = "notification";

    public static final String TAG_EVENT_DATA_DOWNLOAD = "evt";

    public static final String TAG_EVENT_DETAIL_DOWNLOAD = "evtdetail";

    public static final String TAG_IMAGE_DOWNLOAD = "img";

    public static final String TAG_DEVICE_CAPABILITY_DOWNLOAD = "device";

    public static final String TAG_GET_CHANNEL_DOWNLOAD = "getchannel";

    public static final String TAG_SET_CHANNEL_UPLOAD = "setchannel";

    public static final String TAG_SET_CHANNEL_UPLOAD_STARTUP = "setchannel_startup";

    public static final String EPG_DETAIL = "epgdetail";

    public static final String EPG = "epg";

    /**
     * Concatenated with JSON this prefix gives "areastation.json"; EPG, EPG_DETAIL and SLASH are
     * similar path pieces.
     */
    public static final String STATION_REQ_PREFIX = "areastation";

    public static final String JSON = ".json";

    public static final String SLASH = "/";

    public static final String SERVERTIME_URL = AppConfig.SERVERTIME_URL;

    public static final int GOOGLE_ANALYTICS_INTERVAL = 10;

    public static final String GOOGLE_ANALYTICS_UA = AppConfig.GOOGLE_ANALYTICS_UA;

    // Memory cache size
    public static final int VIEW_POOL_INITIAL_SIZE = 200;

    public static final int MAX_COUNT_PER_PAGE = 30;

    public static final int EVENT_DETAIL_CACHE_CAPACITY = 400;

    public static final int IMAGE_CACHE_CAPACITY = 35;

    public static final int MAX_RETRY_COUNT = 3;

    public static final int DEFAULT_SLEEP_TIME = 3000;

    public static final int APP_DATA_LOAD_TIME_OUT = 30 * 1000;

    /**
     * Each path segment starts with "/" so it can be appended to a base that lacks a trailing
     * slash.
     */
    public static final String CH_LOGO_PATH = "/chlogo";

    public static final String EVENT_DATA_PATH = "/event";

    public static final String STATION_DATA_PATH = "/station";

    public static final String EVENT_DETAIL_PATH = "/event_detail";

    public static final long DEFAULT_CH_LOGO_VERSION = 0;

    public static final long DEFAULT_MODEL_VERSION = -1;

    public static final int DEFAULT_DEVICE_CAPABILITY = -1;

    public static final int DEFAULT_USER_GENDER = -1;

    public static final int DEFAULT_USER_AGE = -1;

    public static final int DEFAULT_AREA_CODE_IDX = 13;

    /**
     * -1 is below every valid array index, so it can mark an unset area without clashing with
     * index 0.
     */
    public static final int INVALID_AREA_CODE_IDX = -1;

    /**
     * Same text as the last path segment of ACTIVE_URL.
     */
    public static final String ACTIVE_URL_JSON = "activeurl.json";

    public static final String HELP_URL = AppConfig.HELP_URL;

    // GA用トラックパラメータ
    public static final String TRACKER_PAGE_REGISTRATION = "/ggmapp/registration"; // 登録画面

    public static final String TRACKER_PAGE_SETTING = "/ggmapp/setting"; // 設定画面

    public static final String TRACKER_PAGE_EPGVIEW = "/ggmapp/epgview"; // EPG画面

    public static final String TRACKER_PAGE_AREASET = "/ggmapp/areaset"; // エリア設定画面

    /**
     * Event categories share the "ggmapp." prefix, while the page paths above share "/ggmapp/".
     */
    public static final String TRACKER_EVENT_CATEGORY_REGISTERED = "ggmapp.registered";

    public static final String TRACKER_EVENT_CATEGORY_TOPMENU = "ggmapp.topmenu";

    public static final String TRACKER_EVENT_CATEGORY_MENU = "ggmapp.menu";

    public static final String TRACKER_EVENT_CATEGORY_EPGVIEW = "ggmapp.epgview";

    public static final String TRACKER_EVENT_CATEGORY_ONSEGLIST = "ggmapp.oneseg_list";

    public static final String TRACKER_EVENT_CATEGORY_DATESET = "ggmapp.dateset";

    public static final String TRACKER_EVENT_CATEGORY_CHANNELSET = "ggmapp.channelset";

    public static final String TRACKER_EVENT_CATEGORY_INFO = "ggmapp.info";

    public static final String TRACKER_EVENT_CATEGORY_RELOAD = "ggmapp.reload";

    public static final String TRACKER_EVENT_ACTION_MALE = "male";

    public static final String TRACKER_EVENT_ACTION_FEMALE = "female";

    public static final String TRACKER_EVENT_ACTION_BUTTON_1 = "tap_button_1";

    public static final String TRACKER_EVENT_ACTION_BUTTON_2 = "tap_button_2";

    public static final String TRACKER_EVENT_ACTION_INFO = "view_info";

    public static final String TRACKER_EVENT_ACTION_HOME = "tap_home";

    public static final String TRACKER_EVENT_ACTION_TIMECHANGE = "tap_change_timezone";

    public static final String TRACKER_EVENT_ACTION_MYPROGRAMS = "tap_myprograms";

    public static final String TRACKER_EVENT_ACTION_MOTTV = "tap_mottv";

    public static final String TRACKER_EVENT_ACTION_NOTIFICATION = "view_notification";

    public static final String TRACKER_EVENT_ACTION_SEARCH_KEYWORD = "tap_search_keyword";

    public static final String TRACKER_EVENT_ACTION_SEARCH_GENRE = "tap_search_genre";

    public static final String TRACKER_EVENT_ACTION_SEARCH_TALENT = "tap_search_talent";

    // GA用カスタム変数パラメータ
    public static final int TRACKER_CUSTOMVAR_SCOPE_LAUNCHEDFROM = 2;

    public static final int TRACKER_CUSTOMVAR_INDEX_LAUNCHEDFROM = 1;

    public static final String TRACKER_CUSTOMVAR_LAUNCHFROM_USER = "user";

    public static final String TRACKER_CUSTOMVAR_LAUNCHFROM_WEB = "web";

    public static final String TRACKER_CUSTOMVAR_LAUNCHFROM_ONESEG = "oneseg";

    // default buffer size for stream operation.
    public static final int DEFAULT_BUF_SIZE = 8192;

    public static final int QUALITY = 80; // Quality of bitmap compression (0~100)

    /**
     * Declares a form-encoded request body in UTF-8, the same charset as ENCODING.
     */
    public static final String REQ_CONTENT_TYPE = "application/x-www-form-urlencoded;charset=UTF-8;";

    public static final String REQ_PARAM_STATION_ID = "station_id";

    public static final String REQ_PARAM_GENRE_ID = "genre_id";

    public static final String REQ_PARAM_PAGE_ID = "page_id";

    public static final String REQ_PARAM_START_DATE = "start_date";

    public static final String REQ_PARAM_END_DATE = "end_date";

    public static final String REQ_PARAM_MAX_COUNT = "max_count";

    public static final String REQ_PARAM_KEYWORDS = "keywords";

    public static final String REQ_PARAM_SEARCH_TARGET = "search_target";

    public static final String REQ_PARAM_SEARCH_MODE = "search_mode";

    public static final String ENCODING = "UTF-8";

    /**
     * Standard HTTP header names; since HTTP_ACCEPT_GZIP is a false constant, code guarded by it
     * is compiled out.
     */
    public static final String ACCEPT_ENCODING = "Accept-Encoding";

    public static final String CONTENT_ENCODING = "Content-Encoding";

    public static final boolean HTTP_ACCEPT_GZIP = false;

    public static final String GZIP = "gzip";

    public static final String GGM_IPG_HOST = "program-guide.example";

    /**
     * IANA zone id accepted by java.util.TimeZone.getTimeZone; Japan observes no daylight saving,
     * so this zone's offset is always the JST_IN_MS value.
     */
    public static final String JST_TIME_ZONE = "Asia/Tokyo";

    /**
     * Standard MessageDigest algorithm name; a SHA-1 digest is 20 bytes, or 40 hex characters.
     */
    public static final String DIGEST_ALGORITHM_SHA = "SHA-1";

    public static final String USER_AGENT_GGM = AppConfig.USER_AGENT_GGM;

    public static final String HTTP_HEADER_ID = "X-DeviceID";

    public static final String HTTP_HEADER_DEVICENAME = "X-Ggm-DeviceName";

    public static final String HTTP_HEADER_MODELNAME = "X-Ggm-ModelName";

    public static final String HTTP_HEADER_BUILDNUMBER = "X-Ggm-BuildNumber";

    public static final String HTTP_HEADER_APPVERSION = "X-Ggm-AppVer";

    /**
     * Query fragment ending in "=", so the version value goes directly after it.
     */
    public static final String HTTP_PARAM_APPVERSION = "appver=";

    /**
     * Holds the same header text as AppConfig.HTTP_HEADER_ANDROIDID but is a separate literal, so
     * changing one leaves the other unchanged.
     */
    public static final String HTTP_DOCOMOTV_HEADER_ID = "X-Dcmtv-AndroidId";

    public static final int RESERVE_TYPE_WATCH = 0;

    public static final int RESERVE_TYPE_RECORD = 1;

    /**
     * Single-bit mask (binary 1000, bit 3), tested as (flags & ONESEG_RESERVE_LIST_MASK) != 0.
     */
    public static final int ONESEG_RESERVE_LIST_MASK = 0x08;

    // GGMエミュレータテスト用デフォルト値
    public static final String EMULATOR_DEVICE = "generic";

    public static final String UNLOCKED_USER_AGENT = "Mozilla/5.0 (Linux; U; Android 2.3.3; ja-jp; SC-02C Build/GINGERBREAD) AppleWebKit/533.1 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

    /**
     * This device name also appears as the model token inside UNLOCKED_USER_AGENT, so the two
     * should be changed together.
     */
    public static final String UNLOCKED_DEVICE_NAME = "SC-02C";

	// for DocomoTV
	public static final String DOCOMO_TV_HOST = AppConfig.DOCOMO_TV_HOST;

	public static final String DOCOMO_TV_URL = AppConfig.DOCOMO_TV_URL;

	public static final String GGM_HOST = AppConfig.GGM_HOST;

	public static final String GGM_RA_HOST = AppConfig.GGM_RA_APP_HOST;

	public static final String GGM_RA_PAGE_TITLE_LIST_URL = AppConfig.GGM_RA_PAGE_TITLE_LIST_URL;

	public static final String GGM_RA_PAGE_TOP_URL = AppConfig.GGM_RA_PAGE_TOP_URL;

	public static final String GGM_RA_PAGE_URL = AppConfig.GGM_RA_PAGE_URL;

	public static final String GGM_AREASET_DEFAULT_URL = AppConfig.GGM_BASE_URL + "/areaset_back";

	/**
	 * Same address as GGM_TERMS_PAGE_URL but built separately, so editing one leaves the other
	 * unchanged.
	 */
	public static final String GGM_FIRST_PAGE_URL = AppConfig.DOCOMO_TV_URL + "rule.action";

	public static final String GGM_FIRST_AREASET_URL = AppConfig.GGM_BASE_URL + "/areaset";

	public static final String GGM_EPGVIEW_DATE_URL = AppConfig.GGM_BASE_URL + "/epgview/date";

	public static final String GGM_EPGVIEW_URL = AppConfig.GGM_BASE_URL + "/epgview";

	/**
	 * Hard-codes the host that GGM_RA_APP_HOST also holds, so it does not follow a change to that
	 * constant.
	 */
	public static final String GGM_EPGVIEW_DEFAULT_URL = "http://reserve-app.example/epgview/default";

	public static final String GGM_CHANNEL_CONFIG_URL = AppConfig.GGM_BASE_URL + "/channelset";

	public static final String GGM_SEARCH_FREEWORD_PAGE_URL = AppConfig.DOCOMO_TV_URL + "keywordSearch.action";

	public static final String GGM_SEARCH_GENRE_PAGE_URL = AppConfig.DOCOMO_TV_URL + "genreSearch.action";

	public static final String GGM_SEARCH_TALENT_PAGE_URL = AppConfig.DOCOMO_TV_URL + "talentSearch.action";

	public static final String GGM_PICKUP_PAGE_URL = AppConfig.DOCOMO_TV_URL + "pickup.action";

	public static final String GGM_MYMENU_PAGE_URL = AppConfig.DOCOMO_TV_URL + "myList.action";

	public static final String GGM_TERMS_PAGE_URL = AppConfig.DOCOMO_TV_URL + "rule.action";

	public static final String GGM_HELP_PAGE_URL = AppConfig.DOCOMO_TV_URL + "help.action";

	public static final String GGM_EVENT_DETAIL_PAGE_URL = AppConfig.DOCOMO_TV_URL + "detail.action";

	public static final String GGM_ONESEG_RESERVE_LIST = AppConfig.GGM_BASE_URL + "/onseglist";

	/**
	 * Ends in "?param=", so the value appended after it must already be URL-encoded;
	 * GGM_ONESEG_WATCH_URL works the same way.
	 */
	public static final String GGM_ONESEG_RESERVE_URL = AppConfig.GGM_BASE_URL + "/onsegreserve?param=";

	public static final String GGM_ONESEG_WATCH_URL = AppConfig.GGM_BASE_URL + "/onsegwatch?param=";

	// GGM REST-API

	public static final String GGM_API_SET_CHANNEL_URL = DOCOMO_TV_URL + "setChannel.action";

	public static final String GGM_API_GET_CHANNEL_URL = DOCOMO_TV_URL + "getChannel.action";

	public static final String GGM_API_USER_AGENT = "GGM";

	// Scheduled recording API dependent definition
	public static final String GGM_RA_RESERVE_URL = "http://" + GGM_RA_HOST
			+ "/ra?";

	/**
	 * Both reserve addresses are built from GGM_RA_HOST; GGM_RA_RESERVE_URL ends in "?" so its
	 * query string goes directly after it.
	 */
	public static final String GGM_RA_RESERVE_TITLELIST_URL = "http://"
			+ GGM_RA_HOST + "/ra_tlist";


    // device information
    public final static String OS_BRAND_NAME = Build.BRAND;

    /**
     * These Build fields are read from the running device at class initialization, so unlike the
     * rest they are not inlined and differ from device to device.
     */
    public final static String OS_DEVICE_NAME = Build.DEVICE;

    public final static String OS_MODEL_NAME = Build.MODEL;

    public final static String OS_BUILDNUMBER = Build.VERSION.INCREMENTAL;

    // connection manager parameter
    public static final int CONNECTION_MANAGER_TIMEOUT = 8000;

    /**
     * A bare line feed, whatever the platform's own line separator is.
     */
    public static final String NEW_LINE = "\n";

}
