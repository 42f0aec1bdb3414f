/*
 * Cross-fades from one ad view to another in two halves. The constructor starts the old view
 * fading out at once. When that ends, AnimationNextView swaps visibility and starts the new view
 * fading in. When the fade-in ends, AnimationEndView turns touch back on for the new view only.
 */
package jp.co.d2c.advertise;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;

/*
 * FadeIn/Out Control
 */
class AnimationFade{
    Animation inFade = new AlphaAnimation(0, 1);
    Animation outFade = new AlphaAnimation(1, 0);
    D2CAdParts gOldView;
    D2CAdParts gNewView;
    
	AnimationFade(D2CAdParts oldView,D2CAdParts newView,int animeTime){
		gOldView = oldView;
        gNewView = newView;

    	// Each half gets animeTime/2 by integer division, so 1000 gives 500 ms per half, and 1001
    	// also gives 500.
    	inFade.setDuration(animeTime/2);
    	inFade.setInterpolator(new AccelerateInterpolator());
    	inFade.setAnimationListener(new AnimationEndView());

    	outFade.setDuration(animeTime/2);
    	outFade.setAnimationListener(new AnimationNextView());
    	outFade.setInterpolator(new AccelerateInterpolator());
    	
    	gOldView.setVisibility(View.VISIBLE);
    	// Touch is set invalid on both views for the whole transition, so a tap cannot land
    	// mid-fade.
    	gNewView.setTouchEventValid(false);
    	gOldView.setTouchEventValid(false);
    	gOldView.startAnimation(outFade);
	}

    private class AnimationEndView implements AnimationListener {
        @Override
        public void onAnimationEnd(Animation animation) {
        	gNewView.setTouchEventValid(true);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationStart(Animation animation) {}
    }

    private class AnimationNextView implements AnimationListener {
    	@Override
        public void onAnimationEnd(Animation animation) {
        	gNewView.setVisibility(View.VISIBLE);
        	gOldView.setVisibility(View.INVISIBLE);
        	// Visibility is switched before the fade-in starts, so the two views never show
        	// together.
        	gNewView.startAnimation(inFade);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationStart(Animation animation) {}
    }
}
