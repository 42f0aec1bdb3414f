/*
 * Keeps one shared registry of ad views keyed by string id, and parses ad size JSON into a size
 * table, falling back to a default.
 */
package ad.webview;

import java.util.Map;

import org.json.JSONObject;

import app.media2.SampleSizeTable;

public final class AdViewRegistry {

    public static AdViewRegistry instance;
    public final Map adViews = androidx.core.view.accessibility.c_2.o();

    /**
     * Synchronized so that concurrent first calls still create only one registry.
     */
    public static synchronized AdViewRegistry getInstance() {
        if (instance == null) {
            instance = new AdViewRegistry();
        }
        return instance;
    }

    public static SampleSizeTable parseAdSize(JSONObject json) {
        try {
            // The "adSize" value is itself a JSON string, so it is parsed a second time before its
            // width, height and label are read.
            JSONObject adSizeJson = new JSONObject(json.getString("adSize"));
            return new SampleSizeTable(
                    Integer.parseInt(adSizeJson.get("width").toString()),
                    Integer.parseInt(adSizeJson.get("height").toString()),
                    adSizeJson.get("label").toString()
            );
        } catch (Exception e) {
            // Any failure lands here, such as a missing key or a width that is not an integer.
            return new SampleSizeTable(3); // Default size when parsing fails
        }
    }

    public final AdWebController getAdView(String id) {
        // Returns null both for an empty id and for an id never registered.
        if (id.isEmpty() || !adViews.containsKey(id)) {
            return null;
        }
        return (AdWebController) adViews.get(id);
    }
}
