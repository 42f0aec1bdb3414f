/*
 * Describes one row of the favourite editing list and turns it into an EventCore. Three
 * constructors fill fewer and fewer fields and leave the rest at Java defaults. createEventCore
 * reads siType, serviceId, eventId and startDateTime, so an item made with the shortest
 * constructor passes zeros and "null" strings there. Title, ids and the notify flag stay editable
 * through setters.
 */
package jp.co.miletro.ggm.android.model.favorite;

import jp.co.miletro.ggm.android.model.event.EventCore;

import date.DateFormatter;

public class DisplayEditFavoriteItem {
    private int reletedCount;
    private String id;
    private String contentId;
    private int targetId;
    private String title;
    private boolean notifyOn;

    private String programId;
    private String programDate;
    private int siType;
    private int eventId;
    private String ebisId;
    private Object serviceId;
    private String startDateTime;

    public DisplayEditFavoriteItem(int reletedCount, String id, String contentId, int targetId, String title, boolean notifyOn, String programId, String programDate, int siType, int eventId, String ebisId, Object serviceId, String startDateTime) {
        this.reletedCount = reletedCount;
        this.id = id;
        this.contentId = contentId;
        this.targetId = targetId;
        this.title = title;
        this.notifyOn = notifyOn;
        this.programId = programId;
        this.programDate = programDate;
        this.siType = siType;
        this.eventId = eventId;
        this.ebisId = ebisId;
        this.serviceId = serviceId;
        this.startDateTime = startDateTime;
    }

    /**
     * Leaves contentId, programId, programDate and ebisId null.
     */
    public DisplayEditFavoriteItem(int reletedCount, String id, int targetId, String title, boolean notifyOn, int siType, int eventId, Object serviceId, String startDateTime) {
        this.reletedCount = reletedCount;
        this.id = id;
        this.targetId = targetId;
        this.title = title;
        this.notifyOn = notifyOn;
        this.siType = siType;
        this.eventId = eventId;
        this.serviceId = serviceId;
        this.startDateTime = startDateTime;
    }

    /**
     * Also leaves siType and eventId at 0 and serviceId and startDateTime null; createEventCore
     * still accepts this and sends 0, "null" for the service and "0" for the event.
     */
    public DisplayEditFavoriteItem(int reletedCount, String id, int targetId, String title, boolean notifyOn) {
        this.reletedCount = reletedCount;
        this.id = id;
        this.targetId = targetId;
        this.title = title;
        this.notifyOn = notifyOn;
    }

    public String getContentId() {
        return contentId;
    }

    public String getEbisId() {
        return ebisId;
    }

    /**
     * The int field is boxed on return, so the result is never null; an unset event gives 0.
     */
    public Integer getEventId() {
        return eventId;
    }

    public String getId() {
        return id;
    }

    public String getProgramDate() {
        return programDate;
    }

    public String getProgramId() {
        return programId;
    }

    public int getReletedCount() {
        return reletedCount;
    }

    public Object getServiceId() {
        return serviceId;
    }

    public Integer getSiType() {
        return siType;
    }

    /**
     * Converts the stored int to text, e.g. 42 becomes "42".
     */
    public String getTargetId() {
        return String.valueOf(targetId);
    }

    public String getTitle() {
        return title;
    }

    public boolean isNotify() {
        return notifyOn;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setEbisId(String ebisId) {
        this.ebisId = ebisId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNotifyOn(boolean notifyOn) {
        this.notifyOn = notifyOn;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * String.valueOf turns eventId 1234 into "1234" and a null serviceId or formatted date into
     * the text "null", so EventCore receives non-null strings for these three arguments.
     */
    public EventCore createEventCore() {
        String startDate = DateFormatter.format(startDateTime);
        return new EventCore(siType, String.valueOf(serviceId), String.valueOf(eventId), String.valueOf(startDate));
    }


}
