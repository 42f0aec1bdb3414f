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

import app.webview.HttpClient
import app.webview.HttpClientConfig

import actions.ActionTarget
import crash.CrashReporter
import keys.KeyProvider
import lazyinit.Initializer
import logging.Logger
import plugin.PluginInfo
import request.NetworkRequest
import response.HttpResponse
import screenlog.ScreenNames
import sdkutils.DeviceStatus
import sdkutils.RequestCipher
import state.DataHolder
import telephony.CarrierInfo
import transport.DefaultHttpClient

import com.google.common.reflect.v_2
import com.google.firebase.crashlytics.internal.common.CommonUtils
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

import kotlin.jvm.internal.p
import kotlin.reflect.KClass
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassifierDescriptorWithTypeParameters
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.PropertyDescriptorImpl
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.builtIns
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.o0_2
import kotlin.reflect.jvm.internal.v0
import kotlin.reflect.jvm.internal.w0_2

import org.json.JSONObject

abstract class PushWebUtils {
    @Throws(IOException::class)
    abstract fun fetch(param: NetworkRequest, param2: Map<String, Any>): HttpResponse

    companion object {
        @JvmField
        var poolHead: PoolSegment? = null
        @JvmField
        var poolByteCount: Long = 0
        @JvmField
        var appContext: Context? = null
        @JvmField
        var cachedCountry: String? = null
        @JvmField
        var initialized = false
        @JvmField
        var httpClient: HttpClient? = null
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
            if (context == null) return false
            val config = context.resources.configuration
            val rtlViaLocale = TextUtils.getLayoutDirectionFromLocale(config.locale) ==
                    android.view.View.LAYOUT_DIRECTION_RTL
            if (!rtlViaLocale) return false
            val rtlViaFlag = (context.applicationInfo.flags and ApplicationInfo.FLAG_SUPPORTS_RTL) ==
                    ApplicationInfo.FLAG_SUPPORTS_RTL
            return rtlViaFlag
        }

        @JvmStatic
        fun buildFavoriteIntent(udon: Uri?, pushIdInt: Int): Intent {
            if (udon == null) {
                return buildLaunchIntent(pushIdInt)
            } else {
                val intentClass = RoutingActivity::class.java
                return Intent(GGMApplication.instance, intentClass).setAction("INTENT_ACTION_GCM_FAVORITE").putExtra("PUSH_ID", pushIdInt).setData(udon)
            }
        }

        @JvmStatic
        fun buildLaunchIntent(pushIdInt: Int): Intent {
            val intentClass = RoutingActivity::class.java
            return Intent(GGMApplication.instance, intentClass).setAction("INTENT_ACTION_GCM_LAUNCH").putExtra("PUSH_ID", pushIdInt)
        }

        // region Logging Helpers
        @JvmStatic
        fun createPushLog(action: String, pushId: Int?, isDisplayed: Boolean, isNotificationEnabled: Boolean, isChannelEnabled: Boolean, isScreenLocked: Boolean, isDialogDisplayed: Boolean?): DEPRACATED_BehaviorLog {
            return DEPRACATED_BehaviorLog(null, null).addLogCategory("Push").addAction(action)
                .addContent(
                    PushContent().addPushId(pushId).setDisplayed(isDisplayed)
                        .setNotificationEnabled(isNotificationEnabled).setChannelEnabled(isChannelEnabled)
                        .setScreenLocked(isScreenLocked).setDialogDisplayed(isDialogDisplayed)
                )
        }

        @JvmStatic
        fun createNotificationSettingsLog(flag: String): BehaviorLog {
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
            val map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event","action","daily_favorite_push_setting")
            map["flag"] = flag
            return BehaviorLog("notification_settings", map)
        }

        @JvmStatic
        fun createSvLog(screenName: String): BehaviorLog {
            val map = LinkedHashMap<String, Any>()
            map["category"] = "sv"
            return BehaviorLog(screenName, map)
        }
        // endregion

