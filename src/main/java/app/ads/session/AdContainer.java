package app.ads.session;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import app.ad.bridge.BridgeHandler;
import ads.auction.RequestHolder;
import ads.auction.TimestampedBase;
import app.bridge.CallbackHolder;
import app.decode.util.AbstractDecoder;
import app.media.MediaHelper;
import app.render.RenderChain;
import app.render.RenderListener;
import app.render.RenderTask;
import app.support.SdkUtils;

import com.chartboost.sdk.impl.o7_2;
import com.five_corp.ad.internal.context.h_2;
import com.google.android.play.core.splitcompat.zzn;
import com.ironsource.mediationsdk.c_2;
import com.ironsource.mediationsdk.f0_2;
import com.ironsource.mediationsdk.s_2;

import ads.api.AdCompletionListener;
import ads.api.AdUnit;
import ads.api.AdUnitApiBase;
import ads.api.AdUnitRenderer;
import ads.api.AdUnitRendererCallback;
import ads.api.ApiRequest;
import ads.api.CompletionTag;
import ads.api.FlaggedOption;
import ads.api.InterstitialSizeType;
import ads.api.Log2;
import ads.api.RequestBodyBuilder;
import ads.api.RequestDispatcher;
import ads.api.Response;
import ads.api.ResponseTag;
import ads.api.RewardOrUploadTask;
import ads.api.RewardedSizeType;

import ads.cache.CacheLocation;
import ads.model.Ad;

import events.ConnectivityReporter;

import instances.AdInstance;

import loading.LoadCallback;

import results.TokenResult;

import splits.SplitContext;
import splits.SplitFileHandler;

import tokens.TokenCollectionListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.ZipFile;

/**
 * Multi-purpose holder; {@code type} selects which role the four object fields play.
 */
public final class AdContainer implements RenderChain, AdCompletionListener, SplitFileHandler, TokenCollectionListener, ViewBinding {
    /**
     * Created lazily by getInstance() with type 0.
     */
    public static AdContainer instance;
    public final int type;
    public Object fourth;
    public Object first;
    public Object second;
    public Object third;

    /**
     * Type 1 leaves every field null. Type 11 gets four empty lists. Any other type stores the
     * array of framework names in fourth and leaves the other fields null.
     */
    public AdContainer(int i) {
        this.type = i;
        if (i != 1) {
            if (i != 11) {
                this.fourth = new String[]{"AdobeAir", "Cocos2dx", "Cordova", "Corona", "Defold", "Flutter", "ReactNative", "Unity", "Unreal", "Xamarin", "Other"};
                return;
            }
            this.first = new ArrayList();
            this.second = new ArrayList();
            this.third = new ArrayList();
            this.fourth = new ArrayList();
            return;
        }
    }

    /**
     * Type 3 role, used for ad completion and reward reporting. Each argument goes through
     * checkParameterNotNull before any field is assigned.
     */
    public AdContainer(AdUnit adUnit, FlaggedOption adType, Response completeRequest, AdUnitRendererCallback callback) {
        this.type = 3;
        AbstractDecoder.checkParameterNotNull(adUnit, "adUnit");
        AbstractDecoder.checkParameterNotNull(adType, "adType");
        AbstractDecoder.checkParameterNotNull(completeRequest, "completeRequest");
        AbstractDecoder.checkParameterNotNull(callback, "adUnitRendererImpressionCallback");
        this.first = adUnit;
        this.second = adType;
        this.third = completeRequest;
        this.fourth = callback;
    }

