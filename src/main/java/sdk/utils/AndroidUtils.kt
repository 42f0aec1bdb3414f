/*
 * Collects unrelated static helpers in the companion object: display-density conversions and
 * orientation detection, XML attribute lookup and element skipping, script injection into HTML,
 * view detachment, config and window checks, privacy-consent persistence, Base64, nullable Parcel
 * flags, recursive file listing and colour parsing. The log helpers share three mutable companion
 * fields: nothing is written until loggingEnabled is true, and logLevel then filters each call
 * against its fixed threshold. On the instance side, roundToDouble is a template algorithm that
 * depends on the four abstract number operations a subclass supplies. Two open handlers log a
 * warning by default and ignore their arguments.
 */
package sdk.utils

import actions.AdAction
import ads.api.AppConfig
import ads.api.ErrorEvent
import ads.api.EventTracker
import ads.api.InitializerHolder
import ads.api.Log2
import ads.api.PrivacyApi
import ads.api.PrivacyModule
import ads.api.ScriptInjector
import ads.api.SdkInitializer
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.XmlResourceParser
import android.graphics.Color
import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.WindowManager
import app.log.Logger2
import app.media.MediaHelper
import com.chartboost.sdk.impl.g7_2
import com.google.common.base.Preconditions
import com.google.common.util.concurrent.t0_2
import com.ironsource.mediationsdk.logger.IronLog
import com.mbridge.msdk.foundation.b.a.b_2
import errors.AdError2
import java.io.File
import java.io.IOException
import java.math.RoundingMode
import jp.co.miletro.ggm.android.log.entity.BehaviorLog
import jp.co.miletro.ggm.android.presenter.CacheTaskBase
import kotlin.jvm.internal.n_2
import kotlin.reflect.jvm.internal.impl.utils.l_2
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParserException
import privacy.CcpaConsent
import privacy.ConsentEntry
import privacy.DataConsent
import privacy.GdprConsent
import sdk.holder.ConfigHolder
import validation.Validator

abstract class AndroidUtils() {

    constructor(value: Int) : this()

