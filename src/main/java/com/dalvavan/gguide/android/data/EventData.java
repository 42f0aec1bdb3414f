/*
 * Holds one event: its int and string ids, title, air date, start time, duration, synopsis and a
 * link back to the StationData it belongs to. All of these are set through constructors or setters
 * without validation.
 */
package com.dalvavan.gguide.android.data;

public class EventData {

    private int mEventID;
    private String mTitle;
    private int mAirDate;
    private int mStartTime;
    private int mDuration;
    private String mSynopsis;
    /**
     * Reference to the owning station, stored as given; it stays null unless setmParent is called,
     * since no constructor sets it.
     */
    private StationData mParent;
    /**
     * A string id kept alongside the int mEventID; neither is derived from the other here.
     */
    private String mEventID2;
    private String mEventDate;

    public EventData() {
    }

    public EventData(int eventID) {
        this.mEventID = eventID;
    }

    /**
     * Fills five fields only; air date stays 0, and the parent, second id and event date stay null
     * until their setters run.
     */
    public EventData(int eventID, String title, int startTime, int duration, String synopsis) {
        this.mEventID = eventID;
        this.mTitle = title;
        this.mStartTime = startTime;
        this.mDuration = duration;
        this.mSynopsis = synopsis;
    }

    public int getmEventID() {
        return mEventID;
    }

    public void setmEventID(int mEventID) {
        this.mEventID = mEventID;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
    }

    public int getmAirDate() {
        return mAirDate;
    }

    public void setmAirDate(int mAirDate) {
        this.mAirDate = mAirDate;
    }

    public int getmStartTime() {
        return mStartTime;
    }

    public void setmStartTime(int mStartTime) {
        this.mStartTime = mStartTime;
    }

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public String getmSynopsis() {
        return mSynopsis;
    }

    public void setmSynopsis(String mSynopsis) {
        this.mSynopsis = mSynopsis;
    }

    public StationData getmParent() {
        return mParent;
    }

    public void setmParent(StationData mParent) {
        this.mParent = mParent;
    }

    public String getmEventID2() {
        return mEventID2;
    }

    public void setmEventID2(String mEventID2) {
        this.mEventID2 = mEventID2;
    }

    public String getmEventDate() {
        return mEventDate;
    }

    public void setmEventDate(String mEventDate) {
        this.mEventDate = mEventDate;
    }
}
