/*
 * Describes one broadcast station: its IDs, name, category, remote-control key, channel image
 * path, and tuning numbers such as the physical channel and transport stream ID. Apart from
 * compareTo, every method reads or writes a single field. compareTo orders stations by station ID
 * alone.
 */
package com.dalvavan.gguide.android.data;

/**
 * 局データ
 * 
 */
public class StationData implements Comparable<StationData> {

	public static final int STATION_TYPE_TB = 1;
	public static final int STATION_TYPE_BS = 4;

	public int getmStationID() {
		return mStationID;
	}

	public int getmServiceID() {
		return mServiceID;
	}

	public void setmServiceID(int mServiceID) {
		this.mServiceID = mServiceID;
	}

	public void setmStationID(int mStationID) {
		this.mStationID = mStationID;
	}

	public String getmStationName() {
		return mStationName;
	}

	public void setmStationName(String mStationName) {
		this.mStationName = mStationName;
	}

	public int getmCategoryID() {
		return mCategoryID;
	}

	public void setmCategoryID(int mCategoryID) {
		this.mCategoryID = mCategoryID;
	}

	public String getmRemoteControlKeyID() {
		return mRemoteControlKeyID;
	}

	public void setmRemoteControlKeyID(String mRemoteControlKeyID) {
		this.mRemoteControlKeyID = mRemoteControlKeyID;
	}

	public String getmChImageFilePath() {
		return mChImageFilePath;
	}

	public void setmChImageFilePath(String mChImageFilePath) {
		this.mChImageFilePath = mChImageFilePath;
	}

	/**
	 * Fields default to 0 or null until set; none is checked or derived from another.
	 */
	private int mStationID;
	private int mServiceID;
	/**
	 * Kept apart from mServiceID with its own accessors; nothing here derives one from the other.
	 */
	private int mServiceID_DTV;
	private int mNetworkID;
	private String mStationName;
	private int mCategoryID;
	private String mRemoteControlKeyID;
	private String mChImageFilePath;

	private int mPhysicalChNum;
	private int mTrasportStreamID;

	/**
	 * @return the mPhysicalChNum
	 */
	public int getmPhysicalChNum() {
		return mPhysicalChNum;
	}

	/**
	 * @param mPhysicalChNum
	 *            the mPhysicalChNum to set
	 */
	public void setmPhysicalChNum(int mPhysicalChNum) {
		this.mPhysicalChNum = mPhysicalChNum;
	}

	@Override
	public int compareTo(StationData another) {
		// Uses Integer comparison rather than subtraction, so IDs far apart, such as
		// Integer.MIN_VALUE and 1, cannot overflow into the wrong sign. Only mStationID is
		// compared, so two stations with equal IDs sort as equal, and a TreeSet or TreeMap keeps
		// just one of them.
		return Integer.valueOf(mStationID).compareTo(
				Integer.valueOf(another.getmStationID()));
	}

	public int getmNetworkID() {
		return mNetworkID;
	}

	public void setmNetworkID(int mNetworkID) {
		this.mNetworkID = mNetworkID;
	}

	public int getmServiceID_DTV() {
		return mServiceID_DTV;
	}

	public void setmServiceID_DTV(int mServiceIDDTV) {
		mServiceID_DTV = mServiceIDDTV;
	}

	public int getmTrasportStreamID() {
		return mTrasportStreamID;
	}

	public void setmTrasportStreamID(int mTrasportStreamID) {
		this.mTrasportStreamID = mTrasportStreamID;
	}

}
