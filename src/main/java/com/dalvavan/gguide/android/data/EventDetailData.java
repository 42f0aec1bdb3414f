/*
 * Detail of one event: ids, title, timing and synopsis, a list of GenreData entries, and two
 * parallel lists of detail item names and contents with a running count. addDetailItem keeps the
 * count and both lists in step by appending the name and the content at the same index. The
 * getters hand out the live lists, so changes made through them alter this object.
 */
package com.dalvavan.gguide.android.data;

import java.util.ArrayList;

public class EventDetailData {

    private static final int INITIAL_CAPACITY_GENRE = 2;
    private static final int INITIAL_CAPACITY = 3;

    private int mEventID;
    private String mEventID_DTV;
    private String mEventID_DTV_Date;
    private String mTitle;
    private int mStartTime;
    private int mDuration;
    private int mDetailCount;
    private String mSynopsis;

    /**
     * The initial capacities only presize the lists; they grow past 2 or 3 entries as items are
     * added.
     */
    private ArrayList<GenreData> mGenres = new ArrayList<GenreData>(INITIAL_CAPACITY_GENRE);
    private ArrayList<String> mDetailItemNames = new ArrayList<String>(INITIAL_CAPACITY);
    private ArrayList<String> mDetailItemContents = new ArrayList<String>(INITIAL_CAPACITY);

    public EventDetailData() {
        mDetailCount = 0;
    }

    public void addGenre(GenreData genre) {
        mGenres.add(genre);
    }

    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getGenre1Count() minus 1.
     */
    public GenreData getGenre(int index) {
        return mGenres.get(index);
    }

    public int getGenre1Count() {
        return mGenres.size();
    }

    public int getmDetailCount() {
        return mDetailCount;
    }

    /**
     * Sets the count directly, as the list setters below do for the lists. After any of these
     * calls, the count and list sizes agree only if the caller keeps them so.
     */
    public void setmDetailCount(int mDetailCount) {
        this.mDetailCount = mDetailCount;
    }

    public ArrayList<String> getmDetailItemNames() {
        return mDetailItemNames;
    }

    public void setmDetailItemNames(ArrayList<String> mDetailItemNames) {
        this.mDetailItemNames = mDetailItemNames;
    }

    public ArrayList<String> getmDetailItemContents() {
        return mDetailItemContents;
    }

    public void setmDetailItemContents(ArrayList<String> mDetailItemContents) {
        this.mDetailItemContents = mDetailItemContents;
    }

    /**
     * After three calls the count is 3 and each list holds three entries, with name i matching
     * content i.
     */
    public void addDetailItem(String name, String content) {
        mDetailCount++;
        mDetailItemNames.add(name);
        mDetailItemContents.add(content);
    }

    public String getmSynopsis() {
        return mSynopsis;
    }

    public void setmSynopsis(String mSynopsis) {
        this.mSynopsis = mSynopsis;
    }

    public int getmEventID() {
        return mEventID;
    }

    public void setmEventID(int mEventID) {
        this.mEventID = mEventID;
    }

    public String getmEventID_DTV() {
        return mEventID_DTV;
    }

    public void setmEventID_DTV(String mEventIDDTV) {
        mEventID_DTV = mEventIDDTV;
    }

    public String getmEventID_DTV_Date() {
        return mEventID_DTV_Date;
    }

    public void setmEventID_DTV_Date(String mEventIDDTVDate) {
        mEventID_DTV_Date = mEventIDDTVDate;
    }

    public String getmTitle() {
        return mTitle;
    }

    public void setmTitle(String mTitle) {
        this.mTitle = mTitle;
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
}
