/*
 * Runs one HealthCheck and maps the outcome to a status: 1 when check() returns true, 2 for a
 * false result while fewer than three failures are counted, and 3 when check() throws an Exception
 * (which is logged) or a false result reaches three failures; both status-3 paths call reset().
 */
package app.health;

import app.ad.bridge.BridgeHandler;

public final class HealthMonitor {
    public final BridgeHandler logger;
    public final HealthCheck check;

    public int failures;
    public long lastTime;

    public HealthMonitor(HealthCheck check, BridgeHandler logger) {
        this.check = check;
        this.logger = logger;
        this.lastTime = 0L;
        this.failures = 0;
    }

    public final int evaluate() {
        check.toString();

        try {
            if (check.check()) {
                check.toString();
                check.getClass();
                return 1;
            }
        } catch (Exception e) {
            check.toString();
            logger.logThrowable(e);
            check.reset();
            return 3;
        }

        // The failure count carries across calls and a pass does not clear it, so three false
        // results in a row give 2, 2, then 3.
        if (++failures < 3) {
            check.toString();
            return 2;
        }

        check.toString();
        check.reset();
        return 3;
    }
}