    companion object {

        @JvmField
        val sentinel = CacheTaskBase(27)

        // Empty by default, so withLogTag returns tags unchanged; any non-empty value makes every
        // log call wrap its tag.
        @JvmField
        var logTagPrefix: String = ""
        // Threshold shared by all log methods: a call emits only when logLevel is at or below that
        // method's fixed level. The default 4 lets error, info and verbose through and blocks both
        // debug methods, which need 3 or lower.
        @JvmField
        var logLevel: Int = 4
        // Checked first by every log method; while it is false, which is the default, nothing is
        // written whatever logLevel holds.
        @JvmField
        var loggingEnabled: Boolean = false

        // Uses the SDK config's context when none is given, then divides f1 by the density and
        // adds 0.5 before truncating, which rounds to nearest for non-negative input: f1 = 31 at
        // density 2 gives 15.5 + 0.5, truncated to 16.
        @JvmStatic
        fun dpToPx(context: Context?, f1: Float): Int {
            val displayMetrics =
                (context ?: ConfigHolder.sdkConfig.getContext()).getResources()
                    .getDisplayMetrics()
            var density = displayMetrics.density
            // A zero or negative density is replaced by 1, so the division can't produce infinity
            // or flip the sign; f1 is then only rounded.
            if (density <= 0.0f) {
                density = 1.0f
            }
            return (f1 / density + 0.5f).toInt()
        }

        // Returns PORTRAIT when the context, window manager or display is missing; otherwise it
        // combines the rotation with the display's shape to choose one of eight values.
        @JvmStatic
        fun getDeviceOrientation(context: Context?): g7_2 {
            if (context == null) {
                return g7_2.PORTRAIT
            } else {
                val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                    ?: return g7_2.PORTRAIT
                val display = wm.defaultDisplay ?: return g7_2.PORTRAIT
                val rotation = display.rotation
                val isSquare = display.width == display.height
                // Width and height can't reveal the shape of a square display, so the
                // configuration orientation decides; otherwise the flag is true when the display
                // is taller than wide.
                val isLandscapeDevice = if (isSquare) {
                    context.resources.configuration.orientation != 2
                } else {
                    display.width < display.height
                }

                var orientation: g7_2
                // The first branch is taken when "rotation is odd" and the flag disagree. Example:
                // 1080x1920 at rotation 0 gives flag true and odd false, so PORTRAIT; 1920x1080 at
                // rotation 0 gives both false, so the second branch yields LANDSCAPE. Any rotation
                // other than 0 or 2 counts as odd here.
                return if ((rotation != 0 && rotation != 2) xor isLandscapeDevice) {
                    when (rotation) {
                        1 -> {
                            orientation = g7_2.LANDSCAPE_LEFT
                        }
                        2 -> {
                            orientation = g7_2.PORTRAIT_REVERSE
                        }
                        3 -> {
                            orientation = g7_2.LANDSCAPE_RIGHT
                        }
                        else -> orientation = g7_2.PORTRAIT
                    }
                    orientation
                } else {
                    when (rotation) {
                        1 -> {
                            orientation = g7_2.PORTRAIT_LEFT
                        }
                        2 -> {
                            orientation = g7_2.LANDSCAPE_REVERSE
                        }
                        3 -> {
                            orientation = g7_2.PORTRAIT_RIGHT
                        }
                        else -> orientation = g7_2.LANDSCAPE
                    }
                    orientation
                }
            }
        }

        // Multiplies by density with no guard for zero and adds 0.5, but keeps the Float, so
        // nothing is truncated: 10 at density 2.5 gives 25.5.
        @JvmStatic
        fun dpToPxFloat(context: Context?, f1: Float): Float {
            val displayMetrics =
                (context ?: ConfigHolder.sdkConfig.getContext()).getResources()
                    .getDisplayMetrics()
            return f1 * displayMetrics.density + 0.5f
        }

        // Only 1 through 10 return quietly; every other value, including 0 and negatives, throws
        // NullPointerException, so the method acts as a range check and not as a null check.
        @JvmStatic
        fun checkStatusCode(i: Int) {
            when (i) {
                1 -> return
                2 -> return
                3 -> return
                4 -> return
                5 -> return
                6 -> return
                7 -> return
                8 -> return
                9 -> return
                10 -> return
                else -> throw NullPointerException()
            }
        }

        // Buckets by quarter steps: exactly 0 gives 0, below 0.25 gives 1, below 0.5 gives 2,
        // below 0.75 gives 3, below 1.0 gives 4, anything else gives 5. Negative values land in 1,
        // NaN fails every test and lands in 5, and 0.6 gives 3.
        @JvmStatic
        fun getDensityBucket(f1: Float): Int {
            if (f1.toDouble() == 0.0) {
                return 0
            } else if (f1.toDouble() < 0.25) {
                return 1
            } else if (f1.toDouble() < 0.5) {
                return 2
            } else if (f1.toDouble() < 0.75) {
                return 3
            } else if (f1.toDouble() < 1.0) {
                return 4
            } else {
                return 5
            }
        }

        // Linear, case-sensitive scan of the current element's attributes; the first matching name
        // wins, and null means no attribute has that name.
        @JvmStatic
        fun getXmlAttribute(name: String, parser: XmlResourceParser): String? {
            for (i in 0 until parser.attributeCount) {
                if (parser.getAttributeName(i) == name) {
                    return parser.getAttributeValue(i)
                }
            }
            return null
        }

        // Must be called while the parser sits on an element's START_TAG. Depth starts at 1, each
        // further START_TAG (2) adds one and each END_TAG (3) removes one, so nested children are
        // consumed too. For <a><b/></a> the depth goes 1→2→1→0 and the loop stops on a's end tag.
        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun skipElement(parser: XmlResourceParser) {
            var i = 1
            while (i != 0) {
                when (parser.next()) {
                    2 -> {
                        i += 1
                    }
                    3 -> {
                        i -= 1
                    }
                }
            }
        }

        // Wraps js in a script element and inserts it at the first ScriptInjector anchor that
        // applies. The comment ranges are passed to every attempt, and if no anchor matches, the
        // script is simply prepended to the HTML.
        @JvmStatic
        fun injectScript(js: String, html: String): String {
            val headEnd = ScriptInjector.headEndPattern
            val script = "<script type=\"text/javascript\">$js</script>"
            Validator.checkNotEmpty(html, "HTML is null or empty")
            // 收集 HTML 注释 <!-- --> 的位置区间
            val comments = ArrayList<IntArray>()
            val length = html.length
            var i = 0
            // Each pass finds the next "<!--" at or after i. A closed comment is stored as [start,
            // index of "-->"] and scanning resumes after it; an unclosed one runs to length and
            // ends the loop, as does finding no opener. The closer is searched from start itself,
            // so "<!-->" counts as closed. "<!--a--><head>" yields [0, 5] and resumes at 8.
            while (i < length) {
                val start = html.indexOf("<!--", i)
                if (start >= 0) {
                    val end = html.indexOf("-->", start)
                    if (end >= 0) {
                        comments.add(intArrayOf(start, end))
                        i = end + 3
                        continue
                    }
                    comments.add(intArrayOf(start, length))
                }
                i = length
            }
            val commentRanges = comments.toTypedArray()
            val builder = StringBuilder(script.length + html.length + 16)
            // The chain stops at the first call that returns true, in this order: after head
            // start, before head end, after body start, before body end, after html start, before
            // html end, before the fallback. Every call shares the same builder.
            return if (ScriptInjector.insertAfter(html, builder, ScriptInjector.headStartPattern, script, commentRanges)
                || ScriptInjector.insertBefore(html, builder, ScriptInjector.headEndPattern, script, commentRanges)
                || ScriptInjector.insertAfter(html, builder, ScriptInjector.bodyStartPattern, script, commentRanges)
                || ScriptInjector.insertBefore(html, builder, ScriptInjector.bodyEndPattern, script, commentRanges)
                || ScriptInjector.insertAfter(html, builder, ScriptInjector.htmlStartPattern, script, commentRanges)
                || ScriptInjector.insertBefore(html, builder, ScriptInjector.htmlEndPattern, script, commentRanges)
                || ScriptInjector.insertBefore(html, builder, ScriptInjector.fallbackPattern, script, commentRanges)
            ) builder.toString() else script + html
        }

        // Null views, views without a parent and views whose parent isn't a ViewGroup are left
        // untouched.
        @JvmStatic
        fun removeFromParent(view: View?) {
            if (view == null) {
                return
            }
            val parent: ViewParent? = view.getParent()
            if (parent == null || parent !is ViewGroup) {
                return
            }
            (parent as ViewGroup).removeView(view)
        }

        // Returns initializer.enabled only after every gate passes: the config is initialized,
        // both application and session configs exist, and both value lookups cast to the expected
        // types. Any exception on the way, a failed cast included, yields false instead of
        // propagating.
        @JvmStatic
        fun isConfigFlagSet(): Boolean {
            val config = AppConfig.instance
            if (!config.isInitialized()) return false

            val components = config.components
            if (components.applicationConfig == null || components.sessionConfig == null) return false

            return try {
                val holder = components.initializerHolder.value as InitializerHolder
                val initializer = holder.initializer.value as SdkInitializer
                initializer.enabled
            } catch (e: Exception) {
                false
            }
        }

        // Objects that aren't an l_2 pass through without effect. For an l_2, a non-null field a
        // is thrown as is; otherwise l_2.a(1) is called and a NullPointerException follows.
        @JvmStatic
        fun throwIfError(o: Any?) {
            if (o is l_2) {
                val error = o.a
                if (error != null) {
                    throw error
                }
                l_2.a(1)
                throw NullPointerException()
            }
        }

        // True when the window, its decor view or the decor background is missing. On API level 26
        // only, for apps targeting above 26, it is also true when that background isn't fully
        // opaque (alpha other than 255). Short-circuiting keeps later checks off null objects.
        @JvmStatic
        fun isWindowUnusable(activity: Activity): Boolean {
            return activity.window == null || activity.window.decorView == null || activity.window.decorView.background == null || Build.VERSION.SDK_INT == 26 && activity.applicationInfo.targetSdkVersion > 26 && activity.window.decorView.background.alpha != 255
        }

        @JvmStatic
        fun getSdkVersionString(): String =
            String.format("%s %s %s", "Chartboost-Android-SDK", "", "9.4.1")

        // Null and empty input both give an empty string. Otherwise the UTF-8 bytes are encoded
        // URL-safe with no line wrapping, the same flags base64Decode uses, so the two round-trip.
        @JvmStatic
        fun base64Encode(value: String?): String {
            if (TextUtils.isEmpty(value)) {
                return ""
            }
            return Base64.encodeToString(value!!.toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        }

        // base64解码
        @JvmStatic
        fun base64Decode(value: String?): String {
            // Null or empty input gives an empty string. Malformed input makes Base64.decode throw
            // IllegalArgumentException, which isn't caught here; the decoded bytes are read as
            // UTF-8.
            if (TextUtils.isEmpty(value)) {
                return ""
            }
            return String(Base64.decode(value, Base64.NO_WRAP or Base64.URL_SAFE))
        }

        // Stores one consent standard in the privacy module's consent store and, when preferences
        // exist, rewrites the persisted list of all standards.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun addPrivacyStandard(context: Context, standard: DataConsent) {
            val config = AppConfig.instance

            // 如果配置未设置，先初始化配置
            if (!config.isInitialized()) {
                config.initialize(context)
            }

            // initialize may still leave the config uninitialized, so the check is repeated before
            // any component is read.
            if (!config.isInitialized()) return

            val privacyModule = config.components.privacyModule.value as PrivacyModule
            val cacheBase = (privacyModule.privacyApi.value as PrivacyApi).consentStore

            // Without a consent store the call does nothing, not even the error event.
            if (cacheBase != null) {
                val name = standard.privacyStandard
                // A null or empty standard name is rejected: an error event is tracked, with any
                // tracking failure swallowed, and the method returns before storing anything.
                if (name == null || name.length == 0) {
                    try {
                        EventTracker.track(ErrorEvent("consent_persistence_error", "", "", ""))
                    } catch (_: Exception) {

                    }
                    Log2.error("PutDataUseConsentUseCase", "addDataUseConsent failed")
                    return
                }

                if (standard !is GdprConsent) {
                    val isCcpa = standard is CcpaConsent
                }
                val store = cacheBase.store
                Log2.debug(
                    "Chartboost",
                    "Added privacy standard: ${standard.privacyStandard} with consent: ${standard.getConsent()}"
                )
                (store.privacyStandards as HashMap<String?, Any?>)[standard.privacyStandard] = standard
                // Without preferences the entry lives only in memory. Otherwise the whole map, not
                // just the new entry, is written as a JSON array of privacyStandard/consent
                // objects in HashMap iteration order. Each value must cast to ConsentEntry, or the
                // loop throws ClassCastException.
                if ((store.preferences as SharedPreferences?) != null) {
                    val array = JSONArray()
                    for (value in (store.privacyStandards as HashMap<String?, Any?>).values) {
                        val entry = value as ConsentEntry
                        val json = JSONObject()
                        try {
                            json.put("privacyStandard", entry.privacyStandard)
                            json.put("consent", entry.getConsent())
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }
                        array.put(json)
                    }
                    val preferences = store.preferences as SharedPreferences?
                    if (preferences != null) {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // asynchronously.
                        preferences.edit().putString("privacy_standards", array.toString()).apply()
                    }
                }
            }
        }

        // With an empty prefix the tag is returned unchanged, null included. Otherwise the result
        // of b_2.j is passed to formatArgs as a single argument, which appends a trailing space to
        // the tag.
        @JvmStatic
        fun withLogTag(tag: String?): String? {
            if (TextUtils.isEmpty(logTagPrefix)) {
                return tag
            }
            return formatArgs(
                b_2.j(
                    StringBuilder("["),
                    logTagPrefix,
                    "]-[",
                    tag,
                    "]"
                )
            )
        }

        // Drops null messages; otherwise writes only when logging is enabled and logLevel is 6 or
        // lower.
        @JvmStatic
        fun logError(tag: String?, message: String?) {
            if (!loggingEnabled) {
                return
            }
            if (message != null) {
                if (logLevel <= 6) {
                    Log.e(withLogTag(tag), message)
                }

            }
        }

        // Drops null messages; needs logLevel 4 or lower, which the default meets.
        @JvmStatic
        fun logInfo(tag: String?, message: String?) {
            if (!loggingEnabled) {
                return
            }
            if (message != null) {
                if (logLevel <= 4) {
                    Log.i(withLogTag(tag), message)
                }
            }
        }

        // Uses a fixed tag instead of a caller's tag and needs logLevel 3 or lower, so it is
        // silent at the default.
        @JvmStatic
        fun logDebug(message: String?) {
            if (!loggingEnabled) {
                return
            }
            if (message != null) {
                if (logLevel <= 3) {
                    Log.d(withLogTag("CSJ_VIDEO_MEDIA"), message)
                }
            }
        }

        // Same threshold as logError, but message isn't checked for null before it is handed to
        // Log.e.
        @JvmStatic
        fun logErrorWithThrowable(tag: String?, message: String?, throwable: Throwable?) {
            if (!loggingEnabled) {
                return
            }
            if (logLevel <= 6) {
                Log.e(withLogTag(tag), message, throwable)
            }
        }

        // Shares logInfo's threshold of 4 rather than a stricter one, and joins the varargs
        // through formatArgs.
        @JvmStatic
        fun logVerbose(tag: String?, vararg message: Any?) {
            if (!loggingEnabled) {
                return
            }
            if (logLevel <= 4) {
                Log.v(withLogTag(tag), formatArgs(*message))
            }
        }

        // Fixed tag and a threshold of 3, like logDebug, with the throwable passed along.
        @JvmStatic
        fun logDebugWithThrowable(message: String, throwable: Throwable) {
            if (!loggingEnabled) {
                return
            }
            if (logLevel <= 3) Log.d(withLogTag("CSJ_VIDEO_MEDIA"), message, throwable)
        }

        // Each argument is followed by one space, and null becomes " null ", so ("a", null) gives
        // "a  null  ". No arguments give an empty string.
        @JvmStatic
        fun formatArgs(vararg args: Any?): String {
            if (args.size == 0) {
                return ""
            }
            val sb = StringBuilder()
            for (obj in args) {
                if (obj != null) {
                    sb.append(obj.toString())
                } else {
                    sb.append(" null ")
                }
                sb.append(" ")
            }
            return sb.toString()
        }

        // Depth-first walk that skips files named ".nomedia". An unreadable path or a plain file
        // yields an empty list because listFiles returns null; order follows listFiles.
        @JvmStatic
        fun listFilesRecursive(f: File): ArrayList<File> {
            val allFiles = ArrayList<File>()
            val files = f.listFiles()
            if (files != null) {
                for (file in files) {
                    if (file.isFile && file.name != ".nomedia") {
                        allFiles.add(file)
                    } else if (file.isDirectory) {
                        allFiles.addAll(listFilesRecursive(file))
                    }
                }
            }
            return allFiles
        }

        // Stores data under the key "tnc_config" followed by click, through the group for click,
        // only when that group has a data store. Every exception is swallowed, so a failed save is
        // silent.
        @JvmStatic
        fun saveConfigData(context: Context?, data: String?, click: Int) {
            try {
                val configContent: MutableMap<String?, String?> = LinkedHashMap()
                val key = "tnc_config$click"
                configContent[key] = data
                Logger2.debug("MultiProcessFileUtils", "saveData = $data")
                MediaHelper.getInstance()
                if (MediaHelper.getOrCreateGroup(click).dataStore != null) {
                    MediaHelper.getInstance()
                    MediaHelper.getOrCreateGroup(click).dataStore.save(context, configContent)
                }
            } catch (e: Exception) {
            }
        }

        // Reads the flag written by writeNullableParcelable: any non-zero int means a payload
        // follows and is built by creator, while 0 gives null. Both sides must keep the same order
        // of fields.
        @JvmStatic
        fun readNullableParcelable(parcel: Parcel, creator: Parcelable.Creator<*>): Any? {
            return if (parcel.readInt() != 0) creator.createFromParcel(parcel) else null
        }

        // Writes 1 then the payload, or 0 alone for null, so the reader can tell absence from an
        // empty object.
        @JvmStatic
        fun writeNullableParcelable(parcel: Parcel, parcelable: Parcelable?, i: Int) {
            if (parcelable != null) {
                parcel.writeInt(1)
                parcelable.writeToParcel(parcel, i)
            } else {
                parcel.writeInt(0)
            }
        }

        // Extends the map b_2.p returns with four article fields and wraps it as a BehaviorLog
        // named "news_article".
        @JvmStatic
        fun createNewsTapLog(title: String, contentsId: String, programId: String, programDate: String): BehaviorLog {
            val map = b_2.p("category", "event", "action", "news_si_tap")
            map.put("title", title)
            map.put("contentsId", contentsId)
            map.put("programId", programId)
            map.put("programDate", programDate)
            return BehaviorLog("news_article", map)
        }

        // Adds a missing "#" before parsing, so "ff0000" and "#ff0000" agree; any parse failure or
        // other Throwable gives Color.BLACK.
        @JvmStatic
        fun parseColorOrDefault(s: String): Int {
            return try {
                val hex = if (s.startsWith("#")) s else "#$s"
                Color.parseColor(hex)
            } catch (e: Throwable) {
                Color.BLACK
            }
        }

        /**
         * 检查 HTTP 方法是否允许带请求体（GET、HEAD 以外）
         */
        @JvmStatic
        fun isMethodWithBody(method: String): Boolean {
            // The comparison is case-sensitive, so "get" or "head" count as methods with a body.
            return method != "GET" && method != "HEAD"
        }

    }

