/*
 * Packs a mode and two untyped arguments into one Runnable so many unrelated deferred tasks share
 * a single class. run() casts first and second to the types the chosen case expects and then makes
 * one call. The constructor checks nothing, so a mode paired with arguments of the wrong types
 * fails with ClassCastException only when run() executes. Modes 16 and above, and negatives, fall
 * to the default case.
 */
package app.dispatch;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.core.util.Consumer;

import app.velmetro.TestSuiteController;
import app.decode.util.AbstractDecoder;
import com.google.common.util.concurrent.e2_2;
import com.inmobi.media.w5_2;
import com.inmobi.media.ya_2;
import com.inmobi.sdk.InMobiSdk;
import com.inmobi.sdk.SdkInitializationListener;
import com.ironsource.mediationsdk.testSuite.TestSuiteActivity;
import com.ogury.ed.internal.eb_2;
import com.ogury.ed.internal.jq;
import com.ogury.ed.internal.nr;
import com.ogury.mobileads.internal.OguryWrapper;
import com.ogury.sdk.OguryConfiguration;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.unity3d.services.ads.operation.show.ShowOperationState;
import com.vungle.ads.VungleError;
import com.vungle.ads.internal.VungleInitializer;
import com.vungle.ads.internal.load.BaseAdLoader;

import functions.Action;
import testsuite.AdState;

import java.io.Serializable;
import java.util.concurrent.CountDownLatch;

public final class MultiTaskRunnable implements Runnable {
    // Selects which task run() performs with the two stored arguments
    public final int mode;
    /**
     * Type and role depend on mode; in case 7 the String comes first, while in cases 1, 2, 5, 9
     * and 11 the String is second.
     */
    public final Object first;
    public final Object second;

    public MultiTaskRunnable(int i, Object first, Object second) {
        this.mode = i;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object second = this.second;
        Object first = this.first;
        switch (mode) {
            case 0:
                w5_2.a((w5_2) first, (com.inmobi.media.s0_2) second);
                return;
            case 1:
                ya_2.a((ya_2) first, (String) second);
                return;
            case 2:
                InMobiSdk.c((SdkInitializationListener) first, (String) second);
                return;
            case 3:
                // The wrapped task runs first and the latch is handed to e2_2 with 27 only after
                // it returns; if runnable.run() throws, that second step is skipped.
                Runnable runnable = (Runnable) first;
                CountDownLatch countDownLatch = (CountDownLatch) second;
                boolean threadFlag = com.ironsource.environment.thread.a.a_4;
                AbstractDecoder.checkParameterNotNull(runnable, "$it");
                AbstractDecoder.checkParameterNotNull(countDownLatch, "$latch");
                runnable.run();
                new e2_2(countDownLatch, 27).run();
                return;
            case 4:
                // Adds the state's view to its RelativeLayout when that layout is non-null, then
                // adds the layout to the activity's ViewGroup c. The view is added before c is
                // checked, so a null c leaves that first addView in place and the case then throws
                // after throwUninitializedProperty is called with mContainer.
                AdState adState = (AdState) first;
                TestSuiteActivity testSuiteActivity = (TestSuiteActivity) second;
                AbstractDecoder.checkParameterNotNull(adState, "this$0");
                Object layout = adState.layout;
                if (layout != null) {
                    ((RelativeLayout) layout).addView((com.ironsource.mediationsdk.q_2) adState.view);
                }
                ViewGroup viewGroup = testSuiteActivity.c;
                if (viewGroup == null) {
                    AbstractDecoder.throwUninitializedProperty("mContainer");
                    throw null;
                }
                viewGroup.addView((RelativeLayout) adState.layout);
                return;
            case 5:
                TestSuiteController testSuiteController = (TestSuiteController) first;
                String str = (String) second;
                AbstractDecoder.checkParameterNotNull(testSuiteController, "this$0");
                AbstractDecoder.checkParameterNotNull(str, "$script");
                // Runs the script in the controller's WebView as a javascript: URL; for example
                // the script alert(1) becomes javascript:alert(1).
                testSuiteController.webView.loadUrl("javascript:".concat(str));
                return;
            case 6:
                eb_2.b((eb_2) first, (nr) second);
                return;
            case 7:
                jq.c((String) first, (jq) second);
                return;
            case 8:
                OguryWrapper.a((OguryConfiguration) first, (Action) second);
                return;
            case 9:
                BiddingBaseManager.a((BiddingBaseManager) first, (String) second);
                return;
            // Cases 10 and 11 both target ShowOperationState and differ only in whether the second
            // value is a completion state or a String.
            case 10:
                ShowOperationState.a((ShowOperationState) first, (UnityAds.UnityAdsShowCompletionState) second);
                return;
            case 11:
                ShowOperationState.b((ShowOperationState) first, (String) second);
                return;
            case 12:
                VungleInitializer.a((com.vungle.ads.b0_2) first, (VungleError) second);
                return;
            case 13:
                BaseAdLoader.a((BaseAdLoader) first, (com.vungle.ads.internal.load.a) second);
                return;
            case 14:
                serial.SerializableHandler.handle((serial.SerializableHandler) first, (Serializable) second);
                return;
            case 15:
                com.vungle.ads.internal.platform.b_2.a((com.vungle.ads.internal.platform.b_2) first,
                        (Consumer) second);
                return;
            default:
                com.vungle.ads.internal.ui.k_2.b((com.vungle.ads.internal.ui.k_2) first, (WebView) second);
                return;
        }
    }
}
