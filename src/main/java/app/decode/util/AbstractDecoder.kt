/*
 * Static helpers, each exposed to Java through @JvmStatic, in a few groups: null and argument
 * checks that throw with a stack trace cut back to the caller, small comparison and range
 * utilities, identifiers and per-day denied-id state kept in the EPG_APP_UIEJ preferences file, a
 * fixed area list for region selection, and activity-to-name lookups for screen and page tracking.
 * Every throwing null check runs trimStackTrace first. createParameterIsNullExceptionMessage walks
 * the live stack the same way to name the calling method. isNotDenied and updateDeniedIds both
 * depend on isDisplayDateChanged, so the denied set only holds within one calendar day. Most
 * preference writes use commit; putString uses apply.
 */
package app.decode.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley
import com.dalvavan.gguide.android.activity.CustomLatteSettingActivity
import com.dalvavan.gguide.android.activity.NotificationHistoryActivity
import com.dalvavan.gguide.android.activity.RemoteReserveActivity
import com.dalvavan.gguide.android.activity.SearchActivity
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastDetailActivity
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastPortalActivity
import com.dalvavan.gguide.android.activity.webview.HelpActivity
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity
import com.dalvavan.gguide.android.activity.webview.ReminderMigrationActivity
import com.dalvavan.gguide.android.activity.webview.TodayListActivity
import com.dalvavan.gguide.android.application.GGMApplication
import jp.co.miletro.ggm.android.activity.AboutGgmSettingsActivity
import jp.co.miletro.ggm.android.activity.CityRegistrationActivity
import jp.co.miletro.ggm.android.activity.CustomEpgStationActivity
import jp.co.miletro.ggm.android.activity.EpgActivity
import jp.co.miletro.ggm.android.activity.EpgSettingsActivity
import jp.co.miletro.ggm.android.activity.EventDetailActivity
import jp.co.miletro.ggm.android.activity.FavoriteActivity
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity
import jp.co.miletro.ggm.android.activity.HoroscopeBirthdayRegistrationActivity
import jp.co.miletro.ggm.android.activity.HoroscopeDetailActivity
import jp.co.miletro.ggm.android.activity.InitializationActivity
import jp.co.miletro.ggm.android.activity.LicenseActivity
import jp.co.miletro.ggm.android.activity.AbstractLoadingActivity
import jp.co.miletro.ggm.android.activity.LogoActivity
import jp.co.miletro.ggm.android.activity.NotificationSettingsActivity
import jp.co.miletro.ggm.android.activity.PolicyAgreementActivity
import jp.co.miletro.ggm.android.activity.PrefectureRegistrationActivity
import jp.co.miletro.ggm.android.activity.SettingsActivity
import jp.co.miletro.ggm.android.activity.TalentDetailActivity
import jp.co.miletro.ggm.android.activity.UserIdActivity
import jp.co.miletro.ggm.android.activity.VisibleStationActivity
import jp.co.miletro.ggm.android.activity.webview.CampaignActivity
import jp.co.miletro.ggm.android.activity.webview.CampaignLpActivity
import jp.co.miletro.ggm.android.activity.webview.InquiryActivity
import jp.co.miletro.ggm.android.activity.webview.PrivacyPolicyActivity
import jp.co.miletro.ggm.android.activity.webview.SearchResultActivity
import jp.co.miletro.ggm.android.activity.webview.TermsOfUseActivity
import jp.co.miletro.ggm.android.activity.webview.TopicsDetailActivity
import jp.co.miletro.ggm.android.activity.webview.TopicsListActivity
import jp.co.miletro.ggm.android.agent.UserSettingAgent
import jp.co.miletro.ggm.android.enums.SiType
import jp.co.miletro.ggm.android.log.entity.BehaviorLog
import jp.co.miletro.ggm.android.model.AreaData
import jp.co.miletro.ggm.android.model.EpgGenreCore
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashMap
import java.util.UUID

/**
 * Holds no state of its own; every member lives in the companion, so callers never need an
 * instance.
 */
abstract class AbstractDecoder {

