package app.guide2;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StationIdMapper {
    public static final StationIdMapper instance = new StationIdMapper();
    public ConcurrentHashMap ggmsetIdByStationId = new ConcurrentHashMap();

    /**
     * Parses a JSON array of objects with "ggmsetId" and "stationId". Malformed JSON or a missing
     * key throws JSONException, and the previous map stays in place.
     */
    public final void loadStationMap(String str) {
        try {
            ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
            ConcurrentHashMap concurrentHashMap2 = new ConcurrentHashMap();
            JSONArray jSONArray = new JSONArray(str);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                String string = jSONObject.getString("ggmsetId");
                String string2 = jSONObject.getString("stationId");
                if (string != null && string.length() > 0 && string2 != null && string2.length() > 0) {
                    concurrentHashMap.put(string, string2);
                    concurrentHashMap2.put(string2, string);
                }
            }
            // The whole map is swapped in, so readers never see a half-filled one. For a repeated
            // stationId, the later entry wins.
            this.ggmsetIdByStationId = concurrentHashMap2;
        } catch (JSONException unused) {
        }
    }
}
