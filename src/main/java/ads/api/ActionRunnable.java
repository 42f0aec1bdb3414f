/*
 * Runs a stored Action in a way chosen by an integer kind that is fixed at construction. Kinds 0
 * and 1 both null-check the action and invoke it directly, kind 2 hands it to P.b, and every other
 * value hands it to P.a.
 */
package ads.api;

import app.decode.util.AbstractDecoder;

import com.inmobi.media.P;

import functions.Action;

public final class ActionRunnable implements Runnable {

    public final int kind;
    public final Action action;

    public ActionRunnable(Action action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                AbstractDecoder.checkParameterNotNull(action, "$tmp0");
                action.invoke();
                break;
            }
            case 1: {
                AbstractDecoder.checkParameterNotNull(action, "$tmp0");
                action.invoke();
                break;
            }
            case 2: {
                P.b(action);
                break;
            }
            // Covers negative kinds and any kind above 2.
            default: {
                P.a(action);
            }
        }
    }
}
