/*
 * Implements ServiceCallback only by holding the TypedDelegate passed to the constructor.
 */
package app.service;

import app.callback.ServiceCallback;
import app.core.TypedDelegate;

public final class ServiceHandle implements ServiceCallback {
    public final TypedDelegate delegate;

    public ServiceHandle(TypedDelegate delegate) {
        this.delegate = delegate;
    }
}
