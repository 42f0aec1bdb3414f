package app.worker

import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.webkit.WebView
import android.widget.RelativeLayout

import app.ad.bridge.AppInfoPanelBinding
import app.ad.bridge.BridgeHandler

import app.ads.ScarAdLoader
import app.ads.ScarInterstitialAd

import app.core.TypedDelegate

import app.decode.util.AbstractDecoder
import app.decode.util.DataTransportReportSender

import app.favorite.ui.FavoriteProgramAdapter

import app.template.TemplateDiffManager

import app.tracking.BehaviorLogRecorder

import app.support.BaseAnimWidget

import app.worker2.TaskRunnable

import ad.unit.TaggedHolder
import ad.webview.AdContainer
import ad.webview.AdEventHandler

import adtask.AdTask

import sdk.holder.ConfigHolder

import dates.DateFormatter

import debug.AdDebugLog

import deferred.DeferredTarget

import http.ResponseWrapper

import network.NetworkRequest
import network.RequestErrorListener

import query.QueryTask

import queued.QueuedTarget

import region.RegionSettings

import render.SurfaceRenderer

import scar.ScarRequest
import scar.ScarTask

import signals.SignalCallback

import token.Callback

import com.android.volley.VolleyError

import com.ironsource.environment.h_2
import com.ironsource.environment.j_2

import com.welvarix.ssdk.ces.d_2

import com.google.ads.mediation.inmobi.InMobiUnifiedNativeAdMapper
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.play.core.splitinstall.internal.zzak
import com.google.android.play.core.splitinstall.zzf
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId

import java.util.Locale
import java.util.concurrent.ScheduledFuture

import jp.co.miletro.ggm.android.activity.EventDetailActivity
import jp.co.miletro.ggm.android.agent.EpgEventAgent
import jp.co.miletro.ggm.android.agent.ShadeDataAgent
import jp.co.miletro.ggm.android.enums.SiType
import jp.co.miletro.ggm.android.log.entity.BehaviorLog
import jp.co.miletro.ggm.android.model.epg.EpgEvent
import jp.co.miletro.ggm.android.presenter.EpgPresenter

import kotlin.jvm.internal.n_2

import org.json.JSONObject

import image.loader.ImageCacheManager
import image.loader.ImageRequest

// Runs one of several deferred jobs selected by kind; first, second and third carry that job's arguments.
class TaskRunner : Runnable {
    @JvmField
    var kind: Int
    @JvmField
    var first: Any? = null
    @JvmField
    var second: Any? = null
    @JvmField
    val third: Any?

    constructor(kind: Int, first: Context?, second: Any?, third: Any?) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * This constructor sets up the token job (kind 0). second stays null until the job stores its
     * TokenThread there.
     */
    constructor(context: Context?, callback: Callback?) {
        this.kind = 0
        this.third = callback
        this.first = context
    }

    constructor(third: Any?, kind: Int, first: Any?, second: Any?) {
        this.kind = kind
        this.third = third
        this.second = second
        this.first = first
    }

    /**
     * This argument order lets the kind 10 constructor pass sender to second, report to third and
     * the completion source to first.
     */
    constructor(second: Any?, third: Any?, first: Any?, kind: Int) {
        this.kind = kind
        this.second = second
        this.third = third
        this.first = first
    }

    /**
     * first stays null, so kind 2 removes no future unless one is stored there before run().
     */
    constructor(widget: BaseAnimWidget?, animator: ObjectAnimator?) {
        this.kind = 2
        this.second = widget
        this.third = animator
    }

    /**
     * This sets up the cache write (kind 3): request in third, manager in first, bytes in second.
     */
    constructor(request: ImageRequest?, manager: ImageCacheManager?, data: ByteArray?) {
        this.kind = 3
        this.third = request
        this.first = manager
        this.second = data
    }

