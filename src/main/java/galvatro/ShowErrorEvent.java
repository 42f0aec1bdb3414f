/*
 * Holds a Chartboost show error code for reporting. toString calls name() on the code, so the code
 * must not be null.
 */
package galvatro;

import com.chartboost.sdk.events.ShowError;

public final class ShowErrorEvent {

    public final ShowError.Code code;
    public final Exception exception = null;

    public ShowErrorEvent(ShowError.Code code) {
        this.code = code;

    }

    @Override
    public final String toString() {
        return "Chartboost ShowError: " + this.code.name() + " with exception " + this.exception;
    }

}
