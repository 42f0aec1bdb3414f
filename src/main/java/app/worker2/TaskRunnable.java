package app.worker2;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.lifecycle.ProcessLifecycleOwner;

import actions.ActionRunnable;
import ad.StateMapper;
import adholder.AdHolder;
import ads.auction.RequestHolder;
import ads.loader.AdLoader;
import adstate.AdState;
import app.ad.bridge.BridgeHandler;
import app.adtimeout.BaseLifecycleObserver;
import app.ads.session.AdContainer;
import app.bridge.CallbackHolder;
import app.core.DownloadEntry;
import app.decode.util.AbstractDecoder;
import app.dialog.AlertDialogHelper;
import app.event.ui.ExternalLinkView;
import app.loading.LoadingView;
import app.media.MediaHelper;
import app.user.AppUtils;
import app.util.ConfigHolder;
import app.worker.TaskRunner;

import background.BackgroundTask;

import com.five_corp.ad.internal.t_2;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.common.reflect.z_2;
import com.google.firebase.crashlytics.internal.common.CrashlyticsBackgroundWorker;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;
import com.ironsource.mediationsdk.IronSource$AD_UNIT;
import com.ironsource.mediationsdk.b0_2;
import com.ironsource.mediationsdk.d0_2;
import com.ironsource.mediationsdk.f0_2;
import com.ironsource.mediationsdk.logger.IronLog;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.SearchActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import decoding.DecodeCallback;
import decoding.DecodeTask;

import events.EventBuffer;

import executor.TaskExecutor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import jobs.CancellableItem;

import jp.co.miletro.ggm.android.activity.AbstractLoadingActivity;
import jp.co.miletro.ggm.android.activity.EpgActivityHolder;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.IntentHolder;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;
import jp.co.miletro.ggm.android.widget.event.EventLinkAroundLayout;

import kotlinx.coroutines.c0_2;

import media.decode.AudioDecoder;
import media.decode.AudioRenderThread;

import mediation.AuctionHandler;

import org.json.JSONException;
import org.json.JSONObject;

import receiver.ReceiverHandler;

import refresh.Refresher;

import render.MovieRenderer;
import render.RenderSink;

import retry.RetryHolder;

import store.EventDao;
import store.ResponseConverterWrapper;

/**
 * Runs one of several unrelated tasks picked by kind, with target cast to the type that kind
 * expects. A mismatched target throws ClassCastException when run. Any kind outside 0..28 takes
 * the default branch.
 */
public final class TaskRunnable implements Runnable {

    public final Object target;

    public final int kind;

