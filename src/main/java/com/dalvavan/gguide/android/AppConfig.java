/*
 * Holds the build switches and server addresses as compile-time constants; AppConstants copies
 * most of them, and derived values such as GGM_BASE_URL and GGM_HOST are composed here from
 * DOCOMO_TV_URL and DOCOMO_TV_HOST. Every field is a constant expression, so javac inlines its
 * value into each class that reads it, and after editing one, every dependent class must be
 * recompiled, not just this one.
 */
package com.dalvavan.gguide.android;

public final class AppConfig {

    /**
     * A false compile-time constant lets javac drop code guarded by if (DEBUG) rather than test it
     * at run time; the other boolean switches behave the same way.
     */
    public static final boolean DEBUG = false;

    public static final boolean UNLOCKED = false;

    public static final boolean DOCOMO_TV = true;

    public static final boolean SOFTBANK = false;

    /**
     * The EPG, model and station bases end with a slash so a file name can be appended directly,
     * while ACTIVE_URL and SEARCH_URL are complete addresses.
     */
    public static final String EPG_URL = "http://epg-api.example/V3_0/epg/";

    public static final String MODEL_URL = "http://epg-api.example/V3_0/models/";

    public static final String STATION_URL = "http://epg-api.example/V3_0/master/";

    public static final String ACTIVE_URL = "http://epg-api.example/V3_0/activeurl.json";

    /**
     * Ends with the query key "c=", so the caller's value goes directly after it; HELP_URL follows
     * the same pattern.
     */
    public static final String APP_UPDATE_URL = "http://epg-api.example/V3_0/update.cgi?c=";

    public static final String SEARCH_URL = "http://epg-search.example/EPGDServer/EPGDServer";
    
    public static final String DEVELOPER_URL = "http://developer.example/";

    public static final String VERSION_SUFFIX = "";

    public static final String HELP_URL = "http://epg-api.example/V3_0/help.cgi?c=";

    // GGM
    public static final String SERVERTIME_URL = "http://epg-api.example/V3_0/epg-api.cgi";

    public static final String DOCOMO_TV_HOST = "tv-web.example";

    public static final String DOCOMO_TV_URL = "http://tv-web.example/dcmweb-sp/";

	public static final String GGM_BASE_URL = DOCOMO_TV_URL + "appli";

	public static final String GGM_HOST = DOCOMO_TV_HOST;

	public static final String GGM_RA_APP_HOST = "reserve-app.example";

	public static final String GGM_RA_PAGE_TITLE_LIST_URL = "https://reserve-site.example/GGMRAServer/titleList.html";

	public static final String GGM_RA_PAGE_TOP_URL = "https://reserve-site.example/GGMRAServer/index.html";

	public static final String GGM_RA_PAGE_URL = "https://reserve-site.example/GGMRAServer/reserve.html";

	public static final String GOOGLE_ANALYTICS_UA = "UA-XXXXXXXX-X";

	public static final String HTTP_HEADER_ANDROIDID = "X-Dcmtv-AndroidId";

    /**
     * The leading space lets this be appended to an existing user-agent string as a separate
     * token.
     */
    public static final String USER_AGENT_GGM = " GGM";

}
