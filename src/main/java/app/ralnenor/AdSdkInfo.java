/*
 * Constants naming the adapter package, the extra key for the video view width, and the reported
 * SDK version 1.6.0.
 */
package app.ralnenor;

import com.google.android.gms.ads.VersionInfo;

public abstract class AdSdkInfo {
    public static final String ADAPTER_PACKAGE = "com.five_corp.googleads";
    public static final String VIDEO_WIDTH_EXTRA_KEY = "com.five_corp.googleads.FIVE_VIDEO_VIEW_WIDTH";
    public static final VersionInfo SDK_VERSION = new VersionInfo(1, 6, 0);

    static {
        SDK_VERSION.getMajorVersion();
        SDK_VERSION.getMinorVersion();
        SDK_VERSION.getMicroVersion();
    }
}
