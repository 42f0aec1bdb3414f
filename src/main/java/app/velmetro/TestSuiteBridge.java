/*
 * Exposes mediation test-suite actions to a WebView page. Each @JavascriptInterface method is
 * invoked from the page's script and drives the mediation singleton u0_2.a to load, query, show or
 * destroy ads. It then either answers through evaluator.sendResult, with evaluator cast to
 * TestSuiteController, or raises events on the UI lifecycle listener. AdState is mutable state
 * shared across calls: it holds the weak activity reference, the handler, the current banner and
 * its container, and loadBannerAd stores the banner that addBannerAdToScreen later lays out.
 * WebView calls these methods on its own background thread, so the container work is posted to the
 * state's handler.
 */
package app.velmetro;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import app.ads3.EventPayloads;
import app.decode.util.AbstractDecoder;
import app.dispatch.MultiTaskRunnable;
import app.user.AppUtils;
import ads.auction.RequestHolder;
import adunit.AdUnitManager;
import adunit.LoadCallback;
import com.ironsource.environment.j_2;
import com.ironsource.mediationsdk.E$a;
import com.ironsource.mediationsdk.IronSource$AD_UNIT;
import com.ironsource.mediationsdk.events.g;
import com.ironsource.mediationsdk.events.k_2;
import com.ironsource.mediationsdk.i_2;
import com.ironsource.mediationsdk.logger.IronSourceLogger$IronSourceTag;
import com.ironsource.mediationsdk.o_2;
import com.ironsource.mediationsdk.p0_2;
import com.ironsource.mediationsdk.q_2;
import com.ironsource.mediationsdk.s_2;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ironsource.mediationsdk.u0_2;
import com.ironsource.mediationsdk.v0;
import adview.AdState;
import sdkcore.AdError2;
import sdkcore.LoggerManager;
import tracking.EventData;
import testsuite.JavaScriptEvaluator;
import testsuite.UiLifeCycleListener;

import java.lang.ref.WeakReference;
import java.util.Arrays;

import org.json.JSONObject;

public final class TestSuiteBridge {

    public final AdState state;
    public final JavaScriptEvaluator evaluator;
    public final UiLifeCycleListener listener;

    /**
     * closeListener becomes the lifecycle listener, so onDataLoaded passes through its
     * wait-until-loaded retry and closeTestSuite reaches its onUiClosed.
     */
    public TestSuiteBridge(AdState state, DelayedCloseListener closeListener, JavaScriptEvaluator javaScriptEvaluator) {
        AbstractDecoder.checkParameterNotNull(javaScriptEvaluator, "javaScriptEvaluator");
        this.state = state;
        this.evaluator = javaScriptEvaluator;
        this.listener = closeListener;
    }

    /**
     * Does nothing once a banner container exists, so repeated page calls create at most one
     * container. Otherwise it lays out the current banner, if there is one, then builds a
     * full-screen RelativeLayout on the live activity and posts MultiTaskRunnable kind 4 with the
     * state and activity to the handler.
     */
    @JavascriptInterface
    public final void addBannerAdToScreen(double ratio) {
        AdState state = this.state;
        if (((RelativeLayout) state.bannerContainer) != null) {
            return;
        }

        // state.banner is the q_2 stored by loadBannerAd; with no banner loaded, the layout step
        // is skipped but the container is still made.
        View banner = (q_2) state.banner;
        if (banner != null) {
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(-1, -2);
            // The margin is j_2.S0() times ratio, truncated toward zero: for example, 1000 and
            // 0.25 give 250, and 1000 and 0.3337 give 333.
            params.topMargin = (int) (j_2.S0() * ratio);
            banner.setLayoutParams(params);
        }

        // The activity is held weakly; once it has been collected, nothing is created or posted,
        // and a later call can try again because bannerContainer stays null.
        TestSuiteActivity activity = (TestSuiteActivity) ((WeakReference) state.activityRef).get();

        if (activity != null) {
            View view = new RelativeLayout(activity);
            view.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
            // The container is recorded before the post, so a second call returns early even if
            // the posted task has not run yet.
            state.bannerContainer = view;

            ((Handler) state.handler).post(
                    new MultiTaskRunnable(4, state, activity));
        }
    }

