/*
 * Runs one of several small ad-related jobs on whatever thread executes this Runnable, choosing
 * the job by taskType. The four untyped fields are cast differently in each branch, so the caller
 * must place each value in the slot that its branch reads. The jobs are: resolving a redirect
 * before handing a URL to a handler, posting JSON and reporting whether it succeeded, relaying a
 * banner load failure, loading a URL into an ad web view, registering an ad container, and routing
 * ad events.
 */
package ads.api

import ad.webview.AdContainer
import ad.webview.AdEventHandler
import ad.webview.AdViewRegistry
import android.content.Context
import android.util.Log
import android.util.Pair
import app.ads.callback.AdCallback
import app.ads.debug.AdDebugLog
import app.ads.error.AdError2
import ads.auction.AdRequestState
import ads.auction.RequestHolder
import app.ads.routing.AdEventRouter
import app.ads.sdk.SdkState
import app.ads.session.AdContainer as SessionAdContainer
import app.bridge.CallbackHolder
import app.connectivity.ConnectivityReporter
import app.dispatch.ResultPoster
import app.template.TemplateDiffManager
import ads.ironsource.IronSourceAgent
import com.ironsource.sdk.g.d
import mediation.adapter.BannerDemandOnlyListener
import org.json.JSONObject
import java.net.URL
import javax.net.ssl.HttpsURLConnection

/**
 * owner, data, context and callback have no fixed meaning; taskType picks the branch in run that
 * interprets them, and a value of the wrong type surfaces as a ClassCastException inside run.
 */
