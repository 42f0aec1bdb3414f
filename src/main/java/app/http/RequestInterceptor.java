/*
 * Final link of the interceptor chain built by HttpCall.execute: it takes the request from the
 * chain holder and opens the connection through the owning call.
 */
package app.http;

import sdk.net.core.base.http.client.ApiResponse;
import sdk.net.core.base.http.client.Interceptor;
import app.util.ConfigHolder;

public final class RequestInterceptor implements Interceptor {
    public final HttpCall executor;

    public RequestInterceptor(HttpCall call) {
        executor = call;
    }

    @Override
    public final ApiResponse intercept(TypedHolder chain) {
        ConfigHolder request = (ConfigHolder) chain.second;
        return executor.openConnection2(request);
    }
}
