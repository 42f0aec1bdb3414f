/*
 * Wraps one listener object and one of its methods, calls that method reflectively with an event,
 * and keeps the bus's executor for dispatchers to use. Equality uses the target's identity plus
 * the method, so two listeners that are equal by value still register separately.
 */
package app.eventbus;

import com.google.common.base.Preconditions;
import com.google.common.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

public class Subscriber {
    public final EventBus bus;
    public final Object target;
    public final Method method;
    public final Executor executor;

    public Subscriber(EventBus eventBus, Object target, Method method) {
        bus = eventBus;
        this.target = Preconditions.checkNotNull(target);
        this.method = method;
        // Makes private or package-private listener methods callable through reflection.
        method.setAccessible(true);
        executor = eventBus.executor();
    }

    public void invokeSubscriber(Object event) throws InvocationTargetException {
        try {
            method.invoke(target, Preconditions.checkNotNull(event));
        } catch (IllegalArgumentException e) {
            throw new Error("Method rejected target/argument: " + event, e);
        } catch (IllegalAccessException e) {
            throw new Error("Method became inaccessible: " + event, e);
        } catch (InvocationTargetException e) {
            // An Error thrown inside the subscriber is rethrown unwrapped. Any other cause stays
            // wrapped in InvocationTargetException for the caller to handle.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    @Override
    public final boolean equals(Object pair) {
        if (pair instanceof Subscriber) {
            Subscriber that = (Subscriber) pair;
            return this.target == that.target
                    && method.equals(that.method);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the identity hash of the target to agree with the == comparison in equals.
        return (31 + method.hashCode()) * 31 + System.identityHashCode(target);
    }
}
