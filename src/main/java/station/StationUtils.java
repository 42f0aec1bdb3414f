/*
 * Forwards each call unchanged to SettingUtils and adds no caching or checks of its own; the
 * private constructor leaves the two static methods as the only way to use it.
 */
package station;

import android.content.Context;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.enums.SiType;
import settings.SettingUtils;

/**
 * Station lists of the user settings; the same lists as SettingUtils.
 */
public final class StationUtils {
    private StationUtils() {
    }

    public static StationIDList getVisibleStations(Context context, ArrayList<SiType> types) {
        return SettingUtils.getVisibleStations(context, types);
    }

    public static StationIDList getCustomLatteIds(Context context) {
        return SettingUtils.getCustomLatteIds(context);
    }
}
