/*
 * Health check with a failure limit of two that sends a GET to the stored URL and passes only when
 * the response is active and its payload type equals 200.
 */
package app.health;

import ads.auction.RequestHolder;
import app.ad.bridge.BridgeHandler;
import app.payload.TaggedPayload;

public final class HttpStatusCheck extends HealthCheck {

    public final String url;
    public final BridgeHandler client;

    public HttpStatusCheck(String url, BridgeHandler client) {
        super(2, null);
        this.url = url;
        this.client = client;
    }

    @Override
    public final boolean check() {
        RequestHolder response = client.sendHttpRequest(url, "GET", null, null);

        // This is tested first so that extra is cast only for active responses.
        if (!response.active) {
            return false;
        }

        return ((TaggedPayload) response.extra).type == 200;
    }
}
