/*
 * Fetches a newline-separated list of delivery records over HTTP and picks at most one of them,
 * passing it or null to the callback. Each line is deserialized into a PjDeliveryData, and its web
 * view URL and two button actions are replaced by the results of f_2 calls. A record qualifies
 * when its date, device, area, app version and carrier checks pass and AbstractDecoder.isNotDenied
 * returns true for its id. The record whose id was stored as the last displayed one must also
 * allow repeat display. All the work runs in Volley callbacks, and the agent keeps no state of its
 * own.
 */
package jp.co.miletro.ggm.android.agent;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.ironsource.environment.j_2;
import com.dalvavan.gguide.android.application.GGMApplication;
import com.dalvavan.gguide.android.data.PjDeliveryData;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;

import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.network.RequestQueueManager;
import jp.co.miletro.ggm.android.network.StringResponseRequest;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

public class PremiumJackAgent  {
    private static final PremiumJackAgent INSTANCE = new PremiumJackAgent();

    /**
     * Volley grows the timeout by the multiplier on each retry, so attempts wait 60 s, then 150 s
     * (60 + 60 × 1.5), then 375 s. MAX_NUM_RITRIES = 2 allows three attempts in all.
     */
    private static final int TIMEOUT_MILLISEC = 60000;
    private static final int MAX_NUM_RITRIES = 2;
    private static final float BACKOFF_MULTIPLIER = 1.5f;

    public static PremiumJackAgent getInstance() {
        return INSTANCE;
    }

    public interface IPremiumJackLogicCallbacks {
        void onLoaded(PjDeliveryData pjDeliveryData);
        void onFailed(DEPRECATED_GgmError error);
    }

    private PremiumJackAgent() {

    }

    /**
     * An empty url, a null url, an empty body or a line that fails to parse is reported as
     * onLoaded(null); only Volley errors reach onFailed.
     */
    public void loadDeliveryData(final Context context,
            String url, final IPremiumJackLogicCallbacks cb) {
        if (url == null || url.length() == 0) {
            if (cb != null) {
                cb.onLoaded(null);
            }
            return;
        }

        Uri uri = Uri.parse(f_2.s(-1, url));
        if (uri == null) {
            if (cb != null) {
                cb.onLoaded(null);
            }
            return;
        }

        StringResponseRequest request = new StringResponseRequest(
            f_2.X(uri.toString()),
            new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // An empty body means nothing to show, not an error.
                    if (response == null || response.length() == 0) {
                        if (cb != null) {
                            cb.onLoaded(null);
                        }
                        return;
                    }

                    DateFormat dateFormat = new SimpleDateFormat(
                            "yyyyMMddHHmmss");
                    dateFormat.setTimeZone(TimeZone.getTimeZone(
                                    "Asia/Tokyo"));
                    // The formatted yyyyMMddHHmmss digits in Tokyo time become a 14-digit number
                    // that sorts in time order, and isDateOK receives that number.
                    long currentDate = Long.parseLong(dateFormat.format(
                                new Date()));
                    int currentArea = EpgUtils.getRegionIndex(context);
                    // -1 when no last displayed id has been stored.
                    int lastId = GGMApplication.instance.
                        getSharedPreferences(
                                "EPG_APP_UIEJ",
                                Context.MODE_PRIVATE).getInt(
                                "PJ_LAST_DISPLAYED_ID",
                                -1);


                    // 表示判定を行い、一つ取り出す。
                    String[] deliveryDatas = response.split("\n");
                    PjDeliveryData usingDeliveryData = null;
                    // Records are checked in order, and a later qualifying record replaces an
                    // earlier one, so the last match in the response wins.
                    for (String deliveryData : deliveryDatas) {
                        PjDeliveryData pjDeliveryData = new PjDeliveryData();
                        try {
                            pjDeliveryData.deserialize(deliveryData);

                            // 相対Urlを絶対Urlに変換
                            pjDeliveryData.setWebViewUrl(
                               f_2.s(pjDeliveryData.getId(),
                                pjDeliveryData.getWebViewUrl()));

                            // 相対ActionをURLスキーム形式に変換
                            pjDeliveryData.setBtn1Action(
                               f_2.t(pjDeliveryData.getId(),
                                pjDeliveryData.getBtn1Action()));

                            pjDeliveryData.setBtn2Action(
                               f_2.t(pjDeliveryData.getId(),
                                pjDeliveryData.getBtn2Action()));


                        } catch (Throwable e) {
                                // One line that fails to deserialize or convert discards the whole
                                // response, including records already accepted, and reports null.
                                if (cb != null) {
                                    cb.onLoaded(null);
                                }
                                return;
                        }
                        // true from isNotDenied is what allows a record to be chosen in both
                        // branches below.
                        boolean isDeny =
                            AbstractDecoder.isNotDenied(pjDeliveryData.getId());
                        // The record shown last time is chosen again only if getDispRepeat is also
                        // true, on top of the usual checks.
                        if (pjDeliveryData.getId() == lastId) {
                            // 前回も出している場合は、dispRepeatを見て判断。
                            if (pjDeliveryData.isDateOK(currentDate)
                                && pjDeliveryData.isDeviceOK(Build.DEVICE)
                                && pjDeliveryData.isAreaOK(currentArea)
                                && pjDeliveryData.isAppVersionOK(
                                    "11.0.6")
                                && (pjDeliveryData.containsCarrier(
                                      0)
                                    || pjDeliveryData.containsCarrier(
                                        1))
                                    && isDeny
                                    && pjDeliveryData.getDispRepeat()) {
                                usingDeliveryData = pjDeliveryData;
                            }
                        } else {
                            // 前回と違う場合、条件を満たし、
                            // かつ拒否されていない場合に採用。
                            if (pjDeliveryData.isDateOK(currentDate)
                                    && pjDeliveryData.isDeviceOK(Build.DEVICE)
                                    && pjDeliveryData.isAreaOK(currentArea)
                                    && pjDeliveryData.isAppVersionOK(
                                        "11.0.6")
                                    && (pjDeliveryData.containsCarrier(
                                          0)
                                     || pjDeliveryData.containsCarrier(
                                         1))) {
                                // Records that pass the checks but get false from isNotDenied are
                                // not chosen.
                                if (isDeny) {
                                    usingDeliveryData = pjDeliveryData;
                                } else if (!pjDeliveryData.getDispRepeat() && isDeny){
                                    AbstractDecoder.updateDeniedIds(
                                            pjDeliveryData.getId(), true);
                                }
                            }
                        }
                    }
                    // Called once per successful response, with null when no record qualified.
                    if (cb != null) {
                        cb.onLoaded(usingDeliveryData);
                    }
                }
            },
           new Response.ErrorListener() {
               @Override
               public void onErrorResponse(VolleyError error) {
                   if (cb != null) {
                       cb.onFailed(j_2.Z(error));
                   }
               }
           }
        );
        // Forces UTF-8 decoding of the response body before the request is queued.
        request.charset = "UTF-8";
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MILLISEC,
                                   MAX_NUM_RITRIES, BACKOFF_MULTIPLIER));
        RequestQueueManager.getInstance(
                GGMApplication.instance.getApplicationContext()).
            requestQueue.add(request);
    }

}
