/*
 * FrameLayout that carries a banner request's activity, size, placement name and destroyed flag,
 * and owns one BannerDemandOnlyProxy. Setting a listener stores it in that proxy's delegate.
 * BannerValidator and DemandOnlyBannerManager read these fields and post failures through
 * getListener().
 */
package mediation.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.logger.IronLog;
import com.ironsource.mediationsdk.o_2;

public final class IronSourceBannerLayout extends FrameLayout {
    public String placementName;
    public final BannerDemandOnlyProxy listener;
    public boolean destroyed = false;
    public Activity activity;
    public o_2 size;

    public IronSourceBannerLayout(Activity activity, o_2 size) {
        super(activity);
        this.activity = activity;
        // A null size is replaced with o_2.d, so getSize() returns non-null until size is
        // reassigned.
        this.size = size == null ? o_2.d : size;
        this.listener = new BannerDemandOnlyProxy();
    }

    public Activity getActivity() {
        return this.activity;
    }

    public BannerDemandOnlyListener getBannerDemandOnlyListener() {
        return (BannerDemandOnlyListener) this.listener.delegate;
    }

    public View getBannerView() {
        return null;
    }

    public BannerDemandOnlyProxy getListener() {
        return this.listener;
    }

    public String getPlacementName() {
        return this.placementName;
    }

    public o_2 getSize() {
        return this.size;
    }

    public void setBannerDemandOnlyListener(BannerDemandOnlyListener bannerDemandOnlyListener) {
        IronLog.API.info();
        BannerDemandOnlyProxy bannerDemandOnlyProxy = this.listener;
        bannerDemandOnlyProxy.delegate = bannerDemandOnlyListener;
    }

    public void setPlacementName(String str) {
        this.placementName = str;
    }
}
