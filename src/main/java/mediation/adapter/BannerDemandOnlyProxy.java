/*
 * Relays banner load failures to the BannerDemandOnlyListener held in the inherited delegate field
 * by wrapping the call in a TaskRunnable and passing it to thread.a.c with 0L; when no listener is
 * set, nothing is passed on.
 */
package mediation.adapter;

import ads.api.TaskRunnable;
import logging.AdError2;
import reporting.ConnectivityReporter;

public final class BannerDemandOnlyProxy extends ConnectivityReporter {
    public BannerDemandOnlyProxy() {
        super(3);
    }

    public final void postBannerLoadFailed(String str, AdError2 adError2) {
        BannerDemandOnlyListener bannerDemandOnlyListener = (BannerDemandOnlyListener) this.delegate;
        TaskRunnable taskRunnable = new TaskRunnable(this, str, adError2, bannerDemandOnlyListener, 3);
        if (bannerDemandOnlyListener != null) {
            com.ironsource.environment.thread.a.c(0L, taskRunnable);
        }
    }
}
