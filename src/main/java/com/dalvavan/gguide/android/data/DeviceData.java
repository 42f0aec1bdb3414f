/*
 * Plain mutable pair of an active URL string and an int capability value; the accessors store and
 * return them unchanged, with null and 0 as the unset values.
 */
package com.dalvavan.gguide.android.data;

public class DeviceData {
    private String mActiveUrl;
    private int mCapability;

    public int getmCapability() {
        return mCapability;
    }

    public void setmCapability(int mCapability) {
        this.mCapability = mCapability;
    }

    public String getmActiveUrl() {
        return mActiveUrl;
    }

    public void setmActiveUrl(String mActiveUrl) {
        this.mActiveUrl = mActiveUrl;
    }
}
