/*
 * Animation listener for a SearchDateSelector: in any mode other than 0 it sets the selector to
 * GONE when the animation ends. Start and repeat events are ignored.
 */
package app.animation;

import android.view.View;
import android.view.animation.Animation;

import com.dalvavan.gguide.android.widget.SearchDateSelector;

public final class SearchDateHideListener implements Animation.AnimationListener {
    // 0: 何もしない / それ以外: アニメーション終了時に非表示
    public final int mode;
    public final SearchDateSelector selector;
    public SearchDateHideListener(SearchDateSelector selector, int mode) {
        this.mode = mode;
        this.selector = selector;
    }

    @Override
    public final void onAnimationStart(Animation animation) {
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (mode) {
            case 0:
                break;
            default:
                // GONE also drops the selector from layout, so it takes up no space after the
                // fade.
                selector.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }
}
