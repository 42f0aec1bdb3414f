/*
 * Shared Audience Network init listener that fans one SDK result out to every queued callback
 * holder. The listeners list holds InitCallbackHolder objects, and the flags record progress and
 * outcome.
 */
package mediation.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

public final class FacebookInitListener implements AudienceNetworkAds.InitListener {
    public boolean initialized;
    public boolean succeeded;
    public static FacebookInitListener instance;
    public final ArrayList listeners;

    public FacebookInitListener() {
        super();
        this.initialized = false;
        this.succeeded = false;
        this.listeners = new ArrayList();
    }

    /**
     * Clears initialized, records success, then notifies each holder. On failure each holder gets
     * the message of an AdError built from the SDK's message. The list is emptied afterwards, so
     * each holder is called once per result.
     */
    @Override  // com.facebook.ads.AudienceNetworkAds$InitListener
    public final void onInitialized(AudienceNetworkAds.InitResult result) {
        this.initialized = false;
        this.succeeded = result.isSuccess();
        ArrayList pending = this.listeners;
        for(Object listener: pending) {
            InitCallbackHolder holder = (InitCallbackHolder)listener;
            if(result.isSuccess()) {
                holder.callback.onInitializationSucceeded();
            }
            else {
                AdError error = new AdError(104, result.getMessage(), "com.google.ads.mediation.facebook");
                holder.callback.onInitializationFailed(error.getMessage());
            }
        }

        pending.clear();
    }
}
