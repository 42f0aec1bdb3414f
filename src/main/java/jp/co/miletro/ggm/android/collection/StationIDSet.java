package jp.co.miletro.ggm.android.collection;

import java.util.LinkedHashSet;

/**
 * A set of station ids ("si_type:service_id"), e.g. the hidden stations of one SI type; stored in
 * preferences as comma-separated text.
 */
public class StationIDSet extends LinkedHashSet<String> {

    /** The ids of comma-separated text; null for null text, an empty set for "". */
    public static StationIDSet parse(String text) {
        if (text == null) {
            return null;
        }
        StationIDSet set = new StationIDSet();
        for (String id : text.split(",")) {
            if (id.length() > 0) {
                set.add(id);
            }
        }
        return set;
    }

    /** The ids joined by commas in insertion order; "" when empty. */
    public String toCommaSeparatedString() {
        return String.join(",", this);
    }
}
