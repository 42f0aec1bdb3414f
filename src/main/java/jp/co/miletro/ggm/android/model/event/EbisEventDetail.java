/*
 * Holds one broadcast program's detail and derives display values from it. createEventData copies
 * each non-null value from a DEPRECATED_EventDetail into these fields and returns this same
 * object; genres, the next and previous programs and related programs become EbisEventGenres and
 * EbisRelationEvent objects on the way. The getters then return stored values or derive them, such
 * as image URLs through EventPictureList, deduplicated links through ExternalUrlList, the first
 * note, and a service name prefixed with a channel number. createEventCore turns the service and
 * event ids plus the start string into an EventCore, and the setters fill fields directly.
 */
package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.enums.SiType;

import date.DateFormatter;

import textutil.EPG_StringUtils;

/**
 * Season, episode, VOD data and ebis_id are not touched by createEventData; in this class they
 * change only through their setters.
 */
public class EbisEventDetail {

    private String title;
    /**
     * Read by getServiceNameWithChNum, which unboxes it, so it must be set before that call.
     */
    private Integer si_type;
    private String nid;
    private String sid;
    private String eid;
    private String pid;
    private String contents_id;
    /**
     * createEventData fills s from the source's start-date string and e from its end-date string;
     * createEventCore reads s.
     */
    private String s;
    private String e;
    /**
     * Compared against "recommender" in isRelationRecommender.
     */
    private String display;

    private String service_name;

    // 放送局ロゴ画像
    private String broadcaster_service_logo;

    // リモコンキー
    private Integer remote_controller_key;

    // 概要
    private String dt;
    // 番組説明
    private EventDescriptionList descriptions;
    // 画像指定
    private EventPictureList pictures;
    private ExternalUrlList rurls;
    private EbisEventGenres genres;


    // 出演者
    private EventTalentList talents;

    // 前後・関連番組
    private EbisRelationEvent prev;
    private EbisRelationEvent next;
    private ArrayList<EbisRelationEvent> relations;

    // VODデータ
    private EbisEventVods vods;

    private ArrayList<EventNote> item;

    // バナー
    private ArrayList<EventBanner> btn_img;

    // radiko
    private EventRadiko radiko;
    // シェアテキスト
    private String share_text;
    private ProgramMaster program_info;

    private String ebis_id;
    private EbisEventSeason season;
    private EbisEventEpisode episode;
    private EventVideoList murls;

    /**
     * Builds the key from si_type, sid, eid and s after DateFormatter.convertDate, so s should
     * already hold the start string, through createEventData or setS, before this is called.
     */
    public EventCore createEventCore() {
        String date = DateFormatter.convertDate(s);
        return new EventCore(si_type, sid, eid, date);
    }

    /**
     * Fills this object in place and returns it, so calls can be chained; a null data throws
     * NullPointerException on the first getter. Most fields are assigned only when the source
     * value is non-null, so a value set earlier survives a missing one, but genres, next and prev
     * are set to null when the source has none.
     */
    public EbisEventDetail createEventData(DEPRECATED_EventDetail data) {

        // Fresh instances are needed because the conversions below are instance methods called on
        // them; each one is later replaced by the conversion result or by null.
        genres = new EbisEventGenres();
        next = new EbisRelationEvent();
        prev = new EbisRelationEvent();

        if (data.getTitle() != null) {
            this.title = data.getTitle();
        }
        if (data.getSiType() != null) {
            // The null check uses getSiType but the stored value comes from getSiTypeValue.
            this.si_type = data.getSiTypeValue();
        }
        if (data.getNetworkId() != null) {
            this.nid = data.getNetworkId();
        }
        if (data.getServiceId() != null) {
            this.sid = data.getServiceId();
        }
        if (data.getEventId() != null) {
            this.eid = data.getEventId();
        }
        if (data.getProgramId() != null) {
            this.pid = data.getProgramId();
        }
        if (data.getContentId() != null) {
            this.contents_id = data.getContentId();
        }
        if (data.getStartDateString() != null) {
            this.s = data.getStartDateString();
        }
        if (data.getEndDateString() != null) {
            this.e = data.getEndDateString();
        }
        if (data.getDisplayType() != null) {
            this.display = data.getDisplayType();
        }
        if (data.getServiceName() != null) {
            this.service_name = data.getServiceName();
        }
        if (data.getBroadcasterLogo() != null) {
            this.broadcaster_service_logo = data.getBroadcasterLogo();
        }
        if (data.getRemoteControllerKey() != null) {
            this.remote_controller_key = data.getRemoteControllerKey();
        }
        if (data.getPictureList() != null) {
            this.pictures = data.getPictureList();
        }
        if (data.getGenreList() != null) {
            // Stores what createEventGenres returns for the source list; a missing list leaves
            // genres null rather than an empty object, so getGenres callers must check for null.
            this.genres = genres.createEventGenres(data.getGenreList());
        } else if (data.getGenreList() == null) {
            this.genres = null;
        }
        if (data.getSynopsis() != null) {
            this.dt = data.getSynopsis();
        }
        if (data.getDescriptionList() != null) {
            this.descriptions = data.getDescriptionList();
        }
        if (data.getExternalUrlList() != null) {
            this.rurls = data.getExternalUrlList();
        }

        if (data.getVideoList() != null) {
            this.murls = data.getVideoList();
        }
        if (data.getAllTalentList() != null) {
            this.talents = data.getTalents();
        }
        if (data.getNextEvent() != null) {
            // createRelatedEvent returns the same instance it fills, so next keeps the object
            // created at the top; with no next program it becomes null, and prev below follows the
            // same rule.
            this.next = next.createRelatedEvent(data.getNextEvent());
        } else if (data.getNextEvent() == null) {
            this.next = null;
        }
        if (data.getPreviousEvent() != null) {
            this.prev = prev.createRelatedEvent(data.getPreviousEvent());
        } else if (data.getPreviousEvent() == null) {
            this.prev = null;
        }
        if (data.getRelatedEventList() != null) {
            // Related programs are converted one by one; without a source list, relations keeps
            // its earlier value.
            this.relations = createRelations(data.getRelatedEventList());
        }
        if (data.getNoteList() != null) {
            this.item = data.getNoteList();
        }
        if (data.getBannerList() != null) {
            this.btn_img = data.getBannerList();
        }
        if (data.getRadiko() != null) {
            this.radiko = data.getRadiko();
        }
        if (data.getProgramMaster() != null) {
            this.program_info = data.getProgramMaster();
        }
        if (data.getShareText() != null) {
            this.share_text = data.getShareText();
        }
        return this;
    }

