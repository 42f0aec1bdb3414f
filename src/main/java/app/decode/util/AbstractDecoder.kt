package app.decode.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.text.TextUtils
import com.google.android.gms.common.util.PlatformVersion
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.common.io.m0_2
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
import serialization.CompositeDecoder
import serialization.Decoder
import finder.RuntimeClassFinder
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
import jp.co.miletro.ggm.android.activity.LoadingActivity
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
import jvmtypes.JvmClassName
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.b1_2
import kotlin.reflect.jvm.internal.calls.v_2
import kotlin.reflect.jvm.internal.impl.descriptors.d0_2
import kotlin.reflect.jvm.internal.impl.descriptors.h0_2
import kotlin.reflect.jvm.internal.impl.descriptors.h1_2
import kotlin.reflect.jvm.internal.impl.descriptors.impl.r0_2
import kotlin.reflect.jvm.internal.impl.descriptors.w0_2
import kotlin.reflect.jvm.internal.impl.load.java.n_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.c0_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.x_2
import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$Function`
import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$Property`
import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$Type`
import kotlin.reflect.jvm.internal.impl.metadata.`ProtoBuf$ValueParameter`
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.FqNameUnsafe
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.e1_2
import kotlin.reflect.jvm.internal.impl.types.f1_2
import kotlin.reflect.jvm.internal.impl.types.j0_2
import kotlin.reflect.jvm.internal.impl.types.l0
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.d1_2
import logging.Logger
import mediation.AdError
import naming.NamingHelpers
import requests.CacheDispatcher
import requests.NetworkDispatcher
import requests.RequestQueue
import storage.CacheDirectoryProvider
import toolbox.DiskBasedCache
import toolbox.HurlStack
import typemarkers.SimpleTypeMarker
import typemarkers.TypeConstructorMarker
import typemarkers.TypeMarker
import typesystem.TypeSystemHelpers
import java.io.Closeable
import java.lang.reflect.Method
import java.net.URL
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
import java.util.concurrent.Executor

abstract class AbstractDecoder : Decoder, CompositeDecoder {

    companion object {

        @JvmStatic
        fun getUserId(): String? {
            var string = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0)
                .getString("uiej.android.epg.user_id", null)
            if (string == null) {
                // The random suffix is floor(random * 900) + 100, which is in 100..999, so it
                // always has three digits.
                string = android.support.v4.media.a.t(UUID.randomUUID().toString(), "-")
                    .append(Integer.toString(Math.floor(Math.random() * 900.0).toInt() + 100)).toString()
                if (string != null) {
                    // commit writes synchronously, so the next call reads this ID instead of
                    // generating a different one.
                    GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0).edit()
                        .putString("uiej.android.epg.user_id", string).commit()
                }
            }
            return string
        }

        @JvmStatic
        fun inheritEnhancement(type: f1_2, origin: KotlinType): f1_2 {
            return wrapEnhancement(type, getEnhancement(origin))
        }

        @JvmStatic
        fun isIdAllowed(id: Int): Boolean {
            // On a new calendar day the denied set is dropped and every ID is allowed again.
            if (isDisplayDateChanged()) {
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0).edit().remove("PJ_DENIED_ID_SET").commit()
                return true
            }
            // The empty default keeps the !! from failing when nothing has been stored yet.
            return !GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0)
                .getStringSet("PJ_DENIED_ID_SET", HashSet<String>())!!.contains(id.toString())
        }

        @JvmStatic
        fun isWhitespace(c: Char): Boolean {
            // isSpaceChar also accepts no-break spaces, which isWhitespace alone rejects.
            return Character.isWhitespace(c) || Character.isSpaceChar(c)
        }

        @JvmStatic
        fun newRequestQueue(context: Context): RequestQueue {
            val network = com.google.common.reflect.z_2(HurlStack())
            // The application context is used so the cache directory provider does not hold on to
            // an activity.
            val applicationContext = context.applicationContext
            val cacheDirectoryProvider = CacheDirectoryProvider(applicationContext)
            val queue = RequestQueue(DiskBasedCache(cacheDirectoryProvider), network)
            // Stop any running dispatchers before starting new ones
            queue.cacheDispatcher?.quit()
            for (dispatcher in queue.dispatchers) {
                if (dispatcher != null) {
                    // The quit flag is set before the interrupt, so a woken thread exits instead
                    // of waiting again.
                    dispatcher.quit = true
                    dispatcher.interrupt()
                }
            }
            // The cache dispatcher is started before the network dispatchers.
            val cacheDispatcher = CacheDispatcher(queue.cacheQueue, queue.networkQueue, queue.cache, queue.delivery)
            queue.cacheDispatcher = cacheDispatcher
            cacheDispatcher.start()
            // The number of network threads equals the size of the dispatchers array. Each slot
            // gets a new dispatcher that shares the same queues, cache and delivery.
            for (i in queue.dispatchers.indices) {
                val dispatcher = NetworkDispatcher(queue.networkQueue, queue.network, queue.cache, queue.delivery)
                queue.dispatchers[i] = dispatcher
                dispatcher.start()
            }
            return queue
        }

        @JvmStatic
        fun outerType(type: `ProtoBuf$Type`, typeTable: m0_2): `ProtoBuf$Type`? {
            // The inline outer type takes precedence over the type-table ID. Null is returned when
            // neither is present.
            return if (type.hasOuterType()) type.outerType
            else if (type.hasOuterTypeId()) typeTable.a(type.outerTypeId) else null
        }

        @JvmStatic
        fun packageFragments(
            provider: kotlin.reflect.jvm.internal.impl.descriptors.b0_2,
            fqName: FqName
        ): ArrayList<Any?> {
            val list = ArrayList<Any?>()
            collectPackageFragmentsOptimizedIfPossible(provider, fqName, list)
            return list
        }

        /**
         * Derives a property name from an accessor method name; [mask] carries the default-argument flags.
         */
        @JvmStatic
        fun propertyNameFromAccessorMethodName(methodName: Name, prefix: String, addPrefix: String?, mask: Int): Name? {
            // Bit 4 of mask turns on prefix removal. Bit 8 discards addPrefix even when one was
            // passed.
            val removePrefix = (mask and 4) != 0
            var addedPrefix = addPrefix
            if ((mask and 8) != 0) {
                addedPrefix = null
            }
            if (!methodName.d) {
                val identifier = methodName.identifier
                // The identifier must start with prefix and have something after it, so an
                // identifier equal to prefix gives null.
                if (identifier.startsWith(prefix, false) && identifier.length != prefix.length) {
                    val charAt = identifier[prefix.length]
                    // The character right after prefix must not be a lowercase ASCII letter. With
                    // prefix "get", "getter" is rejected ('t') and "getFoo" is accepted ('F').
                    if (charAt !in 'a'..'z') {
                        if (addedPrefix != null) {
                            // stringPlus puts its second argument first. With prefix "get" and
                            // addPrefix "set", "getFoo" becomes "setFoo".
                            return Name.identifier(stringPlus(identifier.removePrefix(prefix), addedPrefix))
                        }
                        // Without the removal flag and without an added prefix, the method name is
                        // returned as it is.
                        if (!removePrefix) {
                            return methodName
                        }
                        var name = identifier.removePrefix(prefix)
                        if (name.isNotEmpty() && NamingHelpers.isUpperCaseCharAt(0, name)) {
                            // A leading run of capitals is lowercased except for its last capital,
                            // which begins the next word. "URLValue" becomes "urlValue", and an
                            // all-capital "URL" becomes "url".
                            if (name.length != 1 && NamingHelpers.isUpperCaseCharAt(1, name)) {
                                val firstNonUpper = IntRange(0, name.length - 1)
                                    .firstOrNull { !NamingHelpers.isUpperCaseCharAt(it, name) }
                                if (firstNonUpper == null) {
                                    name = NamingHelpers.toLowerCaseAsciiOnly(name)
                                } else {
                                    val end = firstNonUpper - 1
                                    val head = NamingHelpers.toLowerCaseAsciiOnly(name.substring(0, end))
                                    name = stringPlus(name.substring(end), head)
                                }
                            } else if (name.isNotEmpty()) {
                                // Only a single leading capital is lowercased here: "Foo" becomes
                                // "foo".
                                val first = name[0]
                                if (first in 'A'..'Z') {
                                    name = Character.toLowerCase(first).toString() + name.substring(1)
                                }
                            }
                        }
                        // If the derived text is not a valid identifier, the result is null
                        // instead of an invalid Name.
                        if (Name.isValidIdentifier(name)) {
                            return Name.identifier(name)
                        }
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun areEqual(first: Any?, second: Any?): Boolean {
            // Null equals only null. Otherwise the first argument's equals decides.
            return if (first == null) second == null else first.equals(second)
        }

        @JvmStatic
        fun receiverType(function: `ProtoBuf$Function`, typeTable: m0_2): `ProtoBuf$Type`? {
            // The inline receiver type takes precedence over the type-table ID. Null means there
            // is no receiver.
            return if (function.hasReceiverType()) function.receiverType
            else if (function.hasReceiverTypeId()) typeTable.a(function.receiverTypeId) else null
        }

        @JvmStatic
        fun render(name: Name): String {
            var shouldBeEscaped = false
            if (!name.d) {
                val s = name.asString()
                // A name found in this set is always escaped, even if it contains only letters and
                // digits.
                if (!kotlin.reflect.jvm.internal.impl.renderer.q_2.a.contains(s)) {
                    var hasSpecialChar = false
                    for (ch in s) {
                        // Any character other than a letter, a digit or '_' forces escaping, e.g.
                        // "my-name" renders as "`my-name`".
                        if (!Character.isLetterOrDigit(ch) && ch != '_') {
                            hasSpecialChar = true
                            break
                        }
                    }
                    if (hasSpecialChar) {
                        shouldBeEscaped = true
                    }
                } else {
                    shouldBeEscaped = true
                }
            }
            val s = name.asString()
            // stringPlus puts its second argument first, so this yields a backtick, the name, then
            // a backtick.
            return if (shouldBeEscaped) stringPlus("`", '`'.toString() + s) else s
        }

        @JvmStatic
        fun buildInitFailedError(reason: String?, source: String): AdError {
            // An empty or null reason gives a generic message instead of appending the text
            // "null".
            val message = if (TextUtils.isEmpty(reason)) source + " init failed due to an unknown error"
            else android.support.v4.media.a.B(source, " - ", reason)
            return AdError(508, message)
        }

        @JvmStatic
        fun renderFqName(list: List<Name>): String {
            val builder = StringBuilder()
            for (name in list) {
                // Dots are added only between segments, and each segment is escaped on its own:
                // ["a", "my-x"] gives "a.`my-x`".
                if (builder.length > 0) {
                    builder.append(".")
                }
                builder.append(render(name))
            }
            return builder.toString()
        }

        @JvmStatic
        fun buildInvalidAppKeyError(appKey: String?, reason: String?): AdError {
            val message = android.support.v4.media.a.u("Init Fail - appKey value ", appKey, " is not valid")
                .append(if (!TextUtils.isEmpty(reason)) " - " + reason else "").toString()
            return AdError(506, message)
        }

        @JvmStatic
        fun clearSessionDisplayedId() {
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0).edit().remove("PJ_SESSION_DISPLAYED_ID").commit()
        }

        @JvmStatic
        fun buildLoadFailedError(reason: String?): AdError {
            // An empty or null reason gives a generic message.
            val message = if (TextUtils.isEmpty(reason)) "Load failed due to an unknown error"
            else android.support.v4.media.a.h("Load failed - ", reason)
            return AdError(510, message)
        }

        @JvmStatic
        fun buildNoAdsToShowError(source: String?): AdError {
            return AdError(509, android.support.v4.media.a.A(source, " Show Fail - No ads to show"))
        }

        @JvmStatic
        fun returnType(function: `ProtoBuf$Function`, typeTable: m0_2): `ProtoBuf$Type` {
            val returnType: `ProtoBuf$Type`
            // The inline return type takes precedence. If neither form is present, the message is
            // treated as malformed and this throws.
            if (function.hasReturnType()) {
                returnType = function.returnType
            } else {
                if (!function.hasReturnTypeId()) {
                    throw IllegalStateException("No returnType in ProtoBuf.Function")
                }
                returnType = typeTable.a(function.returnTypeId)
            }
            return returnType
        }

        @JvmStatic
        fun buildMissingInstanceError(source: String): AdError {
            return AdError(527, source + " The requested instance does not exist")
        }

        @JvmStatic
        fun returnType(property: `ProtoBuf$Property`, typeTable: m0_2): `ProtoBuf$Type` {
            val returnType: `ProtoBuf$Type`
            // The inline return type takes precedence. If neither form is present, this throws.
            if (property.hasReturnType()) {
                returnType = property.returnType
            } else {
                if (!property.hasReturnTypeId()) {
                    throw IllegalStateException("No returnType in ProtoBuf.Property")
                }
                returnType = typeTable.a(property.returnTypeId)
            }
            return returnType
        }

        @JvmStatic
        fun stringToUrl(s: String): URL? {
            // An empty string returns null without logging. A malformed URL is logged and also
            // returns null.
            if (s.length > 0) {
                try {
                    return URL(s)
                } catch (e: Exception) {
                    Logger.log(
                        "NetworkHelper",
                        android.support.v4.media.a.u("stringToURL: ", s, " : ").append(e.toString()).toString()
                    )
                    return null
                }
            }
            return null
        }

        @JvmStatic
        fun runOnMainThread(runnable: Runnable) {
            // The runnable is always posted, even when already on the main thread, so it runs
            // after the current message and never inline.
            Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
        }

        @JvmStatic
        fun checkExpressionValueIsNotNull(value: Any?, expression: String) {
            if (value == null) {
                val e = IllegalStateException(expression + " must not be null")
                // The helper's own frames are trimmed so the trace starts at the code that passed
                // the null value.
                sanitizeStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        /**
         * Drops the stack frames up to and including the last one belonging to [className].
         */
        @JvmStatic
        fun sanitizeStackTrace(className: String, e: RuntimeException) {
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
            if (value == null) {
                val e = NullPointerException()
                sanitizeStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun putString(context: Context?, prefsName: String?, key: String?, value: String?) {
            if (context == null) {
                return
            }
            // A null context is skipped without error. apply writes asynchronously, unlike the
            // commit calls elsewhere in this class.
            val editor: SharedPreferences.Editor = context.getSharedPreferences(prefsName, 0).edit()
            editor.putString(key, value)
            editor.apply()
        }

        @JvmStatic
        fun checkNotNull(value: Any?, message: String?) {
            if (value == null) {
                val e = NullPointerException(message)
                sanitizeStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun setProxyNotificationEnabled(context: Context, executor: Executor, enabled: Boolean): Task<Void?> {
            // Below Android Q this does nothing and returns an already completed task with a null
            // result.
            if (!PlatformVersion.isAtLeastQ()) {
                return Tasks.forResult(null)
            }
            val source = TaskCompletionSource<Void?>()
            // The returned task completes only through source, which is handed to the runnable.
            executor.execute(com.google.firebase.messaging.o_2(context, enabled, source, 0))
            return source.task
        }

        @JvmStatic
        fun checkNotNullExpressionValue(value: Any?, expression: String?) {
            if (value == null) {
                val e = NullPointerException(android.support.v4.media.a.A(expression, " must not be null"))
                sanitizeStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        /**
         * Whether the last display time falls on a different calendar day than now.
         */
        @JvmStatic
        fun isDisplayDateChanged(): Boolean {
            val lastDisplayedTime = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0)
                .getLong("PJ_LAST_DISPLAYED_TIME", 0L)
            val timeInMillis = Calendar.getInstance().timeInMillis
            val format: DateFormat = SimpleDateFormat("yyyyMMdd")
            // Both times are compared as yyyyMMdd strings in the default time zone. A missing
            // stored time reads as 0, the epoch day, so it normally counts as changed. A new
            // formatter is made on each call instead of being shared.
            return format.format(Date(timeInMillis)) != format.format(Date(lastDisplayedTime))
        }

        @JvmStatic
        fun checkNotNullParameter(value: Any?, paramName: String?) {
            if (value == null) {
                val e = NullPointerException(createParameterIsNullExceptionMessage(paramName))
                sanitizeStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun signature(
            classDescriptor: kotlin.reflect.jvm.internal.impl.descriptors.f_2,
            jvmDescriptor: String
        ): String {
            kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.a_4
            val fqNameUnsafe: FqNameUnsafe =
                kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.h(classDescriptor).toUnsafe()
            val classId: ClassId? = kotlin.reflect.jvm.internal.impl.builtins.jvm.d_2.g(fqNameUnsafe)
            val internalName: String
            if (classId == null) {
                internalName = NamingHelpers.computeInternalName(classDescriptor, retrofit2.c_2.r)
            } else {
                internalName = JvmClassName.byClassId(classId).internalName
            }
            return c0_2.f(internalName, jvmDescriptor)
        }

        @JvmStatic
        fun checkParameterIsNotNull(value: Any?, paramName: String?) {
            if (value == null) {
                val e = IllegalArgumentException(createParameterIsNullExceptionMessage(paramName))
                sanitizeStackTrace(AbstractDecoder::class.java.name, e)
                throw e
            }
        }

        @JvmStatic
        fun withStep(range: IntRange, step: Int): IntProgression {
            // Only a positive step is accepted. For example, 1..9 with step 3 gives 1, 4, 7.
            val isPositive = step > 0
            if (!isPositive) {
                throw IllegalArgumentException("Step must be positive, was: $step.")
            }
            val newStep = if (range.step <= 0) -step else step
            return IntProgression.fromClosedRange(range.first, range.last, newStep)
        }

        @JvmStatic
        fun checkRadix(radix: Int) {
            // 2..36 is the radix range supported by Character.digit and Integer.toString.
            if (!IntRange(2, 36).contains(radix)) {
                throw IllegalArgumentException(
                    com.mbridge.msdk.foundation.b.a.b_2.l("radix ", radix, " was not in valid range ")
                        .append(IntRange(2, 36)).toString()
                )
            }
        }

        @JvmStatic
        fun stringPlus(value: Any?, prefix: String?): String {
            // The prefix comes first. A null prefix is written as the text "null", e.g.
            // stringPlus("x", null) is "nullx".
            return prefix + value
        }

        @JvmStatic
        fun throwUndefinedForReified() {
            throw UnsupportedOperationException("This function has a reified type parameter and thus can only be inlined at compilation time, not called directly.")
        }

        @JvmStatic
        fun closeFinally(closeable: Closeable?, cause: Throwable?) {
            // A null closeable is ignored. With no cause, an exception from close propagates to
            // the caller.
            if (closeable != null) {
                if (cause == null) {
                    closeable.close()
                } else {
                    try {
                        closeable.close()
                    } catch (closeException: Throwable) {
                        // When a cause is present, the close failure is not rethrown, so the
                        // caller's original exception is the one that escapes.
                        kotlin.h_2.a(cause, closeException)
                    }
                }
            }
        }

        @JvmStatic
        fun throwUninitializedPropertyAccessException(propertyName: String?) {
            val message = android.support.v4.media.a.j("lateinit property ", propertyName, " has not been initialized")
            val e = UninitializedPropertyAccessException(message)
            sanitizeStackTrace(AbstractDecoder::class.java.name, e)
            throw e
        }

        @JvmStatic
        fun coerceToHalfRange(value: Long): Long {
            // Clamps to ±4611686018427387903 (2^62 − 1). For example, Long.MAX_VALUE becomes
            // 4611686018427387903.
            if (value < -4611686018427387903L) {
                return -4611686018427387903L
            }
            if (value > 4611686018427387903L) {
                return 4611686018427387903L
            }
            return value
        }

        @JvmStatic
        fun toDescriptorVisibility(visibility: h1_2): kotlin.reflect.jvm.internal.impl.descriptors.o_2 {
            // The mapped visibility is used when present. Otherwise it is converted directly.
            val descriptorVisibility =
                n_2.d.get(visibility) as kotlin.reflect.jvm.internal.impl.descriptors.o_2?
            return descriptorVisibility ?: kotlin.reflect.jvm.internal.impl.descriptors.q_2.g(visibility)
        }

        @JvmStatic
        fun coerceToExpectedReceiverType(
            value: Any?,
            descriptor: kotlin.reflect.jvm.internal.impl.descriptors.c_2
        ): Any? {
            // Values for this kind of descriptor are passed through unchanged.
            if (descriptor is h0_2 && kotlin.reflect.jvm.internal.impl.resolve.g.d(descriptor as w0_2)) {
                return value
            }
            var result = value
            val receiverType = expectedReceiverType(descriptor)
            if (receiverType != null) {
                val inlineClass = toInlineClass(receiverType)
                if (inlineClass != null) {
                    // A receiver of an inline class type is unboxed by reflection before the call.
                    result = getUnboxMethod(inlineClass, descriptor).invoke(result)
                }
            }
            return result
        }

        @JvmStatic
        fun toInlineClass(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.k_2?): Class<*>? {
            val inlineClass: Class<*>?
            if (descriptor is kotlin.reflect.jvm.internal.impl.descriptors.f_2
                && kotlin.reflect.jvm.internal.impl.resolve.g.b(descriptor)
            ) {
                inlineClass = b1_2.h(descriptor)
                // An inline class descriptor with no loadable class is an internal error, not a
                // null result.
                if (inlineClass == null) {
                    throw KotlinReflectionInternalError(
                        "Class object for the class " + descriptor.name
                                + " cannot be found (classId="
                                + kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.c_2.g(descriptor as kotlin.reflect.jvm.internal.impl.descriptors.h_2)
                                + ")"
                    )
                }
            } else {
                // Descriptors that are not classes have no inline class.
                inlineClass = null
            }
            return inlineClass
        }

        @JvmStatic
        fun collectPackageFragmentsOptimizedIfPossible(
            provider: kotlin.reflect.jvm.internal.impl.descriptors.b0_2,
            fqName: FqName,
            list: ArrayList<Any?>
        ) {
            // This provider fills the list in place. Any other provider's result is copied in.
            if (provider is d0_2) {
                provider.b(fqName, list)
            } else {
                @Suppress("UNCHECKED_CAST")
                list.addAll(provider.a(fqName) as Collection<Any?>)
            }
        }

        @JvmStatic
        fun toInlineClass(type: KotlinType): Class<*>? {
            // This uses the type's class descriptor, so non-class types give null.
            return toInlineClass(type.m0().d())
        }

        @JvmStatic
        fun compare(first: Int, second: Int): Int {
            return if (first < second) -1 else if (first == second) 0 else 1
        }

        @JvmStatic
        fun buildTalentSiTapLog(
            talentId: String?,
            siType: String?,
            programDate: String?,
            serviceId: String?,
            eventId: String?
        ): BehaviorLog {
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
            // The same reference, including two nulls, compares equal. Null sorts before any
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
        fun type(parameter: `ProtoBuf$ValueParameter`, typeTable: m0_2): `ProtoBuf$Type` {
            val type: `ProtoBuf$Type`
            // The inline type takes precedence over the type-table ID. If neither is present, this
            // throws.
            if (parameter.hasType()) {
                type = parameter.type
            } else {
                if (!parameter.hasTypeId()) {
                    throw IllegalStateException("No type in ProtoBuf.ValueParameter")
                }
                type = typeTable.a(parameter.typeId)
            }
            return type
        }

        /**
         * Expands type parameters and inline classes to their underlying type; returns null on recursion.
         */
        @JvmStatic
        fun computeExpandedTypeInner(type: TypeMarker, visited: HashSet<TypeConstructorMarker>): TypeMarker? {
            val context = retrofit2.c_2.x
            val constructor = com.ironsource.environment.j_2.k1(context, type)
            // Each type constructor is expanded at most once. A repeat means the expansion has
            // looped back on itself, so null is returned and passed up through every recursive
            // call.
            if (!visited.add(constructor)) {
                return null
            }
            val typeParameter = TypeSystemHelpers.getTypeParameterClassifier(context, constructor)
            val expanded: TypeMarker?
            if (typeParameter != null) {
                expanded = computeExpandedTypeInner(
                    TypeSystemHelpers.getRepresentativeUpperBound(context, typeParameter),
                    visited
                )
                if (expanded == null) {
                    return null
                }
                if (!TypeSystemHelpers.isNullableType(context, expanded) && context.K(type)) {
                    return context.P(expanded)
                }
            } else {
                if (!TypeSystemHelpers.isInlineClass(context, constructor)) {
                    return type
                }
                val underlyingType = TypeSystemHelpers.getSubstitutedUnderlyingType(context, type) ?: return null
                expanded = computeExpandedTypeInner(underlyingType, visited)
                if (expanded == null) {
                    return null
                }
                // A nullable inline class whose expansion is already nullable, or is a primitive
                // simple type, is returned unchanged instead of its expansion.
                if (TypeSystemHelpers.isNullableType(context, type)) {
                    if (TypeSystemHelpers.isNullableType(context, expanded)
                        || expanded is SimpleTypeMarker && TypeSystemHelpers.isPrimitiveType(context, expanded)
                    ) {
                        return type
                    }
                    return context.P(expanded)
                }
            }
            return expanded
        }

        @JvmStatic
        fun rangeUntil(from: Int, to: Int): IntRange {
            // When to is Int.MIN_VALUE, to - 1 would wrap to Int.MAX_VALUE, so an empty range is
            // returned instead. rangeUntil(0, 3) is 0..2.
            if (to <= Int.MIN_VALUE) {
                return IntRange.EMPTY
            }
            return IntRange(from, to - 1)
        }

        @JvmStatic
        fun getGenreKeyId(core: EpgGenreCore?, type: SiType?): Int? {
            var id: Int? = null
            if (core == null) {
                return null
            }
            if (type == null) {
                return null
            }
            // DTTB and RADIKO are keyed by the user's area code, CS and CSP by the genre ID. Any
            // other type gives null.
            when (type) {
                SiType.DTTB, SiType.RADIKO -> id = UserSettingAgent.getInstance().areaCode
                SiType.CS, SiType.CSP -> id = core.csGenreId
                else -> {}
            }
            return id
        }

        @JvmStatic
        fun updateDeniedId(id: Int, allowed: Boolean) {
            // Copy the stored set; the instance returned by SharedPreferences must not be modified
            var stringSet: MutableSet<String> = HashSet(
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0)
                    .getStringSet("PJ_DENIED_ID_SET", HashSet<String>())!!
            )
            // On a new calendar day the stale set is discarded before the change is applied, so
            // the stored set only ever holds IDs from the current day.
            if (isDisplayDateChanged()) {
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0).edit().remove("PJ_DENIED_ID_SET").commit()
                stringSet = HashSet()
            }
            if (allowed) {
                stringSet.remove(id.toString())
            } else {
                stringSet.add(id.toString())
            }
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0).edit().putStringSet("PJ_DENIED_ID_SET", stringSet)
                .commit()
        }

        @JvmStatic
        fun hashOf(value: Long): Int {
            // Three overlapping 10-bit windows, at shifts 0, 4 and 8, are multiplied. For 0x1111
            // the windows are 273, 273 and 17, giving 1266993. The product is 0 if any window is
            // 0, and at most 1023^3 = 1070599167, so it fits in an Int.
            return (value and 0x3ffL).toInt() * ((value shr 4) and 0x3ffL).toInt() * ((value shr 8) and 0x3ffL).toInt()
        }

        @JvmStatic
        fun wrapEnhancement(type: f1_2, enhancement: KotlinType?): f1_2 {
            // With no enhancement the type is returned as it is. Subtypes other than the two
            // handled here throw.
            if (enhancement == null) {
                return type
            }
            val result: f1_2
            if (type is j0_2) {
                result = l0(type, enhancement)
            } else {
                if (type !is kotlin.reflect.jvm.internal.impl.types.z_2) {
                    throw NoWhenBranchMatchedException()
                }
                result = kotlin.reflect.jvm.internal.impl.types.b0_2(type, enhancement)
            }
            return result
        }

        /**
         * Wraps [caller] so that inline class values are boxed and unboxed where the descriptor needs it.
         */
        @JvmStatic
        fun createInlineClassAwareCallerIfNeeded(
            caller: kotlin.reflect.jvm.internal.calls.e_2,
            descriptor: kotlin.reflect.jvm.internal.impl.descriptors.t_2,
            isDefault: Boolean
        ): kotlin.reflect.jvm.internal.calls.e_2 {
            // The wrapper is skipped only when none of the checks hold for the descriptor, its
            // parameters, its return type or its receiver. A caller of type d_2 is exempt from the
            // receiver check.
            var needsWrapper = true
            if (!kotlin.reflect.jvm.internal.impl.resolve.g.a(descriptor)) {
                val valueParameters = descriptor.v() as Iterable<*>
                val hasInlineClassParameter = valueParameters.any {
                    kotlin.reflect.jvm.internal.impl.resolve.g.c((it as r0_2).type)
                }
                if (!hasInlineClassParameter) {
                    val returnType = descriptor.returnType
                    if (returnType == null || !kotlin.reflect.jvm.internal.impl.resolve.g.c(returnType)) {
                        if (caller !is kotlin.reflect.jvm.internal.calls.d_2) {
                            val receiverType = expectedReceiverType(descriptor)
                            if (!(receiverType != null && kotlin.reflect.jvm.internal.impl.resolve.g.c(receiverType))) {
                                needsWrapper = false
                            }
                        } else {
                            needsWrapper = false
                        }
                    }
                }
            }
            return if (needsWrapper) v_2(caller, descriptor, isDefault) else caller
        }

        @JvmStatic
        fun createParameterIsNullExceptionMessage(paramName: String?): String {
            val stackTrace = Thread.currentThread().stackTrace
            val name = AbstractDecoder::class.java.name
            var i = 0
            // The first loop skips the JVM frames above the first frame of this class. The second
            // skips every frame of this class. The frame left is the caller whose parameter was
            // null, e.g. "method com.x.Foo.bar, parameter name".
            while (stackTrace[i].className != name) {
                i++
            }
            while (stackTrace[i].className == name) {
                i++
            }
            val element = stackTrace[i]
            return android.support.v4.media.a.w(
                "Parameter specified as non-null is null: method ", element.className,
                ".", element.methodName, ", parameter "
            ).append(paramName).toString()
        }

        @JvmStatic
        fun charsEqual(first: Char, second: Char, ignoreCase: Boolean): Boolean {
            if (first == second) {
                return true
            }
            if (!ignoreCase) {
                return false
            }
            val upperFirst = Character.toUpperCase(first)
            val upperSecond = Character.toUpperCase(second)
            // A pair counts as equal if the uppercase forms match, or if the lowercase forms of
            // those uppercase forms match. Some characters only match after both conversions.
            return !(upperFirst != upperSecond && Character.toLowerCase(upperFirst) != Character.toLowerCase(upperSecond))
        }

        @JvmStatic
        fun findAnnotation(
            owner: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.e_2,
            fqName: FqName
        ): kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2? {
            val element = owner.element
            var annotation: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.b_2? = null
            if (element != null) {
                val declaredAnnotations = element.declaredAnnotations
                if (declaredAnnotations != null) {
                    // A missing element or missing declared annotations gives null.
                    annotation = com.ironsource.environment.j_2.s0(declaredAnnotations, fqName)
                }
            }
            return annotation
        }

        @JvmStatic
        fun findKotlinClass(finder: kotlin.reflect.jvm.internal.impl.load.kotlin.t_2, classId: ClassId): x_2? {
            val result = (finder as RuntimeClassFinder).findKotlinClassOrContent(classId)
            // A null lookup result gives null.
            return result?.e
        }

        @JvmStatic
        fun getHashedAndroidId(): String? {
            val sharedPreferences = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0)
            var hashed: String? = null
            // The hashed value is cached, so the secure setting and the digest are read only once.
            var string = sharedPreferences.getString("uiej.android.epg.device.android.id", null)
            if (string == null) {
                // With no android_id, nothing is stored and null is returned.
                string = Settings.Secure.getString(GGMApplication.instance.contentResolver, "android_id")
                if (string != null) {
                    var digest: MessageDigest? = null
                    try {
                        digest = MessageDigest.getInstance("SHA-1")
                    } catch (e: NoSuchAlgorithmException) {
                    }
                    if (digest != null) {
                        // The SHA-1 digest is 20 bytes, written as 40 lowercase hex characters.
                        // "%02x" formats negative bytes as unsigned, so each byte takes exactly
                        // two characters.
                        val bs = digest.digest(string.toByteArray(Charset.defaultCharset()))
                        val builder = StringBuilder()
                        for (b in bs) {
                            builder.append(String.format("%02x", b))
                        }
                        hashed = builder.toString()
                    }
                    // If SHA-1 is unavailable, hashed is null. Putting null removes the key, so
                    // the next call tries again.
                    GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", 0).edit()
                        .putString("uiej.android.epg.device.android.id", hashed).commit()
                    string = hashed
                }
            }
            return string
        }

        @JvmStatic
        fun getAnnotations(owner: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.e_2): List<*> {
            val element = owner.element
            val annotations = element?.declaredAnnotations
            // A missing element or annotation array gives an empty list.
            return if (annotations == null) emptyList<Any?>() else com.ironsource.environment.j_2.w0(annotations)
        }

        @JvmStatic
        fun getAreaList(): ArrayList<AreaData> {
            val list = ArrayList<AreaData>()
            // The IDs are not contiguous, and the list order is the order in which entries are
            // shown.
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
        fun getAreaSelectionList(): ArrayList<AreaData> {
            val list = getAreaList()
            val result = ArrayList<AreaData>()
            // The two leading entries use ID -1, which no entry from getAreaList uses.
            result.add(AreaData(-1, "GPS\u3067\u73fe\u5728\u5730\u306b\u8a2d\u5b9a\u3059\u308b"))
            result.add(AreaData(-1, "\u5317\u6d77\u9053"))
            for (data in list) {
                val name = data.name
                // Entries whose name contains the second header's name are dropped, along with one
                // other named entry, so the header stands in for them.
                if (!name.contains("\u5317\u6d77\u9053") && name != "\u5317\u4e5d\u5dde") {
                    // This area is replaced by an entry with the same name but ID -1.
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
        fun arity(caller: kotlin.reflect.jvm.internal.calls.e_2): Int {
            // The arity is the number of parameter types the caller reports.
            return caller.a().size
        }

        @JvmStatic
        fun getContributedDescriptors(
            scope: kotlin.reflect.jvm.internal.impl.resolve.scopes.o_2,
            kindFilter: kotlin.reflect.jvm.internal.impl.resolve.scopes.g?,
            mask: Int
        ): Collection<*> {
            var filter = kindFilter
            // Bit 1 of mask replaces kindFilter with the default filter. Bit 2 sets a name filter,
            // which is otherwise null.
            if ((mask and 1) != 0) {
                filter = kotlin.reflect.jvm.internal.impl.resolve.scopes.g.m
            }
            val nameFilter: Function1<Name, Boolean>?
            if ((mask and 2) != 0) {
                nameFilter = kotlin.reflect.jvm.internal.impl.resolve.scopes.k_2.b
            } else {
                nameFilter = null
            }
            return scope.e(filter, nameFilter)
        }

        @JvmStatic
        fun getEnhancement(type: KotlinType): KotlinType? {
            // Only e1_2 types carry an enhancement. All others give null.
            return if (type is e1_2) type.Q() else null
        }

        @JvmStatic
        fun expectedReceiverType(descriptor: kotlin.reflect.jvm.internal.impl.descriptors.c_2): KotlinType? {
            val extensionReceiver = descriptor.C()
            val dispatchReceiver = descriptor.z()
            val type: KotlinType?
            if (extensionReceiver != null) {
                type = (extensionReceiver as kotlin.reflect.jvm.internal.impl.descriptors.impl.d_2).type
            } else {
                if (dispatchReceiver != null) {
                    if (descriptor is kotlin.reflect.jvm.internal.impl.descriptors.j_2) {
                        return (dispatchReceiver as kotlin.reflect.jvm.internal.impl.descriptors.impl.d_2).type
                    }
                    // For other members, the containing class supplies the receiver type. With no
                    // class container the result is null.
                    val containingDeclaration = descriptor.d_5()
                    val classDescriptor = containingDeclaration as? kotlin.reflect.jvm.internal.impl.descriptors.f_2
                    if (classDescriptor != null) {
                        return classDescriptor.f()
                    }
                }
                type = null
            }
            return type
        }

        @JvmStatic
        fun parseQueryParameters(url: String?): LinkedHashMap<String, String?>? {
            // A URL rejected by this check gives null instead of an empty map.
            if (org.apache.commons.lang3.e_2.b(url)) {
                return null
            }
            val map = LinkedHashMap<String, String?>()
            try {
                val uri = Uri.parse(url)
                for (name in uri.queryParameterNames) {
                    // The aid and appver parameters are never copied. Insertion order is kept. For
                    // repeated names, getQueryParameter returns the first value.
                    if ("aid" != name && "appver" != name) {
                        map.put(name, uri.getQueryParameter(name))
                    }
                }
            } catch (e: Exception) {
            }
            return map
        }

        @JvmStatic
        fun getBehaviorScreenName(activity: Activity?): String? {
            if (activity == null) {
                return null
            }
            // Checks run in this order and the first match wins, so a subclass must be tested
            // before its parent. A null activity gives null, and an unmatched one gives an empty
            // string.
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
        fun getScreenName(activity: Activity?): String? {
            if (activity == null) {
                return null
            }
            // The first match wins. Three startup activities share one name. An unmatched activity
            // gives "NotSet".
            if (activity is LogoActivity) {
                return "Splash"
            }
            if (activity is LoadingActivity) {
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
            // With no context, the default is returned without touching preferences.
            if (context == null) {
                return defaultValue
            }
            return context.getSharedPreferences(prefsName, 0).getString(key, defaultValue)
        }

        @JvmStatic
        fun getUnboxMethod(
            inlineClass: Class<*>,
            descriptor: kotlin.reflect.jvm.internal.impl.descriptors.c_2
        ): Method {
            try {
                // "unbox-impl" is the method name Kotlin generates for unboxing an inline class.
                // If it is absent, this throws an internal error.
                return inlineClass.getDeclaredMethod("unbox-impl")
            } catch (e: NoSuchMethodException) {
                throw KotlinReflectionInternalError(
                    "No unbox method found in inline class: " + inlineClass + " (calling " + descriptor + ")"
                )
            }
        }
    }

    abstract fun decodeValue(value: Any?): Boolean

    abstract override fun decodeInt(): Int

    abstract override fun decodeShort(): Short

    abstract override fun decodeByte(): Byte

    abstract override fun decodeLong(): Long

    abstract fun getCurrentValue(): Any?

    abstract fun decodeArgs(values: List<*>?, name: String?): List<*>?

    override fun decodeSerializableElement(
        descriptor: SerialDescriptor, index: Int,
        deserializer: DeserializationStrategy<*>,
        previousValue: Any?
    ): Any? {
        // The index and previousValue are ignored. The value is decoded from the current position.
        return decodeSerializableValue(deserializer)
    }

    override fun decodeString(): String = skipValue()

    override fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean = decodeBoolean()

    override fun decodeNotNullMark(): Boolean = true

    override fun decodeNullableSerializableElement(
        descriptor: SerialDescriptor, index: Int,
        deserializer: kotlinx.serialization.c_2, previousValue: Any?
    ): Any? {
        // Since decodeNotNullMark here always returns true, the null branch runs only in
        // subclasses that override it.
        return if (!deserializer.descriptor.b() && !decodeNotNullMark()) {
            decodeNull()
            null
        } else {
            decodeSerializableValue(deserializer)
        }
    }

    override fun decodeInlineElement(descriptor: d1_2, index: Int): Decoder {
        // The element's own descriptor is passed on, not the parent's.
        return decodeInline(descriptor.g(index))
    }

    // No-op by default.
    open fun consume(value: Any?) {
    }

    override fun beginStructure(descriptor: SerialDescriptor): CompositeDecoder {
        // Nested structures are read with this same decoder, and ending a structure does nothing.
        return this
    }

    override fun endStructure(descriptor: SerialDescriptor) {
    }

    override fun decodeCharElement(descriptor: d1_2, index: Int): Char = decodeChar()

    override fun decodeEnum(enumDescriptor: SerialDescriptor): Int = skipValue()

    override fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long = decodeLong()

    override fun decodeByteElement(descriptor: d1_2, index: Int): Byte = decodeByte()

    /**
     * Every untyped read (string, enum, float, double, boolean, char) ends here and throws unless
     * a subclass overrides it.
     */
    open fun skipValue(): Nothing {
        throw SerializationException("${this::class} can't retrieve untyped values")
    }

    override fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int = decodeInt()

    override fun decodeNull() {
    }

    override fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String = decodeString()

    override fun reset() {
    }

    override fun decodeInline(descriptor: SerialDescriptor): Decoder {
        return this
    }

    override fun decodeDoubleElement(descriptor: d1_2, index: Int): Double = decodeDouble()

    override fun decodeFloat(): Float = skipValue()

    override fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float = decodeFloat()

    override fun decodeDouble(): Double = skipValue()

    override fun decodeShortElement(descriptor: d1_2, index: Int): Short = decodeShort()

    override fun decodeBoolean(): Boolean = skipValue()

    override fun decodeChar(): Char = skipValue()

    override fun decodeSerializableValue(deserializer: DeserializationStrategy<*>): Any? =
        deserializer.deserialize(this)
}
