/*
 * Read-only model of a related broadcast event: getters expose each field, getTopImageUrl reaches
 * into the picture list, and createEventCore builds an EventCore from the service type, service,
 * event and formatted start date.
 */
package jp.co.miletro.ggm.android.model.event;

import date.DateFormatter;

/**
 * No constructor or setters are declared, so every field keeps the value it had when the instance
 * was built.
 */
public class RelatedEvent {
    private String cid;
    private String title;
    private String dt;
    private EventGenreList genres;
    private String eid;
    private String sid;
    private String service_name;
    private String s;
    private String e;
    private Integer rt;
    private EventPictureList pictures;
    private String pid;
    private String nid;
    private Integer si_type;

    public String getContentId() {
        return cid;
    }

    public String getTitle() {
        return title;
    }

    public String getSynopsis() {
        return dt;
    }

    public EventGenreList getGenreList() {
        return genres;
    }

    public String getEventId() {
        return eid;
    }

    public String getServiceId() {
        return sid;
    }
    public String getServiceName() {
        return service_name;
    }

    public String getStartDateString() {
        return s;
    }

    public String getEndDateString() {
        return e;
    }

    public EventPictureList getPictureList() {
        return pictures;
    }

    /**
     * Returns null rather than failing when no picture list is present.
     */
    public String getTopImageUrl() {
        if (pictures != null) return pictures.getTopImageUrl();
        return null;
    }

    public Integer getType() {
        return rt;
    }

    public String getProgramId() {
        return pid;
    }

    public String getNetworkId() {
        return nid;
    }

    public Integer getSiType() {
        return si_type;
    }

    /**
     * Only si_type, sid, eid and s feed the result; s goes through DateFormatter.format before
     * EventCore receives it.
     */
    public EventCore createEventCore() {
        String startDate = DateFormatter.format(s);
        return new EventCore(si_type, sid, eid, startDate);
    }
}