    /**
     * Converts each RelatedEvent into a new EbisRelationEvent in the same order; an empty list
     * gives an empty list, and a null element throws NullPointerException inside
     * createRelatedEvent.
     */
    private ArrayList<EbisRelationEvent> createRelations(ArrayList<RelatedEvent> relatedEvents) {
        ArrayList<EbisRelationEvent> ebisRelationEvents = new ArrayList<>();
        for (RelatedEvent event : relatedEvents) {
            ebisRelationEvents.add(new EbisRelationEvent().createRelatedEvent(event));
        }
        return ebisRelationEvents;
    }

    public String getNid() {
        return this.nid;
    }
    public ArrayList<String> getSubImageUrlList() {
        // Null when pictures is null; EventPictureList may also return null when it has no THUMB
        // or MainCut entry.
        if (pictures != null) {
            return pictures.getSubImageUrlList();
        }
        return null;
    }

    public String getTopImageUrl() {
        // The picture list picks the first THUMB, then MainCut, then LOGO URL; null when there are
        // no pictures.
        if (pictures != null) {
            return pictures.getTopImageUrl();
        }
        return null;
    }

    // 重複URLのチェックに利用
    public ArrayList<ExternalUrl> getNormalizedUrlList() {
        // ExternalUrlList caches the deduplicated list after the first call and marks each kept
        // entry as unique or not within its class; null when there are no external URLs.
        if (rurls != null) {
            return rurls.createNormalizedList();
        }
        return null;
    }

    public ArrayList<EventTalent> getDisplayTalentList() {
        // Delegates to EventTalentList; null when no talents were stored.
        if (talents != null) {
            return talents.getDisplayTalentList();
        }
        return null;
    }

    public ArrayList<EventTalent> getAllTalentList() {
        // Never returns null: with no talents it returns a new empty list, otherwise the stored
        // EventTalentList itself, so changes made by the caller reach this object.
        ArrayList<EventTalent> talents = new ArrayList<>();
        if (this.talents != null) {
            talents = this.talents;
        }
        return talents;
    }

    public ExternalUrlList getRurls() {
        return rurls;
    }

    public boolean isRelationRecommender() {
        // Constant-first equals makes a null display give false; the match is exact and
        // case-sensitive.
        return "recommender".equals(this.display);
    }

    // 先頭の note を取得
    public String getOfficialNote() {
        // Only the first note counts; a null list, an empty list or a null first element all give
        // null.
        if (item != null && item.size() > 0) {
            EventNote officialNote = item.get(0);
            if (officialNote != null) {
                return officialNote.getNote();
            }
        }

        return null;
    }

    // チャンネル番号をサービス名に付与
    public String getServiceNameWithChNum() {
        // si_type is unboxed here, so a null value throws NullPointerException. Types 1 and 3 use
        // the remote controller key, so key 4 with service name N gives "ch.4  N" with two spaces;
        // without a key they fall through to the bare name at the end. Types 2 and 9 get the
        // number from EPG_StringUtils.getChannelNumber using the SiType for the value and sid. Any
        // other type returns service_name unchanged.
        if (si_type == 3 || si_type == 1) {
            if (remote_controller_key != null) {
                return "ch." + remote_controller_key + "  " + service_name;
            }
        } else if (si_type == 2 || si_type == 9) {
            return "ch." + EPG_StringUtils.getChannelNumber(SiType.get(si_type), sid) + "  " + service_name;
        } else {
            return service_name;
        }

        return service_name;
    }

