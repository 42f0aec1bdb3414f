package app.decode.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.dalvavan.gguide.android.activity.CustomLatteSettingActivity;
import com.dalvavan.gguide.android.activity.NotificationHistoryActivity;
import com.dalvavan.gguide.android.activity.RemoteReserveActivity;
import com.dalvavan.gguide.android.activity.SearchActivity;
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastDetailActivity;
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastPortalActivity;
import com.dalvavan.gguide.android.activity.webview.HelpActivity;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.ReminderMigrationActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;
import com.dalvavan.gguide.android.application.GGMApplication;
import com.mbridge.msdk.foundation.b.a.b_2;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import jp.co.miletro.ggm.android.activity.AbstractLoadingActivity;
import jp.co.miletro.ggm.android.activity.AboutGgmSettingsActivity;
import jp.co.miletro.ggm.android.activity.CityRegistrationActivity;
import jp.co.miletro.ggm.android.activity.CustomEpgStationActivity;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EpgSettingsActivity;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.HoroscopeBirthdayRegistrationActivity;
import jp.co.miletro.ggm.android.activity.HoroscopeDetailActivity;
import jp.co.miletro.ggm.android.activity.InitializationActivity;
import jp.co.miletro.ggm.android.activity.LicenseActivity;
import jp.co.miletro.ggm.android.activity.LogoActivity;
import jp.co.miletro.ggm.android.activity.NotificationSettingsActivity;
import jp.co.miletro.ggm.android.activity.PolicyAgreementActivity;
import jp.co.miletro.ggm.android.activity.PrefectureRegistrationActivity;
import jp.co.miletro.ggm.android.activity.SettingsActivity;
import jp.co.miletro.ggm.android.activity.TalentDetailActivity;
import jp.co.miletro.ggm.android.activity.UserIdActivity;
import jp.co.miletro.ggm.android.activity.VisibleStationActivity;
import jp.co.miletro.ggm.android.activity.webview.CampaignActivity;
import jp.co.miletro.ggm.android.activity.webview.CampaignLpActivity;
import jp.co.miletro.ggm.android.activity.webview.InquiryActivity;
import jp.co.miletro.ggm.android.activity.webview.PrivacyPolicyActivity;
import jp.co.miletro.ggm.android.activity.webview.SearchResultActivity;
import jp.co.miletro.ggm.android.activity.webview.TermsOfUseActivity;
import jp.co.miletro.ggm.android.activity.webview.TopicsDetailActivity;
import jp.co.miletro.ggm.android.activity.webview.TopicsListActivity;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.AreaData;
import jp.co.miletro.ggm.android.model.EpgGenreCore;

/**
 * The app's shared static helpers: user and device ids, screen names for the two logs, the area
 * table, the premium-jack denied ids, and Kotlin-style null checks. All preferences live in
 * "EPG_APP_UIEJ".
 */
public final class AbstractDecoder {
    private static final String PREFS = "EPG_APP_UIEJ";

    private AbstractDecoder() {
    }

