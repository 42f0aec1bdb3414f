/*
 * Keeps one shared copy of the version info response and serves three uses from it: a
 * server-corrected clock, info URLs that are also saved to shared preferences, and the address of
 * the other-menu TSV. loadVersionInfo and loadCustomOtherMenuData send the same versionInfo
 * request. On success each fills mVersionInfo, mServerTime and mReceivedDeviceTime, and once
 * mVersionInfo is set both reuse it without a new request. Before the first success, the clock and
 * URL getters fall back to device time or to the saved preferences. loadOtherMenu ends the menu
 * path by downloading the TSV and parsing it line by line into a CustomOtherMenuList.
 */
package jp.co.miletro.ggm.android.agent;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import app.epg.EpgUtils;
import app.guide.ScheduleDates;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.Date;

import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.CustomOtherMenu;
import jp.co.miletro.ggm.android.model.CustomOtherMenuList;
import jp.co.miletro.ggm.android.model.VersionInfo;
import jp.co.miletro.ggm.android.network.ApiRequest2;
import jp.co.miletro.ggm.android.network.ApiRequest;
import jp.co.miletro.ggm.android.network.ErrorListener;
import jp.co.miletro.ggm.android.network.ResponseListener;
import jp.co.miletro.ggm.android.network.RequestQueueManager;
import jp.co.miletro.ggm.android.network.StringResponseRequest;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

/**
 * Process-wide singleton whose state lives only in memory, apart from the two URLs written to
 * preferences.
 */
public class VersionInfoAgent {
    private static final VersionInfoAgent INSTANCE = new VersionInfoAgent();
    /**
     * Request started by loadVersionInfo. While it is non-null a load is in flight, and further
     * loadVersionInfo calls return without queueing another.
     */
    private ApiRequest2 mLoadRequest;
    private VersionInfo mVersionInfo;
    /**
     * Server clock from the last successful response, paired with mReceivedDeviceTime, the device
     * wall-clock time when that response arrived; both stay 0 until then.
     */
    private long mServerTime;
    private long mReceivedDeviceTime;

    /**
     * Menu download retry settings. Volley's DefaultRetryPolicy grows the timeout by the
     * multiplier on each retry, so the three attempts wait 60 s, 150 s and 375 s.
     */
    private static final int TIMEOUT_MILLISEC = 60 * 1000;
    private static final int MAX_NUM_RITRIES = 2;
    private static final float BACKOFF_MULTIPLIER = 1.5f;

    private VersionInfoAgent() {
    }

    public static VersionInfoAgent getInstance() {
        return INSTANCE;
    }

    public interface ICustomOtherMenuLoadCallbacks {
        void onLoaded(CustomOtherMenuList menuList);
    }

    public interface IVersionInfoDataManagerCallbacks {
        void onLoaded(VersionInfo versionInfoResponse);
        void onFailed(GgmError2 errorOr);
    }

    /**
     * Reports through onLoaded only: a parsed list on success, or null for an empty body or any
     * Volley error.
     */
    private void loadOtherMenu(String otherMenuUrl, final ICustomOtherMenuLoadCallbacks customOtherMenuLoadCallbacks) {
        // A null or empty URL falls back to the default TSV address before being passed through
        // f_2.X; a null parse result also falls back to it.
        Uri uri = Uri.parse(f_2.X(otherMenuUrl != null && otherMenuUrl.length() != 0 ? otherMenuUrl : "https://menu-contents.example/other_menu.tsv"));
        if (uri == null) {
            uri = Uri.parse("https://menu-contents.example/other_menu.tsv");
        }
        String urlStr = uri.toString();

        StringResponseRequest stringRequest = new StringResponseRequest(urlStr, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (response == null || response.length() == 0) {
                    if (customOtherMenuLoadCallbacks != null) {
                        customOtherMenuLoadCallbacks.onLoaded(null);
                    }
                } else {
                    CustomOtherMenuList customOtherMenuList = new CustomOtherMenuList();
                    // Lines that CustomOtherMenu.parse returns null for are dropped; the remaining
                    // entries keep the file's order.
                    String[] lines = response.split("\n");
                    for (String line : lines) {
                        CustomOtherMenu customOtherMenu = CustomOtherMenu.parse(line);

                        if (customOtherMenu != null) {
                            customOtherMenuList.add(customOtherMenu);
                        }
                    }
                    if (customOtherMenuLoadCallbacks != null) {
                        customOtherMenuLoadCallbacks.onLoaded(customOtherMenuList);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (customOtherMenuLoadCallbacks != null) {
                    customOtherMenuLoadCallbacks.onLoaded(null);
                }
            }
        });

        // The TSV is decoded as MS932, the Windows variant of Shift_JIS.
        stringRequest.charset = "MS932";
        DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(TIMEOUT_MILLISEC, MAX_NUM_RITRIES, BACKOFF_MULTIPLIER);
        stringRequest.setRetryPolicy(retryPolicy);
        // The request is queued on the shared Volley queue through the application context, not an
        // Activity context.
        RequestQueueManager.getInstance(GGMApplication.instance.getApplicationContext()).requestQueue.add(stringRequest);
    }