        // Takes a segment from the shared pool, or creates a new one when the pool is empty.
        @JvmStatic
        fun acquirePoolItem(): PoolSegment {
            synchronized(PushWebUtils::class.java) {
                poolHead?.let { segment ->
                    poolHead = segment.next as PoolSegment?
                    segment.next = null
                    poolByteCount -= 8192L
                    return segment
                }
            }
            return PoolSegment()
        }

        // Returns an unlinked, unshared segment to the pool; the pool holds at most 64 KiB.
        @JvmStatic
        fun recyclePoolItem(segment: PoolSegment) {
            if (segment.next != null || segment.prev != null) throw IllegalArgumentException()
            if (segment.shared) return
            synchronized(PushWebUtils::class.java) {
                if (poolByteCount + 8192L > 65536L) return
                poolByteCount += 8192L
                segment.next = poolHead
                segment.limit = 0
                segment.pos = 0
                poolHead = segment
            }
        }

        @JvmStatic
        fun wrapWebView(context: Context, webView: WebView): FrameLayout {
            val layoutParams = FrameLayout.LayoutParams(-1, -1)
            val layout = FrameLayout(context)
            val overlay: View = FrameLayout(context).apply {
                this.layoutParams = FrameLayout.LayoutParams(-1, -1)
                visibility = View.GONE
            }
            val container = FrameLayout(context).apply {
                this.layoutParams = FrameLayout.LayoutParams(-1, -1)
                addView(webView)
            }
            layout.addView(overlay, layoutParams)
            layout.addView(container)
            return layout
        }

        @JvmStatic
        fun getHttpClient(): HttpClient {
            if (PushWebUtils.httpClient == null) {
                val builder = HttpClientConfig(0)

                val timeUnit = TimeUnit.MILLISECONDS
                builder.connectTimeout = 10000L
                builder.connectTimeoutUnit = timeUnit
                builder.readTimeout = 10000L
                builder.readTimeoutUnit = timeUnit
                builder.writeTimeout = 10000L
                builder.writeTimeoutUnit = timeUnit
                PushWebUtils.httpClient = DefaultHttpClient(builder)
            }

            return PushWebUtils.httpClient!!
        }

        @JvmStatic
        fun configureWebView(webView: WebView) {
            val settings = webView.settings

            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            webView.isVerticalScrollBarEnabled = false
            webView.isHorizontalScrollBarEnabled = false
            settings.allowFileAccess = true
            settings.builtInZoomControls = false
            settings.javaScriptEnabled = true
            settings.setSupportMultipleWindows(true)
            settings.javaScriptCanOpenWindowsAutomatically = true
            settings.setGeolocationEnabled(true)
            settings.setGeolocationDatabasePath("/data/data/org.itri.html5webview/databases/")
            settings.domStorageEnabled = true

            try {
                settings.displayZoomControls = false
                settings.mediaPlaybackRequiresUserGesture = false
            } catch (e: Throwable) {
                Logger.log("d", "setWebSettings - " + e.toString())
            }
        }

        @JvmStatic
        fun pairToMap(pair: kotlin.Pair<*, *>): Map<out Any?, Any?> {
            return Collections.singletonMap(pair.first, pair.second)
        }

        @JvmStatic
        fun firstEntryAsMap(map: Map<*, *>): Map<out Any?, Any?> {
            val firstEntry = map.entries.iterator().next()
            return Collections.singletonMap(firstEntry.key, firstEntry.value)
        }

        @JvmStatic
        fun ensureMainThread() {
            check (Looper.myLooper() == Looper.getMainLooper()) { "Must be invoked from the main thread." }
        }

        @JvmStatic
        fun selectBoundedValue(choices: Set<Enum<*>>, min: Enum<*>, max: Enum<*>, preferred: Any?, fallback: Boolean): Any? {
            if (fallback) {
                val hit = if (choices.contains(min)) min else if (choices.contains(max)) max else null
                return when {
                    hit == min && preferred == max -> null
                    preferred != null -> preferred
                    else -> hit
                }
            }
            val pool: Set<Any> = if (preferred != null) (choices + preferred).toSet() else choices
            return pool.singleOrNull()
        }

