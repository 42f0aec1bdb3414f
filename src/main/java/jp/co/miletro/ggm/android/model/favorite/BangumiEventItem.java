/*
 * Holds one broadcast programme entry that is filled in a single constructor call. Afterwards only
 * the channel and the title can change, and checkStartDay hands a start date string to
 * EpgUtils.parseStartDay.
 */
package jp.co.miletro.ggm.android.model.favorite;

import app.epg.EpgUtils;

public class BangumiEventItem {
    private int id;
    private String ebisId;
    private int siType;
    private int eventId;
    private String startDateTime;
    private String endDateTime;
    private String networkId;
    /**
     * Typed as Object, so callers must convert it themselves; DisplayingBangumiItem and
     * DisplayEditFavoriteItem turn the same kind of value into text with String.valueOf.
     */
    private Object serviceId;
    private String programId;
    private String ch;
    /**
     * Kept as Object here, whereas DisplayingBangumiItem stores its counterpart already converted
     * to a String.
     */
    private Object cn;
    private String title;
    private PictureUrl pictureUrl;

    public BangumiEventItem(int id, String ebisId, int siType, int eventId, String startDateTime, String endDateTime, String networkId, Object serviceId, String programId, String ch, Object cn, String title, PictureUrl pictureUrl) {
        this.id = id;
        this.ebisId = ebisId;
        this.siType = siType;
        this.eventId = eventId;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.networkId = networkId;
        this.serviceId = serviceId;
        this.programId = programId;
        this.ch = ch;
        this.cn = cn;
        this.title = title;
        this.pictureUrl = pictureUrl;
    }

    public int getId() {
        return id;
    }

    public String getEbisId() {
        return ebisId;
    }

    public int getSiType() {
        return siType;
    }

    public int getEventId() {
        return eventId;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public String getNetworkId() {
        return networkId;
    }

    public Object getServiceId() {
        return serviceId;
    }

    public String getProgramId() {
        return programId;
    }

    public String getCh() {
        return ch;
    }

    public void setCh(String ch) {
        this.ch = ch;
    }

    public Object getCn() {
        return cn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PictureUrl getPictureUrl() {
        return pictureUrl;
    }

    /**
     * Works only on the argument, not on this item's own startDateTime, so pass getStartDateTime()
     * to check this entry; the result comes straight from EpgUtils.parseStartDay.
     */
    public int checkStartDay(String startDateTime) {
        return EpgUtils.parseStartDay(startDateTime);
    }
}