    /**
     * Banner teardown runs before the close is reported to the listener.
     */
    @JavascriptInterface
    public final void closeTestSuite() {
        destroyBannerAd();
        listener.onUiClosed();
    }

    @JavascriptInterface
    public final void destroyBannerAd() {
        state.destroyBanner();
    }

    /**
     * When mediation.t is set, only the demand-only warning is logged. Otherwise the interstitial
     * object picked by J (E_2 if set, else C) is queried when not null, event 2102 is fired and a
     * false line is logged. The reply to the page is sent after the try block, so it also follows
     * a caught Throwable, and it carries a one-element list holding false.
     */
    @JavascriptInterface
    public final void isInterstitialReady() {
        v0 mediation = u0_2.a;
        LoggerManager logger = mediation.c;

        try {
            if (mediation.t) {
                logger.log("Interstitial was initialized in demand only mode. Use isISDemandOnlyInterstitialReady instead", 3, IronSourceLogger$IronSourceTag.API);
            } else {
                if (mediation.J) {
                    AdUnitManager newInterstitial = mediation.E_2;
                    if (newInterstitial != null) {
                        newInterstitial.isAdReady();
                    }
                } else {
                    s_2 interstitial = mediation.C;
                    if (interstitial != null) {
                        interstitial.m();
                    }
                }

                // The payload comes from EventPayloads.interstitialEventData and is dispatched
                // through g.A().j with id 2102.
                JSONObject object = EventPayloads.interstitialEventData(false, true, 1);
                EventData event = new EventData(2102, object);
                g.A().j(event);

                logger.log("isInterstitialReady():false", 1, IronSourceLogger$IronSourceTag.API);
            }
        } catch (Throwable e1) {
            IronSourceLogger$IronSourceTag tag = IronSourceLogger$IronSourceTag.API;
            logger.log("isInterstitialReady():false", 1, tag);
            logger.logException(tag, "isInterstitialReady()", e1);
        }

        ((TestSuiteController) evaluator).sendResult("isInterstitialReady", IronSource$AD_UNIT.INTERSTITIAL,
                AppUtils.listOfElements(Arrays.copyOf(new Object[]{Boolean.FALSE}, 1)));
    }

    /**
     * Follows the same steps as isInterstitialReady for rewarded video: mediation.s gates the
     * demand-only warning, I_2 picks F or B to query, event 1102 is fired, and the page receives a
     * one-element list holding false.
     */
    @JavascriptInterface
    public final void isRewardedVideoReady() {
        v0 mediation = u0_2.a;
        LoggerManager logger = mediation.c;

        try {
            if (mediation.s) {
                logger.log("Rewarded Video was initialized in demand only mode. Use isISDemandOnlyRewardedVideoAvailable instead", 3, IronSourceLogger$IronSourceTag.API);
            } else {
                if (mediation.I_2) {
                    AdUnitManager newRewarded = mediation.F;
                    if (newRewarded != null) {
                        newRewarded.isAdReady();
                    }
                } else {
                    com.ironsource.mediationsdk.c_2 rewarded = mediation.B;
                    if (rewarded != null) {
                        rewarded.l();
                    }
                }

                JSONObject object = EventPayloads.rewardedEventData(false);
                // Adds the programmatic flag from mediation.M to the payload through v0.r before
                // the event is built.
                v0.r(object,
                        (new Object[][]{
                                {"programmatic", mediation.M}
                        }));
                EventData event = new EventData(1102, object);
                (k_2.A()).j(event);

                logger.log("isRewardedVideoAvailable():false", 1, IronSourceLogger$IronSourceTag.API);
            }
        } catch (Throwable e1) {
            IronSourceLogger$IronSourceTag tag = IronSourceLogger$IronSourceTag.API;
            logger.log("isRewardedVideoAvailable():false", 1, tag);
            logger.logException(tag, "isRewardedVideoAvailable()", e1);
        }

        ((TestSuiteController) evaluator).sendResult("isRewardedVideoReady", IronSource$AD_UNIT.REWARDED_VIDEO,
                AppUtils.listOfElements(Arrays.copyOf(new Object[]{Boolean.FALSE}, 1)));
    }

