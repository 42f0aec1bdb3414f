/*
 * Combines a broadcast programme entry with favourite details (type, related name, notify flag)
 * for display. All values arrive in one constructor, which converts the channel name to text, and
 * later only ebisId, relatedName and title can change. checkStartDay delegates a start date string
 * to EpgUtils.parseStartDay. createEventCore turns the service type, ids and formatted start date
 * into an EventCore.
 */
package jp.co.miletro.ggm.android.model.favorite;

import jp.co.miletro.ggm.android.model.event.EventCore;

import date.DateFormatter;

import app.epg.EpgUtils;

public class DisplayingBangumiItem {
    private String favoriteType;
    private String relatedName;
    private boolean notify;

    private int id;
    private int siType;
    private int eventId;
    private String ebisId;
    private String startDateTime;
    private String endDateTime;
    private String networkId;
    private Object serviceId;
    private String programId;
    private String ch;
    /**
     * Always a String: the constructor converts whatever channel name object it receives.
     */
    private String cn;
    private String title;
    private PictureUrl pictureUrl;

    /**
     * Parameters channel and channelName land in fields ch and cn. The latter is stored through
     * String.valueOf, so a null channelName becomes the text "null" and an Integer 5 becomes "5".
     */
    public DisplayingBangumiItem(String favoriteType, String relatedName, boolean notify, int id, int siType, int eventId, String ebisId, String startDateTime, String endDateTime, String networkId, Object serviceId, String programId, String channel, Object channelName, String title, PictureUrl pictureUrl) {
        this.favoriteType = favoriteType;
        this.relatedName = relatedName;
        this.notify = notify;

        this.id = id;
        this.siType = siType;
        this.eventId = eventId;
        this.ebisId = ebisId;
        this.startDateTime = startDateTime;
        this.endDateTime = endDateTime;
        this.networkId = networkId;
        this.serviceId = serviceId;
        this.programId = programId;
        this.ch = channel;
        this.cn = String.valueOf(channelName);
        this.title = title;
        this.pictureUrl = pictureUrl;
    }

    public String getFavoriteType() {
        return favoriteType;
    }

    public String getRelatedName() {
        return relatedName;
    }

    public boolean isNotify() {
        return notify;
    }

    public int getId() {
        return id;
    }

    public int getSiType() {
        return siType;
    }

    public int getEventId() {
        return eventId;
    }

    public String getEbisId() {
        return ebisId;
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

    public String getCn() {
        return cn;
    }

    public String getTitle() {
        return title;
    }

    public PictureUrl getPictureUrl() {
        return pictureUrl;
    }

    public void setEbisId(String ebisId) {
        this.ebisId = ebisId;
    }

    public void setRelatedName(String relatedName) {
        this.relatedName = relatedName;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Ignores the startDateTime field and evaluates only the argument, returning whatever
     * EpgUtils.parseStartDay yields.
     */
    public int checkStartDay(String startDateTime) {
        return EpgUtils.parseStartDay(startDateTime);
    }

    /**
     * serviceId and eventId are stringified, e.g. eventId 77 gives "77"; a null serviceId or
     * formatted start date reaches EventCore as the text "null".
     */
    public EventCore createEventCore() {
        String startDate = DateFormatter.format(startDateTime);
        return new EventCore(siType, String.valueOf(serviceId), String.valueOf(eventId), String.valueOf(startDate));
    }

}
