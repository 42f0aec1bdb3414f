/*
 * Holds the settings of one placement. Label, key, time window, priority, maxCount and the state
 * flags are fixed at construction. Count, index, lastUpdate and visible stay mutable so callers
 * can update them. Both constructors start items as a new empty list, and nothing here adds to it.
 */
package app.ads3;

import java.util.ArrayList;

public final class PlacementConfig {
    public final boolean active;
    public int count;
    public final long endTime;
    public int index;
    public final ArrayList items;
    public final String key;
    public final String label;
    public long lastUpdate;
    public final boolean loaded;
    public final int maxCount;
    public final boolean paused;
    public final int priority;
    public final long startTime;
    public boolean visible;

    /**
     * Default placement: empty label and key, a zero time window, active, not paused or loaded,
     * priority 0 and maxCount 1. By Java defaults, count, index and lastUpdate stay 0 and visible
     * stays false.
     */
    public PlacementConfig() {
        this.label = "";
        this.key = "";
        this.startTime = 0L;
        this.endTime = 0L;
        this.active = true;
        this.items = new ArrayList();
        this.priority = 0;
        this.paused = false;
        this.loaded = false;
        this.maxCount = 1;
    }

    // extra and extraTime are accepted but not stored
    public PlacementConfig(String label, String key, String extra, int count, int index, long lastUpdate, long startTime, long endTime, long extraTime, boolean active, int priority, boolean paused, boolean loaded, boolean visible, int maxCount) {
        // Each argument is stored exactly as given, with no checks on ranges or nulls. For
        // example, endTime earlier than startTime is kept.
        this.label = label;
        this.key = key;
        this.count = count;
        this.index = index;
        this.lastUpdate = lastUpdate;
        this.visible = visible;
        this.startTime = startTime;
        this.endTime = endTime;
        this.active = active;
        this.priority = priority;
        this.items = new ArrayList();
        this.paused = paused;
        this.loaded = loaded;
        this.maxCount = maxCount;
    }
}
