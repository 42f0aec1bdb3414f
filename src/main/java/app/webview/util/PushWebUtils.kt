/*
 * Static helpers for push notifications and web-view screens: they build RoutingActivity launch
 * intents from push ids, assemble behavior-log records for push and settings events, wrap a
 * WebView in a layered FrameLayout and route deep links to native screens or in-app web views.
 * They also include small reflection and collection helpers that map a KClass to Java classes,
 * choose a value between enum bounds and size hash maps. Every member sits in the companion object
 * under @JvmStatic or @JvmField, so Java code reaches them as statics. handleDeepLink carries the
 * main control path: it tests substrings of the link in a fixed order, starts at most one activity
 * and sends any exception to ErrorLogger.
 */
package app.webview.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout

import logging.ErrorLogger
import app.decode.util.AbstractDecoder as ScreenNames

import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity
import com.dalvavan.gguide.android.activity.webview.TodayListActivity
import com.dalvavan.gguide.android.application.GGMApplication

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import java.lang.annotation.Annotation
import java.net.URLEncoder
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPOutputStream

import jp.co.miletro.ggm.android.activity.EpgActivity
import jp.co.miletro.ggm.android.activity.EventDetailActivity
import jp.co.miletro.ggm.android.activity.RoutingActivity
import jp.co.miletro.ggm.android.activity.TalentDetailActivity
import jp.co.miletro.ggm.android.log.entity.BehaviorLog
import jp.co.miletro.ggm.android.log.entity.DEPRACATED_BehaviorLog
import jp.co.miletro.ggm.android.log.entity.content.platform.PushContent
import jp.co.miletro.ggm.android.model.Broadcaster

import kotlin.reflect.KClass

import org.json.JSONObject

