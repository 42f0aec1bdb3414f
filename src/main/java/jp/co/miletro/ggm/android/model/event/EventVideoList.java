package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * Videos of an event (JSON mrurls/murls).
 */
public class EventVideoList extends ArrayList<EventVideo> {
    /**
     * The type of each video, in order.
     */
    public ArrayList<String> createVideoTypeList() {
        ArrayList<String> types = new ArrayList<>();
        for (EventVideo video : this) {
            types.add(video.getType());
        }
        return types;
    }

    /**
     * The videos with each video id once, first occurrence kept.
     */
    public ArrayList<EventVideo> createDeduplicatedList() {
        LinkedHashMap<String, EventVideo> byId = new LinkedHashMap<>();
        for (EventVideo video : this) {
            if (!byId.containsKey(video.getVideoId())) {
                byId.put(video.getVideoId(), video);
            }
        }
        return new ArrayList<>(byId.values());
    }
}
