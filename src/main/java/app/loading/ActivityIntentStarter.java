/*
 * Wraps an Activity so that Play Core can launch an IntentSender through it for a result, and lets
 * callers close that Activity with no animation. The mode is fixed at construction and picks which
 * startIntentSenderForResult overload the activity gets: mode 1 passes the options Bundle along,
 * and any other mode drops it. The one-argument constructor sets mode 0.
 */
package app.loading;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;

import com.google.android.play.core.common.IntentSenderForResultStarter;

public final class ActivityIntentStarter implements IntentSenderForResultStarter {
    public final int mode;
    public final Activity activity;

    public ActivityIntentStarter(int mode, Activity activity) {
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Finishes the activity first, then clears the animation. Zero resource ids for enter and exit
     * mean no animation plays.
     */
    public final void finishActivity() {
        this.activity.finish();
        // Below API 34 the pending transition is overridden; from 34 on, the close transition is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            this.activity.overridePendingTransition(0, 0);
        } else {
            this.activity.overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, 0, 0);
        }
    }

    @Override // com.google.android.play.core.common.IntentSenderForResultStarter
    public final void startIntentSenderForResult(IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
        switch (this.mode) {
            case 1:
                this.activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
                break;
            default:
                // Used for mode 0 and for any value other than 1, so the options Bundle is not
                // forwarded here.
                this.activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags);
                break;
        }
    }

    public ActivityIntentStarter(Activity activity) {
        this.mode = 0;
        this.activity = activity;
    }
}
