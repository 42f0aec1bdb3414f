/*
 * Holds a next, previous or related program in a reduced form of EbisEventDetail.
 * createRelatedEvent copies each non-null value from a RelatedEvent into this object and returns
 * it, createEventCore derives an EventCore key from it, and the remaining methods read the fields.
 */
package jp.co.miletro.ggm.android.model.event;

import date.DateFormatter;

/**
 * Has no setters; its fields change only through createRelatedEvent.
 */
public class EbisRelationEvent {

    private String nid;
    private Integer si_type;
    private String sid;
    private String eid;
    private String s;
    private String e;
    private String service_name;
    private String title;
    private String pid;
    private String contents_id;

    private String dt;
    private EventPictureList pictures;
    private EbisEventGenres genres;
    /**
     * createRelatedEvent does not fill this field or the ones below it, and the class has no
     * setters, so within this class they are only read.
     */
    private String broadcaster_service_logo;
    private Integer remote_controller_key;
    private EventDescriptionList descriptions;
    private ExternalUrlList rurls;
    private EventTalentList talents;
    private EventVideoList murls;
    private String ebis_id;

    /**
     * Fills this object in place and returns it, and EbisEventDetail stores that same object; a
     * null event throws NullPointerException. Fields keep their earlier values when the source
     * value is null, except genres, which becomes null.
     */
    public EbisRelationEvent createRelatedEvent(RelatedEvent event) {

        // The fresh instance only serves as the receiver for createEventGenres below; it is
        // replaced by that result or by null.
        genres = new EbisEventGenres();

        if (event.getSiType() != null) {
            // Copied straight from getSiType, while EbisEventDetail reads getSiTypeValue.
            this.si_type = event.getSiType();
        }
        if (event.getNetworkId() != null) {
            this.nid = event.getNetworkId();
        }
        if (event.getServiceId() != null) {
            this.sid = event.getServiceId();
        }
        if (event.getEventId() != null) {
            this.eid = event.getEventId();
        }
        if (event.getContentId() != null) {
            this.contents_id = event.getContentId();
        }
        if (event.getProgramId() != null) {
            this.pid = event.getProgramId();
        }
        if (event.getStartDateString() != null) {
            this.s = event.getStartDateString();
        }
        if (event.getEndDateString() != null) {
            this.e = event.getEndDateString();
        }
        if (event.getServiceName() != null) {
            this.service_name = event.getServiceName();
        }
        if (event.getTitle() != null) {
            this.title = event.getTitle();
        }
        if (event.getSynopsis() != null) {
            this.dt = event.getSynopsis();
        }
        if (event.getPictureList() != null) {
            this.pictures = event.getPictureList();
        }
        if (event.getGenreList() != null) {
            this.genres = genres.createEventGenres(event.getGenreList());
        } else if (event.getGenreList() == null) {
            this.genres = null;
        }

        return this;
    }

    /**
     * Same key as EbisEventDetail.createEventCore: si_type, sid, eid and s after
     * DateFormatter.convertDate, so call it after createRelatedEvent has set s.
     */
    public EventCore createEventCore() {
        String date = DateFormatter.convertDate(s);
        return new EventCore(si_type, sid, eid, date);
    }

    public String getBroadcasterServiceLogo() {
        return broadcaster_service_logo;
    }
    public String getContentsId() {
        return contents_id;
    }
    public EventDescriptionList getDescriptions() {
        return descriptions;
    }
    public String getDt() {
        return dt;
    }
    public String getE() {
        return e;
    }
    public String getEbisId() {
        return ebis_id;
    }
    public String getEid() {
        return eid;
    }
    public EbisEventGenres getGenres() {
        return genres;
    }
    public EventVideoList getMurls() {
        return murls;
    }
    public String getNid() {
        return nid;
    }
    public EventPictureList getPictures() {
        return pictures;
    }
    public String getPid() {
        return pid;
    }
    public Integer getRemoteControllerKey() {
        return remote_controller_key;
    }
    public ExternalUrlList getRurls() {
        return rurls;
    }
    public String getS() {
        return s;
    }
    public String getServiceName() {
        return service_name;
    }
    public Integer getSiType() {
        return si_type;
    }
    public String getSid() {
        return sid;
    }
    public EventTalentList getTalents() { return talents; }
    public String getTitle() {
        return title;
    }
    public String getTopImageUrl() {
        // First THUMB, then MainCut, then LOGO URL from the picture list; null when there are no
        // pictures.
        if (pictures != null) {
            return pictures.getTopImageUrl();
        }
        return null;
    }
}
