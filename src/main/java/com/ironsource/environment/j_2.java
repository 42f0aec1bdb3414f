package com.ironsource.environment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;

import app.decode.util.AbstractDecoder;
import app.tracking.AppSessionTracker;
import date.DateFormatter;
import jp.co.miletro.ggm.android.agent.OfflineFileAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.enums.EventTimePosition;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.content.epg.EpgContent;
import jp.co.miletro.ggm.android.log.entity.content.epg.EpgSelectContent;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.model.GenresItem;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EbisEventGenres;
import jp.co.miletro.ggm.android.network.ApiRequest;

/**
 * App helpers kept under this name: request errors, the ad-info opt-out request, event-detail
 * helpers, the horoscope sign, the EPG screen logs and the offline HTML directory.
 */
public final class j_2 {
    /** Signs in calendar order from Capricorn; each entry is the last day of the sign in that month. */
    private static final String[] SIGNS = {"capricorn", "aquarius", "pisces", "aries", "taurus", "gemini",
            "cancer", "leo", "virgo", "libra", "scorpio", "sagittarius"};
    private static final int[] LAST_DAYS = {19, 18, 20, 19, 20, 21, 22, 22, 22, 23, 22, 21};

    private j_2() {
    }

    /**
     * The error a failed request reports: the HTTP status when the server answered (404, 403, 409,
     * 5xx), NETWORK when it could not be reached, JSON_PARSE when the body did not parse, else
     * UNKNOWN.
     */
    public static DEPRECATED_GgmError Z(Exception error) {
        if (error instanceof VolleyError && ((VolleyError) error).networkResponse != null) {
            int status = ((VolleyError) error).networkResponse.statusCode;
            if (status == 404) {
                return DEPRECATED_GgmError.NOT_FOUND_404;
            } else if (status == 403) {
                return DEPRECATED_GgmError.FORBIDDEN_403;
            } else if (status == 409) {
                return DEPRECATED_GgmError.CONFLICT_409;
            } else if (status >= 500) {
                return DEPRECATED_GgmError.SERVER_500;
            }
            return DEPRECATED_GgmError.UNKNOWN;
        }
        if (error instanceof NoConnectionError || error instanceof TimeoutError || error instanceof NetworkError
                || error instanceof IOException) {
            return DEPRECATED_GgmError.NETWORK;
        }
        if (error instanceof ParseError || error instanceof JsonProcessingException) {
            return DEPRECATED_GgmError.JSON_PARSE;
        }
        return DEPRECATED_GgmError.UNKNOWN;
    }

    /** The ad-info opt-out request: DELETE v2/ad_info (the headers carry the device id). */
    public static ApiRequest<Void> l0() {
        ApiRequest<Void> request = new ApiRequest<>(Void.class, "v2", "/ad_info");
        request.method = Request.Method.DELETE;
        return request;
    }

    /**
     * The pfAttr query of an event-detail request (present/following attributes of the event):
     * "pf" is the given flag, or without one whether the type is a broadcast type with
     * present/following data (not RADIKO, CUSTOM or UNKNOWN). ebisId names the event the map is
     * built for.
     */
    public static LinkedHashMap<String, Boolean> d0(SiType siType, Boolean pf, String ebisId) {
        LinkedHashMap<String, Boolean> map = new LinkedHashMap<>();
        map.put("pf", pf != null ? pf : siType != SiType.RADIKO && siType != SiType.CUSTOM && siType != SiType.UNKNOWN);
        return map;
    }

    /** The main-genre ids (g1) of the items, for events that carry no detail-genre ids. */
    public static ArrayList<String> A0(EbisEventGenres genres) {
        ArrayList<String> ids = new ArrayList<>();
        for (GenresItem item : genres) {
            if (item != null && item.getG1Id() != null) {
                ids.add(item.getG1Id());
            }
        }
        return ids;
    }

    /** Whether the event has ended, is on air, or is to come, by the server-corrected clock. */
    public static EventTimePosition F0(EbisEventDetail detail) {
        long now = VersionInfoAgent.getInstance().getCorrectedTime();
        Date start = DateFormatter.parse(detail.getS());
        Date end = DateFormatter.parse(detail.getE());
        if (start == null || end == null) {
            return EventTimePosition.FUTURE;
        }
        if (now > end.getTime()) {
            return EventTimePosition.PAST;
        }
        return start.getTime() <= now && now < end.getTime() ? EventTimePosition.CURRENT : EventTimePosition.FUTURE;
    }

    /**
     * The horoscope sign of the registered birthday ("birthday20201109", month and day in its last
     * four digits), or null when no birthday is registered.
     */
    public static String E0(Context context) {
        int birthday = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getInt("birthday20201109", 0);
        int month = (birthday / 100) % 100;
        int day = birthday % 100;
        if (birthday == 0 || month < 1 || month > 12) {
            return null;
        }
        return day <= LAST_DAYS[month - 1] ? SIGNS[month - 1] : SIGNS[month % 12];
    }

    /** The device's advertising id, or "" when it can't be read (no Play services, main thread). */
    public static String L(Context context) {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    /** The device's limit-ad-tracking flag as "true"/"false", or "" when it can't be read. */
    public static String M(Context context) {
        try {
            return String.valueOf(AdvertisingIdClient.getAdvertisingIdInfo(context).isLimitAdTrackingEnabled());
        } catch (Exception e) {
            return "";
        }
    }

    /** "file://" and the directory the offline area-broadcast pages are unzipped to. */
    public static String x0() {
        return "file://" + OfflineFileAgent.getInstance().getHtmlDirPath();
    }

    /** Logs a date choice in the EPG header; changed is false when the current date was tapped again. */
    public static void h1(Activity activity, String fromScreen, EpgGenreCore genre, String programDate, int dateIndex, boolean changed) {
        AppSessionTracker.INSTANCE.logAction("SelectEpgDate", AbstractDecoder.getPageName(activity), fromScreen,
                new EpgSelectContent(genre.getSiType().getValue(), csGenreOf(genre),
                        UserSettingAgent.getInstance().getAreaCode(), programDate, dateIndex, changed));
    }

    /** Logs a genre choice in the EPG header; changed is false when the current genre was tapped again. */
    public static void i1(Activity activity, String fromScreen, EpgGenreCore genre, String programDate, int dateIndex, boolean changed) {
        AppSessionTracker.INSTANCE.logAction("SelectEpgGenre", AbstractDecoder.getPageName(activity), fromScreen,
                new EpgSelectContent(genre.getSiType().getValue(), csGenreOf(genre),
                        UserSettingAgent.getInstance().getAreaCode(), programDate, dateIndex, changed));
    }

    /** Logs a loaded EPG page; the referrer is the screen the EPG was opened from. */
    public static void j1(Activity activity, EpgGenreCore genre, String programDate, int dateIndex) {
        Intent intent = activity.getIntent();
        String fromScreen = intent != null ? intent.getStringExtra("OLD_LOG_FROM_SCREEN") : null;
        AppSessionTracker.INSTANCE.logAction("LoadEpg", AbstractDecoder.getPageName(activity), fromScreen,
                new EpgContent(genre.getSiType().getValue(), csGenreOf(genre),
                        UserSettingAgent.getInstance().getAreaCode(), programDate, dateIndex));
    }

    /** The CS genre id of a CS genre, null for other types. */
    private static Integer csGenreOf(EpgGenreCore genre) {
        return genre.isCsGenre() ? genre.getCsGenreId() : null;
    }
}
