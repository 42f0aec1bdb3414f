package jp.co.miletro.ggm.android.collection;

import java.util.ArrayList;

/**
 * Station ids ("si_type:service_id") in order; stored in preferences as comma-separated text.
 */
public class StationIDList extends ArrayList<String> {

    /** The ids of comma-separated text; null for null text, an empty list for "". */
    public static StationIDList parse(String text) {
        if (text == null) {
            return null;
        }
        StationIDList list = new StationIDList();
        for (String id : text.split(",")) {
            if (id.length() > 0) {
                list.add(id);
            }
        }
        return list;
    }

    /** The ids joined by commas, e.g. "3:1024,1:101"; "" when empty. */
    public String toCommaSeparatedString() {
        return String.join(",", this);
    }
}