    companion object {

        @JvmStatic
        fun getOrCreateUserId(): String? {
            // The id is made once and cached under this key, so later calls return the same string
            // until app data is cleared.
            var string = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getString("uiej.android.epg.user_id", null)
            if (string == null) {
                // The appended suffix is floor(random × 900) + 100, so it always has three digits,
                // 100 to 999. For example, a random value of 0.5 gives 450 + 100 = 550.
                string = android.support.v4.media.a.t(UUID.randomUUID().toString(), "-")
                    .append(Integer.toString(Math.floor(Math.random() * 900.0).toInt() + 100)).toString()
                // commit writes synchronously, so a second call made right after this one reads
                // the cached id rather than generating a different one.
                if (string != null) {
                    GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                        .putString("uiej.android.epg.user_id", string).commit()
                }
            }
            return string
        }

        @JvmStatic
        fun isNotDenied(id: Int): Boolean {
            // On a new day the whole denied set is dropped and true is returned for any id, even
            // one that was denied earlier that day.
            if (isDisplayDateChanged()) {
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().remove("PJ_DENIED_ID_SET").commit()
                return true
            }
            // A missing key falls back to an empty set, so an id that was never stored counts as
            // not denied. Ids are compared as their decimal strings.
            return !GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getStringSet("PJ_DENIED_ID_SET", HashSet<String>())!!.contains(id.toString())
        }

        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            // isSpaceChar also catches Unicode space separators such as the non-breaking space
            // U+00A0, which Character.isWhitespace rejects.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun startWorkerThreads(context: Context): RequestQueue {
            // Passing the application context keeps the long-lived queue from holding a reference
            // to an Activity.
            val applicationContext = context.applicationContext
            // Volley's queue on a disk cache; it starts the cache dispatcher before the network ones.
            return Volley.newRequestQueue(applicationContext)
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // Null-safe equality: two nulls are equal, and a null never equals a non-null.
            // Otherwise the first value's equals decides.
            return if (first == null) second == null else first.equals(second)
        }

        @JvmStatic
        fun clearSessionDisplayedId() {
            // Removes the stored session id; commit blocks until the removal is written.
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().remove("PJ_SESSION_DISPLAYED_ID").commit()
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // A zero delay still posts to the main queue, so the runnable runs after the current
            // message even when the caller is already on the main thread.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
        }

