/*
 * Splits event description items by type, with each call building a new list in the original
 * order.
 */
package jp.co.miletro.ggm.android.model.event;

import java.util.ArrayList;

/**
 * Description items of an event, split by type into the main and the sub block.
 */
public class EventDescriptionList extends ArrayList<EventDescription> {
    public ArrayList<EventDescription> getMainDescriptionList() {
        ArrayList<EventDescription> list = new ArrayList<>();
        for (EventDescription description : this) {
            if (description.isMain()) {
                list.add(description);
            }
        }
        return list;
    }

    public ArrayList<EventDescription> getSubDescriptionList() {
        ArrayList<EventDescription> list = new ArrayList<>();
        for (EventDescription description : this) {
            // Every item not typed "main", a null type included, lands here, so the two lists
            // together hold each item exactly once.
            if (!description.isMain()) {
                list.add(description);
            }
        }
        return list;
    }
}