    /**
     * Like the next constructor, but fourth comes first in the parameter list. Passing two
     * Serializable values in the middle selects this overload, which changes which field each
     * argument lands in.
     */
    public AdContainer(Object fourth, Object first, Serializable second, Serializable third, int i) {
        this.type = i;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public AdContainer(Object first, Object second, Object third, Object fourth, int i) {
        this.type = i;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Type 2 role: a render chain over tasks, walked in list order. fourth holds a flag that
     * starts false, and second stays null.
     */
    public AdContainer(List tasks, RenderListener listener) {
        this.type = 2;
        this.fourth = new AtomicBoolean(false);
        this.first = tasks;
        this.third = listener;
    }

    /**
     * Creates the shared type-0 instance on the first call. Locking on the class keeps concurrent
     * first calls from creating two.
     */
    public static synchronized AdContainer getInstance() {
        AdContainer result;
        synchronized (AdContainer.class) {
            if (instance == null) {
                instance = new AdContainer(0);
            }
            result = instance;
        }
        return result;
    }

    /**
     * Type 12 expects first to be a RelativeLayout. Every other type expects a LinearLayout, and
     * any other view there throws ClassCastException.
     */
    @Override
    public final View getRoot() {
        LinearLayout layout;
        LinearLayout innerLayout;
        Object root = this.first;
        int type = this.type;
        switch (type) {
            case 12:
                return (RelativeLayout) root;
            case 13:
                switch (type) {
                    case 13:
                        innerLayout = (LinearLayout) root;
                        break;
                    default:
                        innerLayout = (LinearLayout) root;
                        break;
                }
                return innerLayout;
            default:
                switch (type) {
                    case 13:
                        layout = (LinearLayout) root;
                        break;
                    default:
                        layout = (LinearLayout) root;
                        break;
                }
                return layout;
        }
    }

    @Override
    public final void onCollectionTimeout(final long duration, final ArrayList tokens, final ArrayList timedOutIds) {
        int type = this.type;
        Object first = this.first;
        switch (type) {
            case 8:
                ((c_2) this.fourth).d(1321, SdkUtils.toMap(new Object[][]{new Object[]{"duration", Long.valueOf(duration)}}), false, false);
                Iterator it = tokens.iterator();
                while (it.hasNext()) {
                    TokenResult result = (TokenResult) it.next();
                    com.mbridge.msdk.foundation.b.a.b_2.t(((c_2) this.fourth).p.get(result.instanceId));
                }
                Iterator it2 = timedOutIds.iterator();
                while (it2.hasNext()) {
                    String id = (String) it2.next();
                    com.mbridge.msdk.foundation.b.a.b_2.t(((c_2) this.fourth).p.get(id));
                }
                ((c_2) this.fourth).h((Map) first, (List) this.third, ((StringBuilder) this.second).toString());
                return;
            case 9:
                ((s_2) this.fourth).d(2321, new Object[][]{new Object[]{"duration", Long.valueOf(duration)}}, false);
                Iterator it3 = tokens.iterator();
                if (it3.hasNext()) {
                    TokenResult result = (TokenResult) it3.next();
                    com.mbridge.msdk.foundation.b.a.b_2.t(((s_2) this.fourth).f.get(result.instanceId));
                    throw null;
                }
                Iterator it4 = timedOutIds.iterator();
                if (it4.hasNext()) {
                    String id = (String) it4.next();
                    com.mbridge.msdk.foundation.b.a.b_2.t(((s_2) this.fourth).f.get(id));
                    throw null;
                }
                ((s_2) this.fourth).h((Map) first, (List) this.third, ((StringBuilder) this.second).toString());
                return;
            default:
                ((LoadCallback) this.fourth).session.eventReporter.reportTimeout(duration);
                Iterator it5 = tokens.iterator();
                while (it5.hasNext()) {
                    TokenResult result = (TokenResult) it5.next();
                    AdInstance adInstance = ((LoadCallback) this.fourth).instances.get(result.instanceId);
                    f0_2.d.a(((LoadCallback) this.fourth).instances.owner, adInstance);
                    Map instanceData = ((LoadCallback) this.fourth).eventData(adInstance);
                    ConnectivityReporter reporter = ((LoadCallback) this.fourth).session.eventReporter;
                    // Each instance gets a fresh map, so one instance's data never carries into
                    // the next event.
                    HashMap eventData = new HashMap();
                    eventData.put("duration", Long.valueOf(0));
                    String reason = result.reason;
                    // The reason key is added only when the reason is non-empty; a null or empty
                    // reason leaves it out.
                    if (!TextUtils.isEmpty(reason)) {
                        eventData.put("reason", reason);
                    }
                    // Instance data is merged last, so its keys overwrite duration or reason if
                    // they collide.
                    if (!instanceData.isEmpty()) {
                        eventData.putAll(instanceData);
                    }
                    reporter.report(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_FAILED, eventData);
                }
                Iterator it6 = timedOutIds.iterator();
                while (it6.hasNext()) {
                    String id = (String) it6.next();
                    AdInstance adInstance = ((LoadCallback) this.fourth).instances.get(id);
                    f0_2.d.a(((LoadCallback) this.fourth).instances.owner, adInstance);
                    Map instanceData = ((LoadCallback) this.fourth).eventData(adInstance);
                    ConnectivityReporter connectivityReporter = ((LoadCallback) this.fourth).session.eventReporter;
                    HashMap eventData = new HashMap();
                    // Timed-out instances carry the full collection duration.
                    eventData.put("duration", Long.valueOf(duration));
                    if (!instanceData.isEmpty()) {
                        eventData.putAll(instanceData);
                    }
                    connectivityReporter.report(com.ironsource.mediationsdk.adunit.b.b_2.INSTANCE_COLLECT_TOKEN_TIMED_OUT, eventData);
                }
                ((LoadCallback) this.fourth).finishCollection((Map) first, (List) this.third, ((StringBuilder) this.second).toString());
                return;
        }
    }

    /**
     * True only when the task is in the list and is not the last one. With 3 tasks, index 0 or 1
     * gives true; index 2, or -1 for an absent task, gives false.
     */
    public final boolean hasNext(RenderTask renderTask) {
        Object tasks = this.first;
        int indexOf = ((List) tasks).indexOf(renderTask);
        return indexOf < ((List) tasks).size() - 1 && indexOf >= 0;
    }

    @Override
    public final void installSplit(ZipFile zipFile, HashSet hashSet) {
        zzn.zzd((zzn) this.fourth, (SplitContext) this.first, hashSet, new BridgeHandler(this, 12));
    }

    /**
     * Only the rewarded type posts a reward task, and only when the renderer has an api base.
     * Interstitial only logs, and any other type does nothing.
     */
    @Override
    public final void onAdCompleted() {
        FlaggedOption adType = (FlaggedOption) this.second;
        if (adType == InterstitialSizeType.INSTANCE) {
            Log2.debug(CompletionTag.TAG, "didCompleteInterstitial delegate used to be sent here");
        } else if (adType == RewardedSizeType.INSTANCE) {
            AdUnitRendererCallback callback = (AdUnitRendererCallback) this.fourth;
            AdUnit adUnit = (AdUnit) this.first;
            String location = adUnit.location;
            int reward = adUnit.reward;
            AdUnitApiBase adUnitApiBase = ((AdUnitRenderer) callback).apiBase;
            if (adUnitApiBase != null) {
                Ad ad = adUnitApiBase.ad;
                CacheLocation cacheLocation = adUnitApiBase.cacheLocation;
                // The reward task runs later on the handler's thread, not on the caller's.
                adUnitApiBase.handlerProvider.get().post(new RewardOrUploadTask(cacheLocation, ad, location, reward));
            }
        }
    }

    /**
     * Posts to the Handler held in first, so the load runs on that handler's thread after this
     * call returns.
     */
    public final void postLoad(RequestHolder request, h_2 sz, CallbackHolder callback) {
        ((Handler) this.first).post(new androidx.media3.exoplayer.source.l_2(this, request, sz, callback, 4));
    }

    /**
     * Posts to the Handler held in first, so the result is delivered on that handler's thread
     * after this call returns.
     */
    public final void postResult(TimestampedBase result) {
        ((Handler) this.first).post(new androidx.browser.trusted.d_2(19, this, result));
    }

    /**
     * Reads ad details from first and sends a video-complete request through the dispatcher of the
     * Response in third. location, adId, cgn and rewardCurrency must be non-null.
     */
    @Override
    public final void sendRewardComplete(String location, Float playbackTime, Float totalTime) {
        AbstractDecoder.checkParameterNotNull(location, "location");
        AdUnit adUnit = (AdUnit) this.first;
        String adId = adUnit.adId;
        String cgn = adUnit.cgn;
        int reward = adUnit.reward;
        String currencyName = adUnit.rewardCurrency;
        AbstractDecoder.checkParameterNotNull(adId, "adId");
        AbstractDecoder.checkParameterNotNull(cgn, "cgn");
        AbstractDecoder.checkParameterNotNull(currencyName, "rewardCurrency");
        Response response = (Response) this.third;
        MediaHelper mediaHelper = new MediaHelper(6);
        // Replaces any listener already on the response before the request is built.
        response.listener = mediaHelper;
        ApiRequest request = new ApiRequest("https://live.chartboost.com", "/api/video-complete", ((RequestBodyBuilder) response.bodyBuilder).build(), o7_2.NORMAL, response);
        request.addParam("location", location);
        request.addParam("reward", reward);
        request.addParam("currency-name", currencyName);
        request.addParam("ad_id", adId);
        request.addParam("force_close", Boolean.FALSE);
        request.addParam("cgn", cgn);
        // Timings are sent only when both are present, each divided by 1000. For example, a total
        // of 30000 is sent as 30.0.
        if (!(playbackTime == null || totalTime == null)) {
            request.addParam("total_time", totalTime.floatValue() / 1000);
            request.addParam("playback_time", playbackTime.floatValue() / 1000);
            Log2.info(ResponseTag.TAG, "TotalDuration: " + totalTime + " PlaybackTime: " + playbackTime);
        }
        ((RequestDispatcher) response.dispatcher).dispatch(request);
    }

    /**
     * Loads the task after the given one and passes this chain, so that task can call proceed
     * again. It does nothing for the last task or for one not in the list. indexOf finds the first
     * match, so a task listed twice always resumes after its first position.
     */
    public final void proceed(RenderTask renderTask) {
        Object tasks = this.first;
        int indexOf = ((List) tasks).indexOf(renderTask);
        if (indexOf >= 0) {
            int i = indexOf + 1;
            if (i < ((List) tasks).size()) {
                ((RenderTask) ((List) tasks).get(i)).load(this);
            }
        }
    }

    /**
     * Reports the reason, then finishes with the same three fields as the timeout path. Both
     * outcomes end the collection.
     */
    @Override
    public final void onTokenError(String reason) {
        int type = this.type;
        Object first = this.first;
        switch (type) {
            case 8:
                ((c_2) this.fourth).d(1322, SdkUtils.toMap(new Object[][]{new Object[]{"reason", reason}}), false, false);
                ((c_2) this.fourth).h((Map) first, (List) this.third, ((StringBuilder) this.second).toString());
                return;
            case 9:
                ((s_2) this.fourth).d(2322, new Object[][]{new Object[]{"reason", reason}}, false);
                ((s_2) this.fourth).h((Map) first, (List) this.third, ((StringBuilder) this.second).toString());
                return;
            default:
                ((LoadCallback) this.fourth).session.eventReporter.reportFailure(reason);
                ((LoadCallback) this.fourth).finishCollection((Map) first, (List) this.third, ((StringBuilder) this.second).toString());
                return;
        }
    }
}
