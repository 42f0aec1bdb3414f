package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Talents of an event.
 */
public class EventTalentList extends ArrayList<EventTalent> {
    /**
     * The talents that have a talent id, each id once, in order.
     */
    public ArrayList<EventTalent> getDisplayTalentList() {
        ArrayList<EventTalent> list = new ArrayList<>();
        HashSet<String> ids = new HashSet<>();
        for (EventTalent talent : this) {
            if (!"null".equals(talent.getTalentId()) && ids.add(talent.getTalentId())) {
                list.add(talent);
            }
        }
        return list;
    }
}
