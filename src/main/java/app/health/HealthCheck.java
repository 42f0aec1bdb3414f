/*
 * Base for health checks: each subclass implements check() and passes the failure limit it allows
 * to this constructor.
 */
package app.health;

import checks.ConstructorMarker;

public abstract class HealthCheck {
    public final int failureLimit;

    public HealthCheck(int failureLimit, ConstructorMarker config) {
        this.failureLimit = failureLimit;
    }

    public abstract boolean check();

    public final void reset() {
    }
}
