/*
 * Turns app lifecycle events into legacy behavior records saved through AggregatorLogRecorder.
 * Session identity survives process restarts in the EPG_APP_UIEJ shared preferences, where
 * resumeOrStartSession checks the gap since the last activity to choose between reusing the stored
 * session id and opening a new one. In memory the singleton holds the current foreground holder,
 * the session id, a pending launch, and open screens and PJ intervals keyed by generated ids. Each
 * start method records state and returns an id, and the matching finish method looks that id up,
 * removes it and logs the elapsed milliseconds.
 */
package app.tracking;

import android.content.Context;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.Date;
import java.util.HashMap;

import app.decode.util.AbstractDecoder;
import app.http.TypedHolder;
import app.webview.util.PushWebUtils;
import appstate.ForegroundTracker;
import state.LaunchState;
import state.PjSessionInfo;
import state.ScreenState;
import jp.co.miletro.ggm.android.log.PushType;
import jp.co.miletro.ggm.android.log.entity.DEPRACATED_BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.content.ContentBase;
import jp.co.miletro.ggm.android.log.entity.content.platform.LaunchContent;
import jp.co.miletro.ggm.android.log.entity.content.platform.PjContent;
import jp.co.miletro.ggm.android.log.entity.content.platform.PushContent;
import jp.co.miletro.ggm.android.log.entity.content.platform.ScreenContent;
import jp.co.miletro.ggm.android.log.entity.content.platform.SessionContent;

public final class AppSessionTracker {
    public static final AppSessionTracker INSTANCE = new AppSessionTracker();
    /**
     * Launch awaiting finishLaunch; it is cleared there, so its Finish record is written at most
     * once.
     */
    public LaunchState launchState;
    /**
     * Current foreground holder whose index goes into the records as the foreground id. Most
     * readers treat null as a missing id, but the restart branch of startLaunch reads it directly
     * and needs it set.
     */
    public TypedHolder sessionInfo;
    /**
     * Open PJ intervals keyed by PJ id; finishPj removes an entry as it logs it, so a repeated
     * finish for the same id writes nothing.
     */
    public final HashMap pjStates;
    /**
     * Open screens keyed by the id startScreen returns; finishScreen removes the entry when it
     * logs it.
     */
    public final HashMap screenStates;
    /**
     * Stays null, and is logged as null, until the cold path of startLaunch or logComeback stores
     * the result of resumeOrStartSession.
     */
    public Integer sessionId;

    public AppSessionTracker() {
        this.pjStates = new HashMap();
        new HashMap();
        this.screenStates = new HashMap();
    }

