/*
 * Play Core review task with two modes, set by the constructor used. Mode 0 wraps a queued task
 * together with its completion source and passes it to zzt.zzm. Mode 1 takes a freshly bound
 * IBinder, stores it on the manager through zze.zzb and zzk, calls zzn, clears the manager's flag
 * with zzj, then runs the pending runnables from zzg and empties that list.
 */
package app.review;

import android.os.IBinder;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.internal.d_2;
import com.google.android.play.core.review.internal.zze;
import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzt;

import java.util.Iterator;

public final class ReviewTaskCallback extends zzj {
    public final Object payload;
    public final Object owner;
    // 0: runs a queued task on the service, 1: handles a newly bound service
    public final int mode;

    /**
     * Mode 0 constructor; the completion source goes to the superclass, and the task to run
     * becomes the payload.
     */
    public ReviewTaskCallback(zzt manager, TaskCompletionSource taskCompletionSource, zzj task) {
        super(taskCompletionSource);
        this.mode = 0;
        this.owner = manager;
        this.payload = task;
    }

    @Override
    public final void zza() {
        int mode = this.mode;
        Object payload = this.payload;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                zzt.zzm((zzt) owner, (zzj) payload);
                break;
            default:
                d_2 serviceConnection = (d_2) owner;
                zzt.zzk((zzt) serviceConnection.d, zze.zzb((IBinder) payload));
                zzt.zzn((zzt) serviceConnection.d);
                zzt manager = (zzt) serviceConnection.d;
                zzt.zzj(manager, false);
                // Every pending runnable runs in list order before the list is cleared, so none of
                // them runs twice.
                Iterator it = zzt.zzg(manager).iterator();
                while (it.hasNext()) {
                    ((Runnable) it.next()).run();
                }
                zzt.zzg((zzt) serviceConnection.d).clear();
                break;
        }
    }

    /**
     * Mode 1 constructor; no completion source is passed to the superclass.
     */
    public ReviewTaskCallback(d_2 serviceConnection, IBinder iBinder) {
        super();
        this.mode = 1;
        this.owner = serviceConnection;
        this.payload = iBinder;
    }
}
