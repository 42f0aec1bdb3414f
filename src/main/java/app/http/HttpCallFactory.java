/*
 * HttpClient that creates HttpCall objects sharing one dispatcher, so their counts and limit are
 * tracked together.
 */
package app.http;

import android.text.TextUtils;

import app.bridge.CallbackHolder;
import sdk.net.core.base.http.client.HttpClient;
import sdk.net.core.base.http.client.HttpClientConfig;
import app.util.ConfigHolder;

import java.util.List;

public final class HttpCallFactory extends HttpClient {
    public final CallbackHolder dispatcher = new CallbackHolder();

    public HttpCallFactory(HttpClientConfig config) {
        super(config);
    }

    @Override
    public final HttpCall newCall(ConfigHolder request) {
        // Links the request to this client so the call reads its timeouts and interceptors; this
        // happens even when null is returned.
        request.primary = this;
        if (request.getAdState() != null) {
            request.getAdState().getUrl();
            // A request without ad state or with an empty URL gets no call; otherwise the call is
            // recorded in the dispatcher's created-calls list, which execute later moves it out
            // of.
            if (!TextUtils.isEmpty(request.getAdState().getUrl().toString())) {
                HttpCall call = new HttpCall(request, dispatcher);
                ((List) dispatcher.secondary).add(call);
                return call;
            }
        }

        return null;
    }
}
