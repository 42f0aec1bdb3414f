package app.area;

import android.content.Context;

import com.dalvavan.gguide.android.R;

/**
 * Turns an area code into the stored area setting, which is an index into the area resources
 * (entryvalues_provinces holds the codes, entries_list_provinces the names, in the same order).
 */
public final class AreaCodeUtils {
    private AreaCodeUtils() {
    }

    /** The index of the area code in entryvalues_provinces; -1 when the code is not listed. */
    public static int normalizeAreaCode(int areaCode, Context context) {
        String[] codes = context.getResources().getStringArray(R.array.entryvalues_provinces);
        for (int i = 0; i < codes.length; i++) {
            if (Integer.parseInt(codes[i]) == areaCode) {
                return i;
            }
        }
        return -1;
    }
}
