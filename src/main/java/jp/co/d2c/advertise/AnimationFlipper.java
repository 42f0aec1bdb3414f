/*
 * Flips from one ad view to another as two chained AnimationSets. The old view collapses
 * horizontally toward its centre. Its listener then shows the new view and grows it back out from
 * the centre. The second listener restores touch on the new view. Each set runs for the full
 * animeTime, so the whole flip takes about twice animeTime.
 */
package jp.co.d2c.advertise;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

/*
 * Flip animation control
 */
class AnimationFlipper{
	AnimationSet inFlipperCenter = new AnimationSet(true);
    AnimationSet outFlipperCenter = new AnimationSet(true);
    D2CAdParts gOldView;
    D2CAdParts gNewView;
    long DURATION;
    float centerX;
    float centerY;
        
    AnimationFlipper(D2CAdParts oldView,D2CAdParts newView,int animeTime,int width){
    	gOldView = oldView;
        gNewView = newView;
        DURATION = animeTime/2;
        // Half the given width as a float, for example width 480 gives 240.0.
        centerX = width/2.0f;

    	// Scales only X, from full to zero, about the default pivot at the view's left edge.
    	// Paired with outSlide moving right by centerX, the view appears to fold toward its
    	// middle.
    	ScaleAnimation outScale = new ScaleAnimation(1, 0, 1, 1);
    	outScale.setDuration(animeTime);

    	Animation outSlide = new TranslateAnimation(0, centerX, 0, 0);
    	outSlide.setDuration(animeTime);

    	ScaleAnimation inScale = new ScaleAnimation(0, 1, 1, 1);
    	inScale.setDuration(animeTime);

    	// The mirror of the outgoing pair: starting offset by centerX at zero width and returning
    	// to 0 while scaling to full makes the view unfold from the middle.
    	Animation inSlide = new TranslateAnimation(centerX, 0, 0, 0);
    	inSlide.setDuration(animeTime);

    	outFlipperCenter.addAnimation(outScale);
    	outFlipperCenter.addAnimation(outSlide);
    	outFlipperCenter.setAnimationListener(new AnimationNextView());

    	inFlipperCenter.addAnimation(inScale);
    	inFlipperCenter.addAnimation(inSlide);
    	inFlipperCenter.setAnimationListener(new AnimationEndView());

    	// Raises the old view above the new one so its collapse is drawn on top.
    	gOldView.bringToFront();
        gOldView.setTouchEventValid(false);
        gNewView.setTouchEventValid(false);
        gOldView.startAnimation(outFlipperCenter);
        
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
            // The new view is made visible only here, after the old view has fully collapsed, and
            // then unfolds.
            gNewView.setVisibility(View.VISIBLE);
            gOldView.setVisibility(View.INVISIBLE);
            gNewView.startAnimation(inFlipperCenter);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationStart(Animation animation) {}
    }
}
