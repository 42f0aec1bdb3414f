package app.epg

import adinfo.AdvertisingInfo
import adlog.AdLogManager
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.webkit.WebSettings
import com.google.firebase.analytics.FirebaseAnalytics
import com.ironsource.environment.j_2
import com.ironsource.mediationsdk.logger.IronSourceLogger.IronSourceTag
import com.dalvavan.gguide.android.application.GGMApplication
import app.guide.ScheduleDates
import java.io.IOException
import java.io.Reader
import java.io.StringWriter
import java.lang.reflect.Modifier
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
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.g
import kotlin.reflect.jvm.internal.impl.descriptors.b1_2
import kotlin.reflect.jvm.internal.impl.descriptors.e1_2
import kotlin.reflect.jvm.internal.impl.descriptors.h1_2
import kotlin.reflect.jvm.internal.impl.descriptors.q_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.q0_2
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.r_2
import kotlin.reflect.jvm.internal.impl.descriptors.v0
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.reflect.jvm.internal.impl.protobuf.h0_2
import kotlin.reflect.jvm.internal.impl.protobuf.i0_2
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.types.e0_2
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance
import kotlin.reflect.jvm.internal.impl.types.s_2
import kotlin.reflect.jvm.internal.impl.types.t0_2
import kotlin.reflect.jvm.internal.impl.types.u0_2
import kotlin.reflect.jvm.internal.impl.types.z_2
import org.json.JSONObject
import region.RegionResolver
import retrofit2.s0_2
import telemetry.TelemetryEvent
import telemetry.TelemetryReporter
import timeutil.DateTimeUtils
import app.decode.util.AbstractDecoder
import app.visibility.PackageVisibility
import app.visibility.ProtectedAndPackageVisibility
import app.visibility.ProtectedStaticVisibility

public object EpgUtils {
    const val INITIAL_VALUE: Int = 0

    const val EMPTY_VALUE: Int = 0

    @JvmField
    val protobufPrimaryDefault = h0_2()

    @JvmField
    val protobufSecondaryDefault = i0_2()

    @JvmField
    val broadcasterForwardPaths = arrayOf(
        "forward.action?name=nhk", "forward.action?name=ntv", "forward.action?name=tv-asahi",
        "forward.action?name=tbs", "forward.action?name=tv-tokyo", "forward.action?name=fuji"
    )

    @JvmField
    var userAgent: String = "Invalid user-agent value"

    @JvmStatic
    fun getReminderNotificationValue(context: Context): Int {
        // Preferences here live in the private file "EPG_APP_UIEJ" (mode 0 is MODE_PRIVATE).
        // Notification values default to 7 when unset.
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", 0)
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.reminder", 7)
    }

    @JvmStatic
    public fun getNotificationInfoValue(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", 0)
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.info", 7)
    }

    @JvmStatic
    fun setNotificationInfo(value: Int, context: Context) {
        val editor = context.getSharedPreferences("EPG_APP_UIEJ", 0).edit()
        editor.putInt("uiej.android.epg.gcm.notification.info", value)
        // commit writes synchronously on the calling thread, and its success result is ignored.
        editor.commit()
    }

