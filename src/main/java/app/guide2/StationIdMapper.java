/*
 * Builds a lookup from station id to ggmset id out of a JSON array of objects, each holding a
 * ggmsetId and a stationId string. The map lives in a shared singleton and is replaced only after
 * the whole array has parsed. Any JSONException, whether from malformed text or a missing key,
 * leaves the previous map in place.
 */
package app.guide2;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StationIdMapper {
    public static final StationIdMapper instance = new StationIdMapper();
    /**
     * Starts empty; loadStationMap swaps in a new map rather than changing this one.
     */
    public ConcurrentHashMap ggmsetIdByStationId = new ConcurrentHashMap();

    public final void loadStationMap(String json) {
        try {
            ConcurrentHashMap stationIdByGgmsetId = new ConcurrentHashMap();
            ConcurrentHashMap newGgmsetIdByStationId = new ConcurrentHashMap();
            JSONArray entries = new JSONArray(json);
            for (int i = 0; i < entries.length(); i++) {
                JSONObject entry = entries.getJSONObject(i);
                String ggmsetId = entry.getString("ggmsetId");
                String stationId = entry.getString("stationId");
                // Entries with an empty id on either side are skipped; when a stationId repeats,
                // the later entry's ggmsetId wins.
                if (ggmsetId != null && ggmsetId.length() > 0 && stationId != null && stationId.length() > 0) {
                    stationIdByGgmsetId.put(ggmsetId, stationId);
                    newGgmsetIdByStationId.put(stationId, ggmsetId);
                }
            }
            // Assigning the finished map in one step means readers see either the old map or the
            // complete new one, never a half-filled one.
            this.ggmsetIdByStationId = newGgmsetIdByStationId;
        } catch (JSONException unused) {
        }
    }
}
