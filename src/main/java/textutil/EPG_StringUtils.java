package textutil;

import jp.co.miletro.ggm.android.enums.SiType;

/**
 * Text helpers for EPG labels.
 */
public final class EPG_StringUtils {

    private EPG_StringUtils() {
    }

    /**
     * The channel number shown for a BS or CS station: its service id as received (the EPG
     * station bar shows the same number); BS and CS are treated alike.
     */
    public static String getChannelNumber(SiType siType, String sid) {
        return sid;
    }
}
