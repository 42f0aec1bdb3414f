/*
 * Play Core task that tears down service state on a zzt manager, in one of two modes. Mode 0
 * unbinds when zzd reports a service, resets the flag and two fields to null, and calls zzl
 * whether or not it unbound. Any other mode reaches the manager through d_2's d field, calls zzo,
 * nulls the stored service and clears the flag.
 */
package app.review;

import com.google.android.play.core.appupdate.internal.d_2;
import com.google.android.play.core.review.internal.zzj;
import com.google.android.play.core.review.internal.zzt;

public final class ReviewUnbindTask extends zzj {
    public final Object owner;
    public final int mode;

    public ReviewUnbindTask(Object owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void zza() {
        int mode = this.mode;
        Object owner = this.owner;
        switch (mode) {
            case 0:
                zzt manager = (zzt) owner;
                // unbindService is called only when zzd is non-null.
                if (zzt.zzd(manager) != null) {
                    zzt.zzf(manager).zzd("Unbind from service.");
                    zzt.zza(manager).unbindService(zzt.zzb(manager));
                    zzt.zzj(manager, false);
                    zzt.zzk(manager, null);
                    zzt.zzi(manager, null);
                }
                // Outside the if, so this runs even when nothing was bound.
                zzt.zzl(manager);
                break;
            default:
                // Used when the connection is lost: the state is reset without calling
                // unbindService.
                d_2 serviceConnection = (d_2) owner;
                zzt.zzo((zzt) serviceConnection.d);
                zzt.zzk((zzt) serviceConnection.d, null);
                zzt.zzj((zzt) serviceConnection.d, false);
                break;
        }
    }
}
