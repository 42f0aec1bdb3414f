/*
 * Mutable bean holding a set of endpoint URLs, version markers and an update flag, filled field by
 * field through its setters and read back through the matching getters. It has no constructor
 * logic and no validation. Every String starts as null, both longs as 0 and mForceUpdate as false
 * until a setter runs, and setters store whatever they are given, null included.
 */
package com.dalvavan.gguide.android.data;

/**
 * Declared final, so it cannot be subclassed; all state lives in the private fields below.
 */
public final class ActiveUrls {

    private String mAreaUrl;
    /**
     * The area, format, Epg and app versions are kept as strings, while the model and logo
     * versions further down are numeric longs.
     */
    private String mAreaVersion;
    private String mFormatVersion;
    private String mEpgVersion;
    private String mEpgUrl;
    /**
     * Stored as the raw string it is set with; nothing here parses it as a date.
     */
    private String mEpgEndDate;
    private String mTimeApiUrl;
    private String mAppVersion;
    /**
     * Defaults to false when never set, so an object filled without this field reports no forced
     * update.
     */
    private boolean mForceUpdate;
    private String mModelUrl;
    /**
     * Numeric, so its unset value is 0 rather than null, and a reader cannot tell it apart from a
     * real version 0.
     */
    private long mModelVersion;
    private String mHelpUrl;
    private long mChLogoVersion;
    private String mSearchUrl;
    private String mLogUrl;
    private String mNotificationUrl;
    private String mBgNotificationUrl;

    public String getmSearchUrl() {
        return mSearchUrl;
    }

    public void setmSearchUrl(String searchUrl) {
        mSearchUrl = searchUrl;
    }

    public String getmAreaUrl() {
        return mAreaUrl;
    }

    public void setmAreaUrl(String areaUrl) {
        mAreaUrl = areaUrl;
    }

    public String getmAreaVersion() {
        return mAreaVersion;
    }

    public void setmAreaVersion(String areaVersion) {
        mAreaVersion = areaVersion;
    }

    public String getmFormatVersion() {
        return mFormatVersion;
    }

    public void setmFormatVersion(String formatVersion) {
        mFormatVersion = formatVersion;
    }

    public String getmEpgVersion() {
        return mEpgVersion;
    }

    public void setmEpgVersion(String epgVersion) {
        mEpgVersion = epgVersion;
    }

    public String getmEpgUrl() {
        return mEpgUrl;
    }

    public void setmEpgUrl(String epgUrl) {
        mEpgUrl = epgUrl;
    }

    public String getmEpgEndDate() {
        return mEpgEndDate;
    }

    public void setmEpgEndDate(String epgEndDate) {
        mEpgEndDate = epgEndDate;
    }

    public String getmTimeApiUrl() {
        return mTimeApiUrl;
    }

    public void setmTimeApiUrl(String timeApiUrl) {
        mTimeApiUrl = timeApiUrl;
    }

    public String getmAppVersion() {
        return mAppVersion;
    }

    public void setmAppVersion(String appVersion) {
        this.mAppVersion = appVersion;
    }

    public boolean ismForceUpdate() {
        return mForceUpdate;
    }

    public void setmForceUpdate(boolean forceUpdate) {
        this.mForceUpdate = forceUpdate;
    }

    public String getmModelUrl() {
        return mModelUrl;
    }

    public void setmModelUrl(String modelUrl) {
        this.mModelUrl = modelUrl;
    }

    public long getmModelVersion() {
        return mModelVersion;
    }

    public void setmModelVersion(long modelVersion) {
        this.mModelVersion = modelVersion;
    }

    public String getmHelpUrl() {
        return mHelpUrl;
    }

    public void setmHelpUrl(String helpUrl) {
        this.mHelpUrl = helpUrl;
    }

    public long getmChLogoVersion() {
        return mChLogoVersion;
    }

    public void setmChLogoVersion(long chLogoVersion) {
        this.mChLogoVersion = chLogoVersion;
    }

    public String getmLogUrl() {
        return mLogUrl;
    }

    public void setmLogUrl(String logUrl) {
        this.mLogUrl = logUrl;
    }

    public String getmNotificationUrl() {
        return mNotificationUrl;
    }

    public void setmNotificationUrl(String mNotificationUrl) {
        this.mNotificationUrl = mNotificationUrl;
    }

    public String getmBgNotificationUrl() {
        return mBgNotificationUrl;
    }

    public void setmBgNotificationUrl(String mBgNotificationUrl) {
        this.mBgNotificationUrl = mBgNotificationUrl;
    }
}
