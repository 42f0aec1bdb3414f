/*
 * Carries one program row of a search result: station, event and category IDs, plus the title,
 * genre, air date and start and end times as strings. Values are stored as given, with no parsing
 * or validation. The ints start at 0 and the strings at null until their setters run.
 */
package com.dalvavan.gguide.android.data;

/**
 * 検索結果リスト1件分のデータ
 *
 */
public class SearchResult {
	private int mStationID;
	private int mEventID;
	private int mCategoryID;
	private String mTitle;
	private String mGenreID;
	/**
	 * The air date and times are kept as text, so any date arithmetic or ordering must parse them
	 * first.
	 */
	private String mAirDate;
	private String mStartTime;
	private String mEndTime;

	public int getmStationID() {
		return mStationID;
	}

	public void setmStationID(int mStationID) {
		this.mStationID = mStationID;
	}

	public int getmEventID() {
		return mEventID;
	}

	public void setmEventID(int mEventID) {
		this.mEventID = mEventID;
	}

	public int getmCategoryID() {
		return mCategoryID;
	}

	public void setmCategoryID(int mCategoryID) {
		this.mCategoryID = mCategoryID;
	}

	public String getmTitle() {
		return mTitle;
	}

	public void setmTitle(String mTitle) {
		this.mTitle = mTitle;
	}

	public String getmGenreID() {
		return mGenreID;
	}

	public void setmGenreID(String mGenreID) {
		this.mGenreID = mGenreID;
	}

	public String getmAirDate() {
		return mAirDate;
	}

	public void setmAirDate(String mAirDate) {
		this.mAirDate = mAirDate;
	}

	public String getmStartTime() {
		return mStartTime;
	}

	public void setmStartTime(String mStartTime) {
		this.mStartTime = mStartTime;
	}

	public String getmEndTime() {
		return mEndTime;
	}

	public void setmEndTime(String mEndTime) {
		this.mEndTime = mEndTime;
	}
}
