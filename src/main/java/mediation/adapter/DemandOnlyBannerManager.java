/*
 * Serves three roles depending on which constructor built it, with its two Object fields holding
 * different types in each. The no-arg form keeps a default InterstitialListenerProxy and a map
 * from instance id to proxy; the event form keeps an event manager and DemandOnlyEventParams; the
 * third form keeps a ConcurrentHashMap plus a second manager. Each method casts the fields to the
 * types its form expects, so it must be called only on an instance from the matching constructor.
 * destroyBanner and notifyBannerFailed call reportEvent on that second manager, so it has to be of
 * the event form.
 */
package mediation.adapter;

import com.ironsource.mediationsdk.f0_2;
import com.ironsource.mediationsdk.logger.IronLog;
import app.decode.util.AbstractDecoder;
import logging.AdError2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.collections.d0_2;

import org.json.JSONObject;

public final class DemandOnlyBannerManager {
    public Object defaultListener;
    public final Object config;

    /**
     * No-arg form: the default is a proxy built without a listener, and the per-id map starts
     * empty.
     */
    public DemandOnlyBannerManager() {
        this.defaultListener = new InterstitialListenerProxy();
        this.config = new HashMap();
    }

    /**
     * Returns the proxy registered for the id, or the default proxy when there is none; this
     * lookup only works on the no-arg form.
     */
    public final InterstitialListenerProxy getInstanceListener(String str) {
        AbstractDecoder.checkParameterNotNull(str, "instanceId");
        InterstitialListenerProxy interstitialListenerProxy = (InterstitialListenerProxy) ((Map) this.config).get(str);
        return interstitialListenerProxy != null ? interstitialListenerProxy : (InterstitialListenerProxy) this.defaultListener;
    }

    /**
     * Builds the event JSON from the shared DemandOnlyEventParams through d0_2.R and d0_2.Q, with
     * spId set to the instance id, and sends it as an AdEvent carrying the given code.
     */
    public final void reportEvent(int i, String str) {
        AbstractDecoder.checkParameterNotNull(str, "instanceId");
        Map map = d0_2.R((Map) ((DemandOnlyEventParams) this.config).params);
        map.put("spId", str);
        events.AdEvent event = new events.AdEvent(i, new JSONObject(d0_2.Q(map)));
        ((com.ironsource.mediationsdk.events.e_2) (tracking.EventReporter) this.defaultListener).j(event);
    }

    /**
     * Synchronized on this manager, so destroy calls on one manager run one at a time; it passes
     * the stored entry for the id to b_2.t, reports event 3507, and logs an instance-not-found
     * error.
     */
    public final synchronized void destroyBanner(String str) {
        com.mbridge.msdk.foundation.b.a.b_2.t(((ConcurrentHashMap) this.defaultListener).get(str));
        ((DemandOnlyBannerManager) this.config).reportEvent(3507, str);
        AdError2 createInstanceNotFoundError = AbstractDecoder.createInstanceNotFoundError("Banner");
        IronLog.API.error(createInstanceNotFoundError.message);
    }

    /**
     * Same steps as destroyBanner with event code 3503, and then it also posts the not-found error
     * to the layout's listener proxy, which drops it when no listener is set.
     */
    public final void notifyBannerFailed(IronSourceBannerLayout ironSourceBannerLayout, String str) {
        com.mbridge.msdk.foundation.b.a.b_2.t(((ConcurrentHashMap) this.defaultListener).get(str));
        ((DemandOnlyBannerManager) this.config).reportEvent(3503, str);
        AdError2 createInstanceNotFoundError = AbstractDecoder.createInstanceNotFoundError("Banner");
        IronLog.API.error(createInstanceNotFoundError.message);
        ironSourceBannerLayout.getListener().postBannerLoadFailed(str, createInstanceNotFoundError);
    }

    public DemandOnlyBannerManager(com.ironsource.mediationsdk.events.g eventManager, DemandOnlyEventParams demandOnlyEventParams) {
        AbstractDecoder.checkParameterNotNull(eventManager, "eventManager");
        this.defaultListener = eventManager;
        this.config = demandOnlyEventParams;
    }

    /**
     * Walks the entries in list order; only entries whose providerName equals IronSource ignoring
     * case, for example ironsource, go to f0_2.d.d with true and false, and every other entry logs
     * a cannot-load error. The settings and session id are only null-checked here.
     */
    public DemandOnlyBannerManager(ArrayList<app.core.DownloadEntry> arrayList, app.core.SdkConfig sdkConfig,
                                   DemandOnlyBannerManager demandOnlyBannerManager) {
        this.defaultListener = new ConcurrentHashMap();
        String s = app.ads3.SessionIdProvider.getSessionId();
        this.config = demandOnlyBannerManager;
        AbstractDecoder.checkParameterNotNull(sdkConfig.settings, "settings");
        AbstractDecoder.checkParameterNotNull(s, "sessionId");
        for (app.core.DownloadEntry downloadEntry : arrayList) {
            if (downloadEntry.providerName.equalsIgnoreCase("IronSource")) {
                f0_2.d.d(downloadEntry, true, false);
            } else {
                IronLog.INTERNAL.error("cannot load " + downloadEntry.providerName);
            }
        }
    }
}
