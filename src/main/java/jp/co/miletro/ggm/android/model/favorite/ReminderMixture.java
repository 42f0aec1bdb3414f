/*
 * Mutable reminder record that is filled field by field through setters and read back through
 * getters. createEventCore uses only siType, serviceId, eventId and startDateString, so set those
 * before calling it; the other fields play no part in it.
 */
package jp.co.miletro.ggm.android.model.favorite;

import jp.co.miletro.ggm.android.model.event.EventCore;

import date.DateFormatter;

public class ReminderMixture {

    private String contentsId;//コンテンツID
    private String kind; //種類
    private String title;//通知先のタイトル
    private String programId;//番組ID
    private String serviceId;//サービスID
    private String eventId;//イベントID
    private String startDateString;//放送開始日時

    private String endDateString;
    /**
     * Defaults to 0 until setSiType is called, and createEventCore passes that 0 on as is.
     */
    private int siType;
    private String networkId;
    /**
     * False until setNotifyOn is called; the setter's parameter is named notify but fills this
     * field, read by isNotifyOn.
     */
    private boolean notifyOn;
    /**
     * startDateString goes through DateFormatter.format first; serviceId and eventId are handed to
     * EventCore as they are, null when never set.
     */
    public EventCore createEventCore() {
        String startDate = DateFormatter.format(startDateString);
        return new EventCore(siType, serviceId, eventId, startDate);
    }

    public void setContentsId(String contentsId) {
        this.contentsId = contentsId;
    }

    public void setNotifyOn(boolean notify) {
        this.notifyOn = notify;
    }


    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setProgramId(String programId) {
        this.programId = programId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setStartDateString(String startDateString) {
        this.startDateString = startDateString;
    }

    public void setEndDateString(String endDateString) {
        this.endDateString = endDateString;
    }

    public void setSiType(int siType) {
        this.siType = siType;
    }

    public void setNetworkId(String networkId) {
        this.networkId = networkId;
    }

    public String getContentsId() {
        return contentsId;
    }

    public String getKind() {
        return kind;
    }

    public String getTitle() {
        return title;
    }

    public String getProgramId() {
        return programId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getEventId() {
        return eventId;
    }

    public String getStartDateString() {
        return startDateString;
    }

    public String getEndDateString() {
        return endDateString;
    }

    public int getSiType() {
        return siType;
    }

    public String getNetworkId() {
        return networkId;
    }

    public boolean isNotifyOn() {
        return notifyOn;
    }
}
