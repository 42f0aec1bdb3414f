package app.device;

import android.os.Build;

/**
 * Facts about the running OS sent with API requests.
 */
public final class OsInfo {
    /**
     * The user-visible Android version, e.g. "14".
     */
    public static final String osVersion = Build.VERSION.RELEASE;
}
