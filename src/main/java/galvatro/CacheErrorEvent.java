/*
 * Holds a Chartboost cache error code for reporting. toString calls name() on the code, so the
 * code must not be null.
 */
package galvatro;

import com.chartboost.sdk.events.CacheError;

public final class CacheErrorEvent {
    public final CacheError.Code code;
    public final Exception exception = null;

    public CacheErrorEvent(CacheError.Code code) {
        this.code = code;

    }

    @Override
    public final String toString() {
        return "Chartboost CacheError: " + this.code.name() + " with exception " + this.exception;
    }
}
