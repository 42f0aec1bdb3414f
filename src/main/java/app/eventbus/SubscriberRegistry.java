/*
 * Builds subscriber wrappers for a listener and groups them by the first parameter type of each
 * method, which is the event type that method accepts. The listener's subscriber methods come from
 * a cache keyed by class. Methods annotated AllowConcurrentEvents get a plain Subscriber. All
 * others get a SynchronizedSubscriber, so one listener method never runs on two threads at once.
 * Both caches hold their class keys weakly.
 */
package app.eventbus;

import com.google.common.base.Preconditions;
import com.google.common.base.Throwables;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.LoadingCache;
import com.google.common.collect.HashMultimap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.Maps;
import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.common.eventbus.EventBus;
import com.google.common.util.concurrent.UncheckedExecutionException;

import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.concurrent.ConcurrentMap;

public final class SubscriberRegistry {
    public static final LoadingCache SUBSCRIBER_METHODS_CACHE =
            CacheBuilder.newBuilder()
                    .weakKeys()
                    .build(
                            new SubscriberMethodsLoader());
    public static final LoadingCache FLATTEN_HIERARCHY_CACHE =
            CacheBuilder.newBuilder()
                    .weakKeys()
                    .build(
                            new FlattenHierarchyLoader());

    public final ConcurrentMap subscribers = Maps.newConcurrentMap();
    public final EventBus bus;

    public SubscriberRegistry(EventBus bus) {
        this.bus = Preconditions.checkNotNull(bus);
    }

    public final HashMultimap findAllSubscribers(Object listener) {
        HashMultimap methodsInListener = HashMultimap.create();
        Class clazz = listener.getClass();

        ImmutableList methods;
        try {
            // getUnchecked wraps a loader failure in UncheckedExecutionException. The catch
            // rethrows an unchecked cause directly and otherwise rethrows the wrapper itself.
            methods = (ImmutableList) SUBSCRIBER_METHODS_CACHE.getUnchecked(clazz);
        } catch (UncheckedExecutionException e) {
            Throwables.throwIfUnchecked(e.getCause());
            throw e;
        }
        Iterator iterator = methods.iterator();
        while (iterator.hasNext()) {
            Method method = (Method) iterator.next();
            Class parameterType = method.getParameterTypes()[0];
            boolean allowConcurrentEvents = method.getAnnotation(AllowConcurrentEvents.class) != null;
            Subscriber subscriber =
                    allowConcurrentEvents
                            ? new Subscriber(bus, listener, method)
                            : new SynchronizedSubscriber(bus, listener, method);
            // HashMultimap keeps only one of two subscribers that are equal under the same event
            // type. A duplicate with the same target and method therefore appears once.
            methodsInListener.put(parameterType, subscriber);
        }
        return methodsInListener;
    }
}
