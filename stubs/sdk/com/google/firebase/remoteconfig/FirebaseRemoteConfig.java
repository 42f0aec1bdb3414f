// Stand-in for Firebase Remote Config (not served here): the app's XML defaults, overridden by the values fetched from the local stand-in server.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Remote config client whose server is the local stand-in server. {@link #setDefaultsAsync(int)} reads an XML resource of
 * the form {@code <defaultsMap><entry><key>k</key><value>v</value></entry>...</defaultsMap>};
 * {@link #fetchAndActivate()} reads the JSON object of string values at the system property
 * ggm.server.base + "remote_config" (no property: nothing is fetched) and activates it;
 * {@link #getString(String)} answers from the activated values, then the defaults, else "".
 */
public final class FirebaseRemoteConfig {

    private static final String DEFAULT_VALUE_FOR_STRING = "";

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    private final Map<String, String> activated = new HashMap<>();

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
        }
        return instance;
    }

    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser parser = applicationContext().getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null) {
                            read.put(key, value == null ? DEFAULT_VALUE_FOR_STRING : value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        String base = System.getProperty("ggm.server.base");
        if (base == null) {
            return Tasks.forResult(false);
        }
        TaskCompletionSource<Boolean> result = new TaskCompletionSource<>();
        new Thread(() -> {
            try (InputStream in = new URL(base + "remote_config").openStream()) {
                JsonObject values = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                synchronized (defaults) {
                    activated.clear();
                    values.entrySet().forEach(e -> activated.put(e.getKey(), e.getValue().getAsString()));
                }
                result.setResult(true);
            } catch (Exception e) {
                result.setException(e);
            }
        }).start();
        return result.getTask();
    }

    public String getString(String key) {
        synchronized (defaults) {
            String value = activated.containsKey(key) ? activated.get(key) : defaults.get(key);
            return value == null ? DEFAULT_VALUE_FOR_STRING : value;
        }
    }

    /** getInstance takes no Context, so the running application is asked for its own. */
    private static Context applicationContext() throws ReflectiveOperationException {
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }
}
