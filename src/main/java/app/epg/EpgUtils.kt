/*
 * Collects helpers for the program guide in one singleton. They read and write display and
 * notification settings in the private preferences file "EPG_APP_UIEJ", parse compact time
 * strings, map network failures to GgmError2 values, build behavior logs and broadcaster-list
 * requests, and name analytics screens. Time-relative answers, such as the day index from
 * parseStartDay and the Past/Now/Future label of an event detail screen, are measured against
 * VersionInfoAgent's current date. Two mutable fields hold process-wide state: loggingEnabled
 * gates logInfo and logError, and userAgent keeps its placeholder until updateUserAgent has run.
 * The cast and arity checks throw ClassCastException with a readable message when a Kotlin
 * read-only collection is treated as mutable or a function has the wrong arity.
 */
package app.epg

import adinfo.AdvertisingInfo
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.environment.j_2
import com.dalvavan.gguide.android.application.GGMApplication
import app.guide.ScheduleDates
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import jp.co.miletro.ggm.android.agent.VersionInfoAgent
import jp.co.miletro.ggm.android.enums.GgmError2
import jp.co.miletro.ggm.android.enums.SiType
import jp.co.miletro.ggm.android.log.entity.BehaviorLog
import jp.co.miletro.ggm.android.model.BroadcasterList
import jp.co.miletro.ggm.android.model.EpgGenreCore
import jp.co.miletro.ggm.android.model.event.EbisEventDetail
import jp.co.miletro.ggm.android.model.favorite.DisplayingBangumiItem
import jp.co.miletro.ggm.android.model.favorite.FavoriteEvent
import jp.co.miletro.ggm.android.network.ApiRequest
import jp.co.miletro.ggm.android.network.ApiRequest2
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.markers.KMappedMarker
import kotlin.jvm.internal.markers.KMutableMap
import kotlin.jvm.internal.markers.KMutableSet
import org.json.JSONObject
import ad.AppUtils
import retrofit2.Response
import telemetry.TelemetryEvent
import telemetry.TelemetryReporter
import app.decode.util.AbstractDecoder

public object EpgUtils {
    const val INITIAL_VALUE: Int = 0

    const val notSetValue: Int = 0

    @JvmField
    val broadcasterForwardPaths = arrayOf(
        "forward.action?name=nhk", "forward.action?name=ntv", "forward.action?name=tv-asahi",
        "forward.action?name=tbs", "forward.action?name=tv-tokyo", "forward.action?name=fuji"
    )

    /**
     * Starts as a placeholder and is replaced only by updateUserAgent, and only with a non-null
     * value; until then readers see this placeholder text.
     */
    @JvmField
    var userAgent: String = "Invalid user-agent value"

    @JvmStatic
    fun getReminderNotificationValue(context: Context): Int {
        // Preferences here live in the private file "EPG_APP_UIEJ".
        // Notification values default to 7 when unset.
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.reminder", 7)
    }

    @JvmStatic
    public fun getNotificationInfoValue(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.info", 7)
    }

    /**
     * Written with commit, which blocks until the value is stored; getNotificationInfoValue reads
     * the same key back.
     */
    @JvmStatic
    fun setNotificationInfo(value: Int, context: Context) {
        val editor = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
        editor.putInt("uiej.android.epg.gcm.notification.info", value)
        editor.commit()
    }

    /**
     * Only the first 12 characters are used, as year, month, day, hour and minute, so a
     * 14-character yyyyMMddHHmmss string loses its seconds, and a shorter string throws
     * StringIndexOutOfBoundsException before any parsing. The pieces are rejoined with slashes and
     * parsed in the default time zone; SimpleDateFormat is lenient by default, so a month of 13
     * rolls into the next year instead of failing.
     */
    @JvmStatic
    @Throws(ParseException::class)
    public fun parseCompactDateTime(dateTime: String): Date {
        val calendar = Calendar.getInstance()
        val year = dateTime.substring(0, 4)
        val month = dateTime.substring(4, 6)
        val day = dateTime.substring(6, 8)
        val hour = dateTime.substring(8, 10)
        val minute = dateTime.substring(10, 12)
        val target = year + "/" + month + "/" + day + "/" + hour + "/" + minute
        try {
            val format = SimpleDateFormat("yyyy/MM/dd/HH/mm")
            val date = format.parse(target)
            calendar.time = date
        } catch (e: ParseException) {
            e.printStackTrace()
            throw e
        }
        // The Calendar round trip does not change the instant, so the result equals the parsed
        // date.
        return calendar.time
    }

