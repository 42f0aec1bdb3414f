/*
 * Abstract request base that hands connection parameters to its superclass and records an ID set,
 * a JSON body and a creation timestamp.
 */
package ads.api;

import java.util.HashSet;

import org.json.JSONObject;

import connection.ConnectionHolder;

public abstract class BaseAdRequest extends AdRequestBase {
    public BaseAdRequest(
            final ConnectionHolder params,
            final HashSet ids,
            final JSONObject json,
            final long l
    ) {
        super(params);
        // Copies the set, so later changes to the caller's set do not reach this request.
        this.ids = new HashSet<>(ids);
        this.json = json;
        this.createdAt = l;
    }

    public final HashSet ids;
    public final JSONObject json;
    public final long createdAt;
}
