/*
 * Hands a failure cause to the wrapped continuation. It either stores the exception in the
 * dispatched continuation's atomic slot for later handling, or passes it straight to
 * continuation.f and then calls p(). The atomic slot is reached through the field updater
 * DispatchedContinuation.j, and every change to it is a compare-and-set inside retry loops.
 */
package kotlinx.coroutines

import kotlinx.coroutines.internal.DispatchedContinuation

class j_2(@JvmField val continuation: h_2) : d1_2() {

    override fun invoke(cause: Any?): Unit {
        j(cause as Throwable?)
        return Unit
    }

    override fun j(cause: Throwable?) {
        val state = i()
        val exception: Throwable = continuation.s(state)
        // A reusable continuation first tries to hand the cause over to its dispatched continuation
        var postponed = false
        if (continuation.x()) {
            val dispatched = continuation.f as DispatchedContinuation<*>
            // The outer loop re-reads the slot until one case settles: the claimed marker is
            // replaced, a non-Throwable is cleared, or a Throwable is already present.
            while (true) {
                val updater = DispatchedContinuation.j
                val current = updater.get(dispatched)
                val claimed = kotlinx.coroutines.internal.q_2.d
                // If the slot holds the marker q_2.d, the exception is swapped in and the cause
                // counts as postponed. If another thread changes the slot first, the outer loop
                // reads the slot again.
                if (current == claimed) {
                    var stored = false
                    while (true) {
                        if (updater.compareAndSet(dispatched, claimed, exception)) {
                            stored = true
                            break
                        }
                        if (updater.get(dispatched) !== claimed) {
                            break
                        }
                    }
                    if (!stored) {
                        continue
                    }
                } else if (current !is Throwable) {
                    var cleared = true
                    while (!updater.compareAndSet(dispatched, current, null)) {
                        if (updater.get(dispatched) !== current) {
                            cleared = false
                            break
                        }
                    }
                    if (cleared) {
                        break
                    }
                    continue
                }
                postponed = true
                break
            }
        }
        // Direct delivery happens when the continuation is not reusable or when the slot was
        // cleared. The p() call is made only for the non-reusable case.
        if (!postponed) {
            continuation.f(exception)
            if (!continuation.x()) continuation.p()
        }
    }
}
