/*
 * Health check with a failure limit of five that keeps a probe target, typed as a plain Object,
 * and a listener.
 */
package app.health;

import app.ad.bridge.BridgeHandler;

public final class ProbeCheck extends HealthCheck {
    public final int mode;

    public final Object client;
    public final BridgeHandler listener;

    public ProbeCheck(probe.ProbeTarget client, checks.FallbackHandler fallback, BridgeHandler listener) {
        super(5, null);
        // mode is final and set to 2 here, so check() takes its default branch.
        this.mode = 2;
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final boolean check() {
        switch (mode) {
            case 0:
                throw null;
            case 1:
                throw null;
            default:
                throw null;
        }
    }
}
