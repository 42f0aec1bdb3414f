/*
 * Packages a deferred call as a Runnable. The constructor stores a branch selector and three
 * untyped argument slots. When run() is called, it casts the slots to the types the chosen branch
 * expects and forwards them, so any of these calls can be handed to something that runs Runnables.
 * Most branches forward straight to a static method. A few do their work inline: the
 * dismiss-callback checks, the tracking request that gathers privacy and device data before
 * sending, and the transport write. The fields are final, so a queued instance runs with the
 * values it was built with, though the objects they point to may have changed by then.
 */
package androidx.media3.exoplayer.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Handler;
import android.os.LocaleList;
import android.os.StatFs;
import android.util.Pair;
import android.view.ViewGroup;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSourceEventListener;

import com.applovin.exoplayer2.v_2;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.e1_2;
import com.google.android.exoplayer2.source.MediaPeriodId;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ads.AdsMediaSource;
import com.google.android.exoplayer2.source.ads.ServerSideAdInsertionMediaSource;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import com.google.android.exoplayer2.y0_2;
import com.google.android.gms.common.util.BiConsumer;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.b1_2;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.messaging.EnhancedIntentService;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.E0;
import com.inmobi.media.Lb;
import com.inmobi.media.N7;
import com.inmobi.media.Qb;
import com.inmobi.media.T7;
import com.inmobi.media.V1;
import com.inmobi.media.b2_2;
import com.inmobi.media.ea_2;
import com.inmobi.media.h6_2;
import com.inmobi.media.hd;

import actions.Action;
import actions.ActionCallback;
import ads.Ad;
import ads.api.TrackingRequest;
import ads.api.AdEventTracker;
import ads.api.ImpressionCounts;
import ads.api.AppInfo;
import ads.api.RequestBodyBuilder;
import ads.api.AdApiRequest;
import ads.api.SessionStats;
import ads.api.RequestDispatcher;
import ads.api.CloseAction;
import ads.api.Log2;
import ads.api.TrackingDTO;
import ads.api.PrivacyStore;
import callbacks.AdCallback;
import callbacks.DismissCallback;
import common.BatteryStatus;
import common.NotificationHeaderViews;
import data.LastAliveInfoData;
import galvatro.AdDismissedEvent;
import privacy.PrivacyEntry;
import transport.SendTask;
import transport.TransportChannel;
import transport.TransportClient;
import app.loading.ActivityIntentStarter;
import sdk.utils.AndroidUtils;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import org.json.JSONObject;

// Runs one of several deferred callbacks; c selects which one and d, e, f are its arguments.
public final class i_2 implements Runnable {

    /**
     * Branch selector: 0 through 28 pick a case, and any other value, negative ones included,
     * falls through to the default branch.
     */
    public final int c;
    /**
     * First argument slot, usually the object whose dispatcher, listener or state the branch uses;
     * it is the constructor's first parameter, not its second.
     */
    public final Object d;
    /**
     * Second argument slot, cast in run() to whatever type the chosen branch needs; a wrong type
     * only surfaces as a ClassCastException when run() executes.
     */
    public final Object e;
    /**
     * Third argument slot; branches that need only two values, such as case 7, never read it.
     */
    public final Object f;

    /**
     * Parameter order is target, selector, then the two arguments, which differs from the field
     * order c, d, e, f.
     */
    public i_2(final Object target, int type, final Object arg1, final Object arg2) {
        this.c = type;
        this.d = target;
        this.e = arg1;
        this.f = arg2;
    }

