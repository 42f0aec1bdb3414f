/*
 * Dispatches events through a queue and a flag private to each thread. Only the outermost dispatch
 * call on a thread drains the queue. An event posted from inside a subscriber is queued behind the
 * current one instead of being handled recursively. Each event goes to its subscribers through
 * each subscriber's own executor.
 */
package app.eventbus;

import com.google.android.exoplayer2.audio.m_2;
import com.google.common.base.Preconditions;

import concurrency.DefaultThreadLocal;

import java.util.Iterator;
import java.util.Objects;
import java.util.Queue;

public final class PerThreadEventDispatcher extends EventDispatcher {

  // Per-thread queue of pending events and a per-thread "dispatching" flag.
  public final DefaultThreadLocal eventQueues = new DefaultThreadLocal(1, 0);
  public final DefaultThreadLocal dispatching = new DefaultThreadLocal(2, 0);

  @Override
  public final void dispatch(Iterator iterator, Object event) {
    Preconditions.checkNotNull(event);
    Preconditions.checkNotNull(iterator);
    Queue queue = (Queue) eventQueues.get();
    Objects.requireNonNull(queue);
    Queue queue2 = queue;
    queue2.offer(new EventIterator(event, iterator));
    DefaultThreadLocal local = dispatching;
    // A nested call on the same thread sees the flag set and returns, leaving its entry for the
    // outer loop to drain.
    if ((Boolean) local.get()) {
      return;
    }
    local.set(Boolean.TRUE);
    try {
      while (true) {
        Object objectObject = queue2.poll();
        EventIterator onesie = (EventIterator) objectObject;
        if (onesie == null) {
          break;
        }

        Iterator iterator2 = onesie.subscribers;
        while (iterator2.hasNext()) {
          Object obj = iterator2.next();
          Subscriber subscriber = (Subscriber) obj;
          Object event2 = onesie.event;
          subscriber.executor.execute(new m_2(18, subscriber, event2));
        }
      }
    } finally {
      // Clearing both thread locals in finally resets the thread for its next outermost call, even
      // when an executor throws.
      local.remove();

      eventQueues.remove();
    }
  }
}
