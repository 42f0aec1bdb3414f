package jp.co.miletro.ggm.android.model;

/**
 * A v4/broadcasters entry as read by Gson through Retrofit; the field names are the JSON keys.
 */
public class RemakeBroadcaster {
    public int ggm_group_id;
    private String network_id;
    private String service_id;
    private String service_name;

    public String getNetworkId() {
        return network_id;
    }

    public String getServiceId() {
        return service_id;
    }

    public String getService_name() {
        return service_name;
    }
}
