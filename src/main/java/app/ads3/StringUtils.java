package app.ads3;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.text.Normalizer;
import java.util.LinkedHashMap;
import java.util.Map;

import app.guide.AribSymbolMap;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.CustomOtherMenuList;

/**
 * Shared text helpers: programme text normalising (NFKC, ARIB symbols), HTML, station keys,
 * onboarding logs, the saved "other" menu, and image loading.
 */
public final class StringUtils {
    private static final String PREFS = "EPG_APP_UIEJ";
    private static final String KEY_CUSTOM_OTHER_MENU = "uiej.android.epg.custom.other.menu";

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNotEmpty(String text) {
        return !TextUtils.isEmpty(text);
    }

    /**
     * Programme text in NFKC form (full-width letters and digits become half-width, squared
     * ideographs become their letter). With bracketSymbols the ARIB symbols are first written as
     * their bracket text, e.g. the squared "字" as "[字]", as the EPG page shows them. Null stays null.
     */
    @SuppressWarnings("unchecked")
    public static String normalize(String text, boolean bracketSymbols) {
        if (text == null) {
            return null;
        }
        if (bracketSymbols) {
            for (Map.Entry<String, String> entry : ((LinkedHashMap<String, String>) AribSymbolMap.INSTANCE.symbolMap).entrySet()) {
                text = text.replace(entry.getKey(), entry.getValue());
            }
        }
        return Normalizer.normalize(text, Normalizer.Form.NFKC);
    }

    /** Same as normalize without bracket symbols. */
    public static String normalize(String text) {
        return normalize(text, false);
    }

    /** A symbol in NFKC form; symbols without a compatibility form, like "・", are unchanged. */
    public static String normalizeSymbol(String symbol) {
        return Normalizer.normalize(symbol, Normalizer.Form.NFKC);
    }

    /** Same as normalize. */
    public static String formatText(String text, boolean bracketSymbols) {
        return normalize(text, bracketSymbols);
    }

    /** Same as normalize. */
    public static String formatTitle(String title, boolean bracketSymbols) {
        return normalize(title, bracketSymbols);
    }

    /** Same as normalize. */
    public static String toDisplayText(String text, boolean bracketSymbols) {
        return normalize(text, bracketSymbols);
    }

    /** Same as normalize without bracket symbols. */
    public static String toDisplayText(String text) {
        return normalize(text, false);
    }

    /** A title without its ARIB symbols, in either form (squared "字" or "[字]"), trimmed. */
    @SuppressWarnings("unchecked")
    public static String cleanTitle(String title) {
        if (title == null) {
            return null;
        }
        for (Map.Entry<String, String> entry : ((LinkedHashMap<String, String>) AribSymbolMap.INSTANCE.symbolMap).entrySet()) {
            title = title.replace(entry.getKey(), "").replace(entry.getValue(), "");
        }
        return title.trim();
    }

    /** The text without HTML tags. */
    public static String stripTags(String html) {
        return html == null ? null : html.replaceAll("<[^>]*>", "");
    }

    /** The text with &, <, >, " and ' escaped for HTML. */
    public static String escapeHtml(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;").replace("'", "&#39;");
    }

    /** The station key "si_type:service_id", e.g. "3:0x0400". */
    public static String toServiceKey(SiType siType, String serviceId) {
        return siType.getValue() + ":" + serviceId;
    }

    /** The station's own service id, as StationDataAgent.getStationData(SiType, id) and the broadcaster request take it. */
    public static String stationKey(SiType siType, String serviceId) {
        return serviceId;
    }

    /** Same as toServiceKey. */
    public static String buildServiceId(SiType siType, String serviceId) {
        return toServiceKey(siType, serviceId);
    }

    /** The stored area setting (an index into the area list); -1 before an area is chosen. */
    public static int getAreaCode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt("uiej.android.epg.area.code", -1);
    }

    /** The screen-view behaviour log of an onboarding screen. */
    public static BehaviorLog createOnboardingLog(String screen) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("category", "sv");
        return new BehaviorLog(screen, map);
    }

    /** Same as createOnboardingLog. */
    public static BehaviorLog createScreenLog(String screen) {
        return createOnboardingLog(screen);
    }

    /** The saved "other" menu, or null when none is saved. */
    public static CustomOtherMenuList loadMenu(Context context) {
        return CustomOtherMenuList.parse(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CUSTOM_OTHER_MENU, null));
    }

    /** Saves the "other" menu; a list that does not serialise removes the saved one. */
    public static void saveMenu(Context context, CustomOtherMenuList menus) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY_CUSTOM_OTHER_MENU, menus.toJsonString()).apply();
    }

    /** The saved "other" menu entries; empty when none are saved. */
    public static CustomOtherMenuList loadCustomOtherMenus(Context context) {
        CustomOtherMenuList menus = loadMenu(context);
        return menus != null ? menus : new CustomOtherMenuList();
    }

    /** Loads the image at url into the view; a station without a logo (empty url) gets none, as a null url does. */
    public static void loadImage(ImageView view, String url) {
        Picasso.get().load(url == null || url.isEmpty() ? null : url).into(view);
    }

    /** Same as loadImage. */
    public static void loadUrl(ImageView view, String url) {
        loadImage(view, url);
    }
}
