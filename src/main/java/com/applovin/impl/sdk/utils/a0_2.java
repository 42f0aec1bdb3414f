package com.applovin.impl.sdk.utils;

import android.content.Context;

/**
 * App helper kept under this name.
 */
public final class a0_2 {
    private a0_2() {
    }

    /** The notification manager service. */
    public static Object i(Context context) {
        return context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
