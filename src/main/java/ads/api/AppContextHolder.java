/*
 * Checks five constructor arguments for null but keeps only the Android context, which it exposes
 * as a public final field for other code to read.
 */
package ads.api;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import app.decode.util.AbstractDecoder;

/**
 * Holds the application context.
 **/
public final class AppContextHolder {
    public final Context appContext;

    public AppContextHolder(
            final Context context,
            final Base64Wrapper base64Wrapper,
            final Identity identity,
            final AtomicReference sdkConfiguration,
            final OpenMeasurementManager openMeasurementManager
    ) {
        // All five checks run before the assignment below, so a null argument stops construction
        // before appContext is set.
        AbstractDecoder.checkParameterNotNull(context, "context");
        AbstractDecoder.checkParameterNotNull(base64Wrapper, "base64Wrapper");
        AbstractDecoder.checkParameterNotNull(identity, "identity");
        AbstractDecoder.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
        AbstractDecoder.checkParameterNotNull(openMeasurementManager, "openMeasurementManager");

        appContext = context;
    }
}
