/*
 * Starts a paired vertical scale transition as soon as it is constructed. The new part grows from
 * zero to full height about a pivot rangeSize pixels down, while the old part collapses toward its
 * top edge, both over animationTime ms with acceleration. Both parts are visible and ignore touch
 * during the run. When the incoming animation ends, the old part is hidden and only the new part
 * gets touch back.
 */
package jp.co.d2c.advertise;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

class AnimationCube {
    Animation inBoxFromBottom;  //箱状で新しいViewを下から移動
    Animation outBoxToTop;   //箱状で現在のViewを上へ移動
    D2CAdParts gOldView;
    D2CAdParts gNewView;

    AnimationCube(D2CAdParts oldView,D2CAdParts newView,int animationTime,int rangeSize){
        gOldView=oldView;
        gNewView=newView;
        inBoxFromBottom = new ScaleAnimation(1,1,0, 1, 0,rangeSize);
        outBoxToTop = new ScaleAnimation(1,1, 1,0, 0, 0);
        
        inBoxFromBottom.setDuration(animationTime);
        // Only the incoming animation has a listener, so the cleanup depends on that animation
        // finishing.
        inBoxFromBottom.setAnimationListener(new AnimationNextView());
        inBoxFromBottom.setInterpolator(new AccelerateInterpolator());
        
        outBoxToTop.setDuration(animationTime);
        outBoxToTop.setInterpolator(new AccelerateInterpolator());
        
        gNewView.setVisibility(View.VISIBLE);
        gOldView.setVisibility(View.VISIBLE);
        gNewView.setTouchEventValid(false);
        gOldView.setTouchEventValid(false);
        gNewView.startAnimation(inBoxFromBottom);
        gOldView.startAnimation(outBoxToTop);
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