        @JvmStatic
        fun checkExpressionValueIsNotNull(value: Any?, expression: String) {
            // Throws IllegalStateException rather than NullPointerException; the message is the
            // expression text followed by " must not be null".
            if (value == null) {
                val e = IllegalStateException(expression + " must not be null")
                // Cuts this class's frames from the trace so that it begins at the code that
                // passed the null value.
                trimStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        /**
         * Drops the stack frames up to and including the last one belonging to [className].
         */
        @JvmStatic
        fun trimStackTrace(className: String, e: RuntimeException) {
            val stackTrace = e.stackTrace
            val length = stackTrace.size
            var lastIndex = -1
            for (i in 0 until length) {
                if (className == stackTrace[i].className) {
                    lastIndex = i
                }
            }
            // With no matching frame, lastIndex goes from -1 to 0 and the trace is kept whole. For
            // frames [AbstractDecoder, AbstractDecoder, Caller, ...], lastIndex is 1, so the trace starts
            // at Caller.
            lastIndex++
            e.stackTrace = Arrays.copyOfRange(stackTrace, lastIndex, length)
        }

        @JvmStatic
        fun checkNotNull(value: Any?) {
            // Throws a NullPointerException with no message when value is null, and does nothing
            // otherwise.
            if (value == null) {
                val e = NullPointerException()
                trimStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun putString(context: Context?, prefsName: String?, key: String?, value: String?) {
            // With a null context the write is silently skipped.
            if (context == null) {
                return
            }
            val editor: SharedPreferences.Editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
            editor.putString(key, value)
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, unlike the commit calls elsewhere in this class.
            editor.apply()
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                val e = NullPointerException(message)
                trimStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String?) {
            if (value == null) {
                // The message carries the expression text so the failing expression can be
                // identified from the log.
                val e = NullPointerException(android.support.v4.media.a.A(expression, " must not be null"))
                trimStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        /**
         * Whether the last display time falls on a different calendar day than now.
         */
        @JvmStatic
        fun isDisplayDateChanged(): Boolean {
            // A missing value reads as 0, the epoch, so until a display time is stored the check
            // is true on any current date.
            val lastDisplayedTime = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                .getLong("PJ_LAST_DISPLAYED_TIME", 0L)
            val timeInMillis = Calendar.getInstance().timeInMillis
            // Only the day part is compared, in the default time zone. A last display at 23:59 and
            // a check at 00:01 the next day give different strings, so the result is true although
            // only two minutes passed.
            val format: DateFormat = SimpleDateFormat("yyyyMMdd")
            return format.format(Date(timeInMillis)) != format.format(Date(lastDisplayedTime))
        }

        @JvmStatic
        fun checkParameterNotNull(value: Any?, paramName: String?) {
            if (value == null) {
                // The message names the calling method, found by walking the current stack.
                val e = NullPointerException(createParameterIsNullExceptionMessage(paramName))
                trimStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, paramName: String?) {
            if (value == null) {
                // Same check as checkParameterNotNull, but it throws IllegalArgumentException
                // instead of NullPointerException.
                val e = IllegalArgumentException(createParameterIsNullExceptionMessage(paramName))
                trimStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun withStep(range: IntRange, step: Int): IntProgression {
            // Zero and negative steps are rejected before the progression is built.
            val isPositive = step > 0
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            // An IntRange always has step 1, so newStep equals step here. For example,
            // withStep(1..10, 3) yields 1, 4, 7, 10.
            val newStep = if (range.step <= 0) -step else step
            return IntProgression.fromClosedRange(range.first, range.last, newStep)
        }

        @JvmStatic
        fun stringPlus(value: Any?, prefix: String?): String {
            // Kotlin string concatenation turns a null prefix into "null", so stringPlus(5, null)
            // returns "null5". Note that value comes first in the parameters but last in the
            // result.
            return prefix + value
        }

        @JvmStatic
        fun throwUndefinedForReified() {
            // Always throws; it has no normal return path.
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }

        @JvmStatic
        fun throwUninitializedPropertyAccessException(propertyName: String?) {
            val message = android.support.v4.media.a.j("lateinit property ", propertyName, " has not been initialized")
            val e = UninitializedPropertyAccessException(message)
            // As with the null checks, this class's frames are dropped so the trace begins at the
            // accessing code.
            trimStackTrace(AbstractDecoder::class.java.name, e)
            throw e
        }

        @JvmStatic
        fun coerceToHalfRange(value: Long): Long {
            // Clamps to ±4611686018427387903, which is 2^62 − 1. Long.MAX_VALUE comes back as
            // 4611686018427387903, while -5 is returned unchanged.
            if (value < -4611686018427387903L) {
                return -4611686018427387903L
            }
            if (value > 4611686018427387903L) {
                return 4611686018427387903L
            }
            return value
        }

        @JvmStatic
        fun compare(first: Int, second: Int): Int {
            // Returns only -1, 0 or 1, never the raw difference, so it cannot overflow.
            // compare(Int.MIN_VALUE, 1) gives -1.
            return if (first < second) -1 else if (first == second) 0 else 1
        }

        @JvmStatic
        fun createTalentBehaviorLog(
            talentId: String?,
            siType: String?,
            programDate: String?,
            serviceId: String?,
            eventId: String?
        ): BehaviorLog {
            // Five more fields are added to the map returned here, with null arguments stored as
            // given. The map is wrapped in a BehaviorLog named talent_detail.
            val map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "si_tap")
            map.put("talentId", talentId)
            map.put("siType", siType)
            map.put("programDate", programDate)
            map.put("serviceId", serviceId)
            map.put("eventId", eventId)
            return BehaviorLog("talent_detail", map)
        }

        @JvmStatic
        fun compareValues(first: Comparable<*>?, second: Comparable<*>?): Int {
            // The same reference, including two nulls, compares as 0. A lone null sorts before any
            // value.
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            @Suppress("UNCHECKED_CAST")
            return (first as Comparable<Any>).compareTo(second)
        }

        @JvmStatic
        fun rangeUntil(from: Int, to: Int): IntRange {
            // Subtracting 1 from Int.MIN_VALUE would wrap to Int.MAX_VALUE, so that bound returns
            // an empty range instead. rangeUntil(0, 3) gives 0..2, and rangeUntil(5, 5) gives the
            // empty 5..4.
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        @JvmStatic
        fun getGenreIdForType(core: EpgGenreCore?, type: SiType?): Int? {
            var id: Int? = null
            // A null core returns null even for types that don't use it, such as DTTB.
            if (core == null) {
                return null
            }
            if (type == null) {
                return null
            }
            when (type) {
                // Terrestrial and radio types take the user's area code from the settings agent,
                // and satellite types take the core's CS genre id. Any other SiType leaves id
                // null.
                SiType.DTTB, SiType.RADIKO -> id = UserSettingAgent.getInstance().areaCode
                SiType.CS, SiType.CSP -> id = core.csGenreId
                else -> {}
            }
            return id
        }

        @JvmStatic
        fun updateDeniedIds(id: Int, allowed: Boolean) {
            // Copy the stored set; the instance returned by SharedPreferences must not be modified
            var stringSet: MutableSet<String> = HashSet(
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                    .getStringSet("PJ_DENIED_ID_SET", HashSet<String>())!!
            )
            // A day change wipes the stored set first, so today's change is applied to an empty
            // set.
            if (isDisplayDateChanged()) {
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().remove("PJ_DENIED_ID_SET").commit()
                stringSet = HashSet()
            }
            // Allowing removes the id and denying adds it. Repeating either is harmless because
            // the set ignores duplicates and missing ids.
            if (allowed) {
                stringSet.remove(id.toString())
            } else {
                stringSet.add(id.toString())
            }
            // The whole set is written back in one synchronous commit.
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putStringSet("PJ_DENIED_ID_SET", stringSet)
                .commit()
        }

        @JvmStatic
        fun multiplyPackedFields(value: Long): Int {
            // Multiplies three 10-bit windows taken at bit offsets 0, 4 and 8. For 0x123 these are
            // 291, 18 and 1, giving 5238. The largest possible product, 1023³ = 1,070,599,167,
            // still fits in an Int.
            return (value and 0x3ffL).toInt() * ((value shr 4) and 0x3ffL).toInt() * ((value shr 8) and 0x3ffL).toInt()
        }

        @JvmStatic
        fun createParameterIsNullExceptionMessage(paramName: String?): String {
            // Gets the frames of the current thread, which include this method's own frames and
            // those of the check that called it.
            val stackTrace = Thread.currentThread().stackTrace
            val name = AbstractDecoder::class.java.name
            var i = 0
            // Skips frames until the first one from this class is found.
            while (stackTrace[i].className != name) {
                i++
            }
            // Then skips every consecutive frame from this class, so that element is the first
            // outside frame, the method that received the null parameter.
            while (stackTrace[i].className == name) {
                i++
            }
            val element = stackTrace[i]
            // The message is built from the caller's class and method names plus paramName.
            return android.support.v4.media.a.w(
                "Parameter specified as non-null is null: method ", element.className,
                ".", element.methodName, ", parameter "
            ).append(paramName).toString()
        }

        @JvmStatic
        fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            // Identical chars match at once; without ignoreCase nothing else matches.
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            // Compares the upper-case forms, then the lower-case forms of those, for chars whose
            // upper cases differ but share a lower case. For example, 'a' and 'A' both upper-case
            // to 'A' and match.
            return !(upperFirst != upperSecond && Character.toLowerCase(upperFirst) != Character.toLowerCase(upperSecond))
        }

        @JvmStatic
        fun getOrCreateDeviceId(): String? {
            val sharedPreferences = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
            var hashed: String? = null
            // The cached value is the hash, never the raw id, and once it is present it is
            // returned without recomputing.
            var string = sharedPreferences.getString("uiej.android.epg.device.android.id", null)
            if (string == null) {
                // When the platform returns null, nothing is stored and null is returned, so the
                // lookup is tried again on the next call.
                string = Settings.Secure.getString(GGMApplication.instance.contentResolver, "android_id")
                if (string != null) {
                    var digest: MessageDigest? = null
                    try {
                        digest = MessageDigest.getInstance("SHA-1")
                    } catch (e: NoSuchAlgorithmException) {
                    }
                    if (digest != null) {
                        // The id's bytes are taken in the platform default charset before hashing.
                        val bs = digest.digest(string.toByteArray(Charset.defaultCharset()))
                        val builder = StringBuilder()
                        for (b in bs) {
                            // "%02x" on a signed byte prints its unsigned value, so -1 becomes
                            // "ff". Every byte gives two characters, and a SHA-1 digest gives 40.
                            builder.append(String.format("%02x", b))
                        }
                        hashed = builder.toString()
                    }
                    // If no digest could be created, hashed is still null here and a null is
                    // stored and returned.
                    GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                        .putString("uiej.android.epg.device.android.id", hashed).commit()
                    string = hashed
                }
            }
            return string
        }

        @JvmStatic
        fun getAreaList(): ArrayList<AreaData> {
            // Builds a new list on every call, so callers may modify it freely. The ids are not
            // contiguous, and the order here is the display order.
            val list = ArrayList<AreaData>()
            list.add(AreaData(1, "\u5317\u6d77\u9053\uff08\u672d\u5e4c\uff09"))
            list.add(AreaData(3, "\u5317\u6d77\u9053\uff08\u65ed\u5ddd\uff09"))
            list.add(AreaData(6, "\u5317\u6d77\u9053\uff08\u5ba4\u862d\uff09"))
            list.add(AreaData(8, "\u5317\u6d77\u9053\uff08\u51fd\u9928\uff09"))
            list.add(AreaData(9, "\u5317\u6d77\u9053\uff08\u5e2f\u5e83\uff09"))
            list.add(AreaData(10, "\u5317\u6d77\u9053\uff08\u91e7\u8def\uff09"))
            list.add(AreaData(12, "\u5317\u6d77\u9053\uff08\u5317\u898b\uff09"))
            list.add(AreaData(13, "\u9752\u68ee"))
            list.add(AreaData(16, "\u5ca9\u624b"))
            list.add(AreaData(19, "\u5bae\u57ce"))
            list.add(AreaData(22, "\u79cb\u7530"))
            list.add(AreaData(25, "\u5c71\u5f62"))
            list.add(AreaData(28, "\u798f\u5cf6"))
            list.add(AreaData(31, "\u8328\u57ce"))
            list.add(AreaData(33, "\u6803\u6728"))
            list.add(AreaData(35, "\u7fa4\u99ac"))
            list.add(AreaData(37, "\u57fc\u7389"))
            list.add(AreaData(40, "\u5343\u8449"))
            list.add(AreaData(42, "\u6771\u4eac"))
            list.add(AreaData(45, "\u795e\u5948\u5ddd"))
            list.add(AreaData(50, "\u5c71\u68a8"))
            list.add(AreaData(51, "\u9577\u91ce"))
            list.add(AreaData(56, "\u65b0\u6f5f"))
            list.add(AreaData(58, "\u5bcc\u5c71"))
            list.add(AreaData(60, "\u77f3\u5ddd"))
            list.add(AreaData(62, "\u798f\u4e95"))
            list.add(AreaData(64, "\u5c90\u961c"))
            list.add(AreaData(67, "\u9759\u5ca1"))
            list.add(AreaData(73, "\u611b\u77e5"))
            list.add(AreaData(76, "\u4e09\u91cd"))
            list.add(AreaData(79, "\u6ecb\u8cc0"))
            list.add(AreaData(81, "\u4eac\u90fd"))
            list.add(AreaData(84, "\u5927\u962a"))
            list.add(AreaData(85, "\u5175\u5eab"))
            list.add(AreaData(91, "\u5948\u826f"))
            list.add(AreaData(93, "\u548c\u6b4c\u5c71"))
            list.add(AreaData(95, "\u9ce5\u53d6"))
            list.add(AreaData(96, "\u5cf6\u6839"))
            list.add(AreaData(98, "\u5ca1\u5c71"))
            list.add(AreaData(101, "\u5e83\u5cf6"))
            list.add(AreaData(105, "\u5c71\u53e3"))
            list.add(AreaData(109, "\u5fb3\u5cf6"))
            list.add(AreaData(110, "\u9999\u5ddd"))
            list.add(AreaData(112, "\u611b\u5a9b"))
            list.add(AreaData(116, "\u9ad8\u77e5"))
            list.add(AreaData(117, "\u798f\u5ca1"))
            list.add(AreaData(120, "\u5317\u4e5d\u5dde"))
            list.add(AreaData(122, "\u4f50\u8cc0"))
            list.add(AreaData(123, "\u9577\u5d0e"))
            list.add(AreaData(126, "\u718a\u672c"))
            list.add(AreaData(127, "\u5927\u5206"))
            list.add(AreaData(129, "\u5bae\u5d0e"))
            list.add(AreaData(131, "\u9e7f\u5150\u5cf6"))
            list.add(AreaData(134, "\u6c96\u7e04"))
            return list
        }

        /**
         * Builds the selection list: GPS entry, grouped entries for split regions, then the plain areas.
         */
        @JvmStatic
        fun getAreaListWithGps(): ArrayList<AreaData> {
            // From the 54 base entries, the seven that share the text of the second header (ids 1
            // to 12) and the id-120 entry are dropped. The id-117 entry is replaced, so the result
            // has 2 + 46 = 48 entries.
            val list = getAreaList()
            val result = ArrayList<AreaData>()
            // Both header rows carry id -1 instead of an area code.
            result.add(AreaData(-1, "GPS\u3067\u73fe\u5728\u5730\u306b\u8a2d\u5b9a\u3059\u308b"))
            result.add(AreaData(-1, "\u5317\u6d77\u9053"))
            for (data in list) {
                val name = data.name
                if (!name.contains("\u5317\u6d77\u9053") && name != "\u5317\u4e5d\u5dde") {
                    // This entry is replaced by a same-named entry with id -1, so its area code is
                    // not carried into the list.
                    if (data.name == "\u798f\u5ca1") {
                        result.add(AreaData(-1, "\u798f\u5ca1"))
                        continue
                    }
                    result.add(data)
                }
            }
            return result
        }

        @JvmStatic
        fun parseQueryParameters(url: String?): LinkedHashMap<String, String?>? {
            if (org.apache.commons.lang3.e_2.b(url)) {
                return null
            }
            // Insertion order follows the URI's own order of parameter names.
            val map = LinkedHashMap<String, String?>()
            try {
                val uri = Uri.parse(url)
                for (name in uri.queryParameterNames) {
                    // These two names are always left out of the result.
                    if ("aid" != name && "appver" != name) {
                        // For a name that appears more than once, getQueryParameter returns only
                        // the first value.
                        map.put(name, uri.getQueryParameter(name))
                    }
                }
            } catch (e: Exception) {
            }
            return map
        }

        @JvmStatic
        fun getScreenName(activity: Activity?): String? {
            // A null activity gives null, while an activity that is not listed gives an empty
            // string.
            if (activity == null) {
                return null
            }
            // The checks run in order and the first matching is-check wins, so reordering them
            // changes the result for any activity that matches more than one type.
            if (activity is TodayListActivity) {
                return "home"
            }
            if (activity is HoroscopeBirthdayRegistrationActivity) {
                return "fortune_birthday"
            }
            if (activity is HoroscopeDetailActivity) {
                return "fortune_detail"
            }
            if (activity is EpgActivity) {
                return "epg"
            }
            if (activity is FavoriteActivity) {
                return "favorite"
            }
            if (activity is FavoriteEditActivity) {
                return "favorite_edit"
            }
            if (activity is SearchActivity) {
                return "search"
            }
            if (activity is SearchResultActivity) {
                return "search_result"
            }
            if (activity is EventDetailActivity) {
                return "si_detail"
            }
            if (activity is TalentDetailActivity) {
                return "talent_detail"
            }
            if (activity is SettingsActivity) {
                return "others"
            }
            if (activity is EpgSettingsActivity) {
                return "epg_settings"
            }
            if (activity is VisibleStationActivity) {
                return "channel_settings"
            }
            if (activity is CustomLatteSettingActivity) {
                return "custom_channel_settings"
            }
            if (activity is NotificationSettingsActivity) {
                return "notification_settings"
            }
            if (activity is RemoteReserveActivity) {
                return "recording_settings"
            }
            if (activity is ReminderMigrationActivity) {
                return "data_takeover_settings"
            }
            if (activity is HelpActivity) {
                return "faq"
            }
            if (activity is InquiryActivity) {
                // Unlike the other screen names, this one is capitalised and matches its page
                // name.
                return "Inquiry"
            }
            if (activity is AboutGgmSettingsActivity) {
                return "about_app"
            }
            if (activity is NotificationHistoryActivity) {
                return "notification_history"
            }
            if (activity is TermsOfUseActivity) {
                return "terms"
            }
            if (activity is LicenseActivity) {
                return "license"
            }
            if (activity is PrivacyPolicyActivity) {
                return "privacy"
            }
            if (activity is UserIdActivity) {
                return "user_info"
            }
            if (activity is OtherWebViewActivity) {
                return "news_article"
            }
            return ""
        }

        @JvmStatic
        fun getPageName(activity: Activity?): String? {
            // A null activity gives null, while an activity that is not listed gives "NotSet".
            if (activity == null) {
                return null
            }
            // Three activity types share the Splash page name.
            if (activity is LogoActivity) {
                return "Splash"
            }
            if (activity is AbstractLoadingActivity) {
                return "Splash"
            }
            if (activity is InitializationActivity) {
                return "Splash"
            }
            if (activity is PrefectureRegistrationActivity) {
                return "UserRegister1"
            }
            if (activity is CityRegistrationActivity) {
                return "UserRegister2"
            }
            if (activity is PolicyAgreementActivity) {
                return "UserRegister3"
            }
            if (activity is TodayListActivity) {
                return "TodayList"
            }
            if (activity is TopicsListActivity) {
                return "TopicsList"
            }
            if (activity is TopicsDetailActivity) {
                return "TopicsDetail"
            }
            if (activity is EpgActivity) {
                return "Epg"
            }
            if (activity is SearchActivity) {
                return "Search"
            }
            if (activity is SearchResultActivity) {
                return "SearchResult"
            }
            if (activity is EventDetailActivity) {
                return "ProgramDetail"
            }
            if (activity is TalentDetailActivity) {
                return "TalentDetail"
            }
            if (activity is SettingsActivity) {
                // Lower-case like the matching screen name, unlike the other page names.
                return "others"
            }
            if (activity is VisibleStationActivity) {
                return "ChannelSettings"
            }
            if (activity is CustomEpgStationActivity) {
                return "CustomEpgSettingsEdit"
            }
            if (activity is CustomLatteSettingActivity) {
                return "CustomEpgSettings"
            }
            if (activity is UserIdActivity) {
                return "UserId"
            }
            if (activity is LicenseActivity) {
                return "License"
            }
            if (activity is NotificationHistoryActivity) {
                return "PushHistory"
            }
            if (activity is RemoteReserveActivity) {
                return "RemoteSettings"
            }
            if (activity is AreaBroadcastPortalActivity) {
                return "AreaBroadcastTop"
            }
            if (activity is AreaBroadcastDetailActivity) {
                return "AreaBroadcastDetail"
            }
            if (activity is ReminderMigrationActivity) {
                return "Migration"
            }
            if (activity is HelpActivity) {
                return "Help"
            }
            if (activity is InquiryActivity) {
                return "Inquiry"
            }
            if (activity is TermsOfUseActivity) {
                return "TermsOfService"
            }
            if (activity is PrivacyPolicyActivity) {
                return "PrivacyPolicy"
            }
            if (activity is CampaignActivity) {
                return "Campaign"
            }
            if (activity is CampaignLpActivity) {
                return "CampaignLp"
            }
            if (activity is OtherWebViewActivity) {
                return "OtherWeb"
            }
            return "NotSet"
        }

        @JvmStatic
        fun getString(context: Context?, prefsName: String?, key: String?, defaultValue: String?): String? {
            // With a null context the default is returned without reading any preferences.
            if (context == null) {
                return defaultValue
            }
            return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, defaultValue)
        }
    }
}
