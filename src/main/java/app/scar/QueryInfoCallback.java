/*
 * Relays the outcome of Google Mobile Ads query-info generation to a z_2 listener. A failure
 * passes its message to listener.n, and a success passes the placement id, the generated query
 * string and the QueryInfo itself to listener.o. The placement id and listener are fixed at
 * construction and reused for each callback.
 */
package app.scar;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;
import com.google.common.reflect.z_2;

public final class QueryInfoCallback extends QueryInfoGenerationCallback {

    /**
     * Selects a branch in both callbacks, but every branch, default included, makes the same call,
     * so any value gives the same result.
     */
    public final int kind;
    public final String placementId;
    public final z_2 listener;

    public QueryInfoCallback(String placementId, z_2 listener, int kind) {
        this.kind = kind;
        this.placementId = placementId;
        this.listener = listener;
    }

    @Override
    public final void onFailure(String str) {
        int i = this.kind;
        z_2 listener = this.listener;
        switch (i) {
            case 0:
                listener.n(str);
                return;
            case 1:
                listener.n(str);
                return;
            case 2:
                listener.n(str);
                return;
            default:
                listener.n(str);
                return;
        }
    }

    @Override
    public final void onSuccess(QueryInfo queryInfo) {
        int i = this.kind;
        String str = this.placementId;
        z_2 listener = this.listener;
        switch (i) {
            case 0:
                listener.o(str, queryInfo.getQuery(), queryInfo);
                return;
            case 1:
                listener.o(str, queryInfo.getQuery(), queryInfo);
                return;
            case 2:
                listener.o(str, queryInfo.getQuery(), queryInfo);
                return;
            default:
                listener.o(str, queryInfo.getQuery(), queryInfo);
                return;
        }
    }
}
