/*
 * Map view over backingMap that hides a null key from size, isEmpty, containsKey and get. keySet
 * and entrySet are filtered through p0_2 predicates. equals and hashCode use ForwardingMap's
 * standard versions, which work through entrySet, so they follow the filtered entries.
 */
package media.net;

import com.google.android.exoplayer2.ui.p0_2;
import com.google.common.collect.ForwardingMap;
import com.google.common.collect.Sets;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FilteredForwardingMap extends ForwardingMap {
    public final Map backingMap;

    public FilteredForwardingMap(Map map) {
        this.backingMap = map;
    }

    public final boolean containsKey(Object obj) {
        return obj != null && super.containsKey(obj);
    }

    public final boolean containsValue(Object obj) {
        return super.standardContainsValue(obj);
    }

    public final Set entrySet() {
        return Sets.filter(super.entrySet(), new p0_2(3));
    }

    public final boolean equals(Object object) {
        return object != null && super.standardEquals(object);
    }

    public final Object get(Object obj) {
        // The cast to List makes a non-list value throw ClassCastException here.
        return obj == null ? null : (List) super.get(obj);
    }

    public final int hashCode() {
        return super.standardHashCode();
    }

    public final boolean isEmpty() {
        // Example: a backing map holding only a null key has size 1 but reports empty here,
        // matching size() returning 0.
        return super.isEmpty() || (super.size() == 1 && super.containsKey(null));
    }

    public final Set keySet() {
        return Sets.filter(super.keySet(), new p0_2(2));
    }

    public final int size() {
        // Subtracts one only when the backing map has a null key, so {null, "a"} reports 1.
        return super.size() - (super.containsKey(null) ? 1 : 0);
    }

    public final Map delegate() {
        return this.backingMap;
    }
}
