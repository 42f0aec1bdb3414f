/*
 * Bundles the context, scheduled executor, identity and initializer as final fields after checking
 * its required arguments.
 */
package ads.api;

import android.content.Context;

import app.decode.util.AbstractDecoder;

import java.util.concurrent.ScheduledExecutorService;

public final class SdkInitConfig {
    public final Context context;
    public final ScheduledExecutorService scheduledExecutor;
    public final Identity identity;
    public final SdkInitializer sdkInitializer;

    public SdkInitConfig(Context context, ScheduledExecutorService scheduledExecutor,
                  SdkInitializer sdkInitializer, TokenGenerator tokenGenerator,
                  Identity identity) {

        // All checks run before any field is assigned. scheduledExecutor is the only argument not
        // checked, so it may be stored as null.
        AbstractDecoder.checkParameterNotNull(context, "context");
        AbstractDecoder.checkParameterNotNull(sdkInitializer, "sdkInitializer");
        AbstractDecoder.checkParameterNotNull(tokenGenerator, "tokenGenerator");
        AbstractDecoder.checkParameterNotNull(identity, "identity");

        this.context = context;
        this.scheduledExecutor = scheduledExecutor;
        this.sdkInitializer = sdkInitializer;
        this.identity = identity;
    }
}
