package jp.co.miletro.ggm.android.model.epg;

/**
 * One station of a custom EPG request.
 */
public class StationIDParam {
    private final int si_type;
    private final String service_id;

    public StationIDParam(int siType, String serviceId) {
        this.si_type = siType;
        this.service_id = serviceId;
    }
}
