package settings;

import android.content.Context;

import java.util.ArrayList;

import app.user.AppUtils;
import jp.co.miletro.ggm.android.collection.StationIDList;
import jp.co.miletro.ggm.android.enums.SiType;

/**
 * The stored user settings a user-setting request is built from.
 */
public final class SettingUtils {
    private SettingUtils() {
    }

    /** The visible (not hidden) station ids of the given SI types, type by type. */
    public static StationIDList getVisibleStations(Context context, ArrayList<SiType> types) {
        return AppUtils.loadVisibleStationIds(context, types);
    }

    /** The user name the server gave, or null before registration. */
    public static String getUserName(Context context) {
        return AppUtils.getUserName(context);
    }

    /** The stations of the custom EPG (custom LATTE), or null when none are stored. */
    public static StationIDList getCustomLatteIds(Context context) {
        return AppUtils.getCustomLatteIds(context);
    }
}
