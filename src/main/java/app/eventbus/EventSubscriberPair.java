/*
 * Immutable holder that pairs one event with a single subscriber, used as one queue entry during
 * dispatch.
 */
package app.eventbus;

public final class EventSubscriberPair {
  public final Object event;
  public final Subscriber subscriber;

  public EventSubscriberPair(Object event, Subscriber subscriber) {
    this.event = event;
    this.subscriber = subscriber;
  }
}