    @JvmStatic
    public fun parseCompactDateTime(dateTime: String): Date {
        val calendar = Calendar.getInstance()
        val year = dateTime.substring(0, 4)
        val month = dateTime.substring(4, 6)
        val day = dateTime.substring(6, 8)
        val hour = dateTime.substring(8, 10)
        val minute = dateTime.substring(10, 12)
        val target = year + "/" + month + "/" + day + "/" + hour + "/" + minute
        try {
            // The format is lenient, so a month of 13 rolls into January of the next year instead
            // of failing.
            val format = SimpleDateFormat("yyyy/MM/dd/HH/mm")
            val date = format.parse(target)
            calendar.time = date
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return calendar.time
    }

    @JvmField
    public var index: Int = 0

    @JvmField
    public var loggingEnabled: Boolean = false

    @JvmField
    public var secondaryFlag: Boolean = true

    @JvmField
    public var primaryFlag: Boolean = true

    @JvmField
    public var tertiaryFlag: Boolean = false

    @JvmStatic
    @Throws(ParseException::class)
    public fun calendarToDate(calendar: Calendar): Date {
        val year = calendar.get(Calendar.YEAR).toString()
        // Calendar.MONTH is zero-based, so 1 is added before the value goes into the MM field.
        val month = (calendar.get(Calendar.MONTH) + 1).toString()
        val day = calendar.get(Calendar.DATE).toString()
        val hour = calendar.get(Calendar.HOUR_OF_DAY).toString()
        val minute = calendar.get(Calendar.MINUTE).toString()
        // Seconds and milliseconds are dropped. The fields are re-read in the default time zone,
        // whatever zone calendar uses. Unpadded values such as "3" still parse.
        val target = year + "/" + month + "/" + day + "/" + hour + "/" + minute
        val format = SimpleDateFormat("yyyy/MM/dd/HH/mm")
        val date = format.parse(target)
        return date
    }

    @JvmStatic
    public fun isDetailVisible(view: Context): Boolean {
        val sharedPreferences = view.getSharedPreferences("EPG_APP_UIEJ", 0)
        // Defaults to true when unset.
        return sharedPreferences.getBoolean("uiej.android.epg.detail.visibility", true)
    }

    @JvmStatic
    fun getVisibility(owner: r_2): h1_2 {
        val modifiers = owner.modifiers
        // Checked in order: public, private, then protected (split on static). A member with none
        // of the three modifiers is package-private.
        return if (Modifier.isPublic(modifiers)) {
            e1_2.c
        } else if (Modifier.isPrivate(modifiers)) {
            b1_2.c
        } else if (Modifier.isProtected(modifiers)) {
            if (Modifier.isStatic(modifiers)) ProtectedStaticVisibility.INSTANCE else ProtectedAndPackageVisibility.INSTANCE
        } else {
            PackageVisibility.INSTANCE
        }
    }

    @JvmStatic
    fun isAbstract(owner: r_2): Boolean {
        return Modifier.isAbstract(owner.modifiers)
    }

    @JvmStatic
    fun isFinal(owner: r_2): Boolean {
        return Modifier.isFinal(owner.modifiers)
    }

    @JvmStatic
    fun isStatic(owner: r_2): Boolean {
        return Modifier.isStatic(owner.modifiers)
    }

    @JvmStatic
    fun isFlexibleType(type: e0_2): Boolean {
        val unwrapped = type.p0()
        return unwrapped is s_2 || unwrapped is z_2 && unwrapped.t0() is s_2
    }

    @JvmStatic
    fun asMutableMap(map: Map<*, *>?): MutableMap<*, *>? {
        // Kotlin read-only maps still implement java.util.Map, so the cast below would accept
        // them; this check is what rejects them. A null map passes through as null.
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

    @JvmStatic
    fun asMutableSet(value: Any?): MutableSet<*>? {
        // Same rule as asMutableMap: a read-only Kotlin set is rejected here because the JVM cast
        // alone would accept it.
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

    @JvmStatic
    @Throws(IOException::class)
    public fun readText(reader: Reader): String {
        // Reads in 8192-character chunks until read returns -1. The reader is not closed here, and
        // an empty reader gives "".
        val writer = StringWriter()
        val buffer = CharArray(8192)
        var i = reader.read(buffer)
        while (i >= 0) {
            writer.write(buffer, 0, i)
            i = reader.read(buffer)
        }
        return writer.toString()
    }

    @JvmStatic
    public fun errorFromThrowable(file: Throwable): GgmError2 {
        // Any IOException subclass maps to NETWORK. Every other throwable, including runtime
        // exceptions, maps to UNEXPECTED.
        if (file is IOException) {
            return GgmError2.NETWORK
        }
        return GgmError2.UNEXPECTED
    }

    @JvmStatic
    public fun errorFromResponse(file: s0_2<*>): GgmError2 {
        val status = file.a.f
        // 401 is tested before the 400..499 range; otherwise it would map to CLIENT. Codes below
        // 400 or above 599 map to UNEXPECTED.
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

    @JvmStatic
    fun toTypeVariance(variance: Variance): TypeVariance {
        return when (variance) {
            Variance.INVARIANT -> TypeVariance.INV
            Variance.IN_VARIANCE -> TypeVariance.IN
            Variance.OUT_VARIANCE -> TypeVariance.OUT
        }
    }

    @JvmStatic
    fun copyValueParameters(
        newParameterData: ArrayList<*>,
        oldValueParameters: Collection<*>,
        newOwner: kotlin.reflect.jvm.internal.impl.descriptors.b_2
    ): ArrayList<q0_2> {
        newParameterData.size
        oldValueParameters.size
        // zip stops at the shorter list, so surplus entries on either side are dropped without
        // error.
        val pairs = newParameterData.zip(oldValueParameters)
        val result = ArrayList<q0_2>(pairs.size)
        for (pair in pairs) {
            val data = pair.component1() as kotlin.reflect.jvm.internal.impl.load.java.descriptors.k_2
            val oldParameter = pair.component2() as v0
            val oldParameterImpl = oldParameter as q0_2
            val parameterIndex = oldParameterImpl.h
            val annotations = oldParameterImpl.annotations
            val name = oldParameterImpl.name
            // Type and declaresDefault come from the new data. Every other argument is carried
            // over from the old parameter.
            val type = data.a_4
            val declaresDefault = data.b
            val crossinline = oldParameterImpl.j
            val noinline = oldParameterImpl.k
            // Only vararg parameters get an element type from the new owner's built-ins
            val varargElementType = if (oldParameterImpl.l != null) {
                kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.k(newOwner).c().g(data.a_4)
            } else {
                null
            }
            val source = oldParameterImpl.source
            result.add(
                q0_2(
                    newOwner, null, parameterIndex, annotations, name, type, declaresDefault, crossinline,
                    noinline, varargElementType, source
                )
            )
        }
        return result
    }

    @JvmStatic
    fun createTypeParameterSubstitution(
        from: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
        to: kotlin.reflect.jvm.internal.impl.descriptors.impl.b_2
    ): t0_2 {
        from.h().size
        to.h().size
        val substitutionCompanion = u0_2.b
        val fromConstructors = from.h().map {
            (it as kotlin.reflect.jvm.internal.impl.descriptors.t0_2).b()
        }
        val toProjections = to.h().map {
            kotlin.reflect.jvm.internal.impl.types.typeUtil.a.a((it as kotlin.reflect.jvm.internal.impl.descriptors.t0_2).f())
        }
        // zip stops at the shorter list, and toMap keeps the last projection if a key repeats.
        val map = fromConstructors.zip(toProjections).toMap()
        return t0_2(map, false)
    }

    @JvmStatic
    fun buildFavoriteDeleteLog(
        title: String?,
        contentsId: String?,
        programId: String?,
        programDate: String?,
        from: String?
    ): BehaviorLog {
        // linkedMapOf keeps insertion order, so category and action come first. Null arguments are
        // stored as null values rather than left out.
        val map = linkedMapOf<String, String?>("category" to "event", "action" to "si_favorite_delete")
        map["title"] = title
        map["contentsId"] = contentsId
        map["programId"] = programId
        map["programDate"] = programDate
        map["from"] = from
        return BehaviorLog("si_detail", map)
    }

    @JvmStatic
    fun buildSeriesTapLog(title: String?, programId: String?): BehaviorLog {
        val map = linkedMapOf<String, String?>("category" to "event", "action" to "si_series_tap")
        map["title"] = title
        map["programId"] = programId
        return BehaviorLog("favorite_edit", map)
    }

    @JvmStatic
    public fun logInfo(model: String, message: String) {
        // Output only appears when loggingEnabled is set, and it is false by default.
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

    @JvmStatic
    public fun setFavoriteReminderSummary(value: Int, context: Context) {
        val editor = context.getSharedPreferences("EPG_APP_UIEJ", 0).edit()
        editor.putInt("uiej.android.epg.gcm.notification.favorite.reminder.summary", value)
        editor.commit()
    }

    @JvmStatic
    fun toCallableMemberKind(kind: ProtoBuf.MemberKind?): CallableMemberDescriptor.Kind {
        return when (kind) {
            // A null or unrecognized kind falls back to DECLARATION.
            ProtoBuf.MemberKind.DECLARATION -> CallableMemberDescriptor.Kind.DECLARATION
            ProtoBuf.MemberKind.FAKE_OVERRIDE -> CallableMemberDescriptor.Kind.FAKE_OVERRIDE
            ProtoBuf.MemberKind.DELEGATION -> CallableMemberDescriptor.Kind.DELEGATION
            ProtoBuf.MemberKind.SYNTHESIZED -> CallableMemberDescriptor.Kind.SYNTHESIZED
            else -> CallableMemberDescriptor.Kind.DECLARATION
        }
    }

    @JvmStatic
    public fun toDescriptorVisibility(metadata: ProtoBuf.Visibility?): kotlin.reflect.jvm.internal.impl.descriptors.p {
        // A null or unrecognized visibility gets the same value as PRIVATE.
        return when (metadata) {
            ProtoBuf.Visibility.INTERNAL -> {
                q_2.d
            }

            ProtoBuf.Visibility.PRIVATE -> {
                q_2.a_4
            }

            ProtoBuf.Visibility.PRIVATE_TO_THIS -> {
                q_2.b
            }

            ProtoBuf.Visibility.PROTECTED -> {
                q_2.c
            }

            ProtoBuf.Visibility.PUBLIC -> {
                q_2.e
            }

            ProtoBuf.Visibility.LOCAL -> {
                q_2.f
            }

            else -> {
                q_2.a_4
            }
        }
    }

    @JvmStatic
    fun minusKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext {
        // A single element behaves as a one-entry context. Removing its own key leaves the empty
        // context, and any other key leaves it unchanged.
        return if (element.key == key) EmptyCoroutineContext else element
    }

    @JvmStatic
    fun getElementForKey(element: CoroutineContext.Element, key: CoroutineContext.Key<*>): CoroutineContext.Element? {
        // Returns the element only when asked for its own key.
        return if (element.key != key) null else element
    }

    @JvmStatic
    public fun loadEpgGenre(application: GGMApplication): EpgGenreCore {
        val sharedPreferences = application.getSharedPreferences("EPG_APP_UIEJ", 0)
        val value = sharedPreferences.getInt(
            "uiej.android.epg.latte.category_id",
            SiType.DTTB.value
        )
        // The category defaults to DTTB's value when nothing is stored, and the sub-category
        // defaults to -1.
        val tag = SiType.get(value)

        val subCategoryId = sharedPreferences.getInt("uiej.android.epg.latte.sub_category_id", -1)

        return EpgGenreCore(tag, subCategoryId)
    }

    @JvmStatic
    public fun isImageVisible(value: Context): Boolean {
        val sharedPreferences = value.getSharedPreferences("EPG_APP_UIEJ", 0)
        return sharedPreferences.getBoolean("uiej.android.epg.image.visibility", true)
    }

    @JvmStatic
    public fun getMonthName(monthIndex: Int): String {
        val monthName: String
        // monthIndex is zero-based like Calendar.MONTH. Anything outside 0..11 gives an empty
        // string.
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
    public fun getDayIndex(programSartAt: String): Int {
        // The first 12 characters are read as yyyyMMddHHmm. A shorter string throws
        // StringIndexOutOfBoundsException, and anything after the 12th character is ignored.
        val dateNeedOnce = programSartAt.substring(0, 4) + "-" + programSartAt.substring(
            4,
            6
        ) + "-" + programSartAt.substring(6, 8) + "-" + programSartAt.substring(
            8,
            10
        ) + "-" + programSartAt.substring(10, 12)

        val sdf: DateFormat = SimpleDateFormat("yyyy-MM-dd-HH-mm")
        val date = try {
            sdf.parse(dateNeedOnce)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        val cal = Calendar.getInstance()
        cal.setTime(VersionInfoAgent.getInstance().currentDate)
        // Each boundary is 05:00 on a day counted from the current date, not midnight. With the
        // current time at 14:00 on day D, a start at 03:00 on D+1 still gives 0, while a start at
        // exactly 05:00 on D+1 gives 1, because before() is strict.
        cal.add(Calendar.DAY_OF_MONTH, 1)
        cal.set(Calendar.HOUR_OF_DAY, 5)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.getTimeInMillis()

        // An unparsable string leaves date null, so this throws NullPointerException. Any start
        // before the first boundary gives 0, including starts that are already in the past.
        if (date!!.before(cal.getTime())) {
            return 0
        }

        val cal1 = Calendar.getInstance()
        cal1.setTime(VersionInfoAgent.getInstance().currentDate)
        cal1.add(Calendar.DAY_OF_MONTH, 2)
        cal1.set(Calendar.HOUR_OF_DAY, 5)
        cal1.set(Calendar.MINUTE, 0)
        cal1.set(Calendar.SECOND, 0)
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
        cal7.getTimeInMillis()

        if (date.before(cal7.getTime())) {
            return 7
        } else {
            // 10 is returned for any start at or after 05:00 on the eighth day, so 8 and 9 never
            // occur.
            return 10
        }
    }

    @JvmStatic
    fun isFunctionOfArity(arity: Int, function: Any?): Boolean {
        // FunctionBase is tested first, so its reported arity wins over the FunctionN interfaces.
        // An object implementing several FunctionN types matches the lowest one listed. A Function
        // outside the list yields -1, so passing arity -1 returns true for it.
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

    @JvmStatic
    fun throwClassCastException(value: Any?, targetType: String): Nothing {
        // The message reads "<class name> cannot be cast to <targetType>", with "null" as the
        // class name for a null value.
        val message = (if (value == null) "null" else value.javaClass.name) + " cannot be cast to " + targetType
        val exception = ClassCastException(message)
        AbstractDecoder.trimStackTrace(EpgUtils::class.java.name, exception)
        throw exception
    }

    @JvmStatic
    public fun checkFunctionArity(value: Int, function: Any?) {
        // A null function passes, since null may be cast to any nullable function type.
        if (function != null && isFunctionOfArity(value, function).not()) {
            throwClassCastException(function, "kotlin.jvm.functions.Function$value")
        }
    }

    @JvmStatic
    fun isLargeScreen(context: Context?): Boolean {
        // A null context counts as not large and is logged at level 3 with the API tag.
        if (context == null) {
            AdLogManager.getInstance().log("AdapterUtils isLargeScreen - context is null", 3, IronSourceTag.API)
            return false
        }
        // 600dp smallest width is the threshold, so the result does not change with orientation.
        return context.resources.configuration.smallestScreenWidthDp >= 600
    }

    @JvmStatic
    public fun getRegionIndex(context: Context): Int {
        // -1 from getAreaCode, meaning no stored area, is passed on to RegionResolver unchanged.
        val value = getAreaCode(context)
        return RegionResolver.resolveIndex(value, context)
    }

    @JvmStatic
    public fun updateUserAgent(context: Context) {
        var userAgent: String?
        try {
            // The system property is only a fallback. Its value is kept only when
            // WebSettings.getDefaultUserAgent throws below.
            userAgent = System.getProperty("http.agent")
        } catch (e: Exception) {
            val message = e.toString()
            try {
                // Telemetry errors are swallowed so that a failed report never aborts the update.
                TelemetryReporter.report(TelemetryEvent(1, "user_agent_update_error", message, "", ""))
            } catch (exception: Exception) {
                // reporting failures are ignored
            }
            // If both lookups throw, the field is set to an empty string.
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
        // A null property combined with a failing WebSettings call leaves the previous value,
        // which starts as the placeholder in the field declaration.
        if (userAgent != null) {
            this.userAgent = userAgent
        }
    }

    @JvmStatic
    fun getAreaCode(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", 0)
        return sharedPreferences.getInt("uiej.android.epg.area.code", -1)
    }

    @JvmStatic
    public fun parseSiType(environment: String): SiType {
        // Only the part before the first ':' is used, e.g. "3:abc" gives SiType.get(3). A
        // non-numeric part throws NumberFormatException. An empty string throws
        // ArrayIndexOutOfBoundsException, because dropLastWhile removes the only, empty, element.
        val value = environment.split(":".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()[0].toInt()

        return SiType.get(value)
    }

    @JvmStatic
    public fun buildBroadcasterRequest(siType: SiType): ApiRequest {
        val userAgentValue = ApiRequest2.USER_AGENT
        val broadcasterListRequest = ApiRequest(BroadcasterList::class.java, "v4", "/broadcasters")
        val value = siType.getValue()
        // putQueryParam takes the value first and the parameter name second.
        broadcasterListRequest.putQueryParam(value, "si_type")
        return broadcasterListRequest
    }

    @JvmStatic
    fun buildDttbBroadcasterRequest(ggmGroupId: Int?): ApiRequest {
        val userAgentValue = ApiRequest2.USER_AGENT
        val broadcasterListRequest = ApiRequest(BroadcasterList::class.java, "v4", "/broadcasters")
        broadcasterListRequest.putQueryParam(SiType.DTTB.getValue(), "si_type")
        broadcasterListRequest.putQueryParam(ggmGroupId, "ggm_group_id")
        return broadcasterListRequest
    }

    @JvmStatic
    fun buildRadikoBroadcasterRequest(ggmGroupId: Int?): ApiRequest {
        val userAgentValue = ApiRequest2.USER_AGENT
        val broadcasterListRequest = ApiRequest(BroadcasterList::class.java, "v4", "/broadcasters")
        broadcasterListRequest.putQueryParam(SiType.RADIKO.getValue(), "si_type")
        broadcasterListRequest.putQueryParam(ggmGroupId, "ggm_group_id")
        return broadcasterListRequest
    }

    @JvmStatic
    public fun buildDeviceIdJson(context: Context): JSONObject {
        val sharedPreferences_previous = AdvertisingInfo.advertisingId
        val aid = j_2.L(context)
        val lat = j_2.M(context)
        if (!TextUtils.isEmpty(aid)) {
            // Freshly read non-empty values overwrite the stored ones. An empty read keeps
            // whatever AdvertisingInfo already held.
            AdvertisingInfo.advertisingId = aid
        }
        if (!TextUtils.isEmpty(lat)) {
            AdvertisingInfo.limitAdTracking = lat
        }
        val sharedPreferences_ = AdvertisingInfo.advertisingId
        val latededSharedPref = AdvertisingInfo.limitAdTracking
        val deviceIdObject = JSONObject()
        try {
            // A key is left out of the JSON when its stored value is empty.
            if (TextUtils.isEmpty(sharedPreferences_)) {
                // nothing to do
            } else {
                logInfo("a", "add AID")
                deviceIdObject.put("deviceIds[AID]", AdvertisingInfo.formatAdvertisingId(sharedPreferences_))
            }
            if (TextUtils.isEmpty(latededSharedPref)) {
                // nothing to do
            } else {
                logInfo("a", "add LAT")
                deviceIdObject.put(
                    "isLimitAdTrackingEnabled",
                    java.lang.Boolean.parseBoolean(latededSharedPref),
                )
            }
        } catch (error: Exception) {
            // A failure while filling the object returns whatever keys were added before it.
            error.printStackTrace()
        }
        return deviceIdObject
    }

    @JvmStatic
    public fun getTodayNotificationValue(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", 0)
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.today", 7)
    }

    @JvmStatic
    public fun setTodayNotification(value: Int, context: Context) {
        val editor = context.getSharedPreferences("EPG_APP_UIEJ", 0).edit()
        editor.putInt("uiej.android.epg.gcm.notification.today", value)
        editor.commit()
    }

    @JvmStatic
    public fun getFavoriteReminderSummary(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", 0)
        // Defaults to 0 when unset.
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.favorite.reminder.summary", 0)
    }

    @JvmStatic
    public fun reportEpgScreen(context: Activity?, scheduleDates: ScheduleDates?, genre: EpgGenreCore?) {
        // Any null argument skips reporting.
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
        // Gives names such as "Epg<logName>Next2" for dayOffset 2, "Epg<logName>Prev1" for -1 and
        // "Epg<logName>Today" for 0.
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

    @JvmStatic
    fun reportEventDetailScreen(activity: Activity?, detail: EbisEventDetail?) {
        if (activity == null) {
            return
        }
        val timing: String
        if (detail == null) {
            // Without a detail, the screen name is plain "EventDetail".
            timing = ""
        } else {
            val currentDate = VersionInfoAgent.getInstance().currentDate
            val endDate = DateTimeUtils.parseDate(detail.e)
            val startDate = DateTimeUtils.parseDate(detail.s)
            // "Now" runs from the start, inclusive, to the end, exclusive. "Past" needs the
            // current time to be strictly after the end.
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
    fun buildFavoriteEventMap(groups: ArrayList<*>, siType: SiType): HashMap<SiType, ArrayList<FavoriteEvent>> {
        ArrayList<Any>()
        val contentIds = ArrayList<Int>()
        val orderedEvents = ArrayList<FavoriteEvent>()
        val result = HashMap<SiType, ArrayList<FavoriteEvent>>()
        val events = ArrayList<FavoriteEvent>()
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
        // LinkedHashSet removes repeated content ids while keeping first-seen order, and all
        // events with a given id are then emitted together. For ids 5, 7, 5 the events come out as
        // 5, 5, 7.
        val uniqueIds = ArrayList(LinkedHashSet(contentIds))
        for (i in 0 until uniqueIds.size) {
            for (j in 0 until events.size) {
                if (uniqueIds[i].equals(events[j].contentId)) {
                    orderedEvents.add(events[j])
                }
            }
        }
        // Only one key is set, the siType argument, whatever each event's own siType is.
        result[siType] = orderedEvents
        return result
    }

    @JvmStatic
    public fun getFavoriteReminderValue(context: Context): Int {
        val sharedPreferences = context.getSharedPreferences("EPG_APP_UIEJ", 0)
        // Unlike the other notification values, this one defaults to 15 when unset.
        return sharedPreferences.getInt("uiej.android.epg.gcm.notification.favorite.reminder", 15)
    }

    /**
     * Walks up the superclasses until one has a Java static scope.
     */
    @JvmStatic
    public fun findSuperclassJavaScope(
        f1: kotlin.reflect.jvm.internal.impl.descriptors.f_2
    ): kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.t_2? {
        val descriptorUtilFlag = kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.a_4
        var finalResult: kotlin.reflect.jvm.internal.impl.descriptors.f_2? = null
        // The first supertype that is a CLASS or ENUM_CLASS is taken, after skipping those for
        // which k_2.x is true. Interfaces are never followed.
        for (supertype in f1.f().m0().b()) {
            val i = supertype as e0_2
            if (kotlin.reflect.jvm.internal.impl.builtins.k_2.x(i)) {
                continue
            }

            val i1 = i.m0().d()
            val resolveFlag = kotlin.reflect.jvm.internal.impl.resolve.e_2.a
            if (kotlin.reflect.jvm.internal.impl.resolve.e_2.n(i1, ClassKind.CLASS) ||
                kotlin.reflect.jvm.internal.impl.resolve.e_2.n(i1, ClassKind.ENUM_CLASS)
            ) {
                finalResult = i1 as kotlin.reflect.jvm.internal.impl.descriptors.f_2
                break
            }
        }

        if (finalResult == null) {
            return null
        }
        val c2 = finalResult.V()
        var finalResult2 = c2 as? kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.t_2
        // When that superclass has none, the search recurses upward. It ends with null once a
        // class has no class supertype.
        if (finalResult2 == null) {
            finalResult2 = findSuperclassJavaScope(finalResult)
        }

        return finalResult2
    }

    @JvmStatic
    public fun hasAnnotation(gr: g, fqName: kotlin.reflect.jvm.internal.impl.name.b_2): Boolean {
        return gr.a(fqName) != null
    }

    @JvmStatic
    fun findAnnotation(
        annotations: g,
        fqName: kotlin.reflect.jvm.internal.impl.name.b_2
    ): kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2? {
        for (annotation in annotations) {
            val descriptor = annotation as kotlin.reflect.jvm.internal.impl.descriptors.annotations.c_2
            // Returns the first match. Every element must be a c_2, or the cast throws
            // ClassCastException.
            if (descriptor.b() == fqName) {
                return descriptor
            }
        }
        return null
    }
}
