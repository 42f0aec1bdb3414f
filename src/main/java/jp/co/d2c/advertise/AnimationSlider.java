/*
 * Slides a new ad view in from the right edge over the old one. Both views start their animations
 * together for the same animeTime. Only the incoming slide has a listener, and when it ends it
 * hides the old view and restores touch on the new one.
 */
package jp.co.d2c.advertise;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.TranslateAnimation;

/*
 * SlideInOut AnimationControl
 */
class AnimationSlider{
	/**
	 * The X offset goes from one full parent width to zero, so the view starts just off the right
	 * edge and settles in place.
	 */
	Animation inFromRight = new TranslateAnimation(
            Animation.RELATIVE_TO_PARENT, +1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
            Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
    );
	/**
	 * All offsets are zero, so the old view does not move. It stays in place while the new view
	 * covers it.
	 */
	Animation outStay = new TranslateAnimation(
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
			Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f
	);
	D2CAdParts gOldView;
	D2CAdParts gNewView;
	
	AnimationSlider(D2CAdParts oldView, D2CAdParts newView, int animeTime){
		gOldView = oldView;
		gNewView = newView;

    	inFromRight.setDuration(animeTime);
    	inFromRight.setAnimationListener(new AnimationNextView());
    	inFromRight.setInterpolator(new AccelerateInterpolator());
    	
    	outStay.setDuration(animeTime);
    	outStay.setInterpolator(new AccelerateInterpolator());

    	// The new view is brought to the front so it draws over the still-visible old view as it
    	// slides in.
    	gNewView.bringToFront();
    	gNewView.setVisibility(View.VISIBLE);
    	gOldView.setVisibility(View.VISIBLE);
    	gNewView.setTouchEventValid(false);
    	gOldView.setTouchEventValid(false);
    	gNewView.startAnimation(inFromRight);
    	gOldView.startAnimation(outStay);
	}
	
	private class AnimationNextView implements AnimationListener {
    	
    	public AnimationNextView(){}
    	
        @Override
        public void onAnimationEnd(Animation animation) {
        	// Once the slide ends, the old view is hidden, and only the new view has touch set
        	// valid again.
        	gNewView.setVisibility(View.VISIBLE);
        	gOldView.setVisibility(View.INVISIBLE);
        	gNewView.setTouchEventValid(true);
        }
        @Override
        public void onAnimationRepeat(Animation animation) {}
        @Override
        public void onAnimationStart(Animation animation) {}
    }
}
