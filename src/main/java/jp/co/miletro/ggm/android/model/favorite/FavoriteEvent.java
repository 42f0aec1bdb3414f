package jp.co.miletro.ggm.android.model.favorite;

/**
 * A favourite broadcast as matched against the EPG: contents id, SI type, service and event id
 * (also read as serviceId/eventId) and ebis id.
 */
public class FavoriteEvent {
    private String ebisId;
    private int contentId;
    private int siType;
    private String sid;
    private String eid;

    public String getEbisId() {
        return ebisId;
    }

    public void setEbisId(String ebisId) {
        this.ebisId = ebisId;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getSiType() {
        return siType;
    }

    public void setSiType(int siType) {
        this.siType = siType;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getEid() {
        return eid;
    }

    public void setEid(String eid) {
        this.eid = eid;
    }

    public String getServiceId() {
        return sid;
    }

    public String getEventId() {
        return eid;
    }
}
