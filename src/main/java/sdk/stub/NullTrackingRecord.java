/*
 * Implements TrackingRecord with no behaviour. Every method that returns an object gives null,
 * every numeric method gives 0, and setTimestamp and reset do nothing, so callers get empty
 * results rather than an exception.
 */
package sdk.stub;

import payload.TrackingPayload;

import org.json.JSONObject;

public final class NullTrackingRecord implements TrackingRecord {
    public int count;

    @Override
    public String getId() {
        // Callers reading the id or name must handle null.
        return null;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public byte getStatus() {
        return 0;
    }

    @Override
    public byte getType() {
        return 0;
    }

    @Override
    public void setTimestamp(long timestamp) {
        // Null action
    }

    @Override
    public long getOffset() {
        return 0;
    }

    @Override
    public TrackingPayload getPayload() {
        return null;
    }

    @Override
    public long getElapsedTime() {
        return 0;
    }

    @Override
    public byte getFlags() {
        return 0;
    }

    @Override
    public JSONObject getExtras() {
        return null;
    }

    @Override
    public void reset() {
        // Null action
    }
}
