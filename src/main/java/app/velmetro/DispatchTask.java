/*
 * Single Runnable type whose kind picks one of twelve actions, with target cast to the type that
 * action needs, so callers must pair each kind with a matching target or run() throws
 * ClassCastException. Kinds 0 and 1 raise onUiReady, either directly on a listener or by
 * re-entering DelayedCloseListener, which posts kind 1 to retry. Kinds 2 to 8 and the default call
 * static methods of ad SDK classes with the target; kind 9 reports Unity Ads initialization
 * complete, and kind 10 executes a PendingAction.
 */
package app.velmetro;

import app.decode.util.AbstractDecoder;
import com.ogury.ed.internal.bl;
import com.ogury.ed.internal.ix;
import com.ogury.ed.internal.jq;
import com.ogury.ed.internal.kx;
import com.ogury.ed.internal.nq;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.IUnityAdsTokenListener;
import com.unity3d.services.ads.UnityAdsImplementation;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.internal.util.h_2;
import tasks.PendingAction;
import testsuite.UiLifeCycleListener;

public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;

    public DispatchTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;

        switch (kind) {
            case 0: {
                UiLifeCycleListener listener = (UiLifeCycleListener) target;
                AbstractDecoder.checkParameterNotNull(listener, "$uiLifeCycleListener");
                listener.onUiReady();
                return;
            }

            // Each run re-enters DelayedCloseListener.onUiReady, which either forwards or posts a
            // new kind 1 task 500 ms later, so polling continues until the controller is loaded.
            case 1: {
                DelayedCloseListener delayed = (DelayedCloseListener) target;
                AbstractDecoder.checkParameterNotNull(delayed, "this$0");
                delayed.onUiReady();
                return;
            }

            case 2: {
                bl.b((bl) target);
                return;
            }

            case 3: {
                ix.b((nq) target);
                return;
            }

            case 4: {
                jq.d((jq) target);
                return;
            }

            case 5: {
                kx.h((kx) target);
                return;
            }

            case 6: {
                UnityAdsImplementation.a((IUnityAdsTokenListener) target);
                return;
            }

            case 7: {
                LoadOperationState.a((LoadOperationState) target);
                return;
            }

            case 8: {
                ShowOperationState.c((ShowOperationState) target);
                return;
            }

            case 9: {
                ((IUnityAdsInitializationListener) target).onInitializationComplete();
                return;
            }

            case 10: {
                PendingAction.execute((PendingAction) target);
                return;
            }

            // Any kind outside 0 to 10, negatives included, lands here.
            default: {
                h_2.a((h_2) target);
                return;
            }
        }
    }
}
