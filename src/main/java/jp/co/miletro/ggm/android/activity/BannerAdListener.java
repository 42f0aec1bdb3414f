package jp.co.miletro.ggm.android.activity;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.ResponseInfo;

/**
 * Listens to the EPG screen's banners: type 0 the Ad Manager banner, any other value the AdMob
 * banner.
 */
public final class BannerAdListener extends AdListener {
    public final EpgActivity activity;
    public final int type;

    public BannerAdListener(EpgActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        if (type == 0) {
            return;
        }
        // An AdMob slot filled through the Ad Manager or Pangle adapter holds a standard banner,
        // so its container is sized to AdSize.BANNER instead of the adaptive size.
        ResponseInfo responseInfo = activity.adMobBanner.getResponseInfo();
        if (responseInfo == null) {
            return;
        }
        String adapterName = responseInfo.getMediationAdapterClassName();
        if (adapterName != null && (adapterName.contains("DfpBannerAdapter") || adapterName.contains("PangleMediationAdapter"))) {
            activity.setBannerHeight((LinearLayout) activity.binding.adMobContainer, AdSize.BANNER);
        }
    }
}
