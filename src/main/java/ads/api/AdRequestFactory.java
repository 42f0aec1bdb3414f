/*
 * Checks that its three constructor arguments are non-null and stores none of them, so an instance
 * carries no state.
 */
package ads.api;

import app.decode.util.AbstractDecoder;

public final class AdRequestFactory {
    public AdRequestFactory(
            final SdkInitializer sdkInitializer,
            final RequestDispatcher networkService,
            final RequestBodyBuilder requestBodyBuilder
    ) {
        AbstractDecoder.checkParameterNotNull(sdkInitializer, "sdkInitializer");
        AbstractDecoder.checkParameterNotNull(networkService, "networkService");
        AbstractDecoder.checkParameterNotNull(requestBodyBuilder, "requestBodyBuilder");
    }
}