    /**
     * Returns the session id for an event at time now, in milliseconds. If less than 300000 ms
     * have passed since LAST_ACTIVE_TIME_MS, it only refreshes the activity state and returns the
     * stored id: last active at 1,000,000 and now at 1,250,000 give a gap of 250,000, so the
     * session resumes. Otherwise it closes the stored session, derives a new id from now, persists
     * the id with its start time and launch source, and logs a Session Start record.
     */
    public static int resumeOrStartSession(long now, String launchFrom, Integer foregroundId) {
        // a new session starts after five minutes without activity
        if (now - GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getLong("LAST_ACTIVE_TIME_MS", 0L) >= 300000) {
            // A stored active time of 0 means no earlier session was recorded, so nothing is
            // closed. On first use the gap check passes because the whole timestamp counts as the
            // gap.
            if (GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getLong("LAST_ACTIVE_TIME_MS", 0L) != 0) {
                int lastSessionId = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getInt("LAST_SESSION_ID", 0);
                int lastForegroundId = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getInt("LAST_FOREGROUND_ID", 0);
                long lastSessionStartTime = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getLong("LAST_SESSION_START_TIME_MS", 0);
                long lastActiveTime = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getLong("LAST_ACTIVE_TIME_MS", 0);
                String lastSessionLaunchFrom = GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getString("LAST_SESSION_LAUNCH_FROM", null);
                // Stored zeros become nulls in the Finish record. The duration is last active time
                // minus session start, so a start at 1,000,000 and last activity at 1,180,000 give
                // 180,000 ms. With no stored start time the duration is null.
                AggregatorLogRecorder.INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Long.valueOf(lastActiveTime), lastForegroundId != 0 ? Integer.valueOf(lastForegroundId) : null, lastSessionId != 0 ? Integer.valueOf(lastSessionId) : null).addLogCategory("Session").addAction("Finish").addFrom(lastSessionLaunchFrom).addContent(new SessionContent(lastSessionStartTime != 0 ? Long.valueOf(lastActiveTime - lastSessionStartTime) : null)));
                AggregatorLogRecorder.INSTANCE.sendPending();
            }
            int id = AbstractDecoder.multiplyPackedFields(now);
            // commit writes synchronously, so the new session state is stored before the Start
            // record is saved and the id is returned.
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putInt("LAST_SESSION_ID", id).commit();
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putLong("LAST_SESSION_START_TIME_MS", now).commit();
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putString("LAST_SESSION_LAUNCH_FROM", launchFrom).commit();
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putLong("LAST_ACTIVE_TIME_MS", now).commit();
            // A null foreground id removes the key, so a later read returns 0, which the Finish
            // branch above turns into null.
            if (foregroundId != null) {
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putInt("LAST_FOREGROUND_ID", foregroundId.intValue()).commit();
            } else {
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().remove("LAST_FOREGROUND_ID").commit();
            }
            AggregatorLogRecorder.INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(foregroundId, Integer.valueOf(id)).addLogCategory("Session").addAction("Start").addFrom(launchFrom));
            return id;
        }
        // Within the gap only the activity time and foreground id are refreshed, and the stored
        // session id (0 if none was ever stored) is reused.
        saveForegroundState(foregroundId, now);
        return GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getInt("LAST_SESSION_ID", 0);
    }

    /**
     * Only INFO, TODAY and LAUNCH pushes are logged; other types produce nothing.
     */
    public static void logPushReceived(PushType pushType, int pushId, String url, boolean displayed, boolean notificationEnabled, boolean channelOn, boolean typeOn, Boolean screenLocked, Boolean dialogDisplayed) {
        boolean channelEnabled;
        DEPRACATED_BehaviorLog log;
        // The channel counts as enabled only when both channelOn and typeOn are true.
        channelEnabled = channelOn & typeOn;
        // INFO records are built here with the url but without lock-screen or dialog state. TODAY
        // and LAUNCH records come from PushWebUtils.createPushLog, which gets those two flags but
        // not the url.
        switch (pushType) {
            case INFO:
                log = new DEPRACATED_BehaviorLog(null, null).addLogCategory("Push").addAction("ReceiveInfo").addContent(new PushContent().addPushId(Integer.valueOf(pushId)).addUrl(url).setDisplayed(Boolean.valueOf(displayed)).setNotificationEnabled(Boolean.valueOf(notificationEnabled)).setChannelEnabled(Boolean.valueOf(channelEnabled)));
                break;
            case TODAY:
                log = PushWebUtils.createPushLog("ReceiveToday", Integer.valueOf(pushId), displayed, notificationEnabled, channelEnabled, screenLocked, dialogDisplayed);
                break;
            case LAUNCH:
                log = PushWebUtils.createPushLog("ReceiveLaunch", Integer.valueOf(pushId), displayed, notificationEnabled, channelEnabled, screenLocked, dialogDisplayed);
                break;
            default:
                log = null;
                break;
        }

        if (log != null) {
            AggregatorLogRecorder.INSTANCE.saveLegacyLog(log);
        }
    }

    /**
     * Storing now as the last active time moves the inactivity window that resumeOrStartSession
     * measures. The stored foreground id is set or cleared to match the argument.
     */
    public static void saveForegroundState(Integer foregroundId, long now) {
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putLong("LAST_ACTIVE_TIME_MS", now).commit();
        if (foregroundId != null) {
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putInt("LAST_FOREGROUND_ID", foregroundId.intValue()).commit();
        } else {
            GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().remove("LAST_FOREGROUND_ID").commit();
        }
    }

    /**
     * Either id in the record is null when no foreground holder or session id has been set yet.
     */
    public final void logAction(String action, String screenName, String from, ContentBase contentBase) {
        TypedHolder holder = this.sessionInfo;
        AggregatorLogRecorder.INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Long.valueOf(b_2.b()), holder != null ? Integer.valueOf(holder.index) : null, this.sessionId).addLogCategory("Action").addAction(action).addScreenName(screenName).addFrom(from).addContent(contentBase));
    }

    /**
     * A return to the app counts as a new foreground only when ForegroundTracker counts no started
     * activities. In that case it creates a foreground id, resumes or opens a session with source
     * Comeback, and logs it. Otherwise nothing happens.
     */
    public final void logComeback(String screenName) {
        boolean z;
        ForegroundTracker foregroundTracker = ForegroundTracker.INSTANCE;
        if (foregroundTracker.startedCount > 0) {
            z = true;
        } else {
            z = false;
        }
        if (!z) {
            long now = b_2.b();
            int foregroundId = AbstractDecoder.multiplyPackedFields(now);
            this.sessionInfo = new TypedHolder(foregroundId, null);
            this.sessionId = Integer.valueOf(resumeOrStartSession(now, "Comeback", Integer.valueOf(foregroundId)));
            AggregatorLogRecorder.INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Integer.valueOf(foregroundId), this.sessionId).addLogCategory("Launch").addAction("Comeback").addScreenName(screenName));
        }
    }

    /**
     * Logs Launch Finish only for the pending launch: launchId must be non-zero and equal the id
     * startLaunch stored. The pending launch is cleared before logging, so a second call with the
     * same id writes nothing. Elapsed time is now minus the launch start, so 10,000 to 12,500
     * gives 2,500 ms.
     */
    public final void finishLaunch(int launchId, String screenName) {
        LaunchState launchState2 = this.launchState;
        if (launchState2 != null && launchId != 0 && launchState2.id == launchId) {
            this.launchState = null;
            long now = new Date().getTime();
            long elapsedMilliSec = now - launchState2.startTime;
            TypedHolder holder = this.sessionInfo;
            AggregatorLogRecorder INSTANCE = AggregatorLogRecorder.INSTANCE;
            INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Long.valueOf(now), holder != null ? Integer.valueOf(holder.index) : null, this.sessionId).addLogCategory("Launch").addAction("Finish").addScreenName(screenName).addFrom(launchState2.launchFrom).addContent(new LaunchContent(Integer.valueOf(launchId)).addElapsedMilliSec(Long.valueOf(elapsedMilliSec)).setFirstTime(launchState2.firstTime).setRestart(launchState2.restart)));
            INSTANCE.sendPending();
        }
    }

    /**
     * Records a launch and returns its id for finishLaunch. If ForegroundTracker already counts
     * started activities, this is a restart that keeps the current foreground holder and session,
     * so sessionInfo must already be set. Otherwise it opens a new foreground holder built from
     * the launch id and resumes or starts the session with launchFrom as its source.
     */
    public final int startLaunch(String launchFrom, Integer pushId, Boolean fromDialogPush) {
        long now = b_2.b();
        int id = AbstractDecoder.multiplyPackedFields(now);
        ForegroundTracker foregroundTracker = ForegroundTracker.INSTANCE;
        if (foregroundTracker.startedCount > 0) {
            this.launchState = new LaunchState(id, now, launchFrom, false, true);
            AggregatorLogRecorder.INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Integer.valueOf(this.sessionInfo.index), this.sessionId).addLogCategory("Launch").addAction("Restart").addFrom(launchFrom).addContent(new LaunchContent(Integer.valueOf(id)).addPushId(pushId).setFromDialogPush(fromDialogPush).setRestart(Boolean.TRUE)));
        } else {
            // The launch counts as a first launch until LAUNCH_EXPERIENCE is stored below, so only
            // cold launches before that report firstTime true.
            boolean firstTime = !GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).getBoolean("LAUNCH_EXPERIENCE", false);
            this.launchState = new LaunchState(id, now, launchFrom, firstTime, false);
            TypedHolder holder = new TypedHolder(id, launchFrom);
            this.sessionInfo = holder;
            this.sessionId = Integer.valueOf(resumeOrStartSession(now, launchFrom, Integer.valueOf(holder.index)));
            AggregatorLogRecorder.INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Integer.valueOf(this.sessionInfo.index), this.sessionId).addLogCategory("Launch").addAction("Start").addFrom(launchFrom).addContent(new LaunchContent(Integer.valueOf(id)).addPushId(pushId).setRestart(Boolean.FALSE).setFromDialogPush(fromDialogPush).setFirstTime(Boolean.valueOf(firstTime))));
            // Stored after the Start record is saved, so that record still carries firstTime true.
            if (firstTime) {
                GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit().putBoolean("LAUNCH_EXPERIENCE", true).commit();
            }
        }
        return id;
    }

    /**
     * Logs the end of a PJ interval; id 0 or an id with no open entry writes nothing. It reports
     * time since the start and since display: a start at 5,000, display at 6,000 and now at 9,000
     * give 4,000 and 3,000 ms. The display figure is null when no display time was recorded.
     */
    public final void finishPj(int pjId, String action) {
        if (pjId != 0) {
            HashMap pjStates = this.pjStates;
            PjSessionInfo pJMeasuredState = (PjSessionInfo) pjStates.get(Integer.valueOf(pjId));

            if (pJMeasuredState != null) {
                pjStates.remove(Integer.valueOf(pjId));
                long now = new Date().getTime();
                long elapsedMilliSecFromStart = now - pJMeasuredState.startTime;
                Long displayTime = pJMeasuredState.displayedTime;
                if (displayTime != null) {
                    displayTime = Long.valueOf(now - displayTime.longValue());
                } else {
                    displayTime = null;
                }
                TypedHolder holder = this.sessionInfo;
                AggregatorLogRecorder INSTANCE = AggregatorLogRecorder.INSTANCE;

                INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Long.valueOf(now), holder != null ? Integer.valueOf(holder.index) : null, this.sessionId).addLogCategory("PJ").addAction(action).addScreenName(pJMeasuredState.screenName).addContent(new PjContent(Integer.valueOf(pjId)).addElapsedMilliSecFromStart(Long.valueOf(elapsedMilliSecFromStart)).addElapsedMilliSecFromDisplay(displayTime)));
            }
        }
    }

    /**
     * Logs a screen's end with its elapsed time and removes its entry; id 0 or an unknown id
     * writes nothing. It then calls saveForegroundState, so closing a screen counts as activity
     * and extends the session's inactivity window.
     */
    public final void finishScreen(int screenId, String screenName) {
        Integer num = null;
        if (screenId != 0) {
            HashMap screenStates = this.screenStates;
            ScreenState screenState = (ScreenState) screenStates.get(Integer.valueOf(screenId));
            if (screenState != null) {
                screenStates.remove(Integer.valueOf(screenId));
                long now = new Date().getTime();
                long elapsedMilliSec = now - screenState.startTime;
                TypedHolder holder = this.sessionInfo;

                num = holder != null ? Integer.valueOf(holder.index) : null;
                AggregatorLogRecorder INSTANCE = AggregatorLogRecorder.INSTANCE;

                INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Long.valueOf(now), num, this.sessionId).addLogCategory("Screen").addAction("Finish").addScreenName(screenName).addFrom(screenState.from).addContent(new ScreenContent(Integer.valueOf(screenId)).addFromAction(null).addElapsedMilliSec(Long.valueOf(elapsedMilliSec))));
                // With no foreground holder num is null, which clears the stored foreground id.
                saveForegroundState(num, now);
            }
        }
    }

    /**
     * Opens a screen entry keyed by an id derived from now and returns that id for finishScreen.
     * If no foreground holder exists yet, one is created from the screen id and time, so the Start
     * record has a holder to read.
     */
    public final int startScreen(String screenName) {
        long now = b_2.b();
        int id = AbstractDecoder.multiplyPackedFields(now);
        ScreenState screenState = new ScreenState(now);
        HashMap screenStates = this.screenStates;
        screenStates.put(Integer.valueOf(id), screenState);
        if (this.sessionInfo == null) {
            this.sessionInfo = new TypedHolder(id, Long.valueOf(now), null, 11);
        }
        TypedHolder holder = this.sessionInfo;
        AggregatorLogRecorder INSTANCE = AggregatorLogRecorder.INSTANCE;
        INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Integer.valueOf(holder.index), this.sessionId).addLogCategory("Screen").addAction("Start").addScreenName(screenName).addFrom(null).addContent(new ScreenContent(Integer.valueOf(id)).addFromAction(null)));
        return id;
    }
}
