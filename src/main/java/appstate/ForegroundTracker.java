/*
 * Tracks whether the app is in the foreground by counting started activities and writing session
 * logs at the edges. The first start, when the count goes from 0 to 1, logs a Foreground Start
 * record. The last stop, when it returns from 1 to 0, logs a Finish record with the session
 * duration; both records read the shared AppSessionTracker session info. It also stores the last
 * created and started activity names as Crashlytics keys and reports resumed screens to Firebase
 * Analytics. State is shared through the single INSTANCE.
 */
package appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.activity.PremiumJackDialog;
import com.dalvavan.gguide.android.application.GGMApplication;

import app.decode.util.AbstractDecoder;
import app.http.TypedHolder;
import logging.ErrorLogger;
import app.tracking.AggregatorLogRecorder;
import app.tracking.AppSessionTracker;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.agent.AdLoadAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.log.entity.DEPRACATED_BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.content.platform.ForegroundContent;

public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final ForegroundTracker INSTANCE = new ForegroundTracker();
    /**
     * Guards startedCount so that each 0-to-1 and 1-to-0 transition is seen exactly once.
     */
    public final Object lock = new Object();
    /**
     * Number of activities currently started; it rises in onActivityStarted and falls in
     * onActivityStopped.
     */
    public int startedCount = 0;
    /**
     * Last started activity; it is left unchanged while AdLoadAgent reports that an ad is showing.
     */
    public Activity currentActivity;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        if (activity != null) {
            ErrorLogger.crashlytics.setCustomKey("lastCreate", activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (activity != null) {
            ErrorLogger.crashlytics.setCustomKey("lastStart", activity.getClass().getSimpleName());
            synchronized (lock) {
                startedCount++;
                // Switching activities moves the count 1, 2, 1, because the next activity starts
                // before the previous one stops, so no Start log is written then.
                if (startedCount == 1) {
                    logForegroundStart(activity);
                }
            }
            if (!AdLoadAgent.getInstance().isShowingAd()) {
                currentActivity = activity;
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // EPG, event detail and PremiumJackDialog screens are not reported to Analytics here.
        if (activity != null && !(activity instanceof EpgActivity) && !(activity instanceof EventDetailActivity) && !(activity instanceof PremiumJackDialog)) {
            String pageName = AbstractDecoder.getPageName(activity);
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, pageName, null);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (activity != null) {
            synchronized (lock) {
                startedCount--;
                // Only the last stop, when the count returns to 0, ends the foreground session.
                if (startedCount == 0) {
                    logForegroundEnd(activity);
                }
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    /**
     * If sessionInfo already exists, only its first value is replaced with the b_2.b() result and
     * its other fields are kept. Otherwise a new TypedHolder is built from that value. The Start
     * log then takes index and from off the session info.
     */
    public static void logForegroundStart(Activity activity) {
        AppSessionTracker tracker = AppSessionTracker.INSTANCE;
        String screenName = AbstractDecoder.getPageName(activity);
        long currentTimeMillis = b_2.b();
        TypedHolder sessionInfo = tracker.sessionInfo;
        if (sessionInfo != null) {
            sessionInfo.first = Long.valueOf(currentTimeMillis);
        } else {
            tracker.sessionInfo = new TypedHolder(AbstractDecoder.multiplyPackedFields(currentTimeMillis), Long.valueOf(currentTimeMillis), null, 11);
        }
        Integer index = tracker.sessionInfo.index;
        Integer sessionId = tracker.sessionId;
        String from = (String) tracker.sessionInfo.second;

        DEPRACATED_BehaviorLog behaviorLog =
                new DEPRACATED_BehaviorLog(index, sessionId)
                        .addLogCategory("Foreground")
                        .addAction("Start")
                        .addScreenName(screenName)
                        .addFrom(from);
        AggregatorLogRecorder.INSTANCE.saveLegacyLog(behaviorLog);
    }

    /**
     * When a session is open, sessionInfo is cleared first, then a Finish record is logged. Its
     * duration is the b_2.b() value minus the stored first value, e.g. stored 1,000 and 4,500 give
     * 3,500, or null when no start was stored. The index and time are then saved through
     * saveForegroundState.
     */
    public static void logForegroundEnd(Activity activity) {
        AppSessionTracker tracker = AppSessionTracker.INSTANCE;
        String screenName = AbstractDecoder.getPageName(activity);
        TypedHolder sessionInfo = tracker.sessionInfo;
        if (sessionInfo != null) {
            tracker.sessionInfo = null;
            long currentTimeMillis = b_2.b();
            int index = sessionInfo.index;
            String from = (String) sessionInfo.second;
            Long startTime = (Long) sessionInfo.first;
            Long duration = startTime != null ? currentTimeMillis - startTime : null;
            Long endTime = Long.valueOf(currentTimeMillis);

            Integer sessionId = tracker.sessionId;
            DEPRACATED_BehaviorLog behaviorLog =
                    new DEPRACATED_BehaviorLog(endTime, index, sessionId)
                            .addLogCategory("Foreground")
                            .addAction("Finish")
                            .addScreenName(screenName)
                            .addFrom(from)
                            .addContent(new ForegroundContent(duration));

            AggregatorLogRecorder.INSTANCE.saveLegacyLog(behaviorLog);
            AppSessionTracker.saveForegroundState(index, currentTimeMillis);
        }
        // These steps run even without an open session: pending logs are sent, the displayed id is
        // cleared, launched is reset, and the EPG start-up setting records whether the stopped
        // activity was an EpgActivity.
        AggregatorLogRecorder.INSTANCE.sendPending();
        AbstractDecoder.clearSessionDisplayedId();
        GGMApplication.instance.launched = false;
        if (activity instanceof EpgActivity) {
            UserSettingAgent.getInstance().setEpgStartUpState(true);
        } else {
            UserSettingAgent.getInstance().setEpgStartUpState(false);
        }
    }
}