    @JvmField
    public var index: Int = 0

    /**
     * Read by logInfo and logError; it starts false, so their output is suppressed until something
     * sets it.
     */
    @JvmField
    public var loggingEnabled: Boolean = false

    @JvmField
    public var secondaryFlag: Boolean = true

    @JvmField
    public var primaryFlag: Boolean = true

    @JvmField
    public var tertiaryFlag: Boolean = false

    /**
     * Copies the calendar's fields down to the minute into a string and parses it back, so seconds
     * and milliseconds are dropped: a calendar at 10:15:42.500 yields 10:15:00.000. Fields are not
     * zero-padded, so month index 2 becomes "3", which the numeric MM pattern still accepts. The
     * fields are read in the calendar's own time zone but parsed in the default one, so a calendar
     * set to another zone yields a shifted instant.
     */
    @JvmStatic
    @Throws(ParseException::class)
    public fun calendarToDate(calendar: Calendar): Date {
        val year = calendar.get(Calendar.YEAR).toString()
        val month = (calendar.get(Calendar.MONTH) + 1).toString()
        val day = calendar.get(Calendar.DATE).toString()
        val hour = calendar.get(Calendar.HOUR_OF_DAY).toString()
        val minute = calendar.get(Calendar.MINUTE).toString()
        val target = year + "/" + month + "/" + day + "/" + hour + "/" + minute
        val format = SimpleDateFormat("yyyy/MM/dd/HH/mm")
        val date = format.parse(target)
        return date
    }

    /**
     * Defaults to true, so details count as visible until false is stored under this key.
     */
    @JvmStatic
    public fun isDetailVisible(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("uiej.android.epg.detail.visibility", true)
    }

    /**
     * Kotlin's own read-only maps carry KMappedMarker but not KMutableMap, and a plain JVM cast
     * would accept them, so they are rejected first through throwClassCastException. A Java map, a
     * Kotlin mutable map or null passes through unchanged.
     */
    @JvmStatic
    fun asMutableMap(map: Map<*, *>?): MutableMap<*, *>? {
        if (map is KMappedMarker && map !is KMutableMap) {
            throwClassCastException(map, "kotlin.collections.MutableMap")
        }
        try {
            return map as MutableMap<*, *>?
        } catch (e: ClassCastException) {
            val name = EpgUtils::class.java.name
            val validationError = e
            AbstractDecoder.trimStackTrace(name, validationError)
            throw validationError
        }
    }

    /**
     * Applies the same check as asMutableMap, but the parameter is Any?, so a value that is not a
     * set at all gets past the marker test and fails at the cast with a ClassCastException.
     */
    @JvmStatic
    fun asMutableSet(value: Any?): MutableSet<*>? {
        if (value is KMappedMarker && value !is KMutableSet) {
            throwClassCastException(value, "kotlin.collections.MutableSet")
        }
        try {
            return value as MutableSet<*>?
        } catch (e: ClassCastException) {
            AbstractDecoder.trimStackTrace(EpgUtils::class.java.name, e)
            throw e
        }
    }

    /**
     * Drains the reader in 8192-character chunks until read returns -1; an empty reader gives an
     * empty string. The reader is not closed here, so the caller keeps that duty. An IOException
     * partway through propagates, and the text read so far is discarded.
     */
    @JvmStatic
    @Throws(IOException::class)
    public fun readText(reader: Reader): String {
        val writer = StringWriter()
        val buffer = CharArray(8192)
        var i = reader.read(buffer)
        while (i >= 0) {
            writer.write(buffer, 0, i)
            i = reader.read(buffer)
        }
        return writer.toString()
    }

