/*
 * Hides a date or genre picker once its closing animation ends. The int kind chooses which picker
 * type the stored LinearLayout is cast to. restoreIndicator decides whether the channel list area,
 * which is hidden while the picker is open, is shown again. The picker's closing flag is cleared
 * last.
 */
package epg.view;

import android.view.View;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import jp.co.miletro.ggm.android.widget.epg.DateSelectView;
import jp.co.miletro.ggm.android.widget.epg.GenreSelectView;

public final class AnimationEndVisibilityListener implements Animation.AnimationListener {
    public final LinearLayout view;
    public final boolean restoreIndicator;
    public final int kind;


    @Override public void onAnimationStart(Animation animation) {}
    @Override public void onAnimationRepeat(Animation animation) {}


    public AnimationEndVisibilityListener(LinearLayout view, boolean restoreIndicator, int kind) {
        this.kind = kind;
        this.view = view;
        this.restoreIndicator = restoreIndicator;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Kind 0 expects a DateSelectView and any other value a GenreSelectView; a view of the
        // wrong type makes the cast throw ClassCastException.
        switch (kind) {
            case 0:
                DateSelectView dateSelectView = (DateSelectView) view;

                dateSelectView.setVisibility(View.INVISIBLE);
                if (!restoreIndicator) {
                    dateSelectView.channelListArea.setVisibility(View.VISIBLE);
                }
                dateSelectView.isCloseAnimating = false; // **アニメーション完了後に解除**
                break;
            default:
                GenreSelectView genreSelectView = (GenreSelectView) view;

                genreSelectView.setVisibility(View.INVISIBLE);
                if (!restoreIndicator) {
                    genreSelectView.chListArea.setVisibility(View.VISIBLE);
                }
                genreSelectView.closing = false;
        }
    }
}
