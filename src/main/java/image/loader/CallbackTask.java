/*
 * Defers one delivery of a status, a message and a payload to a target, for running later on any
 * thread. With type 0 the target is a ResponseConverterWrapper, and its ImageSource callback
 * receives a failure. Any other type treats the target as an l_2.
 */
package image.loader;

import android.util.Log;

import com.ironsource.sdk.controller.l_2;
import com.ironsource.sdk.controller.o_2;
import com.ironsource.sdk.g.d$e;

import callbacks.ResponseConverterWrapper;

import imageapi.ImageSource;

/**
 * Runs one of two callbacks, chosen by {@code type}.
 */
public final class CallbackTask implements Runnable {

    /**
     * 0 selects failure delivery; any other value takes the l_2 branch.
     */
    public final int type;
    public final int status;
    public final Object target;
    public final Object payload;
    public final String message;

    /**
     * The status comes first and the type second, which is the reverse of the field order.
     */
    public CallbackTask(int status, int type, Object target, Object payload, String message) {
        this.type = type;
        this.target = target;
        this.status = status;
        this.message = message;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                ResponseConverterWrapper cc = (ResponseConverterWrapper) this.target;
                ImageSource burObserver = cc.callback;
                // If the wrapper has no callback, the run does nothing.
                if (burObserver != null) {
                    // The payload must be a Throwable or null, otherwise the cast throws
                    // ClassCastException.
                    burObserver.onFailed(this.status, this.message, (Throwable) this.payload);
                    break;
                }
                break;
            default:
                l_2 l2 = (l_2) this.target;
                o_2 bb = l2.a_4;
                // A positive status is logged under the tag held in the controller's d_4 field.
                if (this.status > 0) {
                    Log.d(bb.d_4, "onRVInitSuccess()");
                    d$e banner = d$app.worker.Banner;
                    throw null;
                }
                throw null;
        }
    }
}