abstract class PushWebUtils {
    companion object {
        @JvmField
        var appContext: Context? = null
        @JvmField
        var cachedCountry: String? = null
        @JvmField
        var initialized = false
        @JvmField
        var logLevel = 1
        @JvmField
        var cachedLanguage: String? = null
        @JvmField
        var cachedAppVersion: String? = null
        @JvmField
        var cachedAppKey: String? = null

        @JvmStatic
        fun isRtlLayout(context: Context?): Boolean {
            // A null context counts as left-to-right rather than throwing.
            if (context == null) return false
            val config = context.resources.configuration
            // RTL needs two things: the configuration locale must lay out right-to-left, and the
            // app must declare FLAG_SUPPORTS_RTL. An Arabic locale in an app without the flag
            // gives false.
            val rtlViaLocale = TextUtils.getLayoutDirectionFromLocale(config.locale) ==
                    android.view.View.LAYOUT_DIRECTION_RTL
            // Returns early so the application flags are read only for RTL locales.
            if (!rtlViaLocale) return false
            val rtlViaFlag = (context.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) ==
                    ApplicationInfo.FLAG_SUPPORTS_RTL
            return rtlViaFlag
        }

        @JvmStatic
        fun createFavoriteIntent(uri: Uri?, pushIdInt: Int): Intent {
            // A null uri falls back to the plain launch intent, so the caller always gets an
            // intent that carries PUSH_ID.
            if (uri == null) {
                return createDefaultIntent(pushIdInt)
            } else {
                val intentClass = RoutingActivity::class.java
                // Both intents target RoutingActivity and carry the same PUSH_ID extra. The action
                // string and the attached data uri are what set the favorite case apart from a
                // plain launch.
                return Intent(GGMApplication.instance, intentClass).setAction("INTENT_ACTION_GCM_FAVORITE").putExtra("PUSH_ID", pushIdInt).setData(uri)
            }
        }

        @JvmStatic
        fun createDefaultIntent(pushIdInt: Int): Intent {
            val intentClass = RoutingActivity::class.java
            return Intent(GGMApplication.instance, intentClass).setAction("INTENT_ACTION_GCM_LAUNCH").putExtra("PUSH_ID", pushIdInt)
        }

        // region Logging Helpers
        @JvmStatic
        fun createPushLog(action: String, pushId: Int?, isDisplayed: Boolean, isNotificationEnabled: Boolean, isChannelEnabled: Boolean, isScreenLocked: Boolean, isDialogDisplayed: Boolean?): DEPRACATED_BehaviorLog {
            // Builds a legacy log under category "Push". isDialogDisplayed is nullable and is
            // passed through unchanged, so the content may hold null for it.
            return DEPRACATED_BehaviorLog(null, null).addLogCategory("Push").addAction(action)
                .addContent(
                    PushContent().addPushId(pushId).setDisplayed(isDisplayed)
                        .setNotificationEnabled(isNotificationEnabled).setChannelEnabled(isChannelEnabled)
                        .setScreenLocked(isScreenLocked).setDialogDisplayed(isDialogDisplayed)
                )
        }

        @JvmStatic
        fun createNotificationSettingsLog(flag: String): BehaviorLog {
            // The map returned by the helper on this line takes an extra entry through index
            // assignment, so it must be mutable.
            val map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event","action","todaylist_push_setting")
            map["flag"] = flag
            return BehaviorLog("notification_settings", map)
        }

        @JvmStatic
        fun createChannelSettingsLog(channels: String): BehaviorLog {
            val map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event","action","channel_setting")
            map["channels"] = channels
            return BehaviorLog("channel_settings", map)
        }

        @JvmStatic
        fun createDailyFavoritePushLog(flag: String): BehaviorLog {
            // Uses the same log name, "notification_settings", as createNotificationSettingsLog.
            // Only the action value separates the two records.
            val map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event","action","daily_favorite_push_setting")
            map["flag"] = flag
            return BehaviorLog("notification_settings", map)
        }

        @JvmStatic
        fun createSvLog(screenName: String): BehaviorLog {
            // Screen-view logs carry only the "sv" category. The screen name becomes the log name
            // instead of a map entry.
            val map = LinkedHashMap<String, Any>()
            map["category"] = "sv"
            return BehaviorLog(screenName, map)
        }

        /** Log of a station switched on or off on the station settings screen. */
        @JvmStatic
        fun createStationLog(broadcaster: Broadcaster?): BehaviorLog {
            val map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event","action","station_setting")
            // A null broadcaster still produces a log, with null for both stationId and
            // serviceName.
            map["stationId"] = broadcaster?.stationId
            map["serviceName"] = broadcaster?.serviceName
            return BehaviorLog("station_settings", map)
        }
        // endregion

        @JvmStatic
        fun wrapWebView(context: Context, webView: WebView): FrameLayout {
            val layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
            val layout = FrameLayout(context)
            // The overlay starts GONE and fills the parent, so it takes no space or touches until
            // something makes it visible.
            val overlay: View = FrameLayout(context).apply {
                this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                visibility = View.GONE
            }
            val container = FrameLayout(context).apply {
                this.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                addView(webView)
            }
            // Order sets z-order: the overlay is added first, so the WebView container added after
            // it is drawn on top. The WebView must not already have a parent, or addView throws
            // IllegalStateException.
            layout.addView(overlay, layoutParams)
            layout.addView(container)
            return layout
        }

        @JvmStatic
        fun pairToMap(pair: kotlin.Pair<*, *>): Map<out Any?, Any?> {
            // Returns an immutable one-entry map, so callers can't add to it.
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun firstEntryAsMap(map: Map<*, *>): Map<out Any?, Any?> {
            // An empty map makes next() throw NoSuchElementException. Which entry counts as first
            // depends on the map's own iteration order.
            val firstEntry = map.entries.iterator().next()
            return Collections.singletonMap(firstEntry.key, firstEntry.value)
        }

        @JvmStatic
        fun ensureMainThread() {
            // Throws IllegalStateException with this message on any thread other than the main
            // one.
            check (Looper.myLooper() == Looper.getMainLooper()) { "Must be invoked from the main thread." }
        }

        @JvmStatic
        fun selectBoundedValue(choices: Set<Enum<*>>, min: Enum<*>, max: Enum<*>, preferred: Any?, fallback: Boolean): Any? {
            // In fallback mode the hit is min if choices holds it, else max, else null. Example:
            // choices {A}, min A, max B gives hit A.
            if (fallback) {
                val hit = if (choices.contains(min)) min else if (choices.contains(max)) max else null
                return when {
                    // With hit A equal to min and preferred B equal to max, the result is null.
                    // Any other non-null preferred is returned as is, and only a null preferred
                    // returns the hit.
                    hit == min && preferred == max -> null
                    preferred != null -> preferred
                    else -> hit
                }
            }
            // Outside fallback, preferred is merged into choices as one more set element, so a
            // duplicate adds nothing.
            val pool: Set<Any> = if (preferred != null) (choices + preferred).toSet() else choices
            // Returns a value only when exactly one distinct element remains. Choices {A} with
            // preferred A gives A, preferred B gives null, and an empty pool gives null.
            return pool.singleOrNull()
        }

        @JvmStatic
        fun throwNullArgument(index: Int) {
            // Always throws. The message names the parameter "initializer" of the
            // ReflectProperties method chosen below.
            val args = arrayOfNulls<Any>(3)
            args[0] = "initializer"
            args[1] = "kotlin/reflect/jvm/internal/ReflectProperties"
            // Index 1 or 2 selects "lazySoft". Every other index, including 0 and negatives,
            // selects "lazy".
            if (index != 1 && index != 2) {
                args[2] = "lazy"
            } else {
                args[2] = "lazySoft"
            }
            val message = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)
            throw IllegalArgumentException(message)
        }

        // Hash map capacity that holds the given number of entries without resizing.
        @JvmStatic
        fun calculateCapacity(elementsCount: Int): Int {
            // Negatives are returned unchanged. 0 to 2 give count+1, e.g. 2 becomes 3. Up to 2^30
            // the count is divided by the 0.75 load factor plus one, e.g. 12 becomes 12/0.75+1 =
            // 17. Larger counts cap at Int.MAX_VALUE.
            return when {
                elementsCount >= 0 -> if (elementsCount < 3) elementsCount + 1
                else if (elementsCount < 1073741824) (elementsCount / 0.75f + 1.0f).toInt()
                else Int.MAX_VALUE
                else -> elementsCount
            }
        }

        @JvmStatic
        fun toJavaClass(kClass: KClass<*>): Class<*> {
            // The cast throws ClassCastException for any KClass that isn't a
            // ClassBasedDeclarationContainer.
            val jClass: Class<*> = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            return jClass
        }

        @JvmStatic
        fun toBoxedClass(kClass: KClass<*>): Class<*> {
            val jClass: Class<*> = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            // Non-primitive classes skip the mapping and are returned unchanged, so boxed or
            // reference types pass straight through.
            if (jClass.isPrimitive) {
                val name: String? = jClass.name
                if (name != null) {
                    // The switch on hashCode only narrows the candidates. The string comparison in
                    // each branch confirms the match, so a name with the same hash but different
                    // text falls through and returns the primitive class itself.
                    when (name.hashCode()) {
                        -1325958191 -> if (name == "double") return java.lang.Double::class.java
                        104431 -> if (name == "int") return java.lang.Integer::class.java
                        3039496 -> if (name == "byte") return java.lang.Byte::class.java
                        3052374 -> if (name == "char") return java.lang.Character::class.java
                        3327612 -> if (name == "long") return java.lang.Long::class.java
                        3625364 -> if (name == "void") return java.lang.Void::class.java
                        64711720 -> if (name == "boolean") return java.lang.Boolean::class.java
                        97526364 -> if (name == "float") return java.lang.Float::class.java
                        109413500 -> if (name == "short") return java.lang.Short::class.java
                    }
                }
            }
            return jClass
        }

        @JvmStatic
        fun toPrimitiveClass(kClass: KClass<*>): Class<*>? {

            // Same cast as toJavaClass, with the same ClassCastException on other KClass
            // implementations.
            val jClass: Class<*> = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) {
                return jClass
            }
            // Matches the fully qualified wrapper names and returns the primitive type.
            // Boolean::class.java on the JVM is primitive boolean. Any other reference type yields
            // null.
            when (jClass.name) {
                "java.lang.Boolean" -> return Boolean::class.java
                "java.lang.Character" -> return Character.TYPE
                "java.lang.Byte" -> return Byte::class.java
                "java.lang.Short" -> return Short::class.java
                "java.lang.Integer" -> return Int::class.java
                "java.lang.Float" -> return Float::class.java
                "java.lang.Long" -> return Long::class.java
                "java.lang.Double" -> return Double::class.java
                "java.lang.Void" -> return Void.TYPE
                else -> return null
            }
        }

