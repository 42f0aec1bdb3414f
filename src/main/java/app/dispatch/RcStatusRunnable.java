/*
 * Defers a call that passes an InMobiAdRequestStatus to a static rc_2 method chosen by mode when
 * run() executes; it has the same shape as MapDispatchRunnable but carries a status instead of a
 * map.
 */
package app.dispatch;

import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.media.rc_2;

public final class RcStatusRunnable implements Runnable {
    // Selects which rc_2 callback run() invokes
    public final int mode;
    public final InMobiAdRequestStatus status;
    public final rc_2 target;

    @Override
    public final void run() {
        InMobiAdRequestStatus inMobiAdRequestStatus = this.status;
        rc_2 target = this.target;
        switch (this.mode) {
            case 0:
                rc_2.a(target, inMobiAdRequestStatus);
                return;
            // Any mode except 0, negatives included, goes to b.
            default:
                rc_2.b(target, inMobiAdRequestStatus);
                return;
        }
    }

    public RcStatusRunnable(rc_2 target, InMobiAdRequestStatus inMobiAdRequestStatus, int i) {
        this.mode = i;
        this.target = target;
        this.status = inMobiAdRequestStatus;
    }
}