    abstract fun setLogPrefix(logPrefix: String?)

    /**
     * Converts the number to a double with the given rounding. Both arguments must be non-null, or
     * Preconditions throws NullPointerException, and the number is cast to Comparable, so a
     * non-comparable type throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    fun roundToDouble(roundingMode: Number, mode: RoundingMode?): Double {
        Preconditions.checkNotNull<Number?>(roundingMode, "x")
        Preconditions.checkNotNull<RoundingMode?>(mode, "mode")

        // An infinite x is resolved by mode and the number's sign alone. UNNECESSARY throws and UP
        // keeps the infinity. DOWN and the three HALF modes clamp to plus or minus
        // Double.MAX_VALUE, CEILING clamps only a negative infinity and FLOOR only a positive one.
        val x = toDouble(roundingMode)
        if (java.lang.Double.isInfinite(x)) {
            when (mode) {
                RoundingMode.UNNECESSARY -> throw ArithmeticException(
                    roundingMode.toString() + " cannot be represented precisely as a double"
                )
                RoundingMode.UP -> return x
                RoundingMode.DOWN -> return signum(roundingMode) * Double.MAX_VALUE
                RoundingMode.CEILING -> return if (x == Double.NEGATIVE_INFINITY) -Double.MAX_VALUE
                else Double.POSITIVE_INFINITY

                RoundingMode.FLOOR -> return if (x == Double.POSITIVE_INFINITY) Double.MAX_VALUE
                else Double.NEGATIVE_INFINITY

                RoundingMode.HALF_EVEN, RoundingMode.HALF_UP, RoundingMode.HALF_DOWN -> return signum(
                    roundingMode
                ) * Double.MAX_VALUE

                else -> {}
            }
        }
        // Converts x back exactly; cmpFloor then tells whether the original number lies below, on
        // or above x, which decides the neighbour of x each mode may move to.
        val roundFloor = toNumberWithMode(x, RoundingMode.UNNECESSARY)

        val cmpFloor =
            (roundingMode as Comparable<Number?>).compareTo(roundFloor)
        when (mode) {
            RoundingMode.UNNECESSARY -> {
                kotlin.reflect.full.a.y(cmpFloor == 0)
                return x
            }
            // FLOOR keeps x when the number is at or above it and otherwise takes n_2.G(x);
            // CEILING keeps x when the number is at or below it and otherwise takes
            // Math.nextUp(x). DOWN and UP make the same choice toward or away from zero according
            // to signum.
            RoundingMode.FLOOR -> return if (cmpFloor >= 0) x else n_2.G(x)
            RoundingMode.CEILING -> return if (cmpFloor <= 0) x else Math.nextUp(x)
            RoundingMode.DOWN -> return if (signum(roundingMode) >= 0) {
                if (cmpFloor < 0) n_2.G(x) else x
            } else {
                if (cmpFloor > 0) Math.nextUp(x) else x
            }
            RoundingMode.UP -> return if (signum(roundingMode) >= 0) {
                if (cmpFloor > 0) Math.nextUp(x) else x
            } else {
                if (cmpFloor < 0) n_2.G(x) else x
            }

            // The candidates are x and Math.nextUp(x) when the number is at or above x, otherwise
            // n_2.G(x) and x; an infinite candidate returns x. An exactly representable number
            // gives cmpFloor 0, so diffLow is 0 and x wins.
            RoundingMode.HALF_EVEN, RoundingMode.HALF_UP, RoundingMode.HALF_DOWN -> {
                // 取 x 两侧相邻的 double 值，比较到两侧的距离
                val roundLow: Double
                val roundHigh: Double
                val lowAsNumber: Number?
                val highAsNumber: Number?
                if (cmpFloor >= 0) {
                    roundLow = x
                    roundHigh = Math.nextUp(x)
                    if (roundHigh == Double.POSITIVE_INFINITY) {
                        return x
                    }
                    highAsNumber = toNumberWithMode(roundHigh, RoundingMode.CEILING)
                    lowAsNumber = roundFloor
                } else {
                    roundLow = n_2.G(x)
                    if (roundLow == Double.NEGATIVE_INFINITY) {
                        return x
                    }
                    lowAsNumber = toNumberWithMode(roundLow, RoundingMode.FLOOR)
                    highAsNumber = roundFloor
                    roundHigh = x
                }
                // Both distances are non-negative by construction, and the smaller one picks the
                // candidate.
                val diffLow = subtract(roundingMode, lowAsNumber)
                val diffHigh = subtract(highAsNumber, roundingMode)
                val diffCmp = (diffLow as Comparable<Number?>).compareTo(diffHigh)
                if (diffCmp < 0) {
                    return roundLow
                }
                if (diffCmp > 0) {
                    return roundHigh
                }
                // Breaks exact ties: HALF_EVEN picks roundHigh when the lowest bit of roundLow's
                // raw bits is 1, HALF_DOWN picks the candidate nearer zero and HALF_UP the one
                // farther from zero.
                return when (mode) {
                    RoundingMode.HALF_EVEN -> if ((java.lang.Double.doubleToRawLongBits(
                            roundLow
                        ) and 1L) != 0L
                    ) roundHigh else roundLow

                    RoundingMode.HALF_DOWN -> if (signum(roundingMode) < 0) roundHigh else roundLow
                    RoundingMode.HALF_UP -> if (signum(roundingMode) >= 0) roundHigh else roundLow
                    else -> throw AssertionError("impossible")
                }
            }
            else -> throw AssertionError("impossible")
        }
    }

    abstract fun toNumberWithMode(x: Double, r: RoundingMode?): Number?
    abstract fun toDouble(roundingMode: Number?): Double
    abstract fun subtract(a: Number?, b: Number?): Number?
    abstract fun signum(a: Number?): Int

    /**
     * Default does nothing with either argument and only logs a warning; subclasses may override
     * it.
     */
    open fun handleUnsupportedAction(error: AdError2?, action: AdAction?) {
        IronLog.INTERNAL.warning("method unsupported")
    }

    abstract fun bindListeners(holder: t0_2?, list: MutableSet<Any?>?)

    abstract fun removeEntry(id: String?)

    abstract fun getIndex(file: t0_2?): Int

    abstract fun getFile(key: String?): File?

    abstract fun resolveFile(name: String?): File?

    open fun handleUnsupportedFlag(flag: Boolean, action: AdAction?) {
        // Same default as handleUnsupportedAction: both arguments are ignored and only a warning
        // is logged.
        IronLog.INTERNAL.warning("method unsupported")
    }
}