    constructor(
        sender: DataTransportReportSender?,
        report: CrashlyticsReportWithSessionId?,
        source: TaskCompletionSource<*>?
    ) : this(sender, report, source, 10)


    override fun run() {
        when (kind) {
            0 -> {
                val l = System.currentTimeMillis().toString()
                val str = when (RegionSettings.current) {
                    0 -> "https://ssdk-sg.pangle.io"
                    1 -> "https://ssdk-va.pangle.io"
                    else -> ""
                }

                try {
                    val bt = com.welvarix.ssdk.ces.a.meta(301, first as Context, null) as ByteArray?
                    if (bt != null && bt.isNotEmpty()) {
                        // The token URL is built from the host chosen above plus the app id,
                        // device id, app version and SDK version as query parameters.
                        val strs =
                            str + "/ssdk/sd/token?" + "os=" + ("android") + "&" + ("app_id") + "=" + n_2.b_4 + "&" + ("did") + "=" + d_2.b() + "&" + ("app_ver") + "=" + com.welvarix.ssdk.ces.e.a.a(first as Context) + "&" + ("platform") + "=" + ("android") + "&" + ("ver") + "=" + "1.0.0.1-rc.1" + "&" + ("mode") + "=" + 1

                        val bkThread = TokenThread(first as Context, strs, bt)
                        second = bkThread
                        bkThread.start()
                        (second as TokenThread).handler = Handler((second as TokenThread).looper, (second as TokenThread).callback)
                        (second as TokenThread).handler.sendEmptyMessage(1)
                    } else {
                        // With no payload to send, the status is set to 501 and the method returns
                        // before the callback, so the callback is never told.
                        n_2.a_4 = 501
                        return
                    }
                } catch (th: Throwable) {
                    // On any failure the status is also 501, but execution falls through, so the
                    // callback still receives n_2.e().
                    n_2.a_4 = 501
                }
                (third as Callback?)?.onResult(n_2.e())
            }
            1 -> {
                // Three outcomes: Int 0 stops the thread with no token stored; a String is kept as
                // the token; anything else schedules another attempt.
                val result = com.welvarix.ssdk.ces.a.meta(302, first as Context, third as ByteArray?)
                if (result is Int && result == 0) {
                    (second as TokenThread).retryCount = 0
                    (second as TokenThread).quit()
                } else {
                    // Retries come every 10 s (10000 ms) and return early, so the 200 status below
                    // is set only once the loop stops.
                    if (result !is String) {
                        (second as TokenThread).retryCount++
                        (second as TokenThread).handler.sendEmptyMessageDelayed(1, 10000L)
                        return
                    }
                    (second as TokenThread).retryCount = 0
                    (second as TokenThread).quit()
                    n_2.c = result
                }
                n_2.a_4 = 200
            }
            2 -> {
                val holder = ConfigHolder.instance
                if (holder.host != null) {
                    // The future is removed from the widget's pending list only after the task is
                    // posted. With no host, nothing is posted and the entry stays.
                    holder.host.mainHandler().post(TaskRunnable(this, 2))
                    if (first != null) {
                        val scheduledFuture = first as ScheduledFuture<*>
                        (second as BaseAnimWidget).pendingTasks.remove(scheduledFuture)
                    }
                }
            }
            3 -> {
                val request = third as ImageRequest

                val key = request.key
                val options = request.cacheOptions
                // The same bytes go to the memory cache, the disk cache, both or neither, each
                // under its own option flag.
                if (options.resourceCacheEnabled) {
                    (first as ImageCacheManager).getResourceCache(options).put(key, second as ByteArray?)
                }

                if (options.diskCacheEnabled) {
                    (first as ImageCacheManager).getDiskLruCache(request.cacheOptions).put(key, second as ByteArray?)
                }
            }
            4 -> {
                val response = third as NetworkRequest<Any?>
                // A request canceled before delivery gets neither a result nor an error, and the
                // follow-up runnable in second is skipped.
                if (response.isCanceled()) {
                    response.finish("canceled-at-delivery")
                } else {
                    val resp = first as ResponseWrapper<*>
                    if (resp.error == null) {
                        response.deliverResponse(resp.result)
                    } else {
                        val request = response
                        val err = resp.error as VolleyError
                        var l: RequestErrorListener?
                        synchronized(request.lock) { l = request.errorListener }
                        if (l != null) {
                            l!!.onErrorResponse(err)
                        }
                    }
                    // An intermediate response leaves the request open so a later final response
                    // can still be delivered; only a final one calls finish("done").
                    if (resp.intermediate) {
                        response.addMarker("intermediate-response")
                    } else {
                        response.finish("done")
                    }
                    if (second != null) {
                        (second as Runnable).run()
                    }
                }
            }
            5 -> {
                // Always fails with a NullPointerException.
                (third as DeferredTarget).javaClass
                throw NullPointerException()
            }
            6 -> {
                // Always fails with a NullPointerException.
                (third as QueuedTarget).javaClass
                throw NullPointerException()
            }
            7 -> {
                (third as SurfaceRenderer).release()
                (first as Surface).release()
                (second as SurfaceTexture).release()
            }
            8 -> {
                val wrapper = InMobiUnifiedNativeAdMapper.b(second as InMobiUnifiedNativeAdMapper)
                val context = first as Context
                val layout = third as RelativeLayout
                val primaryView = wrapper.getPrimaryViewOfWidth(context, null, layout, layout.width)
                if (primaryView != null) {
                    layout.addView(primaryView)
                    val height = primaryView.layoutParams.height
                    // Negative layout heights such as MATCH_PARENT or WRAP_CONTENT, and zero, are
                    // skipped so the ratio is never divided by them. Example: 640 by 360 gives
                    // about 1.78.
                    if (height > 0) {
                        (second as InMobiUnifiedNativeAdMapper)
                            .setMediaContentAspectRatio(primaryView.layoutParams.width.toFloat() / height)
                    }
                }
            }
            9 -> {
                val files = third
                val verified = try {
                    zzak.zza(second as zzak).zzb(files as List<Nothing>)
                } catch (e: Exception) {
                    Log.e("SplitCompat", "Error checking verified files.", e)
                    (first as zzf).zzb(-11)
                    return
                }
                if (verified) {
                    zzak.zzc(second as zzak, first as zzf)
                } else {
                    zzak.zzb(second as zzak, files as List<Nothing>, first as zzf)
                }
            }
            10 -> {
                val dataTransportReportSender = second as DataTransportReportSender
                val report = third as CrashlyticsReportWithSessionId
                // The report is sent first, then the on-demand drop counter is reset, then this
                // thread sleeps to hold the send rate down.
                dataTransportReportSender.sendReport(
                    report,
                    first as TaskCompletionSource<CrashlyticsReportWithSessionId>
                )
                (second as DataTransportReportSender).onDemandCounter.resetDroppedOnDemandExceptions()
                val dataTransportReportSender2 = second as DataTransportReportSender
                // Example: 10 per minute gives 6000 ms; base 2 at level 3 gives a factor of 8, so
                // 48000 ms, logged as "48.00 s". The delay is capped at 3600000 ms.
                val interval = 60000.0 / dataTransportReportSender2.maxRatePerMinute
                val backoffLevel = dataTransportReportSender2.updateBackoffLevel()
                val factor = Math.pow(dataTransportReportSender2.backoffBase, backoffLevel)
                val delay = Math.min(3600000.0, factor * interval)
                Logger.getLogger().d("Delay for: " + String.format(
                    Locale.US,
                    "%.2f",
                    delay / 1000.0
                ) + " s for report: " + report.getSessionId())
                val timeInMillis = delay.toLong()
                try {
                    // This blocks whichever thread runs the task. An interrupt ends the wait early
                    // and is ignored.
                    Thread.sleep(timeInMillis)
                } catch (e2: InterruptedException) {
                }
            }
            11 -> {
                try {
                    val appSetId = j_2.L(first as Context)
                    // Lookups that return empty keep the previous value, so "String1" may store an
                    // older id.
                    if (!TextUtils.isEmpty(appSetId)) {
                        (second as h_2).b = appSetId
                    }
                    val deviceValue = j_2.M(first as Context)
                    if (!TextUtils.isEmpty(deviceValue)) {
                        (second as h_2).d = deviceValue
                    }
                    // Mode 0 is Context.MODE_PRIVATE. apply() writes in the background and does
                    // not report failure.
                    val edit = (first as Context).getSharedPreferences("CRep", 0).edit()
                    edit.putString("String1", (second as h_2).b)
                    edit.putString("sId", third as String?)
                    edit.apply()
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }
            }
            12 -> {
                try {
                    val binding = second as AppInfoPanelBinding
                    (binding.webView as WebView).evaluateJavascript(third as String?, null)
                } catch (e: Throwable) {
                    Log.e(
                        (second as AppInfoPanelBinding).tag as String?,
                        "injectJavaScriptIntoWebView | Error while trying inject JS into external adUnit: " + (first as String?) + "Android API level: " + Build.VERSION.SDK_INT
                    )
                }
            }
            13 -> {
                val adContainer = second as AdContainer
                // The web view is detached from the container before the handler cleans up, and
                // the handler reference is then dropped.
                adContainer.removeView(adContainer.handler.webView)
                (second as AdContainer).handler.performCleanup(third as String?, first as String?)
                (second as AdContainer).handler = null
            }
            14 -> {
                try {
                    val adEventHandler = second as AdEventHandler
                    if (adEventHandler.webView != null) {
                        adEventHandler.webView.destroy()
                    }

                    val jSONObject = JSONObject()
                    jSONObject.put("adViewId", adEventHandler.adViewId)
                    if (adEventHandler.controller != null) {
                        // The message carrying adViewId is sent before the controller's listener
                        // and handler are cleared.
                        adEventHandler.controller.sendMessage(third as String?, jSONObject)
                        adEventHandler.controller.listener = null
                        adEventHandler.controller.eventHandler = null
                    }
                    adEventHandler.controller = null
                    adEventHandler.callback = null
                } catch (e2: Exception) {
                    val instanceCount = AdEventHandler.instanceCount
                    Log.e(
                        "c",
                        "performCleanup | could not destroy ISNAdView webView ID: " + (second as AdEventHandler).adViewId
                    )
                    val level = AdDebugLog.level
                    TemplateDiffManager(21).addParam(e2.message, "callfailreason")
                    // On failure the error is logged and recorded with a "callfailreason"
                    // parameter, and the handler reports it for the id in first.
                    retrofit2.c_2.x()
                    (second as AdEventHandler).reportFailure(first as String?, e2.message)
                }
            }
            15 -> {
                val holder = first as TaggedHolder
                val signals = holder.primary as Map<*, *>
                // A non-empty map is sent as JSON. An empty map with no error counts as success
                // with an empty string. Otherwise the error text is reported as a failure.
                if (signals.size > 0) {
                    (third as SignalCallback).onSignalsCollected(JSONObject(signals).toString())
                } else {
                    val error = holder.secondary as String?
                    if (error == null) {
                        (third as SignalCallback).onSignalsCollected("")
                    } else {
                        (third as SignalCallback).onSignalsCollectionFailed(error)
                    }
                }
            }
            // Kinds 16 to 23 each run a task, passing this runner with a distinct code so the
            // callback can tell the jobs apart.
            16 -> {
                (third as ScarInterstitialAd).execute(
                    BridgeHandler(
                        this,
                        22
                    )
                )
            }
            17 -> {
                (third as ScarAdLoader).execute(
                    TemplateDiffManager(
                        this,
                        27
                    )
                )
            }
            18 -> {
                (third as ScarTask).execute(
                    TypedDelegate(
                        this,
                        21
                    )
                )
            }
            19 -> {
                (third as ScarRequest).execute(
                    BridgeHandler(
                        this,
                        23
                    )
                )
            }
            20 -> {
                (third as AdTask).execute(
                    TemplateDiffManager(
                        this,
                        28
                    )
                )
            }
            21 -> {
                (third as AdTask).execute(
                    TypedDelegate(
                        this,
                        22
                    )
                )
            }
            22 -> {
                (third as QueryTask).execute(
                    TemplateDiffManager(
                        this,
                        29
                    )
                )
            }
            23 -> {
                (third as QueryTask).execute(
                    TypedDelegate(
                        this,
                        23
                    )
                )
            }
            24 -> {
                (third as FavoriteProgramAdapter).bangumiList.let {
                    // Items are appended; existing entries in the list are kept.
                    it.addAll(first as ArrayList<Nothing>)
                }
            }
            else -> {
                val presenter = second as EpgPresenter
                val activity = third as Activity
                val programId = first as String?

                val intent = Intent(activity, EventDetailActivity::class.java)
                val eventDetail = EpgEvent()
                var epgEventList: EpgEvent? = null
                // The branches below dereference this lookup with !!, so it must find an event for
                // programId.
                epgEventList = EpgEventAgent.getInstance().getEbisEpgEventList(programId)
                if (epgEventList != null) {
                    intent.putExtra("SI_TYPE", epgEventList.siType.value)
                    intent.putExtra("SERVICE_ID", epgEventList.serviceId)
                    intent.putExtra("EVENT_ID", epgEventList.eventId)
                    intent.putExtra(
                        "GGM_GROUP_ID",
                        AbstractDecoder.getGenreIdForType(presenter.epgGenre, epgEventList.siType)
                    )
                    intent.putExtra(
                        "PROGRAM_DATE",
                        DateFormatter.format(epgEventList.startDateString)
                    )
                }
                // CUSTOM genres send the id as EBIS_ID. CSP and RADIKO events send it as
                // CONTENT_ID. All others send EBIS_ID plus any content id the event has.
                if (presenter.epgGenre.siType == SiType.CUSTOM) {
                    intent.putExtra("EBIS_ID", programId)
                    if (epgEventList!!.contentId != null) {
                        intent.putExtra("CONTENT_ID", epgEventList.contentId)
                    }
                } else if (epgEventList!!.siType == SiType.CSP || epgEventList.siType == SiType.RADIKO) {
                    intent.putExtra("CONTENT_ID", programId)
                } else {
                    intent.putExtra("EBIS_ID", programId)
                    if (epgEventList.contentId != null) {
                        intent.putExtra("CONTENT_ID", epgEventList.contentId)
                    }
                }
                intent.putExtra("NEW_LOG_FROM_SCREEN", AbstractDecoder.getScreenName(activity))
                intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(activity))
                activity.startActivity(intent)
    
                // The behavior log is written after the activity starts. shadeflag is "1" when
                // event details exist, else "0".
                val hasEventItemDetails: Boolean =
                    ShadeDataAgent.getInstance().isEventDetailExists(epgEventList)
                val screenPageName = AbstractDecoder.getScreenName(activity)
                val title = epgEventList.title
                val contentsId = epgEventList.contentId
                val eventContentId = epgEventList.programId
                val startDate = epgEventList.programEventDateString
                val siFlag = (if (hasEventItemDetails) 1 else 0).toString()
                val map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "si_tap")
                map.put("title", title)
                map.put("contentsId", contentsId)
                map.put("programId", eventContentId)
                map.put("programDate", startDate)
                map.put("shadeflag", siFlag)
                val log = BehaviorLog(screenPageName, map)
                BehaviorLogRecorder.instance.logBehavior(log)
            }
        }
    }

}
