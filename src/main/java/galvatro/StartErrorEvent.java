/*
 * Holds a Chartboost start error code and its exception. toString joins both and needs a non-null
 * code, while a null exception prints as null.
 */
package galvatro;

import com.chartboost.sdk.events.StartError;

public final class StartErrorEvent {

    public final StartError.Code code;
    public final Exception exception;

    public StartErrorEvent(StartError.Code code, Exception exception) {
        this.code = code;
        this.exception = exception;

    }

    @Override
    public final String toString() {
        return "Chartboost StartError: " + this.code.name() + " with exception " + this.exception;
    }

}