    /**
     * Cancels only the request started by loadVersionInfo, and clearing the field lets the next
     * call queue a new one. Requests from loadCustomOtherMenuData are not tracked and are not
     * cancelled here.
     */
    public void cancelLoad() {
        if (mLoadRequest != null) {
            mLoadRequest.cancel();
            mLoadRequest = null;
        }
    }

    /**
     * True only after a version info load succeeded with a positive server time.
     */
    public boolean isServerTimeAvailable() {
        return mServerTime > 0;
    }

    /**
     * Adds the device time elapsed since the response arrived to the server time. Example: server
     * 1,000,000, received at 5,000, now 8,000 gives 1,003,000. Before any load both fields are 0,
     * so it returns the device time.
     */
    public long getCorrectedTime() {
        long uptime = System.currentTimeMillis();
        long t = mServerTime + (uptime - mReceivedDeviceTime);
        return t;
    }

    public Date getCurrentDate() {
        long t = getCorrectedTime();
        Date date = new Date(t);
        return date;
    }

    /**
     * Builds the date strip for paramSiType at the current time, then selects the entry equal to
     * paramStr. If nothing matches, including when paramStr is null, currentIndex keeps the value
     * ScheduleDates gave it.
     */
    public ScheduleDates getCurrentDateParams(SiType paramSiType, int paramInt, String paramStr) {
        long nowTimeMillis;
        if(isServerTimeAvailable()){
            nowTimeMillis = getCorrectedTime();
        } else {
            nowTimeMillis = b_2.b();
        }
        ScheduleDates scheduleDates = new ScheduleDates(nowTimeMillis, paramSiType);
        for(int i=0;i<scheduleDates.dates.length;i++) {
            if(scheduleDates.dates[i].equals(paramStr)) {
                scheduleDates.currentIndex = i;
                break;
            }
        }
        return scheduleDates;
    }

    public VersionInfo getVersionInfo() {
        return mVersionInfo;
    }

    /**
     * With no loaded info, reads the URL saved by a past successful response, which may be from an
     * earlier run; the result comes from f_2.X applied to that value, or to null if nothing was
     * saved.
     */
    public String getPjInfoUrl() {
        if (mVersionInfo != null) {
            return mVersionInfo.getPjInfoUrl();
        } else {
            SharedPreferences prefs = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
            String url = prefs.getString("uiej.android.epg.info_url", null);
            return f_2.X(url);
        }
    }

    /**
     * Its fallback reads the same preferences key as getPjInfoUrl; only the PJ and shade URLs are
     * ever written.
     */
    public String getFlInfoUrl() {
        if (mVersionInfo != null) {
            return mVersionInfo.getFlInfoUrl();
        } else {
            SharedPreferences prefs = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
            String url = prefs.getString("uiej.android.epg.info_url", null);
            return f_2.X(url);
        }
    }

    public String getShadeInfoUrl() {
        if (mVersionInfo != null) {
            return mVersionInfo.getShadeInfoUrl();
        } else {
            SharedPreferences prefs = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
            String url = prefs.getString("uiej.android.epg.shade.info_url", null);
            return f_2.X(url);
        }
    }