    private static SharedPreferences prefs() {
        return GGMApplication.instance.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The user id, made once as a random UUID plus "-" and three digits (100 to 999) and kept in
     * preferences, so every later call returns the same id.
     */
    public static String getOrCreateUserId() {
        String id = prefs().getString("uiej.android.epg.user_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString() + "-" + ((int) Math.floor(Math.random() * 900.0) + 100);
            // commit writes synchronously, so the next call reads this id instead of making another.
            prefs().edit().putString("uiej.android.epg.user_id", id).commit();
        }
        return id;
    }

    /** Same as getOrCreateUserId. */
    public static String getUserId() {
        return getOrCreateUserId();
    }

    /** The key favourite updates are sent under: the user id. */
    public static String currentKey() {
        return getOrCreateUserId();
    }

    /**
     * The device id: the SHA-1 of android_id as 40 lowercase hex characters, kept in preferences.
     * Null when the device gives no android_id; nothing is stored then, so a later call tries again.
     */
    public static String getOrCreateDeviceId() {
        String id = prefs().getString("uiej.android.epg.device.android.id", null);
        if (id == null) {
            String androidId = Settings.Secure.getString(GGMApplication.instance.getContentResolver(), "android_id");
            if (androidId != null) {
                String hashed = null;
                try {
                    byte[] bytes = MessageDigest.getInstance("SHA-1").digest(androidId.getBytes(Charset.defaultCharset()));
                    StringBuilder builder = new StringBuilder();
                    for (byte b : bytes) {
                        builder.append(String.format("%02x", b));
                    }
                    hashed = builder.toString();
                } catch (NoSuchAlgorithmException e) {
                    // hashed stays null; putting null removes the key, so the next call tries again
                }
                prefs().edit().putString("uiej.android.epg.device.android.id", hashed).commit();
                id = hashed;
            }
        }
        return id;
    }

    /**
     * The screen name of the older log (Firebase screens, AppSessionTracker pages, OLD_LOG_FROM_SCREEN).
     * The first match wins; null for a null activity, "NotSet" for an unlisted one.
     */
    public static String getPageName(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (activity instanceof LogoActivity || activity instanceof AbstractLoadingActivity || activity instanceof InitializationActivity) {
            return "Splash";
        }
        if (activity instanceof PrefectureRegistrationActivity) {
            return "UserRegister1";
        }
        if (activity instanceof CityRegistrationActivity) {
            return "UserRegister2";
        }
        if (activity instanceof PolicyAgreementActivity) {
            return "UserRegister3";
        }
        if (activity instanceof TodayListActivity) {
            return "TodayList";
        }
        if (activity instanceof TopicsListActivity) {
            return "TopicsList";
        }
        if (activity instanceof TopicsDetailActivity) {
            return "TopicsDetail";
        }
        if (activity instanceof EpgActivity) {
            return "Epg";
        }
        if (activity instanceof SearchActivity) {
            return "Search";
        }
        if (activity instanceof SearchResultActivity) {
            return "SearchResult";
        }
        if (activity instanceof EventDetailActivity) {
            return "ProgramDetail";
        }
        if (activity instanceof TalentDetailActivity) {
            return "TalentDetail";
        }
        if (activity instanceof SettingsActivity) {
            return "others";
        }
        if (activity instanceof VisibleStationActivity) {
            return "ChannelSettings";
        }
        if (activity instanceof CustomEpgStationActivity) {
            return "CustomEpgSettingsEdit";
        }
        if (activity instanceof CustomLatteSettingActivity) {
            return "CustomEpgSettings";
        }
        if (activity instanceof UserIdActivity) {
            return "UserId";
        }
        if (activity instanceof LicenseActivity) {
            return "License";
        }
        if (activity instanceof NotificationHistoryActivity) {
            return "PushHistory";
        }
        if (activity instanceof RemoteReserveActivity) {
            return "RemoteSettings";
        }
        if (activity instanceof AreaBroadcastPortalActivity) {
            return "AreaBroadcastTop";
        }
        if (activity instanceof AreaBroadcastDetailActivity) {
            return "AreaBroadcastDetail";
        }
        if (activity instanceof ReminderMigrationActivity) {
            return "Migration";
        }
        if (activity instanceof HelpActivity) {
            return "Help";
        }
        if (activity instanceof InquiryActivity) {
            return "Inquiry";
        }
        if (activity instanceof TermsOfUseActivity) {
            return "TermsOfService";
        }
        if (activity instanceof PrivacyPolicyActivity) {
            return "PrivacyPolicy";
        }
        if (activity instanceof CampaignActivity) {
            return "Campaign";
        }
        if (activity instanceof CampaignLpActivity) {
            return "CampaignLp";
        }
        if (activity instanceof OtherWebViewActivity) {
            return "OtherWeb";
        }
        return "NotSet";
    }

    /** Same as getPageName. */
    public static String getPageLabel(Activity activity) {
        return getPageName(activity);
    }

    /**
     * The screen name of the behaviour log (BehaviorLog, NEW_LOG_FROM_SCREEN). A subclass is tested
     * before its parent; null for a null activity, "" for an unlisted one.
     */
    public static String getScreenName(Activity activity) {
        if (activity == null) {
            return null;
        }
        if (activity instanceof TodayListActivity) {
            return "home";
        }
        if (activity instanceof HoroscopeBirthdayRegistrationActivity) {
            return "fortune_birthday";
        }
        if (activity instanceof HoroscopeDetailActivity) {
            return "fortune_detail";
        }
        if (activity instanceof EpgActivity) {
            return "epg";
        }
        if (activity instanceof FavoriteActivity) {
            return "favorite";
        }
        if (activity instanceof FavoriteEditActivity) {
            return "favorite_edit";
        }
        if (activity instanceof SearchActivity) {
            return "search";
        }
        if (activity instanceof SearchResultActivity) {
            return "search_result";
        }
        if (activity instanceof EventDetailActivity) {
            return "si_detail";
        }
        if (activity instanceof TalentDetailActivity) {
            return "talent_detail";
        }
        if (activity instanceof SettingsActivity) {
            return "others";
        }
        if (activity instanceof EpgSettingsActivity) {
            return "epg_settings";
        }
        if (activity instanceof VisibleStationActivity) {
            return "channel_settings";
        }
        if (activity instanceof CustomLatteSettingActivity) {
            return "custom_channel_settings";
        }
        if (activity instanceof NotificationSettingsActivity) {
            return "notification_settings";
        }
        if (activity instanceof RemoteReserveActivity) {
            return "recording_settings";
        }
        if (activity instanceof ReminderMigrationActivity) {
            return "data_takeover_settings";
        }
        if (activity instanceof HelpActivity) {
            return "faq";
        }
        if (activity instanceof InquiryActivity) {
            return "Inquiry";
        }
        if (activity instanceof AboutGgmSettingsActivity) {
            return "about_app";
        }
        if (activity instanceof NotificationHistoryActivity) {
            return "notification_history";
        }
        if (activity instanceof TermsOfUseActivity) {
            return "terms";
        }
        if (activity instanceof LicenseActivity) {
            return "license";
        }
        if (activity instanceof PrivacyPolicyActivity) {
            return "privacy";
        }
        if (activity instanceof UserIdActivity) {
            return "user_info";
        }
        if (activity instanceof OtherWebViewActivity) {
            return "news_article";
        }
        return "";
    }

    /** The behaviour log of a tap on one of a talent's programmes. */
    public static BehaviorLog createTalentBehaviorLog(String talentId, String siType, String programDate, String serviceId, String eventId) {
        LinkedHashMap<String, String> map = b_2.p("category", "event", "action", "si_tap");
        map.put("talentId", talentId);
        map.put("siType", siType);
        map.put("programDate", programDate);
        map.put("serviceId", serviceId);
        map.put("eventId", eventId);
        return new BehaviorLog("talent_detail", map);
    }

    /**
     * The areas in display order: area code (ggm_group_id of SI type 3) and name. The codes are not
     * contiguous. The stored area setting is the index into this list.
     */
    public static ArrayList<AreaData> getAreaList() {
        ArrayList<AreaData> list = new ArrayList<>();
        list.add(new AreaData(1, "\u5317\u6d77\u9053\uff08\u672d\u5e4c\uff09"));
        list.add(new AreaData(3, "\u5317\u6d77\u9053\uff08\u65ed\u5ddd\uff09"));
        list.add(new AreaData(6, "\u5317\u6d77\u9053\uff08\u5ba4\u862d\uff09"));
        list.add(new AreaData(8, "\u5317\u6d77\u9053\uff08\u51fd\u9928\uff09"));
        list.add(new AreaData(9, "\u5317\u6d77\u9053\uff08\u5e2f\u5e83\uff09"));
        list.add(new AreaData(10, "\u5317\u6d77\u9053\uff08\u91e7\u8def\uff09"));
        list.add(new AreaData(12, "\u5317\u6d77\u9053\uff08\u5317\u898b\uff09"));
        list.add(new AreaData(13, "\u9752\u68ee"));
        list.add(new AreaData(16, "\u5ca9\u624b"));
        list.add(new AreaData(19, "\u5bae\u57ce"));
        list.add(new AreaData(22, "\u79cb\u7530"));
        list.add(new AreaData(25, "\u5c71\u5f62"));
        list.add(new AreaData(28, "\u798f\u5cf6"));
        list.add(new AreaData(31, "\u8328\u57ce"));
        list.add(new AreaData(33, "\u6803\u6728"));
        list.add(new AreaData(35, "\u7fa4\u99ac"));
        list.add(new AreaData(37, "\u57fc\u7389"));
        list.add(new AreaData(40, "\u5343\u8449"));
        list.add(new AreaData(42, "\u6771\u4eac"));
        list.add(new AreaData(45, "\u795e\u5948\u5ddd"));
        list.add(new AreaData(50, "\u5c71\u68a8"));
        list.add(new AreaData(51, "\u9577\u91ce"));
        list.add(new AreaData(56, "\u65b0\u6f5f"));
        list.add(new AreaData(58, "\u5bcc\u5c71"));
        list.add(new AreaData(60, "\u77f3\u5ddd"));
        list.add(new AreaData(62, "\u798f\u4e95"));
        list.add(new AreaData(64, "\u5c90\u961c"));
        list.add(new AreaData(67, "\u9759\u5ca1"));
        list.add(new AreaData(73, "\u611b\u77e5"));
        list.add(new AreaData(76, "\u4e09\u91cd"));
        list.add(new AreaData(79, "\u6ecb\u8cc0"));
        list.add(new AreaData(81, "\u4eac\u90fd"));
        list.add(new AreaData(84, "\u5927\u962a"));
        list.add(new AreaData(85, "\u5175\u5eab"));
        list.add(new AreaData(91, "\u5948\u826f"));
        list.add(new AreaData(93, "\u548c\u6b4c\u5c71"));
        list.add(new AreaData(95, "\u9ce5\u53d6"));
        list.add(new AreaData(96, "\u5cf6\u6839"));
        list.add(new AreaData(98, "\u5ca1\u5c71"));
        list.add(new AreaData(101, "\u5e83\u5cf6"));
        list.add(new AreaData(105, "\u5c71\u53e3"));
        list.add(new AreaData(109, "\u5fb3\u5cf6"));
        list.add(new AreaData(110, "\u9999\u5ddd"));
        list.add(new AreaData(112, "\u611b\u5a9b"));
        list.add(new AreaData(116, "\u9ad8\u77e5"));
        list.add(new AreaData(117, "\u798f\u5ca1"));
        list.add(new AreaData(120, "\u5317\u4e5d\u5dde"));
        list.add(new AreaData(122, "\u4f50\u8cc0"));
        list.add(new AreaData(123, "\u9577\u5d0e"));
        list.add(new AreaData(126, "\u718a\u672c"));
        list.add(new AreaData(127, "\u5927\u5206"));
        list.add(new AreaData(129, "\u5bae\u5d0e"));
        list.add(new AreaData(131, "\u9e7f\u5150\u5cf6"));
        list.add(new AreaData(134, "\u6c96\u7e04"));
        return list;
    }

    /**
     * The onboarding list: the GPS entry, one entry for Hokkaido and one for Fukuoka (both code -1;
     * their sub-areas are picked on the next screen), then the other areas of getAreaList.
     */
    public static ArrayList<AreaData> getAreaListWithGps() {
        ArrayList<AreaData> result = new ArrayList<>();
        result.add(new AreaData(-1, "GPS\u3067\u73fe\u5728\u5730\u306b\u8a2d\u5b9a\u3059\u308b"));
        result.add(new AreaData(-1, "\u5317\u6d77\u9053"));
        for (AreaData data : getAreaList()) {
            String name = data.getName();
            if (!name.contains("\u5317\u6d77\u9053") && !name.equals("\u5317\u4e5d\u5dde")) {
                if (name.equals("\u798f\u5ca1")) {
                    result.add(new AreaData(-1, "\u798f\u5ca1"));
                    continue;
                }
                result.add(data);
            }
        }
        return result;
    }

    /**
     * The EPG genre argument for a type: the user's area code for DTTB and RADIKO, the CS genre id
     * for CS and CSP, null for any other type (BS, BS4K, ...) or a null genre or type.
     */
    public static Integer getGenreIdForType(EpgGenreCore genre, SiType type) {
        if (genre == null || type == null) {
            return null;
        }
        switch (type) {
            case DTTB:
            case RADIKO:
                return UserSettingAgent.getInstance().getAreaCode();
            case CS:
            case CSP:
                return genre.getCsGenreId();
            default:
                return null;
        }
    }

    /** Forgets which premium-jack entry this session has shown. */
    public static void clearSessionDisplayedId() {
        prefs().edit().remove("PJ_SESSION_DISPLAYED_ID").commit();
    }

    /** Whether the last premium-jack display was on another calendar day than today (yyyyMMdd). */
    private static boolean isDisplayDateChanged() {
        long last = prefs().getLong("PJ_LAST_DISPLAYED_TIME", 0L);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return !format.format(new Date(Calendar.getInstance().getTimeInMillis())).equals(format.format(new Date(last)));
    }

    /**
     * Whether a premium-jack id may be shown. On a new calendar day the denied set is dropped and
     * every id is allowed again.
     */
    public static boolean isNotDenied(int id) {
        if (isDisplayDateChanged()) {
            prefs().edit().remove("PJ_DENIED_ID_SET").commit();
            return true;
        }
        return !prefs().getStringSet("PJ_DENIED_ID_SET", new HashSet<String>()).contains(Integer.toString(id));
    }

    /**
     * Adds the id to the denied set, or removes it when allowed. A set from an earlier day is dropped
     * first, so the set only holds ids of the current day.
     */
    public static void updateDeniedIds(int id, boolean allowed) {
        // A copy: the set SharedPreferences returns must not be modified.
        Set<String> set = new HashSet<>(prefs().getStringSet("PJ_DENIED_ID_SET", new HashSet<String>()));
        if (isDisplayDateChanged()) {
            prefs().edit().remove("PJ_DENIED_ID_SET").commit();
            set = new HashSet<>();
        }
        if (allowed) {
            set.remove(Integer.toString(id));
        } else {
            set.add(Integer.toString(id));
        }
        prefs().edit().putStringSet("PJ_DENIED_ID_SET", set).commit();
    }

    /**
     * A log id from a time: the product of three overlapping 10-bit windows of the value (shifts
     * 0, 4 and 8). At most 1023^3, so it fits in an int; 0 when any window is 0.
     */
    public static int multiplyPackedFields(long value) {
        return (int) (value & 0x3ffL) * (int) ((value >> 4) & 0x3ffL) * (int) ((value >> 8) & 0x3ffL);
    }

    /** Same as multiplyPackedFields. */
    public static int createLogId(long time) {
        return multiplyPackedFields(time);
    }

    /** Creates and starts the app's request queue (disk cache plus network dispatchers). */
    public static RequestQueue startWorkerThreads(Context context) {
        // The application context keeps the queue from holding an activity.
        return Volley.newRequestQueue(context.getApplicationContext());
    }

    /** Like Kotlin's parameter check: a null value throws NullPointerException naming the parameter. */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            StackTraceElement caller = callerFrame();
            NullPointerException e = new NullPointerException("Parameter specified as non-null is null: method "
                    + caller.getClassName() + "." + caller.getMethodName() + ", parameter " + paramName);
            trimStackTrace(AbstractDecoder.class.getName(), e);
            throw e;
        }
    }

    /** Like Kotlin's expression check: a null value throws IllegalStateException. */
    public static void checkExpressionValueNotNull(Object value, String expression) {
        if (value == null) {
            IllegalStateException e = new IllegalStateException(expression + " must not be null");
            trimStackTrace(AbstractDecoder.class.getName(), e);
            throw e;
        }
    }

    /** The first frame outside this class, i.e. the method whose parameter was null. */
    private static StackTraceElement callerFrame() {
        StackTraceElement[] trace = Thread.currentThread().getStackTrace();
        String name = AbstractDecoder.class.getName();
        int i = 0;
        while (!trace[i].getClassName().equals(name)) {
            i++;
        }
        while (trace[i].getClassName().equals(name)) {
            i++;
        }
        return trace[i];
    }

    /**
     * Drops the stack frames up to and including the last one of className, so the trace starts at
     * the code that caused the error. With no such frame the trace is kept whole.
     */
    public static void trimStackTrace(String className, RuntimeException e) {
        StackTraceElement[] trace = e.getStackTrace();
        int last = -1;
        for (int i = 0; i < trace.length; i++) {
            if (className.equals(trace[i].getClassName())) {
                last = i;
            }
        }
        e.setStackTrace(Arrays.copyOfRange(trace, last + 1, trace.length));
    }

    /** Null-safe equality: two nulls are equal. */
    public static boolean equalsNullSafe(Object first, Object second) {
        return Objects.equals(first, second);
    }

    /** Compares two values; the same reference (two nulls too) is equal and null sorts first. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareNullable(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