    public TaskRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Copies every key of the b0_2.a() snapshot into target's a_4. The lock is taken per key, so
     * other threads holding it can interleave between keys. A failed put is logged and the copy
     * goes on. Any other exception stops the copy and keeps the keys already written.
     */
    private final void applyConfig() {
        try {
            final b0_2 b = (b0_2) target;
            final JSONObject snapshot = b0_2.a();
            final Iterator<String> keys = snapshot.keys();
            while (keys.hasNext()) {
                final String next = keys.next();
                final Object opt = snapshot.opt(next);
                synchronized (b) {
                    try {
                        b.a_4.put(next, opt);
                    } catch (final JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (final Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Resets the result object and starts the auction timer before the networks are scanned. Then
     * it either sends the request at once or first gathers bidding data within request.timeoutMs.
     */
    private final void runAuction() {
        ((AuctionHandler) target).json = new JSONObject();
        ((AuctionHandler) target).session.auctionTimer.start();
        final HashMap hashMap = new HashMap();
        final ArrayList list = new ArrayList();
        final StringBuilder sb = new StringBuilder();
        final ArrayList list2 = new ArrayList();
        final AuctionHandler j = (AuctionHandler) target;
        for (final DownloadEntry i : (List<DownloadEntry>) j.request.getNetworks()) {
            final RequestHolder requestHolder = j.pendingRequest;
            if (requestHolder != null) {
                final IronSource$AD_UNIT adUnit = j.request.adUnit;
                AbstractDecoder.checkParameterNotNull(i, "networkSettings");
                AbstractDecoder.checkParameterNotNull(adUnit, "adUnit");
                final String slot = (String) requestHolder.slot;
                // With a pending request only the network matching its slot and state is considered.
                boolean matches = true;
                // A null or empty pending slot applies no filter, so every network passes.
                if (slot != null && slot.length() != 0) {
                    String slot2 = i.slot;
                    // A null network slot is compared as an empty string rather than as null.
                    if (slot2 == null) {
                        slot2 = new String();
                    }
                    matches = AbstractDecoder.equalsNullSafe(slot2, slot) && i.matches(adUnit) == requestHolder.active;
                }
                if (!matches) {
                    continue;
                }
            }
            final String key = i.key;
            final int priority = i.priority(j.request.adUnit);
            final ConfigHolder configHolder = j.configHolder;
            boolean known = false;
            // A stored value at or above this network's priority counts as known. An absent key or
            // a lower value passes the network to f0_2.d.a. A key mapped to null throws on
            // unboxing.
            synchronized (configHolder) {
                if (((Map) configHolder.primary).containsKey(key)) {
                    known = ((Integer) ((Map) configHolder.primary).get(key)).intValue() >= priority;
                }
            }
            if (!known) {
                f0_2.d.a(j.request.adUnit, i);
            }
        }
        // Without waitForBids the request goes out directly and the bidding timer is never
        // started.
        if (!j.request.waitForBids) {
            j.sendRequest(hashMap, list, sb.toString());
            return;
        }
        if (list2.isEmpty()) {
            j.sendRequest(hashMap, list, sb.toString());
            return;
        }
        final MediaHelper mediaHelper = new MediaHelper(26);
        final AdContainer container = new AdContainer(j, hashMap, sb, list, 10);
        // The bidding timer starts before collection so the time measured covers the whole
        // collection.
        j.session.biddingTimer.start();
        mediaHelper.collectBiddingData(list2, container, j.request.timeoutMs, TimeUnit.MILLISECONDS);
    }

    @Override
    public final void run() {
        // Each kind selects one of the tasks bundled in this runnable.
        switch (this.kind) {
            case 0:
                TaskExecutor.execute(new BackgroundTask(this));
                break;
            case 1:
                ((RetryHolder) target).retry();
                break;
            case 2:
                ((ObjectAnimator) ((TaskRunner) target).third).resume();
                break;
            case 3:
                Refresher.refresh((Refresher) target);
                break;
            case 4: {
                ArrayList list;
                // The events are copied, the buffer is cleared and flushing is reset in one block
                // under target's lock. A thread syncing on target never sees a half-flushed
                // buffer, and events added later go to the next batch. The insert runs outside the
                // lock.
                synchronized (target) {
                    list = new ArrayList<>(((EventBuffer) target).events);
                    ((EventBuffer) target).events.clear();
                    ((EventBuffer) target).flushing = false;
                }
                EventBuffer eventBuffer1 = (EventBuffer) target;
                Context context = eventBuffer1.context;
                String key = eventBuffer1.key();
                // With an empty key the copied events are dropped without an insert. A failed
                // insert is logged and the events are not put back.
                if (!TextUtils.isEmpty(key)) {
                    try {
                        ((EventDao) ResponseConverterWrapper.getInstance(context).holder).insertIgnore(key, list);
                    } catch (Throwable t) {
                        c0_2.l("insert ignore");
                    }
                }
                break;
            }
            case 5: {
                // Reports a missing local cache file to the decode callback.
                DecodeTask listener = (DecodeTask) target;
                CallbackHolder error = new CallbackHolder(t_2.BITMAP_DECODER_LOCAL_CACHE_FILE_NOT_FOUND, null, null, null);
                ((DecodeCallback) listener).onError(error);
                break;
            }
            case 6:
                ((AdLoader) target).pendingAd = null;
                if (!((AdLoader) target).consumed) {
                    ((AdLoader) target).consumed = true;
                    throw null;
                }
                break;
            case 7: {
                ResponseConverterWrapper s2 = (ResponseConverterWrapper) target;
                MovieRenderer renderer = (MovieRenderer) s2.renderer;
                RenderSink sink = renderer.sink;
                // The renderer is prepared before the sink shows the error held by s2.holder.
                renderer.prepare();
                CallbackHolder holder = (CallbackHolder) s2.holder;
                ((LoadingView) sink).showError(holder);
                break;
            }
            case 8:
                // Resolved states 0 and 3 return without touching the track or the thread. States
                // 1 and 2 are stored as 1 and 4. Any other value releases resources and leaves the
                // state as it is.
                switch (StateMapper.resolveState(((AudioRenderThread) target).state)) {
                    case 0:
                    case 3:
                        return;
                    case 1:
                        ((AudioRenderThread) target).state = 1;
                        break;
                    case 2:
                        ((AudioRenderThread) target).state = 4;
                        break;
                }
                if (((AudioRenderThread) target).audioTrack != null) {
                    try {
                        ((AudioRenderThread) target).audioTrack.stop();
                    } catch (final Exception ex4) {
                        CallbackHolder holder2 = new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_STOP_FAILED, null, ex4, null);
                        AudioDecoder decoder2 = ((AudioRenderThread) target).decoder;
                        // The stop failure reaches the listener at most once. The decoder is moved
                        // to 5 before the call, and states 5 and 6 suppress it.
                        if (decoder2.state != 5 && decoder2.state != 6) {
                            decoder2.state = 5;
                            decoder2.controller.listener.onError(holder2);
                        }
                    }
                    ((AudioRenderThread) target).audioTrack.release();
                    ((AudioRenderThread) target).audioTrack = null;
                }
                if (((AudioRenderThread) target).thread != null) {
                    ((AudioRenderThread) target).thread.quit();
                    ((AudioRenderThread) target).thread = null;
                    ((AudioRenderThread) target).handler = null;
                }
                break;
            case 9:
                ((AppUtils) ((z_2) target).d).createProviderWithData((String) ((z_2) target).e, new byte[0]);
                break;
            case 10:
                ((ReceiverHandler) target).register();
                break;
            case 11:
                // LifecycleRegistry.addObserver must run on the main thread.
                ProcessLifecycleOwner.get().getLifecycle().addObserver((BaseLifecycleObserver) target);
                break;
            case 12: {
                // Cancels each item in list order. An exception from one cancel leaves the rest
                // uncancelled.
                final Iterator<CancellableItem> iterator = ((List<CancellableItem>) target).iterator();
                while (iterator.hasNext()) {
                    iterator.next().cancel();
                }
                break;
            }
            case 13:
                // Exceptions from the wrapped task are logged, not rethrown, so the executing
                // thread survives. Errors still propagate.
                try {
                    ((Runnable) target).run();
                } catch (Exception ex5) {
                    Logging.e("Executor", "Background execution failure.", ex5);
                }
                break;
            case 14:
                // A failed cleanup is logged only and does not reach the caller.
                try {
                    SplitCompat.zza((SplitCompat) target).zzk();
                } catch (Exception ex3) {
                    Log.e("SplitCompat", "Failed to cleanup splitcompat storage", ex3);
                }
                break;
            case 15:
                ((CrashlyticsBackgroundWorker) target).isExecutorThread.set(Boolean.TRUE);
                break;
            case 16:
                ((ConfigRealtimeHttpClient) target).beginRealtimeHttpStream();
                break;
            case 17: {
                com.ironsource.mediationsdk.c_2.k("makeAuction()");
                final com.ironsource.mediationsdk.c_2 manager = (com.ironsource.mediationsdk.c_2) target;
                new Date().getTime();
                final HashMap hashMap = new HashMap();
                final ArrayList list = new ArrayList();
                final StringBuilder sb = new StringBuilder();
                final ArrayList list2 = new ArrayList();
                Iterator iterator = manager.p.values().iterator();
                if (iterator.hasNext()) {
                    b_2.t(iterator.next());
                    manager.q.l(null);
                    throw null;
                }
                // When y is false or no bidding data is collected, h is called at once. Otherwise
                // d is called before collection, which is bounded by z milliseconds.
                if (!manager.y) {
                    manager.h(hashMap, list, sb.toString());
                    break;
                }
                if (list2.isEmpty()) {
                    manager.h(hashMap, list, sb.toString());
                    break;
                }
                final MediaHelper mediaHelper = new MediaHelper(26);
                AdContainer abstractDecoder = new AdContainer(manager, hashMap, sb, list, 8);
                manager.d(1320, null, false, false);
                mediaHelper.collectBiddingData(list2, abstractDecoder, manager.z, TimeUnit.MILLISECONDS);
                break;
            }
            case 18:
                ((com.ironsource.mediationsdk.i_2) target).n = new com.ironsource.mediationsdk.g(this).start();
                break;
            case 19:
                applyConfig();
                break;
            case 20:
                ((com.ironsource.mediationsdk.z_2) ((AdState) target).state).d();
                break;
            case 21:
                runAuction();
                break;
            case 22: {
                IronLog.INTERNAL.verbose("loaded ads are expired");
                d0_2 ad = (d0_2) ((AdHolder) target).ad;
                // No loaded ad means nothing to expire.
                if (ad != null) {
                    ad.j();
                }
                break;
            }
            case 23:
                ((SearchActivity) target).refresh();
                break;
            case 24:
                ((TodayListActivity) target).loadBannerAds();
                break;
            case 25: {
                AbstractLoadingActivity abstractLoadingActivity = (AbstractLoadingActivity) target;
                String title = abstractLoadingActivity.getResources().getString(
                        R.string.error_text_network);
                String dialogText = abstractLoadingActivity.getResources().getString(
                        R.string.error_text_load_data_failed);
                AlertDialogHelper.show(abstractLoadingActivity, title, dialogText,
                        new BridgeHandler(abstractLoadingActivity, 26));
                break;
            }
            case 26:
                ((ProgressBar) ((EpgActivityHolder) target).activity.views.progress).setVisibility(0);
                break;
            case 27: {
                // Wraps the link views into horizontal rows that fit the layout width.
                final EventLinkAroundLayout linkLayout = ((EventDetailActivity) target).presenter.linkLayout;
                final ArrayList links = linkLayout.links;
                // Skipped when there are no links, or while the width is still 0 before layout.
                if (links == null || links.size() == 0) {
                    break;
                }
                final int width3 = linkLayout.getWidth();
                if (width3 == 0) {
                    break;
                }
                final ArrayList<LinearLayout> list7 = new ArrayList<LinearLayout>();
                final Context context = linkLayout.context;
                LinearLayout linearLayout3 = new LinearLayout(context);
                // 0 is LinearLayout.HORIZONTAL.
                linearLayout3.setOrientation(0);
                View childAt;
                if (linkLayout.getChildCount() > 0) {
                    childAt = linkLayout.getChildAt(0);
                } else {
                    childAt = null;
                }
                if (childAt != null && childAt instanceof ExternalLinkView) {
                    ExternalLinkView externalLinkView = (ExternalLinkView) childAt;
                    int n12 = 0;
                    // Always takes and removes child 0, so the loop ends once the layout has no
                    // children. Every child must be an ExternalLinkView, or the cast below throws.
                    while (externalLinkView != null) {
                        final int width4 = externalLinkView.getWidth();
                        linkLayout.removeView(externalLinkView);
                        n12 += width4;
                        // A view that would overflow the row starts a new one. With width 300 and
                        // views 120, 120, 100 the rows are [120, 120] and [100]. A first view
                        // wider than the layout leaves an empty first row.
                        if (n12 > width3) {
                            list7.add(linearLayout3);
                            linearLayout3 = new LinearLayout(context);
                            linearLayout3.setOrientation(0);
                            linearLayout3.addView(externalLinkView);
                            n12 = width4;
                        } else {
                            linearLayout3.addView(externalLinkView);
                        }
                        if (linkLayout.getChildCount() > 0) {
                            externalLinkView = (ExternalLinkView) linkLayout.getChildAt(0);
                        } else {
                            externalLinkView = null;
                        }
                    }
                    list7.add(linearLayout3);
                    final LinearLayout linearLayout5 = list7.get(0);
                    // Rows get ids 1..n so each later row can be placed below the row before it by
                    // id.
                    linearLayout5.setId(1);
                    // -2 is WRAP_CONTENT. Rule 14 centres the row horizontally and rule 10 pins it
                    // to the parent top.
                    final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
                    layoutParams.addRule(14);
                    layoutParams.addRule(10);
                    linkLayout.addView(linearLayout5, layoutParams);
                    for (int i = 1; i < list7.size(); ++i) {
                        final LinearLayout linearLayout6 = list7.get(i);
                        linearLayout6.setId(i + 1);
                        final RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
                        layoutParams2.addRule(14);
                        // Rule 3 places the row below the row with id i, which is the previous
                        // row.
                        layoutParams2.addRule(3, i);
                        linkLayout.addView(linearLayout6, layoutParams2);
                    }
                }
                break;
            }
            case 28:
                ((FavoriteActivity) target).reload();
                break;
            default: {

                boolean bShould = UserSettingAgent.getInstance().shouldUpdateSettingsForVersionName();
                IntentHolder holder3 = (IntentHolder) ((ActionRunnable) target).holder;
                // Settings are rebuilt only when the version check asks for it and the launching
                // intent is not ACTION_MAIN.
                if (bShould) {
                    if (!Intent.ACTION_MAIN.equals(holder3.intent.getAction())) {
                        UserSetting setting = UserSettingBuilder.newBuilder
                                ().build(GGMApplication.instance);

                        UserSettingAgent.getInstance().updateUserSetting(setting, null);

                    }
                }
                break;
            }
        }

    }
}