    /**
     * Delivers the cached info at once if present; otherwise queues one versionInfo request and
     * reports through onLoaded or onFailed.
     */
    public void loadVersionInfo(final IVersionInfoDataManagerCallbacks versionInfoDataHolderCallbacks) {
        if (mVersionInfo != null) {
            if (versionInfoDataHolderCallbacks != null) {
                versionInfoDataHolderCallbacks.onLoaded(mVersionInfo);
            }
        } else if (mLoadRequest == null) {
            Integer paramCarrierId = Integer.valueOf(1);
            String paramAppVersion = "11.0.6";

            String url = "/versionInfo";
            ApiRequest request = ApiRequest2.createV1Request(VersionInfo.class, url);
            request.putQueryParam(paramCarrierId, "carrierId");
            request.putQueryParam(paramAppVersion, "appVersion");

            ResponseListener<VersionInfo> responseHandler = new ResponseListener<VersionInfo>() {
                @Override
                public void onResponse(VersionInfo response) {
                    // Clears the in-flight marker before storing the result; from then on
                    // mVersionInfo answers all later calls.
                    mLoadRequest = null;
                    mVersionInfo = response;
                    mServerTime = mVersionInfo.getServerTime();
                    mReceivedDeviceTime = System.currentTimeMillis();
                    // commit() writes synchronously. These saved URLs are what getPjInfoUrl and
                    // getShadeInfoUrl fall back to when mVersionInfo is null, such as after a
                    // restart.
                    GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putString("uiej.android.epg.info_url", mVersionInfo.getPjInfoUrl()).commit();
                    GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putString("uiej.android.epg.shade.info_url", mVersionInfo.getShadeInfoUrl()).commit();

                    if (versionInfoDataHolderCallbacks != null) {
                        versionInfoDataHolderCallbacks.onLoaded(mVersionInfo);
                    }
                }
            };
            ErrorListener errorListener = new ErrorListener() {
                @Override
                public void onFailure(Exception exception) {
                    // Clearing the marker on failure lets a later call retry; mVersionInfo stays
                    // null, so the getters keep using their fallbacks.
                    mLoadRequest = null;
                    if (versionInfoDataHolderCallbacks != null) {
                        GgmError2 reason = EpgUtils.toGgmError(exception);
                        versionInfoDataHolderCallbacks.onFailed(reason);
                    }
                }
            };
            // The request is stored before it is queued, so the in-flight guard is already set
            // when any response arrives.
            mLoadRequest = request.enqueue(responseHandler, errorListener);
            mLoadRequest.addToQueue(GGMApplication.instance.getApplicationContext());
        }
    }
    /**
     * Always ends in loadOtherMenu, using the cached or freshly loaded menu URL, or the default
     * URL if the version request fails. This path stores mVersionInfo, sets the server time,
     * persists the URLs and leaves mLoadRequest untouched.
     */
    public void loadCustomOtherMenuData(final ICustomOtherMenuLoadCallbacks customOtherMenuLoadCallbacks) {
        if (this.mVersionInfo != null) {
            loadOtherMenu(this.mVersionInfo.getOtherMenuUrl(), customOtherMenuLoadCallbacks);
            return;
        } else {
            Integer paramCarrierId = Integer.valueOf(1);
            String paramAppVersion = "11.0.6";

            String url = "/versionInfo";
            ApiRequest request = ApiRequest2.createV1Request(VersionInfo.class, url);
            request.putQueryParam(paramCarrierId, "carrierId");
            request.putQueryParam(paramAppVersion, "appVersion");

            ResponseListener<VersionInfo> responseHandler = new ResponseListener<VersionInfo>() {
                @Override
                public void onResponse(VersionInfo response) {
                    mVersionInfo = response;
                    mServerTime = mVersionInfo.getServerTime();
                    mReceivedDeviceTime = System.currentTimeMillis();
                    GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putString("uiej.android.epg.info_url", mVersionInfo.getPjInfoUrl()).commit();
                    GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putString("uiej.android.epg.shade.info_url", mVersionInfo.getShadeInfoUrl()).commit();
                    loadOtherMenu(mVersionInfo.getOtherMenuUrl(), customOtherMenuLoadCallbacks);
                }
            };
            ErrorListener errorListener = new ErrorListener() {
                @Override
                public void onFailure(Exception exception) {
                    loadOtherMenu("https://menu-contents.example/other_menu.tsv", customOtherMenuLoadCallbacks);
                }
            };
            // This request is not kept in mLoadRequest, so it can run alongside one from
            // loadVersionInfo.
            request.enqueue(responseHandler, errorListener).addToQueue(GGMApplication.instance);
        }
    }
}