        @JvmStatic
        fun getFunctionDescription(descriptor: kotlin.reflect.jvm.internal.impl.util.a, functionDescriptor: FunctionDescriptor): String? =
            if (descriptor.v(functionDescriptor)) null else descriptor.description

        @JvmStatic
        fun isUninitialized(property: PropertyDescriptor): Boolean =
            (property as PropertyDescriptorImpl).x == null

        @JvmStatic
        fun wrapDescriptor(descriptor: Initializer): w0_2 = w0_2(descriptor)

        @JvmStatic
        fun wrapNonNull(descriptor: Initializer?): v0 {
            if (descriptor == null) {
                throwNullArgument(2)
                throw NullPointerException()
            }
            return v0(descriptor, null)
        }

        @JvmStatic
        fun throwNullArgument(index: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = "initializer"
            args[1] = "kotlin/reflect/jvm/internal/ReflectProperties"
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
            return when {
                elementsCount >= 0 -> if (elementsCount < 3) elementsCount + 1
                else if (elementsCount < 1073741824) (elementsCount / 0.75f + 1.0f).toInt()
                else Int.MAX_VALUE
                else -> elementsCount
            }
        }

        @JvmStatic
        fun getUpperBoundType(typeParameter: TypeParameterDescriptor): KotlinType =
            TypeSubstitutor.create(
                o0_2(
                    (typeParameter.containingDeclaration as ClassifierDescriptorWithTypeParameters)
                        .typeConstructor.parameters
                        .map { it.typeConstructor }
                )
            ).substitute(
                typeParameter.upperBounds.first(),
                Variance.OUT_VARIANCE
            ) ?: typeParameter.builtIns.defaultBound

        @JvmStatic
        fun invokeWithOptionalArgs(param: ActionTarget, headers: String?, reload: Boolean, flags: Int) {
            param.perform(if ((flags and 1) != 0) null else headers, 0, if ((flags and 4) != 0) false else reload)
        }

        @JvmStatic
        fun resolveClassByFqName(descriptor: ModuleDescriptor, fqName: FqName, location: NoLookupLocation): ClassDescriptor? {
            if (fqName.isRoot) return null
            val scope = descriptor.getPackage(fqName.parent()).memberScope
            val pointer1 = fqName.shortName() as Name

            val classifierScope = (scope.getContributedClassifier(pointer1, location) as? ClassDescriptor)
            if (classifierScope == null) {
                val classifier = resolveClassByFqName(descriptor, fqName.parent(), location)?.unsubstitutedInnerClassesScope
                if (classifier != null) {
                    val resolved = (classifier.getContributedClassifier(
                        fqName.shortName() as Name,
                        location
                    ) as? ClassDescriptor)

                    if (resolved != null) return resolved
                }
            } else {
                return classifierScope
            }
            return null
        }

        @JvmStatic
        fun toJavaClass(kClass: KClass<*>): Class<*> {
            val jClass: Class<*> = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            return jClass
        }

