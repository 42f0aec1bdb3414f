/*
 * Holds one set of load parameters fixed at construction, plus a replaceable callback and a list
 * that is created empty; the constructor only copies its arguments into the matching final fields.
 */
package app.core;

import app.util.SessionInfo;

import com.ironsource.sdk.controller.n0_2;

import java.util.ArrayList;

public final class LoadConfig {
    public LoadCallback callback;
    public final ArrayList items = new ArrayList<>();
    public final int status;
    public final boolean cacheable;
    public final int size;
    public final n0_2 controller;
    public final int retryCount;
    public final SessionInfo session;
    public final int count;
    public final boolean strict;
    public final long startedAt;
    public final boolean isStart;
    public final boolean isComplete;

    /**
     * The arguments do not follow the field order: retryCount comes before controller here, so
     * callers must pass them in this parameter order.
     */
    public LoadConfig(int status, boolean cacheable, int size, int retryCount, n0_2 controller, SessionInfo session, int count,
            boolean strict, long startedAt, boolean isStart, boolean isComplete) {
        this.status = status;
        this.cacheable = cacheable;
        this.size = size;
        this.controller = controller;
        this.retryCount = retryCount;
        this.session = session;
        this.count = count;
        this.strict = strict;
        this.startedAt = startedAt;
        this.isStart = isStart;
        this.isComplete = isComplete;
    }
}
