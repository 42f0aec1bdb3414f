// Stand-in for the Google Play services ads identifier (not served here): answers as a device without Play services.
package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/**
 * Reads the advertising id. There is no Play services provider here, so the call fails as on a
 * device without Play services; callers such as AdInfoAgent then send nothing.
 */
public final class AdvertisingIdClient {

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        throw new GooglePlayServicesNotAvailableException(ConnectionResult.SERVICE_MISSING);
    }

    /** An advertising id and whether the user limited ad tracking; none is handed out here. */
    public abstract static class Info {

        public abstract String getId();

        public abstract boolean isLimitAdTrackingEnabled();
    }
}
