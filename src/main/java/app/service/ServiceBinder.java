/*
 * Implements BinderCallback only by holding the TypedDelegate passed to the constructor.
 */
package app.service;

import app.callback.BinderCallback;
import app.core.TypedDelegate;

public final class ServiceBinder implements BinderCallback {
    public final TypedDelegate delegate;

    public ServiceBinder(TypedDelegate delegate) {
        this.delegate = delegate;
    }
}