    /**
     * Replaces the current banner. AdState destroys the old one first; then, only while the
     * activity is alive, a q_2 is built from description, width and height, stored in state.banner
     * and passed to u0_2.a.p with an empty string. If the activity is gone, the old banner is
     * still destroyed and no new one is made.
     */
    @JavascriptInterface
    public final void loadBannerAd(String adNetwork, boolean flag, boolean secondFlag, String description, int width, int height) {
        AbstractDecoder.checkParameterNotNull(adNetwork, "adNetwork");
        AbstractDecoder.checkParameterNotNull(description, "description");

        AdState state = this.state;
        state.getClass();
        state.destroyBanner();

        AbstractDecoder.checkParameterNotNull(IronSource$AD_UNIT.BANNER, "adUnit");

        u0_2.a.getClass();

        TestSuiteActivity activity = (TestSuiteActivity) ((WeakReference) state.activityRef).get();

        if (activity != null) {
            o_2 bannerOptions = new o_2(description, width, height);

            v0 mediation = u0_2.a;
            mediation.getClass();

            IronSourceLogger$IronSourceTag tag = IronSourceLogger$IronSourceTag.API;
            mediation.c.log("createBanner()", 1, tag);

            com.ironsource.environment.a.n().d = activity;
            q_2 bannerAd = new q_2(activity, bannerOptions);

            // state.banner is what addBannerAdToScreen later lays out.
            state.banner = bannerAd;
            u0_2.a.p(bannerAd, "");
        }
    }

    /**
     * Registers the request with j_2.Q, then checks in order for demand-only mode (t), w unset
     * (logged as init() not called), init failed, init in progress, and no interstitial
     * configuration from G(). Each failing check logs and reports an init error for the
     * interstitial unit through p0_2.a().c, then returns. When every check passes, it loads
     * through E_2 if J is set, else through C.d(). Any Throwable is logged and reported as
     * AdError2 code 510 with its message.
     */
    @JavascriptInterface
    public final void loadInterstitialAd(String adNetwork, boolean flag, boolean secondFlag) {

        AbstractDecoder.checkParameterNotNull(adNetwork, "adNetwork");

        RequestHolder request = new RequestHolder(adNetwork, flag, Boolean.valueOf(secondFlag));
        IronSource$AD_UNIT unit = IronSource$AD_UNIT.INTERSTITIAL;
        j_2.Q(unit, request);

        v0 mediation = u0_2.a;

        IronSourceLogger$IronSourceTag tag = IronSourceLogger$IronSourceTag.API;
        mediation.c.log("loadInterstitial()", 1, tag);

        try {
            if (mediation.t) {
                mediation.c.log("Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead", 3, tag);
                p0_2.a().c(unit,
                        AbstractDecoder.createInitError("Interstitial was initialized in demand only mode. Use loadISDemandOnlyInterstitial instead", "Interstitial"));
                return;
            }

            if (!mediation.w) {
                mediation.c.log("init() must be called before loadInterstitial()", 3, tag);
                p0_2.a()
                        .c(IronSource$AD_UNIT.INTERSTITIAL,
                                AbstractDecoder.createInitError("init() must be called before loadInterstitial()", "Interstitial"));
                return;
            }

            E$a initState = i_2.a().f();

            if (initState == E$a.INIT_FAILED) {
                mediation.c.log("init() had failed", 3, tag);
                p0_2.a()
                        .c(unit,
                                AbstractDecoder.createInitError("init() had failed", "Interstitial"));
                return;
            }

            // While init is in progress, i_2.a().h() being true is reported as an init failure;
            // otherwise only K is set, and the method returns without reporting an error.
            if (initState == E$a.INIT_IN_PROGRESS) {
                if (i_2.a().h()) {
                    mediation.c.log("init() had failed", 3, tag);
                    p0_2.a()
                            .c(unit,
                                    AbstractDecoder.createInitError("init() had failed", "Interstitial"));
                    return;
                } else {
                    mediation.K = true;
                    return;
                }
            }

            if (!mediation.G()) {
                mediation.c.log("No interstitial configurations found", 3, tag);
                p0_2.a()
                        .c(unit,
                                AbstractDecoder.createInitError("the server response does not contain interstitial data", "Interstitial"));
                return;
            }

            if (mediation.J) {
                LoadCallback loaded = mediation.E_2;
                if (loaded != null) {
                    loaded.loadAd();
                    return;
                }
            } else {
                s_2 interstitial = mediation.C;
                if (interstitial != null) {
                    interstitial.d();
                    return;
                }
            }

            // Reached only when the interstitial object picked by J is null; this is the same flag
            // that is set while init is in progress.
            mediation.K = true;

        } catch (Throwable e) {
            mediation.c.logException(IronSourceLogger$IronSourceTag.API, "loadInterstitial()", e);
            p0_2.a()
                    .c(IronSource$AD_UNIT.INTERSTITIAL,
                            new AdError2(510, e.getMessage()));
        }
    }

