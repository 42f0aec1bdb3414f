package app.build;

import android.os.Build;

/**
 * Build values sent to the web pages in the X-Ggm-* request headers.
 */
public final class BuildInfo {
    /**
     * The device's build number (the same value the device-info request sends as buildNumber).
     */
    public static final String BUILD_NUMBER = Build.VERSION.INCREMENTAL;

    private BuildInfo() {
    }
}
