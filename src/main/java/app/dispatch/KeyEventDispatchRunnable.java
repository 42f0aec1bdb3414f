/*
 * Defers a call to a0_2.a until run(), holding its target, a KeyEvent.Callback, a timestamp, a
 * flag and an oa_2 owner; the mode decides whether the callback is passed to the Activity overload
 * or the View overload.
 */
package app.dispatch;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import com.inmobi.media.a0_2;
import com.inmobi.media.oa_2;

public final class KeyEventDispatchRunnable implements Runnable {
    // 0: the callback is an Activity, otherwise a View
    public final int mode;
    public final a0_2 target;
    public final long timestamp;
    public final oa_2 owner;
    public final boolean flag;
    public final KeyEvent.Callback view;

    @Override
    public final void run() {
        long timestamp = this.timestamp;
        boolean flag = this.flag;
        oa_2 owner = this.owner;
        KeyEvent.Callback callback = this.view;
        switch (this.mode) {
            case 0:
                a0_2.a(this.target, (Activity) callback, timestamp, flag, owner);
                return;
            // Every mode other than 0 casts to View, so a mode that does not match the callback's
            // real type throws ClassCastException only when run() executes, not at construction.
            default:
                a0_2.a(this.target, (View) callback, timestamp, flag, owner);
                return;
        }
    }

    public KeyEventDispatchRunnable(a0_2 target, KeyEvent.Callback callback, long j, boolean z,
                                    oa_2 owner, int i) {
        this.mode = i;
        this.target = target;
        this.view = callback;
        this.timestamp = j;
        this.flag = z;
        this.owner = owner;
    }
}
