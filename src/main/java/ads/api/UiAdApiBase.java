/*
 * Ad unit API variant that passes its collaborators to AdUnitApiBase and also keeps a Handler for
 * UI work.
 */
package ads.api;

import android.os.Handler;

import app.decode.util.AbstractDecoder;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicReference;

public final class UiAdApiBase extends AdUnitApiBase {
    public final Handler uiHandler;

    public UiAdApiBase(AdUnitLoader adUnitLoader, AdUnitRenderer adUnitRenderer, Handler handler, AtomicReference atomicReference, ScheduledExecutorService scheduledExecutorService, AdApiCallbackSender adApiCallbackSender, AdSession adSession, TextTrimmer textTrimmer) {
        // The super call must come first in Java, so the base constructor receives the arguments
        // before the null checks below run. Each check then labels its argument with the name
        // given in quotes.
        super(adUnitLoader, adUnitRenderer, atomicReference, scheduledExecutorService, adApiCallbackSender, adSession, textTrimmer);
        AbstractDecoder.checkParameterNotNull(adUnitLoader, "adUnitLoader");
        AbstractDecoder.checkParameterNotNull(adUnitRenderer, "adUnitRenderer");
        AbstractDecoder.checkParameterNotNull(handler, "uiHandler");
        AbstractDecoder.checkParameterNotNull(atomicReference, "sdkConfig");
        AbstractDecoder.checkParameterNotNull(scheduledExecutorService, "backgroundExecutorService");
        AbstractDecoder.checkParameterNotNull(adApiCallbackSender, "adApiCallbackSender");
        AbstractDecoder.checkParameterNotNull(adSession, "session");
        AbstractDecoder.checkParameterNotNull(textTrimmer, "base64Wrapper");
        // uiHandler is the only state this class adds on top of the base.
        this.uiHandler = handler;
    }
}
