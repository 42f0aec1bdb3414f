package com.dalvavan.gguide.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Looper;
import android.provider.Settings;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ggm.stub.StubServer;
import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.agent.ReminderAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.network.GgmRequest;
import jp.co.miletro.ggm.android.network.RequestQueueManager;
import okhttp3.OkHttpClient;

/**
 * Base of the app's tests: one stand-in server per JVM with the app pointed at it
 * (ggm.server.base), and helpers that let the app's background requests finish.
 */
public abstract class GgmTest {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        if (server == null) {
            server = StubServer.start(0, Paths.get("stubs/server/data"));
        }
        System.setProperty("ggm.server.base", server.baseUrl());
    }

    /**
     * What a device has before the app runs: an android_id (the app's device id and request headers
     * derive from it) and the manifest's content providers created (Robolectric creates none; on a
     * device FirebaseInitProvider starts FirebaseApp this way).
     */
    @Before
    @SuppressWarnings("unchecked")
    public void device() throws Exception {
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        for (ProviderInfo info : app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(info.name)).create(info);
        }
    }

    /**
     * What the process keeps after a test dropped, as in a new process: the answers still to come (an
     * answer landing in the next test would overwrite its settings, such as the area, and a load still
     * marked in flight would hold back the next test's loads), and the agents' version and device answers.
     * Retrofit's calls are let finish (their answers, queued on the main looper, go with the test);
     * Volley's are cancelled.
     */
    @After
    public void forgetAgents() throws Exception {
        OkHttpClient client = (OkHttpClient) GgmRequest.RETROFIT.callFactory();
        for (long end = System.currentTimeMillis() + 15000; client.dispatcher().runningCallsCount() > 0
                && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        RequestQueueManager.getInstance(app()).requestQueue.cancelAll(request -> true);
        DeviceInfoAgent.getInstance().cancelLoad();
        VersionInfoAgent.getInstance().cancelLoad();
        ReminderAgent.getInstance().cancelLoad();
        for (Object[] f : new Object[][] {{DeviceInfoAgent.getInstance(), "mDeviceInfo"}, {VersionInfoAgent.getInstance(), "mVersionInfo"}}) {
            java.lang.reflect.Field field = f[0].getClass().getDeclaredField((String) f[1]);
            field.setAccessible(true);
            field.set(f[0], null);
        }
    }

    protected static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not reached in 15 s");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The next activity the app started, or null. */
    protected static Intent nextStarted() {
        return shadowOf((android.app.Application) app()).getNextStartedActivity();
    }

    /** Waits for the app to start an activity and returns its intent. */
    protected static Intent waitForStart() {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Builds and resumes the activity an intent names. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T launch(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** A registered user in the given area (index into the area list). */
    protected static void registerUser(int areaIndex) {
        app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putInt("uiej.android.epg.area.code", areaIndex)
                .putBoolean("uiej.android.ipg.ggm.user.register.flag", true)
                .commit();
    }

    /** GET on the stand-in server, for assertions on what it holds. */
    protected static String serverGet(String path) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return in == null ? "" : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
