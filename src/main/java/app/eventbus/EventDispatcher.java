/*
 * Defines how one event is delivered to an iterator of subscribers.
 */
package app.eventbus;

import java.util.Iterator;

public abstract class EventDispatcher {
  public abstract void dispatch(Iterator iterator, Object event);
}