    /**
     * Any IOException subclass, such as a socket timeout or an unknown host, maps to NETWORK;
     * every other throwable, runtime errors included, maps to UNEXPECTED.
     */
    @JvmStatic
    public fun toGgmError(throwable: Throwable): GgmError2 {
        if (throwable is IOException) {
            return GgmError2.NETWORK
        }
        return GgmError2.UNEXPECTED
    }

    /**
     * 401 is tested before the 4xx range, so it becomes UNAUTHENTICATED while 403 or 404 become
     * CLIENT. 5xx codes become SERVER, and anything else, including 2xx and 3xx codes, falls to
     * UNEXPECTED.
     */
    @JvmStatic
    public fun errorFromResponse(response: Response<*>): GgmError2 {
        val status = response.code()
        return if (status == 401) {
            GgmError2.UNAUTHENTICATED
        } else if (status in 400..499) {
            GgmError2.CLIENT
        } else if (status in 500..599) {
            GgmError2.SERVER
        } else {
            GgmError2.UNEXPECTED
        }
    }

    /**
     * The linked map keeps insertion order, so category and action come first, followed by the
     * five fields. Null arguments are stored as entries with null values rather than left out. The
     * map is passed to BehaviorLog with "si_detail" as its first argument.
     */
    @JvmStatic
    fun createFavoriteDeleteLog(
        title: String?,
        contentsId: String?,
        programId: String?,
        programDate: String?,
        from: String?
    ): BehaviorLog {
        val map = linkedMapOf<String, String?>("category" to "event", "action" to "si_favorite_delete")
        map["title"] = title
        map["contentsId"] = contentsId
        map["programId"] = programId
        map["programDate"] = programDate
        map["from"] = from
        return BehaviorLog("si_detail", map)
    }

    /**
     * Built the same way as createFavoriteDeleteLog, with only title and programId added and
     * "favorite_edit" as the first BehaviorLog argument.
     */
    @JvmStatic
    fun createSeriesTapLog(title: String?, programId: String?): BehaviorLog {
        val map = linkedMapOf<String, String?>("category" to "event", "action" to "si_series_tap")
        map["title"] = title
        map["programId"] = programId
        return BehaviorLog("favorite_edit", map)
    }

    /**
     * The model argument serves as the Logcat tag; logError below behaves the same way at error
     * level.
     */
    @JvmStatic
    public fun logInfo(model: String, message: String) {
        if (loggingEnabled) {
            Log.i(model, message)
        }
    }

    @JvmStatic
    public fun logError(model: String, message: String) {
        if (loggingEnabled) {
            Log.e(model, message)
        }
    }

    /**
     * Stored with a blocking commit under the key that getFavoriteReminderSummary reads, where an
     * unset value reads as 0.
     */
    @JvmStatic
    public fun setFavoriteReminderSummary(value: Int, context: Context) {
        val editor = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
        editor.putInt("uiej.android.epg.gcm.notification.favorite.reminder.summary", value)
        editor.commit()
    }