    public String getS() {
        return this.s;
    }
    public String getE() {
        return this.e;
    }
    /**
     * Null when createEventData found no genre list.
     */
    public EbisEventGenres getGenres() {
        return genres;
    }
    public String getContentsId() {
        return this.contents_id;
    }
    public String getPid() {
        return this.pid;
    }
    public String getEid() {
        return this.eid;
    }
    public String getTitle () {
        return this.title;
    }
    public String getDisplay() {
        return this.display;
    }
    public EventDescriptionList getDescriptions() {
        return descriptions;
    }
    public EbisEventVods getVods() {
        return vods;
    }
    /**
     * prev and next are null when the source had no such program.
     */
    public EbisRelationEvent getPrev() {
        return prev;
    }
    public EbisRelationEvent getNext() {
        return next;
    }
    public String getBroadcasterServiceLogo() {
        return broadcaster_service_logo;
    }

    public ArrayList<EbisRelationEvent> getRelations() {
        return relations;
    }

    public String getEbisId() {
        return ebis_id;
    }
    public String getServiceName() {
        return service_name;
    }
    public String getDt() {
        return dt;
    }
    public String getSid() {
        return sid;
    }
    public Integer getRemoteControllerKey() {
        return remote_controller_key;
    }
    public Integer getSiType() {
        return si_type;
    }
    public EbisEventSeason getSeason() {
        return season;
    }
    public EbisEventEpisode getEpisode() {
        return episode;
    }
    public EventPictureList getPictures() {
        return pictures;
    }
    public EventTalentList getTalents() {
        return talents;
    }
    public ProgramMaster getProgramInfo() {
        return program_info;
    }
    public ArrayList<EventNote> getItem() {
        return item;
    }
    public ArrayList<EventBanner> getBtnImg() {
        return btn_img;
    }
    public EventVideoList getMrurls() {
        return murls;
    }

    public EventRadiko getRadiko() {
        return radiko;
    }

    public String getShareText() {
        return share_text;
    }

    /**
     * Setters overwrite unconditionally, null included, unlike createEventData, which skips null
     * source values.
     */
    public void setSiType(Integer si_type) {
        this.si_type = si_type;
    }
    public void setNid(String nid) {
        this.nid = nid;
    }
    public void setSid(String sid) {
        this.sid = sid;
    }
    public void setEid(String eid) {
        this.eid = eid;
    }
    public void setPid(String pid) {
        this.pid = pid;
    }
    public void setContentsId(String contents_id) {
        this.contents_id = contents_id;
    }
    public void setS(String s) {
        this.s = s;
    }
    public void setE(String e) {
        this.e = e;
    }
    public void setDisplay(String display) {
        this.display = display;
    }
    public void setServiceName(String service_name) {
        this.service_name = service_name;
    }
    public void setBroadcasterServiceLogo(String broadcaster_service_logo) {
        this.broadcaster_service_logo = broadcaster_service_logo;
    }
    public void setRemoteControllerKey(Integer remote_controller_key) {
        this.remote_controller_key = remote_controller_key;
    }
    public void setDt(String dt) {
        this.dt = dt;
    }
    public void setDescriptions(EventDescriptionList descriptions) {
        this.descriptions = descriptions;
    }
    public void setPictures(EventPictureList pictures) {
        this.pictures = pictures;
    }
    public void setRurls(ExternalUrlList rurls) {
        this.rurls = rurls;
    }
    public void setGenres(EbisEventGenres genres) {
        this.genres = genres;
    }
    public void setTalents(EventTalentList talents) {
        this.talents = talents;
    }
    public void setPrev(EbisRelationEvent prev) {
        this.prev = prev;
    }
    public void setNext(EbisRelationEvent next) {
        this.next = next;
    }
    public void setRelations(ArrayList<EbisRelationEvent> relations) {
        this.relations = relations;
    }
    public void setVods(EbisEventVods vods) {
        this.vods = vods;
    }
    public void setItem(ArrayList<EventNote> item) {
        this.item = item;
    }
    public void setBtnImg(ArrayList<EventBanner> btn_img) {
        this.btn_img = btn_img;
    }
    public void setRadiko(EventRadiko radiko) {
        this.radiko = radiko;
    }
    public void setShareText(String shareText) {
        this.share_text = shareText;
    }
    public void setProgramInfo(ProgramMaster program_info) {
        this.program_info = program_info;
    }
    public void setEbisId(String ebis_id) {
        this.ebis_id = ebis_id;
    }
    public void setSeason(EbisEventSeason season) {
        this.season = season;
    }
    public void setEpisode(EbisEventEpisode episode) {
        this.episode = episode;
    }
    public void setMrurls(EventVideoList murls) {
        this.murls = murls;
    }
}
