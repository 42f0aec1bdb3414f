package ad;

import android.content.Context;
import android.text.TextUtils;

import com.dalvavan.gguide.android.R;

/**
 * Small shared helpers: text checks, day-of-week labels, and the stored area setting (an index into
 * the area resources) turned back into an area code or name.
 */
public final class AppUtils {
    private static final String[] DAY_OF_WEEK_NAMES = {"\u65e5", "\u6708", "\u706b", "\u6c34", "\u6728", "\u91d1", "\u571f"};

    private AppUtils() {
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isNullOrEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * The ordinal of an unboxed enum value, which is stored as ordinal + 1 (0 standing for null).
     */
    public static int ordinalOf(int value) {
        return value - 1;
    }

    /** "(Sun)".."(Sat)" in Japanese for a Calendar.DAY_OF_WEEK value (1 = Sunday). */
    public static String dayOfWeekLabel(int dayOfWeek) {
        return "(" + DAY_OF_WEEK_NAMES[dayOfWeek - 1] + ")";
    }

    /** The area code at the stored area index; -1 when the index is out of range (e.g. -1 = unset). */
    public static int resolveAreaId(int areaIndex, Context context) {
        String[] codes = context.getResources().getStringArray(R.array.entryvalues_provinces);
        if (areaIndex < 0 || areaIndex >= codes.length) {
            return -1;
        }
        return Integer.parseInt(codes[areaIndex]);
    }

    /** Same as resolveAreaId, boxed for the user-setting builders. */
    public static Integer resolveAreaCode(int areaIndex, Context context) {
        return resolveAreaId(areaIndex, context);
    }

    /**
     * The area as the area broadcast pages name it (portal_<area code>.html, as the offline copy
     * does): the area code at the stored area index; "-1" when the index is out of range.
     */
    public static String getAreaName(int areaIndex, Context context) {
        return String.valueOf(resolveAreaId(areaIndex, context));
    }
}
