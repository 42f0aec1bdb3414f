/*
 * Plays a one-step page scroll between two ad parts. The constructor starts both slides at once:
 * the new part rises from rangeSize px below, and the old part leaves rangeSize px upward, both
 * speeding up over animationTime ms. Touches are off on both parts during the move. When the
 * incoming slide ends, the old part is hidden with touches still off, and the new part accepts
 * touches again.
 */
package jp.co.d2c.advertise;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/*
 * PageUpDown AnimationControl
 */
class AnimationPage {
    Animation inPageFromBottom;  //新しいViewを下から一段分送り込む
    Animation outPageToTop;   //現在のViewを上へ一段分送り出す
    D2CAdParts gOldView;
    D2CAdParts gNewView;

    AnimationPage(D2CAdParts oldView,D2CAdParts newView,int animationTime,int rangeSize){
        gOldView=oldView;
        gNewView=newView;
        // Moves from y offset rangeSize to 0; for example, with rangeSize 50 the new part starts
        // 50 px below its place.
        inPageFromBottom = new TranslateAnimation(0, 0, rangeSize, 0);
        outPageToTop = new TranslateAnimation(0, 0, 0, -rangeSize);

        inPageFromBottom.setDuration(animationTime);
        inPageFromBottom.setAnimationListener(new AnimationNextView());
        inPageFromBottom.setInterpolator(new AccelerateInterpolator());

        outPageToTop.setDuration(animationTime);
        outPageToTop.setInterpolator(new AccelerateInterpolator());

        gNewView.setVisibility(View.VISIBLE);
        gOldView.setVisibility(View.VISIBLE);
        gNewView.setTouchEventValid(false);
        gOldView.setTouchEventValid(false);
        gNewView.startAnimation(inPageFromBottom);
        gOldView.startAnimation(outPageToTop);
    }

    private class AnimationNextView implements Animation.AnimationListener{
        @Override
        public void onAnimationEnd(Animation animation) {
            gNewView.setVisibility(View.VISIBLE);
            gOldView.setVisibility(View.INVISIBLE);
            gNewView.setTouchEventValid(true);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {
        }
        @Override
        public void onAnimationStart(Animation animation) {
        }
    }

}
