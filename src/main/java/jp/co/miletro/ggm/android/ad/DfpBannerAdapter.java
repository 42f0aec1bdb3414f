/*
 * Serves a mediation banner request through a Google Ad Manager view. requestBannerAd keeps the
 * mediation listener and creates an AdManagerAdView for the ad unit id passed as the server
 * parameter, fixed to the standard banner size. It attaches a MultiAdListener built with this
 * adapter and 2, then loads a request carrying the user's area code as custom targeting when one
 * is set. The view and listener fields are public and are set before loading, and onDestroy
 * destroys the view if one was created.
 */
package jp.co.miletro.ggm.android.ad;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.Keep;

import app.ads.MultiAdListener;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.ads.mediation.MediationAdRequest;
import com.google.android.gms.ads.mediation.customevent.CustomEventBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;

@Keep
public class DfpBannerAdapter implements CustomEventBanner {

    /**
     * Built once per adapter, so every view this adapter creates shares the same listener object.
     */
    private AdListener mAdListener = new MultiAdListener(DfpBannerAdapter.this, 2);
    public AdManagerAdView adManagerAdView;
    public CustomEventBannerListener mCustomEventBannerListener;

    public DfpBannerAdapter() {

    }

    @Override
    public void onDestroy() {
        if (adManagerAdView != null) {
            adManagerAdView.destroy();
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void requestBannerAd(
            Context context,
            CustomEventBannerListener listener,
            String serverParameter,
            AdSize adSize,
            MediationAdRequest mediationAdRequest,
            Bundle customEventExtras) {

        mCustomEventBannerListener = listener;

        // 広告オブジェクトを生成
        adManagerAdView = new AdManagerAdView(context);
        adManagerAdView.setAdUnitId(serverParameter);
        // The requested adSize is not consulted; the view always asks for AdSize.BANNER.
        adManagerAdView.setAdSizes(AdSize.BANNER);
        adManagerAdView.setAdListener(mAdListener);

        // レイアウトの設定
        ViewGroup.LayoutParams bannerLayoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        adManagerAdView.setLayoutParams(bannerLayoutParams);

        // 広告リクエストの生成
        AdManagerAdRequest.Builder adRequestBuilder = new AdManagerAdRequest.Builder();

        int areaCode = UserSettingAgent.getInstance().getAreaCode();
        // Only positive area codes are sent; 0 or a negative value means no area targeting, and 13
        // is sent as the string "13".
        if (areaCode > 0) adRequestBuilder.addCustomTargeting("area", String.valueOf(areaCode));

        AdManagerAdRequest adRequest = adRequestBuilder.build();

        // 広告のロード
        adManagerAdView.loadAd(adRequest);
    }
}