    @Override
    public final void run() {
        // Every branch returns right after its work, so no case falls through into the next one.
        switch (this.c) {
            case 0:
                // Like most branches, this one only casts the three slots and passes them, in
                // order, to a static method; any further logic lives in the callee.
                AudioRendererEventListener.EventDispatcher.j((AudioRendererEventListener.EventDispatcher)this.d, (Format)this.e, (DecoderReuseEvaluation)this.f);
                return;
            case 1:
                DrmSessionEventListener.EventDispatcher.c((DrmSessionEventListener.EventDispatcher)this.d, (DrmSessionEventListener)this.e, (Exception)this.f);
                return;
            case 2:
                MediaSourceEventListener.EventDispatcher.e((MediaSourceEventListener.EventDispatcher)this.d, (MediaSourceEventListener) this.e, (MediaLoadData)this.f);
                return;
            case 3:
                // Cases 3 and 6 take the same argument types, v_2 and h_2, but reach different
                // dispatcher classes.
                com.applovin.exoplayer2.b.g.a.f((com.applovin.exoplayer2.b.g.a)this.d, (v_2) this.e, (com.applovin.exoplayer2.c.h_2)this.f);
                return;
            case 4:
                com.applovin.exoplayer2.d.g.a.a((com.applovin.exoplayer2.d.g.a)this.d, (com.applovin.exoplayer2.d.g)this.e, (Exception)this.f);
                return;
            case 5:
                com.applovin.exoplayer2.h.q_2.a.c((com.applovin.exoplayer2.h.q_2.a)this.d, (com.applovin.exoplayer2.h.q_2) this.e, (com.applovin.exoplayer2.h.m_2)this.f);
                return;
            case 6:
                com.applovin.exoplayer2.m.n_2.a.c((com.applovin.exoplayer2.m.n_2.a)this.d, (v_2) this.e, (com.applovin.exoplayer2.c.h_2)this.f);
                return;
            case 7: {
                // Case 7 uses only d and e; f is ignored.
                AdCallback callback = (AdCallback)this.d;
                Ad ad = (Ad)this.e;
                // Each failed check logs a message under the AdApi tag and returns. A missing
                // callback, a callback that is not a DismissCallback, or a missing ad therefore
                // never throws here.
                if (callback != null) {
                    if (callback instanceof DismissCallback) {
                        if (ad != null) {
                            ((DismissCallback)callback).onAdDismiss(new AdDismissedEvent(ad));
                        } else {
                            Log2.d("AdApi", "Ad is missing on onAdDismiss");
                        }
                    } else {
                        Log2.d("AdApi", "Invalid ad type to send onAdDismiss");
                    }
                } else {
                    Log2.d("AdApi", "Missing callback on sendDismissCallbackOnMainThread");
                }
                return;
            }
            case 8: {
                // Case 8 builds a tracking payload from the tracker's state and the device, then
                // hands it to the tracker's dispatcher together with the session id and close
                // action.
                AdApiRequest adApiRequest = (AdApiRequest)this.e;
                AdEventTracker tracker = (AdEventTracker)this.d;
                CloseAction closeAction = (CloseAction)this.f;
                // A null request yields an empty session id, which the length check below rejects,
                // so nothing is sent.
                String adSessionId = adApiRequest != null ? (String)adApiRequest.sessionId : "";

                RequestDispatcher requestDispatcher = tracker.requestDispatcher;
                // Both a dispatcher and a non-empty session id are required; otherwise the branch
                // returns without building anything.
                if (requestDispatcher != null && adSessionId.length() > 0) {
                    RequestBodyBuilder requestBodyBuilder = tracker.requestBodyBuilder;
                    TrackingDTO trackingDTO = requestBodyBuilder.build();
                    TrackingDTO trackingDTO2 = requestBodyBuilder.build();
                    // The version and id come from the first build, while session stats are read
                    // from the second.
                    String version = trackingDTO.sdkAttributes.version;
                    PrivacyStore privacyStore = tracker.privacyStore;
                    String id = trackingDTO.id;
                    // The counts object is created before the context check, so a null context
                    // still dispatches it, only with none of the fields below set.
                    ImpressionCounts impressionCounts = new ImpressionCounts();

                    Context context = tracker.context;
                    if (context != null) {
                        // A single try wraps every collection step. An exception at any step skips
                        // the remaining assignments, and the partly filled counts are still
                        // dispatched afterwards.
                        try {
                            SessionStats sessionStats = trackingDTO2.sessionStats;
                            String session = "";
                            long transactionId = -1L;
                            int installTime = -1;
                            int totalInterstitials = 0;
                            int totalRewardedInterstitials = 0;
                            int totalBanners = 0;
                            // Without session stats the defaults stay: empty session, transaction
                            // id -1, install time -1, and zero for all three ad totals.
                            if (sessionStats != null) {
                                session = sessionStats.session;
                                transactionId = sessionStats.transactionId;
                                installTime = sessionStats.installTime;
                                totalInterstitials = sessionStats.totalInterstitials;
                                totalRewardedInterstitials = sessionStats.totalRewardedInterstitials;
                                totalBanners = sessionStats.totalBanners;
                            }
                            impressionCounts.session = session;
                            impressionCounts.installTime = installTime;
                            impressionCounts.id = id;
                            impressionCounts.sdkVersion = "9.4.1";
                            impressionCounts.testMode = false;
                            // The us_privacy and gdpr values are cast to String, so a stored
                            // non-string value throws and, through the outer catch, leaves every
                            // later field unset. The coppa and lgpd values use toString() instead.
                            PrivacyEntry entry = privacyStore.get("us_privacy");
                            if (entry != null) {
                                impressionCounts.usPrivacy = ((String)entry.getValue());
                            }

                            // A missing entry defaults gdpr to "-1" and coppa and lgpd to empty
                            // strings, while a missing us_privacy entry leaves that field
                            // untouched.
                            entry = privacyStore.get("gdpr");
                            if (entry != null) {
                                impressionCounts.gdpr = ((String)entry.getValue());
                            } else {
                                impressionCounts.gdpr = "-1";
                            }

                            entry = privacyStore.get("coppa");
                            if (entry != null) {
                                impressionCounts.coppa = entry.getValue().toString();
                            } else {
                                impressionCounts.coppa = "";
                            }

                            entry = privacyStore.get("lgpd");
                            if (entry != null) {
                                impressionCounts.lgpd = entry.getValue().toString();
                            } else {
                                impressionCounts.lgpd = "";
                            }

                            BatteryStatus batteryStatus = null;
                            int sdkVersion = Build.VERSION.SDK_INT;
                            // Battery errors are swallowed here so they do not abort the rest of
                            // the collection; batteryStatus then stays null and the battery fields
                            // keep their defaults.
                            try {
                                BatteryManager batteryManager = (BatteryManager)context.getSystemService("batterymanager");
                                if (batteryManager != null) {
                                    int level = batteryManager.getIntProperty(4);
                                    // isCharging() is only queried on SDK 23 and above; older
                                    // devices always report not charging.
                                    boolean charging = sdkVersion >= 23 ? batteryManager.isCharging() : false;
                                    BatteryStatus batteryStats = new BatteryStatus();
                                    batteryStats.level = level;
                                    batteryStats.charging = charging;
                                    batteryStatus = batteryStats;
                                }
                            } catch (Exception e) {}

                            if (batteryStatus != null) {
                                impressionCounts.batteryLevel = batteryStatus.level;
                                impressionCounts.charging = batteryStatus.charging;
                            }

                            AppInfo app = trackingDTO.appInfo;
                            // Prefers displayVersion and falls back to version, using "unknown"
                            // only when there is no AppInfo; if both versions are null the result
                            // is null.
                            String appVersion = "unknown";
                            if (app != null) {
                                appVersion = app.displayVersion;
                                if (appVersion == null) {
                                    appVersion = app.version;
                                }
                            }

                            impressionCounts.appVersion = appVersion;
                            impressionCounts.country = Locale.getDefault().getCountry();
                            impressionCounts.attributesVersion = version;
                            // On SDK 24 and above the language comes from b1_2.j applied to the
                            // default LocaleList; below that, it comes from the default Locale.
                            impressionCounts.language = Build.VERSION.SDK_INT >= 24 ? b1_2.j(LocaleList.getDefault()).getLanguage() : Locale.getDefault().getLanguage();

                            String manufacturer = Build.MANUFACTURER;
                            impressionCounts.deviceMake = manufacturer;
                            impressionCounts.deviceModel = Build.MODEL;
                            impressionCounts.osVersion = "Android " + Build.VERSION.RELEASE;
                            // osName is the one hard-coded manufacturer name when
                            // Build.MANUFACTURER matches it ignoring case, and "Android"
                            // otherwise.
                            impressionCounts.osName = "Amazon".equalsIgnoreCase(manufacturer) ? "Amazon" : "Android";

                            // The four landscape and four portrait variants collapse to two
                            // strings; any other orientation value keeps "unknown".
                            String orientation = "unknown";
                            switch (AndroidUtils.getDeviceOrientation(context)) {
                                case LANDSCAPE:
                                case LANDSCAPE_REVERSE:
                                case LANDSCAPE_LEFT:
                                case LANDSCAPE_RIGHT:
                                    orientation = "landscape";
                                    break;
                                case PORTRAIT:
                                case PORTRAIT_REVERSE:
                                case PORTRAIT_LEFT:
                                case PORTRAIT_RIGHT:
                                    orientation = "portrait";
                                    break;
                                default:
                                    break;
                            }
                            impressionCounts.orientation = orientation;

                            // Locale.US keeps the offset text independent of the device locale,
                            // and setTimeZone ties it to the default zone's offset at the moment
                            // of formatting.
                            SimpleDateFormat format = new SimpleDateFormat("ZZZZ", Locale.US);
                            format.setTimeZone(TimeZone.getDefault());
                            impressionCounts.timezone = format.format(new Date());

                            // -1 marks an unreadable value, here and for freeRam; any StatFs
                            // failure, such as a path that does not exist, leaves it in place.
                            long storage = -1L;
                            try {
                                StatFs stat = new StatFs(context.getCacheDir().toString() + "/.chartboost");
                                storage = stat.getAvailableBytes();
                            } catch (Exception e4) {
                            }
                            impressionCounts.diskSpace = storage;
                            long ram = -1L;
                            try {
                                Runtime runtime = Runtime.getRuntime();
                                // Heap headroom in MiB is maxMemory minus the used part
                                // (totalMemory - freeMemory). For example, max 256 MiB, total 64
                                // MiB and free 16 MiB give 256 - 48 = 208; integer division
                                // truncates.
                                ram = (runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())) / 1024 / 1024;
                            } catch (Exception e2) {
                            }

                            impressionCounts.freeRam = ram;

                            AudioManager musicAudioManager = (AudioManager)context.getSystemService("audio");
                            // Volume is the current level of stream 3 as a truncated percentage of
                            // its maximum, so level 7 of 15 gives 46. It is -1 when no
                            // AudioManager is returned.
                            impressionCounts.volume = (musicAudioManager != null) ? ((int)((((float)musicAudioManager.getStreamVolume(3))/(((float)musicAudioManager.getStreamMaxVolume(3)))) * 100.0f)) : -1;

                            AudioManager ringerModeAudioManager = null;
                            try {
                                ringerModeAudioManager = (AudioManager)context.getSystemService("audio");
                            } catch (Exception e2) {
                            }
                            // muted is true for any ringer mode other than 2, and false when no
                            // AudioManager is returned.
                            impressionCounts.muted = (ringerModeAudioManager != null) && ringerModeAudioManager.getRingerMode() != 2;

                            AudioManager audioManager = (AudioManager)context.getSystemService("audio");

                            // 0 = built-in speaker, 1 = wired headphones, 2 = Bluetooth A2DP, 3 = other
                            int devicePlug = 0;
                            // Without an AudioManager the output stays 0. On SDK 23 and above,
                            // only the first device returned by b_2.v is classified, and an empty
                            // array also leaves 0. Older versions report 0 when speakerphone is on
                            // and 3 otherwise.
                            if (audioManager != null) {
                                if (Build.VERSION.SDK_INT >= 23) {
                                    final AudioDeviceInfo[] devices = androidx.core.view.accessibility.b_2.v(audioManager);
                                    if (devices.length > 0) {
                                        final AudioDeviceInfo deviceInfo = devices[0];
                                        if (deviceInfo.getType() != 2) {
                                            if (deviceInfo.getType() == 4) {
                                                devicePlug = 1;
                                            } else if (deviceInfo.getType() == 8){
                                                devicePlug = 2;
                                            } else {
                                                devicePlug = 3;
                                            }
                                        } else {
                                            devicePlug = 0;
                                        }
                                    }
                                } else {
                                    devicePlug = audioManager.isSpeakerphoneOn() ? 0 : 3;
                                }
                            }
                            impressionCounts.audioOutput = devicePlug;
                            impressionCounts.totalBanners = totalBanners;
                            impressionCounts.totalRewardedInterstitials = totalRewardedInterstitials;
                            impressionCounts.totalInterstitials = totalInterstitials;
                            impressionCounts.transactionId = transactionId;
                        } catch (Exception e6) {}
                    }

                    // Dispatch sits after the try, so it runs whether collection succeeded, failed
                    // midway or was skipped for a null context.
                    requestDispatcher.dispatch(new TrackingRequest(adSessionId, closeAction, impressionCounts));
                }
                return;
            }
            case 9: {
                NotificationHeaderViews notificationHeaderViews = (NotificationHeaderViews) this.d;
                LastAliveInfoData lastAliveInfoData = (LastAliveInfoData)this.e;
                ActivityIntentStarter activity = (ActivityIntentStarter)this.f;
                // The header update comes before finishActivity(), so a null lastAliveInfoData
                // throws before the activity is finished.
                notificationHeaderViews.setLastAliveInfo(lastAliveInfoData.lastAliveInfo);
                activity.finishActivity();
                return;
            }
            case 10:
                throw null;
            case 11: {
                y0_2 queueUpdater = (y0_2)this.d;
                ImmutableList.Builder queueBuilder = (ImmutableList.Builder)this.e;
                MediaSource.MediaPeriodId readingPeriodId = (MediaSource.MediaPeriodId)this.f;
                // The builder is built only when run() executes, so items added to it before then
                // are included in the queue passed on.
                queueUpdater.c.updateMediaPeriodQueueInfo(queueBuilder.build(), readingPeriodId);
                return;
            }
            case 12: {
                e1_2 eventSource = (e1_2)this.d;
                // Two values travel in one Pair because the class has only three argument slots;
                // first is cast to Integer and second to a media period id.
                Pair pair = (Pair)this.e;
                Exception error = (Exception)this.f;
                eventSource.d.h.onDrmSessionManagerError((Integer)pair.first, (MediaSource.MediaPeriodId)pair.second, error);
                return;
            }
            case 13:
                com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher.e((com.google.android.exoplayer2.audio.AudioRendererEventListener.EventDispatcher)this.d, (com.google.android.exoplayer2.Format)this.e, (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation)this.f);
                return;
            case 14:
                com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher.e((com.google.android.exoplayer2.drm.DrmSessionEventListener.EventDispatcher)this.d, (com.google.android.exoplayer2.drm.DrmSessionEventListener)this.e, (Exception)this.f);
                return;
            case 15:
                com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher.d((com.google.android.exoplayer2.source.MediaSourceEventListener.EventDispatcher)this.d, (com.google.android.exoplayer2.source.MediaSourceEventListener)this.e, (com.google.android.exoplayer2.source.MediaLoadData)this.f);
                return;
            case 16: {
                com.google.android.exoplayer2.source.ads.e_2 listener = (com.google.android.exoplayer2.source.ads.e_2)this.d;
                MediaPeriodId mediaPeriodId = (MediaSource.MediaPeriodId)this.e;
                IOException exception = (IOException)this.f;
                AdsMediaSource adsMediaSource = listener.b;
                // The ad group index and the index within the group are read from the failing
                // period's id and passed, with the exception, to the ads loader of listener.b's
                // source.
                adsMediaSource.adsLoader.handlePrepareError(adsMediaSource, mediaPeriodId.adGroupIndex, mediaPeriodId.adIndexInAdGroup, exception);
                return;
            }
            case 17:
                ServerSideAdInsertionMediaSource.a((ServerSideAdInsertionMediaSource)this.d, (ImmutableMap)this.e, (Timeline)this.f);
                return;
            case 18: {
                TransportClient client = (TransportClient)this.d;
                String transportName = (String)this.e;
                TransportChannel channel = (TransportChannel)this.f;
                client.listener.onTransportReady(transportName, channel);
                return;
            }
            case 19: {
                SendTask sendTask = (SendTask)this.d;
                byte[] data = (byte[])this.e;
                List messages = (List)this.f;
                try {
                    // A failed write is reported along with the list of messages it carried, but
                    // only while the client is not closed; after closing, the error is dropped
                    // silently.
                    sendTask.output.write(data);
                } catch (Exception ex) {
                    if (!sendTask.client.closed) {
                        sendTask.client.listener.onSendingFailed(messages, ex);
                    }
                }
                return;
            }
            case 20:
                VideoRendererEventListener.EventDispatcher.i((VideoRendererEventListener.EventDispatcher)this.d, (com.google.android.exoplayer2.Format)this.e, (com.google.android.exoplayer2.decoder.DecoderReuseEvaluation)this.f);
                return;
            case 21:
                Utils.e((Callable)this.d, (Executor)this.e, (TaskCompletionSource)this.f);
                return;
            case 22:
                EnhancedIntentService.b((EnhancedIntentService)this.d, (Intent)this.e, (TaskCompletionSource)this.f);
                return;
            case 23:
                ConfigGetParameterHandler.a((BiConsumer)this.d, (String)this.e, (ConfigContainer)this.f);
                return;
            case 24:
                E0.a((E0)this.d, (Action)this.e, (ActionCallback)this.f);
                return;
            case 25:
                Lb.c((String)this.d, (Map)this.e, (Qb)this.f);
                return;
            case 26:
                N7.a((N7)this.d, (T7)this.e, (ViewGroup)this.f);
                return;
            case 27:
                b2_2.a((V1)this.d, (b2_2)this.e, (Handler)this.f);
                return;
            case 28:
                ea_2.a((ea_2)this.d, (h6_2)this.e, (JSONObject)this.f);
                return;
            default:
                hd.a((AdConfig.WebAssetCacheConfig)this.d, (hd)this.e, (Context)this.f);
                return;
        }
    }
}