        @JvmStatic
        fun handleDeepLink(activity: Activity, deepLink: String, logUrl: String?, log_from_tab: String?) {
            try {
                // Every step below runs inside this try, so a malformed link ends in the catch and
                // starts no activity.
                val uri = Uri.parse(deepLink)
                // A link without a host throws here through !!, and the catch logs it. Links with
                // any other host skip the native routing and go to the web handling below.
                if (uri.host!! == "ggm") {
                    // The tests look at substrings of the whole link, query included, and run in
                    // this order. A link that contains both "talent" and "event" opens the talent
                    // screen. A "ggm" link that matches none of them falls through to the web
                    // handling.
                    if (deepLink.contains("epg")) {
                        val intent = Intent(activity, EpgActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        activity.startActivity(intent)
                        return
                    } else if (deepLink.contains("talent")) {
                        val intent = Intent(activity, TalentDetailActivity::class.java)
                        // Uses the second path segment. A link with fewer than two segments throws
                        // IndexOutOfBoundsException, which the catch logs.
                        val keyValue = uri.pathSegments[1]
                        intent.putExtra("TALENT_ID", keyValue)
                        activity.startActivity(intent)
                        return
                    } else if (deepLink.contains("event")) {
                        if (deepLink.contains("si_type")) {
                            val intent = Intent(activity, EventDetailActivity::class.java)
                            // NEWS_SCREEN_FLAG is true only when the tab value is exactly
                            // "news_article".
                            val eventList = log_from_tab != null && log_from_tab == "news_article"
                            if (deepLink.contains("ebis_id")) {
                                // A missing or non-numeric si_type throws NumberFormatException
                                // here, so the screen isn't started.
                                val siType = Integer.parseInt(uri.getQueryParameter("si_type"))
                                val contentsId = uri.getQueryParameter("contents_id")
                                val eventId = uri.getQueryParameter("event_id")
                                val serviceId = uri.getQueryParameter("service_id")
                                val progDate = uri.getQueryParameter("program_date")
                                val ebId = uri.getQueryParameter("ebis_id")
                                intent.putExtra("EVENT_ID", eventId)
                                intent.putExtra("EBIS_ID", ebId)
                                intent.putExtra("SI_TYPE", siType)
                                intent.putExtra("SERVICE_ID", serviceId)
                                intent.putExtra("CONTENT_ID", contentsId)
                                intent.putExtra("PROGRAM_DATE", progDate)
                            } else {
                                // Without ebis_id, only the content id is passed. Event, service
                                // and date extras are left unset.
                                intent.putExtra("CONTENT_ID", uri.getQueryParameter("contents_id"))
                            }
                            intent.putExtra("NEWS_SCREEN_FLAG", eventList)
                            // NEW_LOG_FROM_SCREEN is added only for TodayListActivity callers or
                            // for the news_article tab. OLD_LOG_FROM_SCREEN is added in every
                            // case.
                            if (activity is TodayListActivity || (!org.apache.commons.lang3.e_2.b(log_from_tab) && log_from_tab == "news_article")) {
                                intent.putExtra("NEW_LOG_FROM_SCREEN", ScreenNames.getScreenName(activity))
                            }
                            intent.putExtra("OLD_LOG_FROM_SCREEN", ScreenNames.getPageName(activity))
                            intent.putExtra("LOG_URL", deepLink)
                            intent.putExtra("LOG_FROM_TAB", log_from_tab)
                            activity.startActivity(intent)
                            return
                        } else {
                            val intent = Intent(activity, EventDetailActivity::class.java)
                            val ownerName = uri.pathSegments[1]
                            intent.putExtra("TALENT_ID", ownerName)
                            intent.putExtra("LOG_URL", deepLink)
                            intent.putExtra("LOG_FROM_TAB", log_from_tab)
                            activity.startActivity(intent)
                            return
                        }
                    } else if (deepLink.contains("contents")) {
                        val ebisId = uri.getQueryParameter("ebis_id")
                        // Takes the text after the first "contents/" and splits it on "&". For
                        // "…/contents/123&7" the segments are ["123", "7"].
                        val segments = deepLink.split("contents/").dropLastWhile { it.isEmpty() }[1]
                            .split("&").dropLastWhile { it.isEmpty() }
                        // When ebis_id is present, the query part is cut off: "123?ebis_id=9"
                        // becomes "123". Otherwise the first segment is used whole.
                        val contentId = if (ebisId != null) {
                            segments[0].split("?")[0]
                        } else {
                            segments[0]
                        }
                        // The rank is the whole second "&" piece. A link without "&" throws
                        // IndexOutOfBoundsException here, and the catch logs it.
                        val rankId = segments[1]
                        val intent = Intent(activity, EventDetailActivity::class.java)
                        intent.putExtra("CONTENT_ID", contentId)
                        intent.putExtra("EBIS_ID", ebisId)
                        intent.putExtra("RANK_ID", rankId)
                        if (activity is TodayListActivity || (!org.apache.commons.lang3.e_2.b(log_from_tab) && log_from_tab == "news_article")) {
                            intent.putExtra("NEW_LOG_FROM_SCREEN", ScreenNames.getScreenName(activity))
                        }
                        intent.putExtra("OLD_LOG_FROM_SCREEN", ScreenNames.getPageName(activity))
                        intent.putExtra("LOG_URL", deepLink)
                        intent.putExtra("LOG_FROM_TAB", log_from_tab)
                        activity.startActivity(intent)
                        return
                    }
                }
                // Builds the exclusion collection from logUrl. Links in it go to the external
                // viewer even when they carry the marker.
                val excludeUrls = kotlin.reflect.jvm.internal.impl.builtins.f_2.b0(logUrl)
                // Links that carry the marker string and aren't excluded open in-app, as does any
                // link containing "internal=true", whatever the other conditions.
                if ((deepLink.contains("dogatch") && !excludeUrls.contains(deepLink)) || deepLink.contains("internal=true")) {
                    val intent = Intent(activity, OtherWebViewActivity::class.java)
                    // The loaded URL gets os=a and font=local appended to its query. The extras
                    // mark the page as a first inside page and as the marker-site case.
                    intent.putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url", Uri.parse(deepLink).buildUpon().appendQueryParameter("os", "a").appendQueryParameter("font", "local").build().toString())
                    intent.putExtra("is_first_inside", true)
                    intent.putExtra("EXTRA_KEY_IS_DOGATCH", true)
                    intent.putExtra("LOG_FROM_TAB", log_from_tab)
                    activity.startActivity(intent)
                } else {
                    // Everything else goes to the system VIEW intent. If no app handles it,
                    // ActivityNotFoundException is caught below.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            } catch (e: Exception) {
                // Errors are only logged, never rethrown, so the caller can't tell whether any
                // screen was started.
                ErrorLogger.log(e)
            }
        }
    }
}
