package adinfo;

import java.util.Locale;

/**
 * The advertising id and limit-ad-tracking flag last read from the device; EpgUtils.buildDeviceIdJson
 * keeps them here and sends them with the device-id request.
 */
public final class AdvertisingInfo {
    /** The last non-empty advertising id read, or "". */
    public static String advertisingId = "";
    /** The last non-empty limit-ad-tracking flag read ("true"/"false"), or "". */
    public static String limitAdTracking = "";

    private AdvertisingInfo() {
    }

    /**
     * The id in the form the API takes: trimmed, in lower case.
     */
    public static String formatAdvertisingId(String advertisingId) {
        return advertisingId.trim().toLowerCase(Locale.ROOT);
    }
}