        @JvmStatic
        fun toBoxedClass(kClass: KClass<*>): Class<*> {
            val jClass: Class<*> = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) {
                val name: String? = jClass.name
                if (name != null) {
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

            val jClass: Class<*> = (kClass as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass
            if (jClass.isPrimitive) {
                return jClass
            }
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
        fun getAnnotationKClass(annotation: Annotation): KClass<out Annotation> {
            val klass = annotation.annotationType()
            return p.a(klass) as KClass<out Annotation>
        }

        @JvmStatic
        @Throws(UnsupportedEncodingException::class)
        fun buildInitUrl(context: Context, appKey: String?, userKey: String?, otherId: String?, advId: String?, demandOnly: Boolean): String {
            val params = ArrayList<Pair<String?, Any?>>()

            params.add(Pair("platform", "android"))
            params.add(Pair("applicationKey", appKey))

            if (!TextUtils.isEmpty(userKey)) {
                params.add(Pair("applicationUserId", userKey))
            }

            DeviceStatus.initState
            params.add(Pair("sdkVersion", "7.5.1"))

            if (!TextUtils.isEmpty(PluginInfo.getInstance().pluginType as String?)) {
                val pluginType = PluginInfo.getInstance().pluginType as String?
                params.add(Pair("pluginType", pluginType))
            }

            if (!TextUtils.isEmpty(PluginInfo.getInstance().pluginVersion as String?)) {
                val pluginVersion = PluginInfo.getInstance().pluginVersion as String?
                params.add(Pair("pluginVersion", pluginVersion))
            }
            if (!TextUtils.isEmpty(PluginInfo.getInstance().pluginFrameworkVersion as String?)) {
                val pluginFwVersion = PluginInfo.getInstance().pluginFrameworkVersion as String?
                params.add(Pair("plugin_fw_v", pluginFwVersion))
            }

            if (!TextUtils.isEmpty(otherId)) {
                params.add(Pair("advId", otherId))
            }

            if (!TextUtils.isEmpty(advId)) {
                params.add(Pair("mt", advId))
            }

            val appVersion = com.ironsource.environment.e_2.b(context, context.packageName)
            if (!TextUtils.isEmpty(appVersion)) {
                params.add(Pair("appVer", appVersion))
            }
            val osVersion = "" + Build.VERSION.SDK_INT
            params.add(Pair("osVer", osVersion))

            val devMake = Build.MANUFACTURER
            params.add(Pair("devMake", devMake))

            val devModel = Build.MODEL
            params.add(Pair("devModel", devModel))

            val fs = "" + if (DeviceStatus.isFullScreen(context)) 1 else 0
            params.add(Pair("fs", fs))

            val vectorText = DataHolder.getInstance().secondary as ConcurrentHashMap<String, List<Any?>>

            if (vectorText.containsKey("is_child_directed")) {
                val coppa = vectorText["is_child_directed"]!![0]
                params.add(Pair("coppa", coppa))
            }

            if (vectorText.containsKey("is_test_suite")) {
                val ts = vectorText["is_test_suite"]!![0] as String?
                if (!TextUtils.isEmpty(ts) && ts!!.equals("enable", ignoreCase = true)) {
                    params.add(Pair("ts", "1"))
                }
            }

            if (vectorText.containsKey("google_family_self_certified_sdks")) {
                val dff = vectorText["google_family_self_certified_sdks"]!![0] as String?
                if (!TextUtils.isEmpty(dff) && dff!!.equals("true", ignoreCase = true)) {
                    params.add(Pair("dff", "1"))
                }
            }

            val connType = DeviceStatus.getConnectionType(context)
            if (!TextUtils.isEmpty(connType)) {
                params.add(Pair("connType", connType))
            }

            val browserUserAgent = com.ironsource.environment.j_2.a1()
            if (browserUserAgent.isNotEmpty()) {
                params.add(Pair("browserUserAgent", browserUserAgent))
            }

            var deviceLang: String? = ""
            try {
                deviceLang = context.resources.configuration.locale.language + "-" + context.resources.configuration.locale.country
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
            if (deviceLang?.isNotEmpty() == true) {
                params.add(Pair("deviceLang", deviceLang))
            }

            val bundleId = context.packageName
            params.add(Pair("bundleId", bundleId))

            val mcc = "" + CarrierInfo.getMcc(context)
            params.add(Pair("mcc", mcc))

            val mnc = "" + CarrierInfo.getMnc(context)
            params.add(Pair("mnc", mnc))

            val psIccId = com.ironsource.environment.j_2.N0(context)
            if (!TextUtils.isEmpty(psIccId)) {
                params.add(Pair("icc", psIccId))
            }

            val psMcarr = com.ironsource.environment.j_2.H0(context)
            if (!TextUtils.isEmpty(psMcarr)) {
                params.add(Pair("mCar", psMcarr))
            }

            val psTimezone = com.ironsource.environment.j_2.T()
            if (!TextUtils.isEmpty(psTimezone)) {
                params.add(Pair("tz", psTimezone))
            }

            val psTimezoneOffset = "" + com.ironsource.environment.j_2.S()
            params.add(Pair("tzOff", psTimezoneOffset))

            val auId = com.ironsource.environment.j_2.p1(context)
            if (!TextUtils.isEmpty(auId)) {
                params.add(Pair("auid", auId))
            }

            if (demandOnly) {
                params.add(Pair("isDemandOnly", "1"))
            }

            val token = DataHolder(11)
            val json = (token.secondary as v_2).a(token.primary as ArrayList<*>)
            val params1 = ArrayList<Pair<String?, Any?>>()
            try {
                if (json != JSONObject.NULL) {
                    val it: Iterator<String> = json.keys()
                    while (it.hasNext()) {
                        val key: String = it.next()
                        if (json[key].toString().isNotEmpty()) {
                            val value = json[key].toString()
                            params1.add(Pair(key, value))
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            params.addAll(params1)

            var requestString = ""
            for (pair in params) {
                if (requestString.length > 0) {
                    requestString += "&"
                }
                requestString = android.support.v4.media.a.r(requestString).append(pair.first as String?).append("=")
                    .append(URLEncoder.encode(pair.second as String?, "UTF-8")).toString()
            }
            val finalRequestString = URLEncoder.encode(RequestCipher.encrypt(KeyProvider.instance.getKey(), requestString), "UTF-8")
            DeviceStatus.initState
            return "https://init.supersonicads.com/sdk/v7.5.1?request=" + finalRequestString
        }

        @JvmStatic
        fun handleDeepLink(activity: Activity, deepLink: String, logUrl: String?, log_from_tab: String?) {
            try {
                val uri = Uri.parse(deepLink)
                if (uri.host!! == "ggm") {
                    if (deepLink.contains("epg")) {
                        val intent = Intent(activity, EpgActivity::class.java)
                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
                        activity.startActivity(intent)
                        return
                    } else if (deepLink.contains("talent")) {
                        val intent = Intent(activity, TalentDetailActivity::class.java)
                        val keyValue = uri.pathSegments[1]
                        intent.putExtra("TALENT_ID", keyValue)
                        activity.startActivity(intent)
                        return
                    } else if (deepLink.contains("event")) {
                        if (deepLink.contains("si_type")) {
                            val intent = Intent(activity, EventDetailActivity::class.java)
                            val eventList = log_from_tab != null && log_from_tab == "news_article"
                            if (deepLink.contains("ebis_id")) {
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
                                intent.putExtra("CONTENT_ID", uri.getQueryParameter("contents_id"))
                            }
                            intent.putExtra("NEWS_SCREEN_FLAG", eventList)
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
                        val segments = deepLink.split("contents/").dropLastWhile { it.isEmpty() }[1]
                            .split("&").dropLastWhile { it.isEmpty() }
                        val contentId = if (ebisId != null) {
                            segments[0].split("?")[0]
                        } else {
                            segments[0]
                        }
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
                val excludeUrls = kotlin.reflect.jvm.internal.impl.builtins.f_2.b0(logUrl)
                if ((deepLink.contains("dogatch") && !excludeUrls.contains(deepLink)) || deepLink.contains("internal=true")) {
                    val intent = Intent(activity, OtherWebViewActivity::class.java)
                    intent.putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url", Uri.parse(deepLink).buildUpon().appendQueryParameter("os", "a").appendQueryParameter("font", "local").build().toString())
                    intent.putExtra("is_first_inside", true)
                    intent.putExtra("EXTRA_KEY_IS_DOGATCH", true)
                    intent.putExtra("LOG_FROM_TAB", log_from_tab)
                    activity.startActivity(intent)
                } else {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
                }
            } catch (e: Exception) {
                CrashReporter.report(e)
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun gzipStreamToFile(`in`: InputStream, out: File) {
            val buffer = ByteArray(8192)
            var os: GZIPOutputStream? = null
            try {
                os = GZIPOutputStream(FileOutputStream(out))

                var len: Int
                while ((`in`.read(buffer).also { len = it }) > 0) {
                    os.write(buffer, 0, len)
                }

                os.finish()
            } finally {
                CommonUtils.closeQuietly(os)
            }
        }
    }
}