class TaskRunnable(
    @JvmField val owner: Any?,
    @JvmField val data: Any?,
    @JvmField val context: Any?,
    @JvmField val callback: Any?,
    @JvmField val taskType: Int
) : Runnable {

    /**
     * Places the registry in owner, the id string in data and the handler in callback, with
     * taskType 5, so run stores a new AdContainer in the registry under that id.
     */
    constructor(owner: AdViewRegistry, callback: AdEventHandler, context: Context, data: String) : this(owner, data, context, callback, 5)

    /**
     * The parameter names do not match the slots: the list goes to owner, the TemplateDiffManager
     * to context and the two strings to data and callback, with taskType 2.
     */
    constructor(context: TemplateDiffManager?, data: String, callback: String, owner: ArrayList<*>) : this(owner, data, context, callback, 2)

    override fun run() {
        when (taskType) {
            // Here owner is a UrlOpenerState, data is the URL string, context is a Context and
            // callback is an AdRequestParams.
            0 -> {
                try {
                    val state = owner as UrlOpenerState
                    var url = data as String?
                    if (state.policy.isFollowEnabled()) {
                        // Read the redirect target without following it
                        var connection: HttpsURLConnection? = null
                        // With redirects not followed, a 3xx reply keeps its Location header
                        // readable. For example, a 302 with Location replaces url, while a 200
                        // without Location leaves url as data.
                        try {
                            connection = URL(data as String?).openConnection() as HttpsURLConnection
                            connection.setSSLSocketFactory(kotlin.jvm.internal.n_2.g())
                            connection.setInstanceFollowRedirects(false)
                            connection.setConnectTimeout(10000)
                            connection.setReadTimeout(10000)
                            // Reading the header performs the request, bounded by the two
                            // 10-second timeouts.
                            val header = connection.getHeaderField("Location")
                            if (header != null) url = header
                        } catch (e: Exception) {
                            // On a failure url is not reassigned, so the original URL is still
                            // passed on below.
                            Logger2.error("CBURLOpener", "Exception raised while opening a HTTPS Connection", e)
                        } finally {
                            // connection stays null if URL parsing or openConnection threw, hence
                            // the safe call.
                            connection?.disconnect()
                        }
                    }
                    val ctx = context as Context?
                    val callbackArg = callback as AdRequestParams?
                    val handler = state.handler
                    // The rest of the work is posted to the state's handler with the context, the
                    // request params and the resolved url, so it runs on that handler's thread.
                    handler.post(androidx.media3.exoplayer.source.l_2(this, ctx, callbackArg, url, 2))
                } catch (e: Exception) {
                    // This catch also covers the casts at the top of the branch.
                    androidx.core.view.accessibility.c_2.w("open followTask: ", e, "CBURLOpener")
                }
                return
            }
            1 -> {
                try {
                    val flag = SdkState.FLAG
                    (((data as AdRequestState).callback as SessionAdContainer).payload as RequestHolder).active = true
                    (owner as SdkState).javaClass
                    throw NullPointerException()
                } catch (e: Exception) {
                    val flag = SdkState.FLAG
                    e.toString()
                    Log.getStackTraceString(e)
                    // The caught exception reaches the AdCallback held in context together with
                    // this error code.
                    val errorCode = com.five_corp.ad.internal.t_2.AD_CHECK_ERROR_AD_CHECK_RESPONSE_UNKNOWN_ERROR
                    (context as AdCallback).onError(CallbackHolder(errorCode, null, e, null))
                    return
                }
            }
            // Here callback and data are the two strings passed with a JSON Content-Type header,
            // owner is a list and context is the TemplateDiffManager that receives the outcome.
            2 -> {
                var isSuccess = false
                try {
                    val requestProperties = ArrayList<Pair<String, String>>()
                    requestProperties.add(Pair("Content-Type", "application/json"))
                    val responseCode = kotlinx.coroutines.x_2.f(callback as String?, data as String?, requestProperties).b
                    // Only 200 and 204 count as success; a 201 or a thrown exception leaves
                    // isSuccess false.
                    isSuccess = responseCode == 200 || responseCode == 204
                } catch (e: Exception) {
                    // ignore
                }

                // With no TemplateDiffManager the outcome is dropped.
                val template = context as TemplateDiffManager?
                if (template != null) {
                    val responses = owner as ArrayList<*>?
                    synchronized(template) {
                        // The post is made while holding the template's monitor.
                        val tracker = (template.payload as com.ironsource.mediationsdk.events.e_2).z
                        // ResultPoster carries the template, the success flag and the list from
                        // owner.
                        tracker.c.post(ResultPoster(template, isSuccess, responses))
                    }
                }
                return
            }
            // data is the instance id, context the error and callback an optional listener; the
            // failure is logged before the listener, if present, is told.
            3 -> {
                val instanceId = data as String?
                val adapterName = context as AdError2
                ConnectivityReporter.log(instanceId, "onBannerAdLoadFailed() error = " + adapterName.description)
                val listener = callback as BannerDemandOnlyListener?
                listener?.onBannerAdLoadFailed(instanceId, adapterName)
                return
            }
            4 -> {
                val target = owner as AdEventHandler
                // An existing webView only records a reason; loading still goes ahead.
                if (target.webView != null) {
                    val level = AdDebugLog.LEVEL
                    TemplateDiffManager(21).record("loadWithUrl | webView is not null", "callfailreason")
                    retrofit2.c_2.x()
                }
                try {
                    val adViewId = data as String?
                    AdEventHandler.attach(target, adViewId)
                    val json = context as JSONObject
                    var urlString = json.getString("urlForWebView")
                    if (urlString.startsWith(".")) {
                        val path = target.baseDir
                        val subStr = urlString.substring(urlString.indexOf("/") + 1)
                        urlString = "file://$path${subStr.substring(subStr.indexOf("/"))}"
                    }
                    target.webView.loadUrl(urlString)

                    val adViewIdJson = JSONObject().apply { put("adViewId", target.adViewId) }
                    // After loading, a message with the handler's adViewId goes to the target
                    // named by the callback string.
                    target.messenger.sendMessage(callback as String?, adViewIdJson)
                } catch (e: Exception) {
                    // Any failure in parsing, loading or messaging is reported under the id from
                    // data and also recorded as a fail reason.
                    target.reportFailure(data as String?, e.message)
                    val level = AdDebugLog.LEVEL
                    TemplateDiffManager(21).record(e.message, "callfailreason")
                    retrofit2.c_2.x()
                }
                return
            }
            5 -> {
                val target = owner as AdViewRegistry
                val adView = AdContainer(callback as AdEventHandler?, context as Context?)
                // The container built from the handler and context is stored under the id in data.
                target.adViews.put(data as String?, adView)
                return
            }
            // context holds the event type; RewardedVideo, Interstitial and Banner all take the
            // single call below with callback.
            6 -> {
                val eventType = context as d.e?
                if (d.e.RewardedVideo != eventType && d.e.Interstitial != eventType && d.e.Banner != eventType) {
                    if (d.e.OfferWall == eventType) {
                        val agent = owner as com.ironsource.sdk.controller.o_2
                        val i = com.ironsource.sdk.controller.o_2.T
                        agent.javaClass
                        throw NullPointerException()
                    } else if (d.e.OfferWallCredits == eventType) {
                        val agent = owner as com.ironsource.sdk.controller.o_2
                        val i = com.ironsource.sdk.controller.o_2.T
                        agent.javaClass
                        throw NullPointerException()
                    }
                } else {
                    com.mbridge.msdk.foundation.b.a.b_2.t(callback)
                }
                return
            }
            else -> {
                // This covers every taskType not matched above; the router in context is cast to
                // the agent type and given the event type from callback and the id from data.
                val router = context as AdEventRouter?
                val eventType = callback as d.e?
                val adUnitId = data as String?
                (router as IronSourceAgent).reportEvent(eventType, adUnitId)
                return
            }
        }
    }
}
