package com.ironsource.environment;

import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;

/**
 * Request-error helper kept under this name.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The error a failed request reports; see j_2.Z. */
    public static DEPRECATED_GgmError toDeprecatedError(Exception error) {
        return j_2.Z(error);
    }
}