    /**
     * Registers the request with j_2.Q for the rewarded unit, as loadInterstitialAd does. In
     * demand-only mode (mediation.s) it reports an init error through p0_2.a().c; otherwise its
     * only action is a warning that rewarded video is not set up for manual load. A Throwable
     * becomes AdError2 code 510.
     */
    @JavascriptInterface
    public final void loadRewardedVideoAd(String adNetwork, boolean flag, boolean secondFlag) {
        AbstractDecoder.checkParameterNotNull(adNetwork, "adNetwork");

        RequestHolder request = new RequestHolder(adNetwork, flag, Boolean.valueOf(secondFlag));
        IronSource$AD_UNIT unit = IronSource$AD_UNIT.REWARDED_VIDEO;
        j_2.Q(unit, request);

        v0 mediation = u0_2.a;

        IronSourceLogger$IronSourceTag tag = IronSourceLogger$IronSourceTag.API;
        mediation.c.log("loadRewardedVideo()", 1, tag);

        try {
            if (mediation.s) {
                mediation.c.log("Rewarded Video was initialized in demand only mode. Use loadISDemandOnlyRewardedVideo instead", 3, tag);
                p0_2.a().c(unit,
                        AbstractDecoder.createInitError("Rewarded Video was initialized in demand only mode. Use loadISDemandOnlyRewardedVideo instead", "Rewarded Video"));
            } else {
                mediation.c.log("Rewarded Video is not initiated with manual load", 3, tag);
            }
        } catch (Throwable e1) {
            mediation.c.logException(IronSourceLogger$IronSourceTag.API, "loadRewardedVideo()", e1);
            p0_2.a()
                    .c(IronSource$AD_UNIT.REWARDED_VIDEO,
                            new AdError2(510, e1.getMessage()));
        }
    }

    /**
     * The page reports its data as loaded; the DelayedCloseListener forwards onUiReady once the
     * controller is loaded, and re-checks every 500 ms before that.
     */
    @JavascriptInterface
    public final void onDataLoaded() {
        listener.onUiReady();
    }

    /**
     * x receives the live activity, or null when the weak reference has been cleared; both
     * outcomes call x, so handling a missing activity is left to it.
     */
    @JavascriptInterface
    public final void showInterstitialAd() {
        Activity activity = (Activity) ((WeakReference) state.activityRef).get();
        if (activity != null) {
            u0_2.a.x(activity);
        } else {
            u0_2.a.x(null);
        }
    }

    /**
     * Follows the same pattern as showInterstitialAd, passing the activity or null to k.
     */
    @JavascriptInterface
    public final void showRewardedVideoAd() {
        Activity activity = (Activity) ((WeakReference) state.activityRef).get();
        if (activity != null) {
            u0_2.a.k(activity);
        } else {
            u0_2.a.k(null);
        }
    }
}
