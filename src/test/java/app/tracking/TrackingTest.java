package app.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.widget.SwitchCompat;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;

import com.amazonaws.mobileconnectors.kinesis.kinesisrecorder.KinesisRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;

import appstate.ForegroundTracker;

import jp.co.miletro.ggm.android.activity.AboutGgmSettingsActivity;
import jp.co.miletro.ggm.android.activity.EpgSettingsActivity;
import jp.co.miletro.ggm.android.agent.AdInfoAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.widget.settings.SettingsSwitchPanel;

/** Behaviour and session logs and the advertising-id report, through their stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class TrackingTest extends GgmTest {

    private static String read(File queue) throws Exception {
        return queue.exists() ? new String(Files.readAllBytes(queue.toPath()), StandardCharsets.UTF_8) : "";
    }

    private static File queueDir(KinesisRecorder recorder) throws Exception {
        Field directory = KinesisRecorder.class.getDeclaredField("directory");
        directory.setAccessible(true);
        return (File) directory.get(recorder);
    }

    /** Lets background tasks that report nothing finish. */
    private static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A screen's foreground and screen logs and a tap's behaviour log are queued for Kinesis. */
    @Test
    public void logsAreQueued() throws Exception {
        registerUser(12);
        // The recorders are process-wide: they keep the queue directory of the first test that made them,
        // and activities of earlier tests were never stopped.
        ForegroundTracker.INSTANCE.startedCount = 0;
        File session = new File(queueDir(AggregatorLogRecorder.INSTANCE.recorder), "ggm-android-aggregator.queue");
        File behavior = new File(queueDir(BehaviorLogRecorder.INSTANCE.recorder), "prd-action-log-fs-stream.queue");
        session.delete();
        behavior.delete();
        ActivityController<EpgSettingsActivity> screen = Robolectric.buildActivity(EpgSettingsActivity.class,
                new Intent(app(), EpgSettingsActivity.class)).setup();
        String logs = read(session);
        assertTrue(logs, logs.contains("\"Foreground\"") && logs.contains("\"Screen\"") && logs.contains("\"Start\""));
        screen.get().tabBar.tabLayout.getTabAt(2).select();
        assertTrue(read(behavior).contains("footer_favorite_tap"));
        // a quote in a logged text is queued as that text, inside valid JSON
        HashMap<String, String> content = new HashMap<>();
        content.put("title", "映画 \"海辺\"");
        BehaviorLogRecorder.INSTANCE.logBehavior(new BehaviorLog("Favorite", content));
        String queued = read(behavior);
        assertTrue(queued, queued.contains("\"content\":{\"title\":\"映画 \\\"海辺\\\"\"}"));
    }

    /** Session rule: activity within five minutes keeps the session; after a longer gap a new one starts from that time. */
    @Test
    public void sessionsEndAfterFiveQuietMinutes() {
        SharedPreferences prefs = app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        long t = 1_800_000_000_123L;
        int first = AppSessionTracker.resumeOrStartSession(t, "Launcher", 1);
        assertEquals(first, AppSessionTracker.resumeOrStartSession(t + 299_000, "Comeback", 2));
        assertEquals(t + 299_000, prefs.getLong("LAST_ACTIVE_TIME_MS", 0));
        assertEquals(first, AppSessionTracker.resumeOrStartSession(t + 598_000, "Comeback", 3));
        int next = AppSessionTracker.resumeOrStartSession(t + 898_000, "Comeback", 4);
        assertTrue(next != first);
        assertEquals(t + 898_000, prefs.getLong("LAST_SESSION_START_TIME_MS", 0));
        assertEquals("Comeback", prefs.getString("LAST_SESSION_LAUNCH_FROM", null));
    }

    /** Without Play services opting in sends nothing; opted out, the report goes once a day. */
    @Test
    public void adIdReportWithoutPlayServices() {
        registerUser(12);
        server.requests.clear(); // only this test's requests
        SharedPreferences prefs = app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        prefs.edit().putBoolean("adid_optout", true).putLong("adid_next_send_time", 1L).commit();
        AboutGgmSettingsActivity about = launch(new Intent(app(), AboutGgmSettingsActivity.class));
        SwitchCompat use = (SwitchCompat) ((SettingsSwitchPanel) about.findViewById(R.id.non_personal_information_panel)).binding.settingsSwitch;
        assertFalse(use.isChecked());
        use.setChecked(true);
        settle();
        assertFalse(prefs.getBoolean("adid_optout", true));
        assertFalse(prefs.contains("adid_next_send_time"));
        assertFalse(server.requests.stream().anyMatch(r -> r.contains("/v2/ad_info")));

        prefs.edit().putBoolean("adid_optout", true).commit();
        AdInfoAgent.getInstance().maybeUpdate();
        waitFor(() -> prefs.getLong("adid_next_send_time", 0) > System.currentTimeMillis());
        assertEquals(1, server.requests.stream().filter(r -> r.startsWith("DELETE /v2/ad_info")).count());
        AdInfoAgent.getInstance().maybeUpdate();
        settle();
        assertEquals(1, server.requests.stream().filter(r -> r.contains("/v2/ad_info")).count());
    }
}
