/*
 * Subscriber variant that locks on itself around each invocation. Calls to one listener's wrapped
 * method therefore run one at a time, even when the bus executor runs tasks concurrently.
 */
package app.eventbus;

import com.google.common.eventbus.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class SynchronizedSubscriber extends Subscriber {

  protected SynchronizedSubscriber() {
    super(null, null, null);
  }

  protected SynchronizedSubscriber(EventBus eventBus, Object target, Method method) {
    super(eventBus, target, method);
  }

  @Override
  public final void invokeSubscriber(Object event) throws InvocationTargetException {
    synchronized (this) {
      super.invokeSubscriber(event);
    }
  }
}
