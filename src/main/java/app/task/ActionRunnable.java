package app.task;

import app.worker2.TaskRunnable;

/**
 * Background step that RoutingActivity submits for a registered user. Its work is TaskRunnable's
 * default case: after an app update, a launch by any action but MAIN rebuilds the user setting
 * and uploads it.
 */
public final class ActionRunnable implements Runnable {
    /** The IntentHolder with the intent that launched the app. */
    public final Object holder;
    public final int kind;

    public ActionRunnable(Object holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        // -1 is none of TaskRunnable's kinds 0..28, so it runs the default case with this holder.
        new TaskRunnable(this, -1).run();
    }
}