    /**
     * Removing a key from a single element leaves either nothing, given as EmptyCoroutineContext,
     * or the element itself when its key differs.
     */
    @JvmStatic
    fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
        return if (element.key == key) EmptyCoroutineContext else element
    }

    /**
     * Returns the element only when its key equals the requested one, otherwise null, so one
     * element behaves as a context with one entry.
     */
    @JvmStatic
    fun getElementForKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        return if (element.key != key) null else element
    }

    /**
     * An unset category falls back to SiType.DTTB's value and an unset sub-category to -1, so a
     * fresh install yields the DTTB genre with sub-category -1. SiType.get turns the stored
     * integer back into a SiType.
     */
    @JvmStatic
    public fun loadEpgGenre(application: GGMApplication): EpgGenreCore {
        val sharedPreferences = application.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
        val value = sharedPreferences.getInt(
            "uiej.android.epg.latte.category_id",
            SiType.DTTB.value
        )
        val tag = SiType.get(value)

        val subCategoryId = sharedPreferences.getInt("uiej.android.epg.latte.sub_category_id", -1)

        return EpgGenreCore(tag, subCategoryId)
    }

    @JvmStatic
    public fun isImageVisible(context: Context): Boolean {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("uiej.android.epg.image.visibility", true)
    }

    /**
     * Takes the zero-based index used by Calendar.MONTH, so 0 gives "1月" and 11 gives "12月".
     * Negative or larger values give an empty string rather than an exception.
     */
    @JvmStatic
    public fun getMonthName(monthIndex: Int): String {
        val monthName: String
        when (monthIndex) {
            0 -> {
                monthName = "1月"
            }
            1 -> {
                monthName = "2月"
            }
            2 -> {
                monthName = "3月"
            }
            3 -> {
                monthName = "4月"
            }
            4 -> {
                monthName = "5月"
            }
            5 -> {
                monthName = "6月"
            }
            6 -> {
                monthName = "7月"
            }
            7 -> {
                monthName = "8月"
            }
            8 -> {
                monthName = "9月"
            }
            9 -> {
                monthName = "10月"
            }
            10 -> {
                monthName = "11月"
            }
            11 -> {
                monthName = "12月"
            }
            else -> {
                monthName = ""
            }
        }
        return monthName
    }

    /**
     * Returns how many days ahead the given time lies, each day ending at 5:00 of the next one,
     * or 10 when it is beyond the eighth day.
     */
    @JvmStatic
    public fun parseStartDay(programSartAt: String): Int {
        // The first 12 characters, laid out as yyyyMMddHHmm, are rejoined with dashes; a shorter
        // string throws StringIndexOutOfBoundsException here.
        val dateNeedOnce = programSartAt.substring(0, 4) + "-" + programSartAt.substring(
            4,
            6
        ) + "-" + programSartAt.substring(6, 8) + "-" + programSartAt.substring(
            8,
            10
        ) + "-" + programSartAt.substring(10, 12)

        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm")
        // On a parse failure the trace is printed and date becomes null, so the date!! below then
        // throws NullPointerException.
        val date = try {
            sdf.parse(dateNeedOnce)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // Boundary N is 05:00 on the Nth calendar day after VersionInfoAgent's current date, and
        // the first boundary the time falls before gives N-1. At 23:00 the first boundary is six
        // hours away: a program at 04:30 next morning gives 0, and one at exactly 05:00 gives 1,
        // because before is strict. At 02:00 the first boundary is 05:00 of the next calendar day,
        // 27 hours away, so that morning's programs also give 0.
        val cal = Calendar.getInstance()
        cal.setTime(VersionInfoAgent.getInstance().currentDate)
        cal.add(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 5)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        cal.getTimeInMillis()

        if (date!!.before(cal.getTime())) {
            return 0
        }

        val cal1 = Calendar.getInstance()
        cal1.setTime(VersionInfoAgent.getInstance().currentDate)
        cal1.add(Calendar.DAY_OF_MONTH, 2)
        cal1.set(Calendar.HOUR_OF_DAY, 5)
        cal1.set(Calendar.MINUTE, 0)
        cal1.set(Calendar.SECOND, 0)
        cal1.set(Calendar.MILLISECOND, 0)
        cal1.getTimeInMillis()

        if (date.before(cal1.getTime())) {
            return 1
        }

        val cal2 = Calendar.getInstance()
        cal2.setTime(VersionInfoAgent.getInstance().currentDate)
        cal2.add(Calendar.DAY_OF_MONTH, 3)
        cal2.set(Calendar.HOUR_OF_DAY, 5)
        cal2.set(Calendar.MINUTE, 0)
        cal2.set(Calendar.SECOND, 0)
        cal2.set(Calendar.MILLISECOND, 0)
        cal2.getTimeInMillis()

        if (date.before(cal2.getTime())) {
            return 2
        }

        val cal3 = Calendar.getInstance()
        cal3.setTime(VersionInfoAgent.getInstance().currentDate)
        cal3.add(Calendar.DAY_OF_MONTH, 4)
        cal3.set(Calendar.HOUR_OF_DAY, 5)
        cal3.set(Calendar.MINUTE, 0)
        cal3.set(Calendar.SECOND, 0)
        cal3.set(Calendar.MILLISECOND, 0)
        cal3.getTimeInMillis()

        if (date.before(cal3.getTime())) {
            return 3
        }

        val cal4 = Calendar.getInstance()
        cal4.setTime(VersionInfoAgent.getInstance().currentDate)
        cal4.add(Calendar.DAY_OF_MONTH, 5)
        cal4.set(Calendar.HOUR_OF_DAY, 5)
        cal4.set(Calendar.MINUTE, 0)
        cal4.set(Calendar.SECOND, 0)
        cal4.set(Calendar.MILLISECOND, 0)
        cal4.getTimeInMillis()

        if (date.before(cal4.getTime())) {
            return 4
        }

        val cal5 = Calendar.getInstance()
        cal5.setTime(VersionInfoAgent.getInstance().currentDate)
        cal5.add(Calendar.DAY_OF_MONTH, 6)
        cal5.set(Calendar.HOUR_OF_DAY, 5)
        cal5.set(Calendar.MINUTE, 0)
        cal5.set(Calendar.SECOND, 0)
        cal5.set(Calendar.MILLISECOND, 0)
        cal5.getTimeInMillis()

        if (date.before(cal5.getTime())) {
            return 5
        }

        val cal6 = Calendar.getInstance()
        cal6.setTime(VersionInfoAgent.getInstance().currentDate)
        cal6.add(Calendar.DAY_OF_MONTH, 7)
        cal6.set(Calendar.HOUR_OF_DAY, 5)
        cal6.set(Calendar.MINUTE, 0)
        cal6.set(Calendar.SECOND, 0)
        cal6.set(Calendar.MILLISECOND, 0)
        cal6.getTimeInMillis()

        if (date.before(cal6.getTime())) {
            return 6
        }

        val cal7 = Calendar.getInstance()
        cal7.setTime(VersionInfoAgent.getInstance().currentDate)
        cal7.add(Calendar.DAY_OF_MONTH, 8)
        cal7.set(Calendar.HOUR_OF_DAY, 5)
        cal7.set(Calendar.MINUTE, 0)
        cal7.set(Calendar.SECOND, 0)
        cal7.set(Calendar.MILLISECOND, 0)
        cal7.getTimeInMillis()

        // A time at or after the eighth boundary returns 10, so 8 and 9 are never returned.
        if (date.before(cal7.getTime())) {
            return 7
        } else {
            return 10
        }
    }

    /**
     * FunctionBase is tested first, so a lambda or function reference reports the arity it
     * declares; otherwise the first matching interface from Function0 to Function22 decides. A
     * value that is not a Function gives false for any arity, and a Function matching none of the
     * listed types counts as -1. For example, { a: Int, b: Int -> a + b } has arity 2, so
     * isFunctionOfArity(2, it) is true.
     */
    @JvmStatic
    fun isFunctionOfArity(arity: Int, function: Any?): Boolean {
        return function is Function<*> && when (function) {
            is FunctionBase<*> -> function.arity
            is Function0<*> -> 0
            is Function1<*, *> -> 1
            is Function2<*, *, *> -> 2
            is Function3<*, *, *, *> -> 3
            is Function4<*, *, *, *, *> -> 4
            is Function5<*, *, *, *, *, *> -> 5
            is Function6<*, *, *, *, *, *, *> -> 6
            is Function7<*, *, *, *, *, *, *, *> -> 7
            is Function8<*, *, *, *, *, *, *, *, *> -> 8
            is Function9<*, *, *, *, *, *, *, *, *, *> -> 9
            is Function10<*, *, *, *, *, *, *, *, *, *, *> -> 10
            is Function11<*, *, *, *, *, *, *, *, *, *, *, *> -> 11
            is Function12<*, *, *, *, *, *, *, *, *, *, *, *, *> -> 12
            is Function13<*, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 13
            is Function14<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 14
            is Function15<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 15
            is Function16<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 16
            is Function17<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 17
            is Function18<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 18
            is Function19<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 19
            is Function20<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 20
            is Function21<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 21
            is Function22<*, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *, *> -> 22
            else -> -1
        } == arity
    }

    /**
     * Builds the message from the runtime class name, or "null" for a null value, as in "null
     * cannot be cast to kotlin.collections.MutableMap". The exception is passed to
     * AbstractDecoder.trimStackTrace with this object's class name and then thrown. The Nothing
     * return type lets callers place the call where a value is expected.
     */
    @JvmStatic
    fun throwClassCastException(value: Any?, targetType: String): Nothing {
        val message = (if (value == null) "null" else value.javaClass.name) + " cannot be cast to " + targetType
        val exception = ClassCastException(message)
        AbstractDecoder.trimStackTrace(EpgUtils::class.java.name, exception)
        throw exception
    }

    /**
     * A null function passes without a check. For value 2 and a one-argument lambda, the thrown
     * message ends in "cannot be cast to kotlin.jvm.functions.Function2".
     */
    @JvmStatic
    public fun checkFunctionArity(value: Int, function: Any?) {
        if (function != null && isFunctionOfArity(value, function).not()) {
            throwClassCastException(function, "kotlin.jvm.functions.Function$value")
        }
    }

    @JvmStatic
    public fun getRegionIndex(context: Context): Int {
        // -1 from getAreaCode, meaning no stored area, is passed on to AppUtils.resolveAreaId unchanged.
        val value = getAreaCode(context)
        return AppUtils.resolveAreaId(value, context)
    }

    /**
     * Two sources are tried in turn: the http.agent system property first, then WebView's default
     * user agent, which replaces it when that call succeeds. If the WebView call fails, the
     * property value is kept; if the property read throws as well, the field becomes an empty
     * string. Each failure is reported as a user_agent_update_error telemetry event carrying the
     * exception text, and an exception from reporting is swallowed so the update still finishes.
     */
    @JvmStatic
    public fun updateUserAgent(context: Context) {
        // This local variable shadows the field of the same name, which is why the final
        // assignment goes through this.
        var userAgent: String?
        try {
            userAgent = System.getProperty("http.agent")
        } catch (e: Exception) {
            val message = e.toString()
            try {
                TelemetryReporter.report(TelemetryEvent(1, "user_agent_update_error", message, "", ""))
            } catch (exception: Exception) {
                // reporting failures are ignored
            }
            userAgent = ""
        }

        try {
            userAgent = WebSettings.getDefaultUserAgent(context)
        } catch (e: Exception) {
            val message = e.toString()
            try {
                TelemetryReporter.report(TelemetryEvent(1, "user_agent_update_error", message, "", ""))
            } catch (exception: Exception) {
                // reporting failures are ignored
            }
        }
        // The value is null only when the property was unset and the WebView call failed; in that
        // case the field keeps its earlier value.
        if (userAgent != null) {
            this.userAgent = userAgent
        }
    }

    @JvmStatic
    fun getAreaCode(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("uiej.android.epg.area.code", -1)
    }

    /**
     * Only the part before the first colon is used as the integer code, so "3:abc" gives
     * SiType.get(3). Trailing empty parts are dropped first, so "3:" works too. A non-numeric
     * first part throws NumberFormatException, and an empty string leaves no parts, so the [0]
     * index throws.
     */
    @JvmStatic
    public fun parseSiType(environment: String): SiType {
        val value = environment.split(":".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0].toInt()

        return SiType.get(value)
    }

    /**
     * Builds a request for the v4 /broadcasters endpoint, with the response typed as
     * BroadcasterList. It sets only si_type, taken from siType, and no group id.
     */
    @JvmStatic
    public fun buildBroadcasterRequest(siType: SiType): ApiRequest<BroadcasterList> {
        val userAgentValue = ApiRequest2.USER_AGENT
        val broadcasterListRequest = ApiRequest(BroadcasterList::class.java, "v4", "/broadcasters")
        val value = siType.getValue()
        broadcasterListRequest.putQueryParam(value, "si_type")
        return broadcasterListRequest
    }

    /**
     * Uses the same endpoint with si_type fixed to SiType.DTTB and adds the ggm_group_id query;
     * the radiko builder below differs only in using SiType.RADIKO.
     */
    @JvmStatic
    fun buildDttbBroadcasterRequest(ggmGroupId: Int?): ApiRequest<BroadcasterList> {
        val userAgentValue = ApiRequest2.USER_AGENT
        val broadcasterListRequest = ApiRequest(BroadcasterList::class.java, "v4", "/broadcasters")
        broadcasterListRequest.putQueryParam(SiType.DTTB.getValue(), "si_type")
        broadcasterListRequest.putQueryParam(ggmGroupId, "ggm_group_id")
        return broadcasterListRequest
    }

    @JvmStatic
    fun buildRadikoBroadcasterRequest(ggmGroupId: Int?): ApiRequest<BroadcasterList> {
        val userAgentValue = ApiRequest2.USER_AGENT
        val broadcasterListRequest = ApiRequest(BroadcasterList::class.java, "v4", "/broadcasters")
        broadcasterListRequest.putQueryParam(SiType.RADIKO.getValue(), "si_type")
        broadcasterListRequest.putQueryParam(ggmGroupId, "ggm_group_id")
        return broadcasterListRequest
    }

    /**
     * The AdvertisingInfo fields are overwritten only with non-empty values from j_2.L and j_2.M,
     * so an ID or flag stored earlier survives an empty read and is still reported. The AID entry
     * is added only when an ID is present, and the limit-ad-tracking entry only when flag text is
     * present; with neither, the object comes back empty.
     */
    @JvmStatic
    public fun buildDeviceIdJson(context: Context): JSONObject {
        val sharedPreferences_previous = AdvertisingInfo.advertisingId
        val aid = j_2.L(context)
        val lat = j_2.M(context)
        if (!TextUtils.isEmpty(aid)) {
            AdvertisingInfo.advertisingId = aid
        }
        if (!TextUtils.isEmpty(lat)) {
            AdvertisingInfo.limitAdTracking = lat
        }
        val storedAdvertisingId = AdvertisingInfo.advertisingId
        val storedLimitAdTracking = AdvertisingInfo.limitAdTracking
        val deviceIdObject = JSONObject()
        try {
            if (TextUtils.isEmpty(storedAdvertisingId)) {
                // nothing to do
            } else {
                logInfo("a", "add AID")
                deviceIdObject.put("deviceIds[AID]", AdvertisingInfo.formatAdvertisingId(storedAdvertisingId))
            }
            if (TextUtils.isEmpty(storedLimitAdTracking)) {
                // nothing to do
            } else {
                logInfo("a", "add LAT")
                // parseBoolean gives true only for "true" in any letter case; any other stored
                // text is sent as false.
                deviceIdObject.put(
                    "isLimitAdTrackingEnabled",
                    java.lang.Boolean.parseBoolean(storedLimitAdTracking),
                )
            }
        } catch (error: Exception) {
            error.printStackTrace()
        }
        return deviceIdObject
    }

    @JvmStatic
    public fun getTodayNotificationValue(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.today", 7)
    }

    /**
     * Writes, with a blocking commit, the key that getTodayNotificationValue reads.
     */
    @JvmStatic
    public fun setTodayNotification(value: Int, context: Context) {
        val editor = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
        editor.putInt("uiej.android.epg.gcm.notification.today", value)
        editor.commit()
    }

    /**
     * Unlike the notification values that fall back to 7, an unset summary reads as 0.
     */
    @JvmStatic
    public fun getFavoriteReminderSummary(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.favorite.reminder.summary", 0)
    }

    /**
     * Any null argument skips reporting. The screen name is "Epg", then the SiType's log name,
     * then the day: offset 0 gives "Today", 2 gives "Next2" and -1 gives "Prev1". The name is
     * passed to FirebaseAnalytics.setCurrentScreen for the given activity.
     */
    @JvmStatic
    public fun reportEpgScreen(context: Activity?, scheduleDates: ScheduleDates?, genre: EpgGenreCore?) {
        if (context == null) {
            return
        }
        if (genre == null) {
            return
        }
        if (scheduleDates == null) {
            return
        }
        val screenId = StringBuilder()
        screenId.append("Epg")
        screenId.append(genre.siType.getLogName())
        val dayOffset = scheduleDates.dayOffset
        if (dayOffset > 0) {
            screenId.append("Next").append(dayOffset)
        } else if (dayOffset < 0) {
            screenId.append("Prev").append(Math.abs(dayOffset))
        } else {
            screenId.append("Today")
        }

        val analytics = FirebaseAnalytics.getInstance(context)
        analytics.setCurrentScreen(context, screenId.toString(), null)
    }

    /**
     * A null activity reports nothing, and a null detail reports the bare name "EventDetail".
     * Otherwise VersionInfoAgent's current date is compared with endDate and startDate: after
     * endDate gives "Past", from startDate up to but not including endDate gives "Now", and every
     * other case gives "Future", including a current time exactly equal to endDate. A malformed
     * time string makes parseDate throw ParseException out of this method.
     */
    @JvmStatic
    fun reportEventDetailScreen(activity: Activity?, detail: EbisEventDetail?) {
        if (activity == null) {
            return
        }
        val timing: String
        if (detail == null) {
            timing = ""
        } else {
            val currentDate = VersionInfoAgent.getInstance().currentDate
            val endDate = parseDate(detail.e)
            val startDate = parseDate(detail.s)
            timing = if (currentDate.time > endDate.time) {
                "Past"
            } else if (startDate.time <= currentDate.time && currentDate.time < endDate.time) {
                "Now"
            } else {
                "Future"
            }
        }
        val screenName = "EventDetail" + timing
        FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null)
    }

    /**
     * Collects favorite events of all groups, ordered by the first appearance of their content id.
     */
    @JvmStatic
    fun buildFavoriteEventMap(groups: List<*>, siType: SiType): HashMap<SiType, ArrayList<FavoriteEvent>> {
        ArrayList<Any>()
        val contentIds = ArrayList<Int>()
        val orderedEvents = ArrayList<FavoriteEvent>()
        val result = HashMap<SiType, ArrayList<FavoriteEvent>>()
        val events = ArrayList<FavoriteEvent>()
        // Each group must be an ArrayList of DisplayingBangumiItem, or the cast throws
        // ClassCastException; event and service ids are copied into the event as strings.
        for (i in 0 until groups.size) {
            @Suppress("UNCHECKED_CAST")
            val items = groups[i] as ArrayList<DisplayingBangumiItem>
            if (!items.isEmpty()) {
                for (item in items) {
                    contentIds.add(item.id)
                    val event = FavoriteEvent()
                    event.ebisId = item.ebisId
                    event.contentId = item.id
                    event.siType = item.siType
                    event.eid = item.eventId.toString()
                    event.sid = item.serviceId.toString()
                    events.add(event)
                }
            }
        }
        // LinkedHashSet drops repeated content ids but keeps their first-seen order. Each unique
        // id then collects every event with that id, so duplicates stay and end up grouped: ids 5,
        // 3, 5 give the two events for 5 followed by the one for 3. The nested scan makes one
        // comparison for each pair of unique id and event.
        val uniqueIds = ArrayList(LinkedHashSet(contentIds))
        for (i in 0 until uniqueIds.size) {
            for (j in 0 until events.size) {
                if (uniqueIds[i].equals(events[j].contentId)) {
                    orderedEvents.add(events[j])
                }
            }
        }
        // The returned map has exactly one entry, keyed by the siType argument, whatever siType
        // each event carries.
        result[siType] = orderedEvents
        return result
    }

    /**
     * An unset favorite reminder reads as 15.
     */
    @JvmStatic
    public fun getFavoriteReminderValue(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.favorite.reminder", 15)
    }

    /** Parses a yyyyMMddHHmmss time, as the API and the stored urge date write it. */
    @JvmStatic
    @Throws(ParseException::class)
    fun parseDate(dateTime: String?): Date = SimpleDateFormat("yyyyMMddHHmmss").parse(dateTime)
}
