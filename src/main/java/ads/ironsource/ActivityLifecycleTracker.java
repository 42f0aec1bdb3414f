/*
 * Forwards host activity pause and resume events to an IronSourceAgent's environment and ads
 * controller. The agent registers an instance only when its controller config enables lifecycle
 * listeners. The other four callbacks do nothing.
 */
package ads.ironsource;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ironsource.sdk.controller.ControllerActivity;
import com.ironsource.sdk.controller.OpenUrlActivity;

import app.user.SdkHelper;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final IronSourceAgent agent;

    public ActivityLifecycleTracker(IronSourceAgent agent) {
        super();
        this.agent = agent;
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityDestroyed(Activity activity) {
    }

    /**
     * Activities that are ControllerActivity or OpenUrlActivity are skipped, so only host app
     * activities reach the controller. The two controller calls sit inside a catch, so a failure
     * is printed and does not reach the framework.
     */
    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityPaused(Activity activity) {
        String tag = SdkHelper.sdkTag;
        int sdkActivity = (activity instanceof ControllerActivity) || (activity instanceof OpenUrlActivity) ? 1 : 0;
        if(sdkActivity == 0) {
            IronSourceAgent agent = this.agent;
            try {
                agent.adsController.e();
                agent.adsController.b(activity);
            }
            catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Resume runs without a catch. The environment receives the activity before the controller,
     * and the controller's two calls happen in the same order as on pause. SDK activities are
     * skipped here too.
     */
    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityResumed(Activity activity) {
        String tag = SdkHelper.sdkTag;
        int sdkActivity = (activity instanceof ControllerActivity) || (activity instanceof OpenUrlActivity) ? 1 : 0;
        if(sdkActivity == 0) {
            IronSourceAgent agent = this.agent;
            agent.environment.e(activity);
            agent.adsController.d();
            agent.adsController.a(activity);
        }
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityStarted(Activity activity) {
    }

    @Override  // android.app.Application$ActivityLifecycleCallbacks
    public final void onActivityStopped(Activity activity) {
    }
}
