/*
 * Holds a Chartboost click error code and its exception. toString joins both and needs a non-null
 * code, while a null exception prints as null.
 */
package galvatro;

import com.chartboost.sdk.events.ClickError;

public final class ClickErrorEvent {

    public final ClickError.Code code;
    public final Exception exception;

    public ClickErrorEvent(ClickError.Code code, Exception exception) {
        this.code = code;
        this.exception = exception;

    }


    @Override
    public final String toString() {
        return "Chartboost ClickError: " + this.code.name() + " with exception " + this.exception;
    }



}
