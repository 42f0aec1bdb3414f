/*
 * Contract for a tracking entry: identity, status, type and flag bytes, timing values, payload and
 * JSON extras, with a timestamp setter and a reset.
 */
package sdk.stub;

import payload.TrackingPayload;

import org.json.JSONObject;

public interface TrackingRecord {
    String getId();
    
    String getName();
    
    byte getStatus();
    
    byte getType();
    
    void setTimestamp(long timestamp);
    
    long getOffset();
    
    TrackingPayload getPayload();
    
    long getElapsedTime();
    
    byte getFlags();
    
    JSONObject getExtras();

    void reset();
}
