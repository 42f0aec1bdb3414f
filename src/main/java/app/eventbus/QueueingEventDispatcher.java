/*
 * Dispatches through one queue shared by all threads. Each call first enqueues one entry per
 * subscriber, then drains whatever is queued, possibly including entries added by other threads.
 * Each entry is handed to its subscriber's executor. The order within one event is kept, but
 * events posted from different threads may interleave.
 */
package app.eventbus;

import com.google.android.exoplayer2.audio.m_2;
import com.google.common.base.Preconditions;
import com.google.common.collect.Queues;

import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class QueueingEventDispatcher extends EventDispatcher {

  public final ConcurrentLinkedQueue queue = Queues.newConcurrentLinkedQueue();

  @Override
  public final void dispatch(Iterator iterator, Object event) {
    Preconditions.checkNotNull(event);

    while (iterator.hasNext()) {
      queue.add(new EventSubscriberPair(event, (Subscriber) iterator.next()));
    }

    while (true) {
      Object objectObject = queue.poll();
      EventSubscriberPair onesie = (EventSubscriberPair) objectObject;
      if (onesie == null) {
        break;
      }

      Subscriber subscriber = onesie.subscriber;
      subscriber.executor.execute(new m_2(18, subscriber, onesie.event));
    }
  }
}
