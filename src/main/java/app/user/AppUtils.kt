/*
 * Gathers static helpers for Java and Kotlin callers, exposed through @JvmStatic and @JvmField.
 * The file-level suppression lets them return Kotlin's internal EmptyList and ArrayAsCollection.
 * Most helpers read or write the private preferences file "EPG_APP_UIEJ", which stores station
 * lists per SiType as comma-separated strings under "station:" and "hidden:" keys.
 * migrateStationPrefs moves two legacy keys into that per-type layout, and loadVisibleStationIds
 * reads it back, taking the hidden set away from each type's list. Other helpers build routing
 * intents for push payloads, mark talent names in text, delete directories when remote-config
 * flags ask for it, and do small list, path and rounding jobs.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.user

import android.app.Activity
import android.app.AlertDialog
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.SpannableString
import android.text.Spanned

import com.dalvavan.gguide.android.R
import com.dalvavan.gguide.android.application.GGMApplication

import app.decode.util.AbstractDecoder
import app.epg.EpgUtils
import app.template.TemplateDiffManager
import app.webview.util.PushWebUtils as PushIntentFactory
import ui.DialogCancelListener
import ui.DialogClickListener
import ui.TalentClickSpan

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import java.util.regex.Pattern

import jp.co.miletro.ggm.android.activity.CustomEpgStationActivity
import jp.co.miletro.ggm.android.activity.EventDetailRenderer
import jp.co.miletro.ggm.android.activity.RoutingActivity
import jp.co.miletro.ggm.android.collection.StationIDList
import jp.co.miletro.ggm.android.collection.StationIDSet
import jp.co.miletro.ggm.android.enums.SiType
import jp.co.miletro.ggm.android.log.PushType
import jp.co.miletro.ggm.android.model.event.EventTalent


import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Static helpers for app preferences, storage, push intents and ads.
 */
