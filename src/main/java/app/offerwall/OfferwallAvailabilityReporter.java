/*
 * Reports offerwall availability changes. Each report is logged and built into an SdkEvent that
 * carries the status and any error, and that event is passed to k_2.A().j. When a listener and a
 * worker thread are present, a callback is also posted on the worker's handler. The no-argument
 * constructor starts its own HandlerWorker thread and records the creation time. The other
 * constructor takes all collaborators from the caller, including the looper source. Both listener
 * interfaces lead into reportAvailability, so reports with and without an error share one path.
 */
package app.offerwall;

import android.os.Handler;

import com.five_corp.ad.internal.beacon.e_2;
import com.five_corp.ad.internal.context.h_2;
import com.ironsource.mediationsdk.events.k_2;
import com.ironsource.mediationsdk.logger.IronSourceLogger;

import java.util.Date;

import threading.HandlerWorker;

import org.json.JSONException;
import org.json.JSONObject;

import offerwall.AvailabilityCallback;
import offerwall.OfferwallAvailabilityListener;
import offerwall.OfferwallStatusListener;
import sdkevents.EventDataFactory;

public final class OfferwallAvailabilityReporter implements OfferwallStatusListener, OfferwallAvailabilityListener {
    public Object offerwall;
    public app.bridge.CallbackHolder loader;
    public ads.auction.RequestHolder eventSink;
    public h_2 config;

    public long createdAt;
    public final Object looperThread;

    public final Long timeLimit;
    public final e_2 beaconSender;

    public OfferwallAvailabilityReporter() {
        this.timeLimit = null;
        this.beaconSender = null;
        // Starts the worker thread right away so later callbacks have a thread to run on.
        this.looperThread = new HandlerWorker(this, 0);
        ((Thread) this.looperThread).start();
        this.createdAt = new Date().getTime();
    }

    public OfferwallAvailabilityReporter(placement.AdPlacement placementAd, ads.auction.RequestHolder eventSink, h_2 config, app.bridge.CallbackHolder loader, looper.LooperSource looperSource, long createdAt, Long timeLimit, e_2 beaconSender) {
        this.offerwall = placementAd;
        this.eventSink = eventSink;
        this.config = config;
        this.loader = loader;
        this.looperThread = looperSource;
        this.createdAt = createdAt;
        this.timeLimit = timeLimit;
        this.beaconSender = beaconSender;
    }

    /**
     * Returns true only when obj is non-null and a worker is present; the listener itself is
     * neither stored nor called here.
     */
    public final boolean hasListener(Object obj) {
        if (obj == null) {
            return false;
        }
        if ((HandlerWorker) this.looperThread == null) {
            return false;
        }
        return true;
    }

    public final void postToHandler(Runnable runnable) {
        HandlerWorker worker = (HandlerWorker) this.looperThread;
        if (worker == null) {
            return;
        }
        // The handler is read on every call, so a post made while it is still null is dropped, not
        // queued.
        Handler handler = (Handler) worker.handler;
        if (handler != null) {
            handler.post(runnable);
        }
    }

    @Override // OfferwallStatusListener
    public final void reportAvailability(sdklog.AdError2 error, boolean isAvailable) {
        String message = "onOfferwallAvailable(isAvailable: " + isAvailable + ")";
        // Example: an error message "timeout" with false gives "onOfferwallAvailable(isAvailable:
        // false), error: timeout".
        if (error != null) {
            StringBuilder tMessage = new StringBuilder();
            tMessage.append(message);
            tMessage.append(", error: ");
            tMessage.append(error.errorMessage);
            message = tMessage.toString();
        }
        sdklog.LogManager.getInstance().log(message, 1, IronSourceLogger.IronSourceTag.CALLBACK);

        JSONObject jSON = EventDataFactory.createEventData(false);
        try {
            // The status is stored as the string "true" or "false", not as a JSON boolean. A
            // JSONException only prints its stack trace, so the event is still sent with whatever
            // fields were already set.
            jSON.put("status", String.valueOf(isAvailable));
            if (error != null) {
                jSON.put("errorCode", error.errorCode);
                jSON.put("reason", error.errorMessage);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        eventmodel.SdkEvent event = new eventmodel.SdkEvent(302, jSON);
        k_2.A().j(event);

        // The config field serves as the listener here, so the callback is posted only when config
        // is non-null and a worker exists.
        if (hasListener((OfferwallAvailabilityListener) (Object) this.config)) {
            postToHandler(new AvailabilityCallback(this, isAvailable, 0));
        }
    }

    @Override // OfferwallAvailabilityListener
    public final void reportAvailable(boolean isAvailable) {
        reportAvailability(null, isAvailable);
    }
}
