package station;

import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.model.Broadcaster;

/**
 * One station of the EPG and the station settings, read from a Broadcaster. stationId is the key
 * "si_type:service_id"; channelId is the same key under the name the custom EPG log reads.
 */
public final class StationData {
    public final Broadcaster broadcaster;
    public final String stationId;
    public final String channelId;
    public final SiType siType;
    /** The ggm group id: the area for terrestrial types, the CS genre for CS types. */
    public final int subType;
    public final String name;
    public final String imageUrl;
    /** The number shown for CS stations: the service id. */
    public final String channelNumber;
    /** The remote-control key, or "" when the station has none. */
    public final String remoteNumber;

    public StationData(Broadcaster broadcaster) {
        this.broadcaster = broadcaster;
        this.stationId = broadcaster.getStationId();
        this.channelId = this.stationId;
        this.siType = broadcaster.getSiType();
        this.subType = broadcaster.getGgmGroupId();
        this.name = broadcaster.getServiceName();
        this.imageUrl = broadcaster.getLogoUrl();
        this.channelNumber = broadcaster.getServiceId();
        this.remoteNumber = broadcaster.getRemoteControllerKey() > 0 ? String.valueOf(broadcaster.getRemoteControllerKey()) : "";
    }
}