abstract class AppUtils {
    companion object {

        /**
         * Set by applyCleanupConfig before that method reads it; its payload is cast to JSONObject
         * there.
         */
        @JvmField
        var remoteConfig: TemplateDiffManager? = null

        @JvmField
        var usingExternalStorage: Boolean = false

        @JvmStatic
        fun indexRange(collection: Collection<*>): IntRange {
            // For an empty collection this is 0..-1, an empty range, so a loop over it runs zero
            // times.
            return IntRange(0, collection.size - 1)
        }

        @JvmStatic
        fun lastIndex(list: List<*>): Int {
            // Gives -1 for an empty list.
            return list.size - 1
        }

        @JvmStatic
        fun loadStationIds(context: Context, type: SiType): StationIDList? {
            val prefs = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
            // Reads the same "station:<value>" key that saveStationIds and migrateStationPrefs
            // write; a missing key passes null to StationIDList.parse.
            return StationIDList.parse(prefs.getString("station:" + type.value, null))
        }

        @JvmStatic
        fun getUserName(context: Context): String? {
            // Null when the name has never been stored.
            return context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getString("uiej.android.epg.user_name", null)
        }

        // Station IDs of the given types that are not marked hidden.
        @JvmStatic
        fun loadVisibleStationIds(context: Context, types: ArrayList<SiType>): StationIDList {
            // Types are handled in the given order and each type's visible ids are appended in
            // turn, so ids keep their stored order within a type. Example: a stored list a,b,c
            // with a hidden set {b} adds a,c.
            val result = StationIDList()
            for (type in types) {
                val stationIds = loadStationIds(context, type)
                val hiddenIds = loadHiddenStationIds(context, type)
                val visibleIds = StationIDList()
                // A type with no stored station list adds nothing.
                if (stationIds != null) {
                    for (id in stationIds) {
                        // A type with no stored hidden list (a new install) has no hidden stations.
                        if (hiddenIds != null && hiddenIds.contains(id)) {
                            continue
                        }
                        visibleIds.add(id)
                    }
                }
                result.addAll(visibleIds)
            }
            return result
        }

        @JvmStatic
        fun singletonListOf(element: Any?): List<Any?> {
            return listOf(element)
        }

        @JvmStatic
        fun listOfElements(vararg elements: Any?): List<Any?> {
            // asList wraps the vararg array without copying it; a call with no arguments gets the
            // shared EmptyList.
            return if (elements.size > 0) elements.asList() else EmptyList
        }

        @JvmStatic
        fun listOfNonNull(element: Any?): List<Any?> {
            // A null element gives an empty list rather than a list holding null.
            return if (element != null) singletonListOf(element) else EmptyList
        }

        @JvmStatic
        fun ensureDirectory(path: String): String? {
            val file = File(path)
            // Returns the path when it already exists or mkdirs creates it, and null when creation
            // fails. Only exists() is checked, so a plain file at that path also returns the path.
            if (!file.exists() && !file.mkdirs()) {
                return null
            }
            return file.path
        }

        @JvmStatic
        fun migrateStationPrefs(app: GGMApplication) {
            // Splits the legacy combined list by SiType and records every id missing from the
            // legacy "my" list as hidden. Example: all ids x,y of type T with my ids x gives
            // station:T "x,y" and hidden:T "y".
            val prefs = app.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
            // Returns without touching anything if either legacy key is absent. Because the commit
            // below removes both keys, a second run is a no-op.
            val myIds = StationIDList.parse(prefs.getString("uiej.android.epg.my.station.ids", null)) ?: return
            val allIds = StationIDList.parse(prefs.getString("uiej.android.epg.station.ids", null)) ?: return
            val stationBuckets = HashMap<SiType, StationIDList>()
            val hiddenBuckets = HashMap<SiType, StationIDSet>()
            // Buckets are made for every type in the basic set, so each of those types gets both
            // keys written, even when empty.
            val allTypes = SiType.getBasicSet()
            for (t in allTypes) {
                stationBuckets[t] = StationIDList()
                hiddenBuckets[t] = StationIDSet()
            }
            for (id in allIds) {
                val t = EpgUtils.parseSiType(id)
                // Assumes parseSiType returns only types from getBasicSet; any other type has no
                // bucket and the !! throws NullPointerException.
                stationBuckets[t]!!.add(id)
                if (!myIds.contains(id)) {
                    hiddenBuckets[t]!!.add(id)
                }
            }
            val editor = prefs.edit()
            for (t in allTypes) {
                editor.putString("station:" + t.value, stationBuckets[t]!!.toCommaSeparatedString())
                    .putString("hidden:" + t.value, hiddenBuckets[t]!!.toCommaSeparatedString())
            }
            // The new per-type keys and the removal of the legacy keys go into one synchronous
            // commit, so they are applied together; the commit result is not checked.
            editor.remove("uiej.android.epg.station.ids")
                .remove("uiej.android.epg.my.station.ids")
                .commit()
        }

        @JvmStatic
        fun arrayListOfElements(vararg elements: Any?): ArrayList<Any?> {
            // The ArrayList constructor copies the elements, so later changes to the vararg array
            // do not reach the returned list.
            return if (elements.size == 0) ArrayList() else ArrayList(ArrayAsCollection(elements, true))
        }

        @JvmStatic
        fun toCompactList(list: List<Any?>): List<Any?> {
            // Size 0 gives the shared empty list, size 1 gives a new read-only single-element
            // list, and larger lists come back as the same instance.
            return when (list.size) {
                0 -> EmptyList
                1 -> singletonListOf(list[0])
                else -> list
            }
        }

        @JvmStatic
        fun clearAdIdLastTaken(application: GGMApplication) {
            application.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().remove("adid_last_taken").commit()
        }

        @JvmStatic
        fun renameFile(oldFilePath: String, newFilePath: String): Boolean {
            // Returns File.renameTo's result, so a failure shows up as false, not as an exception.
            return File(oldFilePath).renameTo(File(newFilePath))
        }

        // Returns the ANDROID_ID unless it is limited or forceCcid is set; otherwise a stored random UUID.
        @JvmStatic
        fun getAdvertisingId(context: Context?, forceCcid: Boolean): String {
            var aid: String? = null
            // The ANDROID_ID path is tried only below API 26 (Build.VERSION_CODES.O); on newer
            // releases aid stays null and the stored UUID is used.
            if (context != null && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val limited: Boolean = try {
                    val value = context.packageManager
                        .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.get("cb.limit.aid")
                    // Only an Int metadata value of 1 counts as limited; any lookup failure,
                    // including absent metadata, counts as not limited.
                    value is Int && value == 1
                } catch (ignored: Exception) {
                    false
                }
                if (!limited) {
                    val contentResolver: ContentResolver? = context.contentResolver
                    if (contentResolver != null) {
                        try {
                            val androidId = Settings.Secure.getString(contentResolver, "android_id")
                            // One fixed id value is rejected, which leaves aid null so the UUID
                            // path is taken.
                            if ("9774d56d682e549c" != androidId) {
                                aid = androidId
                            }
                        } catch (ignored: Exception) {
                        }
                    }
                }
            }

            if (!forceCcid && aid != null) return aid
            // A null context reaches this !! and throws, whichever branch came before.
            val settings: SharedPreferences? = context!!.getSharedPreferences("cbPrefs", Context.MODE_PRIVATE)
            val uuid: String = if (settings == null) {
                UUID.randomUUID().toString()
            } else {
                // The first call makes a random UUID and stores it under "cbUUID"; later calls
                // return that stored value, so the fallback id stays the same across calls.
                settings.getString("cbUUID", null) ?: UUID.randomUUID().toString().also { id ->
                    val editor: SharedPreferences.Editor? = settings.edit()
                    if (editor != null) editor.putString("cbUUID", id).apply()
                }
            }
            return uuid
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            // Values beyond the Int range are clamped first, so 3e10 gives Int.MAX_VALUE.
            // Math.round on a double rounds half up to a Long before narrowing: 2.5 gives 3 and
            // -2.5 gives -2.
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return if (value > Int.MAX_VALUE) {
                Int.MAX_VALUE
            } else if (value < Int.MIN_VALUE) {
                Int.MIN_VALUE
            } else {
                Math.round(value).toInt()
            }
        }

        @JvmStatic
        fun roundToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            // Math.round(Float) already returns an Int and saturates at the Int bounds, so no
            // clamp is needed here.
            return Math.round(value)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeBytesToFile(filePath: String, data: ByteArray): Int {
            // Overwrites any existing file and copies the array in 100 KiB chunks. The returned
            // total equals data.size when no exception occurs. The stream is opened before the
            // try, so a failed open throws IOException with nothing left to close.
            val file = File(filePath)
            var outputStream: FileOutputStream?
            var bytesWritten = 0
            outputStream = FileOutputStream(file)

            val bais = ByteArrayInputStream(data)
            try {
                val buffer = ByteArray(100 * 1024)
                var read: Int
                while (bais.read(buffer).also { read = it } != -1) {
                    outputStream.write(buffer, 0, read)
                    bytesWritten += read
                }
            } finally {
                outputStream.close()
                bais.close()
            }

            return bytesWritten
        }

        @JvmStatic
        fun deleteDirectory(baseDir: File?) {
            // Deletes only the subdirectory that getSupersonicDir builds under baseDir, together
            // with that subdirectory, never baseDir itself. A null baseDir does nothing, which
            // covers Android's external dirs returning null when storage is unavailable.
            if (baseDir != null) {
                val delDir = getSupersonicDir(baseDir)
                deletePath(delDir.getPath())
            }
        }

        @JvmStatic
        fun showMessageDialog(context: Context, titleResId: Int, messageResId: Int) {
            val builder = AlertDialog.Builder(context, R.style.GgmDialogTheme)
            // A resource id of 0 leaves the title, or the message, unset.
            if (titleResId != 0) {
                builder.setTitle(titleResId)
            }
            if (messageResId != 0) {
                builder.setMessage(messageResId)
            }
            builder.setPositiveButton(R.string.dialog_ok, DialogClickListener(0))
            builder.setOnCancelListener(DialogCancelListener(0))
            builder.show()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun appendElement(appendable: Appendable, element: Any?, transform: ((Any?) -> CharSequence)?) {
            // Picks the append overload. A transform, when given, always wins. Null and
            // CharSequence go to append(CharSequence), which appends "null" for null. A Char uses
            // append(char), and anything else uses its toString.
            if (transform != null) {
                appendable.append(transform(element))
            } else if (element == null || element is CharSequence) {
                appendable.append(element as CharSequence?)
            } else if (element is Char) {
                appendable.append(element)
            } else {
                appendable.append(element.toString())
            }
        }

        @JvmStatic
        fun throwIndexOverflow() {
            // Always throws, so the function never returns normally.
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        fun getSupersonicDir(baseDir: File): File {
            // java.io.File normalizes away the trailing separator, so the result names the
            // subdirectory itself.
            return File(baseDir.absolutePath +
                    File.separator + "supersonicads" + File.separator)
        }

        @JvmStatic
        fun saveAdIdOptOut(application: GGMApplication, optOut: Boolean) {
            application.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putBoolean("adid_optout", optOut).commit()
        }

        @JvmStatic
        fun saveCustomLatteIds(application: GGMApplication, list: StationIDList?): Boolean {
            // A null list stores null, which SharedPreferences treats as removing the key, so
            // getCustomLatteIds later parses null.
            val ids = list?.toCommaSeparatedString()
            return application.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putString("uiej.android.epg.custom.latte.ids", ids).commit()
        }

        /** Saves the custom station list; it is the list kept under the custom LATTE ids. */
        @JvmStatic
        fun saveCustomStationIds(application: GGMApplication, list: StationIDList?): Boolean {
            // Writes the same key as saveCustomLatteIds, so both setters and getCustomLatteIds
            // share one stored list.
            return saveCustomLatteIds(application, list)
        }

        @JvmStatic
        fun saveAdIdNextSendTime(application: GGMApplication, time: Long) {
            application.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putLong("adid_next_send_time", time).commit()
        }

        @JvmStatic
        fun joinPath(path: String, child: String?): String {
            // A null child returns path unchanged. Otherwise the parts are joined with one
            // separator without checking the end of path, so "a/" and "b" give "a//b".
            if (child == null) {
                return path
            }
            return path + File.separator + child
        }

        @JvmStatic
        fun saveStationIds(application: GGMApplication, type: SiType, list: StationIDList) {
            // Overwrites the key that loadStationIds reads and leaves that type's hidden set
            // untouched.
            application.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putString("station:" + type.value, list.toCommaSeparatedString()).commit()
        }

        @JvmStatic
        fun markUserRegistered(application: GGMApplication): Boolean {
            // The old flag is removed and the new one is set in one commit, and the method returns
            // whether that commit succeeded.
            return application.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .remove("uiej.android.epg.user.register.flag")
                .putBoolean("uiej.android.ipg.ggm.user.register.flag", true).commit()
        }

        @JvmStatic
        fun buildFileTree(file: File): Any {
            val jsonObject = JSONObject()
            val files = JSONArray()
            try {
                if (file.isFile()) {
                    files.put(file.getName())
                    return files
                }
                for (cFile in file.listFiles() ?: emptyArray<File>()) {
                    if (cFile.isDirectory()) {
                        jsonObject.put(cFile.getName(), buildFileTree(cFile))
                    } else {
                        files.put(cFile.getName())
                        // Putting the same array again each time is harmless, because the key
                        // always maps to the one array as it grows.
                        jsonObject.put("files", files)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return jsonObject
        }

        @JvmStatic
        fun buildTalentSpans(
            context: Context,
            text: String,
            talents: ArrayList<EventTalent>,
            renderer: EventDetailRenderer
        ): SpannableString {
            val talentMap = HashMap<String, EventTalent>()
            for (talent in talents) {
                // Keys are normalizedName, so talents that share a name collapse into the last one
                // in the list.
                talentMap[talent.normalizedName] = talent
            }
            val spannable = SpannableString(text)
            applyTalentSpans(context, spannable, text, talentMap, renderer)
            return spannable
        }

        // Marks the first occurrence of each talent name in the text with a clickable span.
        @JvmStatic
        fun applyTalentSpans(
            context: Context,
            spannable: SpannableString,
            text: String,
            talentMap: HashMap<String, EventTalent>,
            renderer: EventDetailRenderer
        ) {
            for (entry in talentMap.entries) {
                // Pattern.quote makes the name match literally, so characters such as '(' or '.'
                // are not read as regex syntax.
                val matcher = Pattern.compile(Pattern.quote(entry.key)).matcher(text)
                val start: Int
                val end: Int
                if (matcher.find()) {
                    start = matcher.start()
                    end = matcher.end()
                } else {
                    end = 0
                    start = 0
                }
                // SPAN_INCLUSIVE_INCLUSIVE makes the span grow over text inserted at either edge.
                spannable.setSpan(TalentClickSpan(0, context, entry, renderer), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            }
        }

        @JvmStatic
        fun createPushIntent(pushId: Int, type: PushType, url: String?, fromDialog: Boolean): Intent {
            val uri: Uri? = if (url != null) Uri.parse(url) else null
            if (uri != null && uri.host != null && uri.host == "ggm") {
                val pathSegments: List<String>? = uri.pathSegments
                val firstSegment: String? =
                    if (pathSegments != null && pathSegments.size != 0) pathSegments[0] else null
                when (firstSegment) {
                    "todayList" -> return Intent(GGMApplication.instance, RoutingActivity::class.java)
                        .setAction("INTENT_ACTION_GCM_INFORMATION_TODAY").putExtra("PUSH_ID", pushId)
                        .putExtra("FROM_DIALOG_PUSH", fromDialog)
                    "talent" -> return if (url == null) {
                        PushIntentFactory.createDefaultIntent(pushId)
                    } else {
                        Intent(GGMApplication.instance, RoutingActivity::class.java)
                            .setAction("INTENT_ACTION_GCM_TALENT_FROM_INFO_PUSH").putExtra("GGM_URL", url)
                    }
                    "epg" -> return Intent(GGMApplication.instance, RoutingActivity::class.java)
                        .setAction("INTENT_ACTION_GCM_EPG").putExtra("PUSH_ID", pushId)
                    "event" -> {
                        // FAVORITE pushes for an event go to the favorite factory; every other
                        // type opens the event URI through RoutingActivity.
                        if (type == PushType.FAVORITE) {
                            return PushIntentFactory.createFavoriteIntent(uri, pushId)
                        }
                        return Intent(GGMApplication.instance, RoutingActivity::class.java)
                            .setAction("INTENT_ACTION_GCM_SI_FROM_INFO_PUSH").putExtra("PUSH_ID", pushId).setData(uri)
                    }
                    "favorite" -> return if (url == null) {
                        PushIntentFactory.createDefaultIntent(pushId)
                    } else {
                        Intent(GGMApplication.instance, RoutingActivity::class.java)
                            .setAction("FAVORITE_PUSH_DETAIL").putExtra("GGM_URL", url)
                    }
                    "webView" -> return Intent(GGMApplication.instance, RoutingActivity::class.java)
                        .setAction("INTENT_ACTION_GCM_INFORMATION")
                        .putExtra("PUSH_ID", pushId).putExtra("FROM_INFORMATION_PUSH", true)
                        .putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url", uri.toString())
                        .putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.mode", 2)
                        .putExtra("EXTRA_KEY_INTERNAL_BROWSER", true)
                }
            }
            // FAVORITE hands the uri, which may be null, to the factory. INFO without a URL gets
            // the default intent. TODAY ignores the URL, and every other type gets the default
            // intent.
            return when (type) {
                PushType.FAVORITE -> PushIntentFactory.createFavoriteIntent(uri, pushId)
                PushType.INFO -> if (uri == null) {
                    PushIntentFactory.createDefaultIntent(pushId)
                } else {
                    Intent(GGMApplication.instance, RoutingActivity::class.java)
                        .setAction("INTENT_ACTION_GCM_INFORMATION")
                        .putExtra("PUSH_ID", pushId).putExtra("FROM_INFORMATION_PUSH", true)
                        .putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url", uri.toString())
                        .putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.mode", 2)
                }
                PushType.TODAY -> Intent(GGMApplication.instance, RoutingActivity::class.java)
                    .setAction("INTENT_ACTION_GCM_TODAY")
                    .putExtra("PUSH_ID", pushId).putExtra("FROM_DIALOG_PUSH", fromDialog)
                else -> PushIntentFactory.createDefaultIntent(pushId)
            }
        }

        /**
         * The intent that opens the custom EPG station picker, or null without an application
         * context. fromLatteSetting tells the picker it was opened from the LATTE settings.
         */
        @JvmStatic
        fun createEpgstationIntent(fromLatteSetting: Boolean): Intent? {
            val context = GGMApplication.instance ?: return null
            return Intent(context, CustomEpgStationActivity::class.java)
                .putExtra("FROM_LATTE_SETTING", fromLatteSetting)
        }

        /**
         * Remove all files from a directory, including files
         * in a sub directory, then the directory itself.
         */
        @JvmStatic
        @Synchronized
        fun deletePath(directory: String): Boolean {
            val path = File(directory)
            // If any child cannot be deleted, the directory itself is kept and false is returned.
            // A missing directory also gives false, because the final File.delete fails.
            // @Synchronized makes concurrent calls run one after another on the companion's lock.
            if (!deleteRecursively(path)) {
                return false
            }
            return path.delete()
        }

        @JvmStatic
        fun deleteRecursively(path: File): Boolean {
            var success = true
            val file = path.listFiles()
            if (file != null) {
                for (f in file) {
                    //recursively call this method until no directory/files are left
                    if (f.isDirectory) {
                        success = success and deleteRecursively(f)
                    }
                    // Deletes the files once the recursion stops
                    if (!f.delete()) {
                        success = false
                    }
                }
            }
            return success
        }

        @JvmStatic
        fun noMatch(): List<Any?> {
            // Returns the same shared empty list that listOfElements gives when called with no
            // arguments.
            return EmptyList
        }

        @JvmStatic
        fun getCustomLatteIds(context: Context): StationIDList? {
            // Reads the key that saveCustomLatteIds and saveCustomStationIds write.
            return StationIDList.parse(
                context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                    .getString("uiej.android.epg.custom.latte.ids", null)
            )
        }

        @JvmStatic
        fun loadHiddenStationIds(context: Context, type: SiType): StationIDSet? {
            // A missing key passes null to parse; loadVisibleStationIds treats a null result as
            // having no hidden stations.
            return StationIDSet.parse(
                context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                    .getString("hidden:" + type.value, null)
            )
        }

        /** The weekday character for Calendar.DAY_OF_WEEK (1 Sunday .. 7 Saturday); "" otherwise. */
        @JvmStatic
        fun getDayOfWeekName(dayOfWeek: Int): String {
            return if (dayOfWeek in 1..7) "日月火水木金土"[dayOfWeek - 1].toString() else ""
        }

        @JvmStatic
        fun applyCleanupConfig(context: Context, config: TemplateDiffManager) {
            // Stores config before reading it. The payload must be a JSONObject or the cast
            // throws, and a missing flag counts as false. Each flag clears only the fixed
            // subdirectory inside the external and internal dirs, through deleteDirectory.
            remoteConfig = config
            if ((remoteConfig!!.payload as JSONObject).optBoolean("deleteCacheDir", false)) {
                deleteDirectory(context.externalCacheDir)
                deleteDirectory(context.cacheDir)
            }
            if (remoteConfig != null && (remoteConfig!!.payload as JSONObject).optBoolean("deleteFilesDir", false)) {
                deleteDirectory(context.getExternalFilesDir(null))
                deleteDirectory(context.filesDir)
            }
        }
    }
}
