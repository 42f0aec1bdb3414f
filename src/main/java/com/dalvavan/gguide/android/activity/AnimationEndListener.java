/*
 * Does its only work when an animation ends, choosing what to do by a mode fixed at construction,
 * and writes the result back into the base activity's tabBar and animating fields.
 */
package com.dalvavan.gguide.android.activity;

import android.view.View;
import android.view.animation.Animation;

import jp.co.miletro.ggm.android.activity.EpgActivity;

/**
 * Modes 0 and 1 end a tab bar animation. Any other mode treats base as an EpgActivity and hides
 * the channel-list and time-bar fogs the reload showed.
 */
public final class AnimationEndListener implements Animation.AnimationListener {

    /**
     * Any value other than 0 or 1 needs base to be an EpgActivity, or the cast in onAnimationEnd
     * throws ClassCastException.
     */
    public final int mode;
    public final ActivityBase base;

    public AnimationEndListener(ActivityBase base, int mode) {
        this.mode = mode;
        this.base = base;
    }

    public void onAnimationEnd(Animation animation) {
        switch(this.mode){
            case 0:
                // Mode 0 leaves the bar visible; it only detaches the finished animation and
                // clears the animating flag.
                this.base.tabBar.setAnimation(null);
                this.base.animating = false;
                return;
            case 1:
                this.base.tabBar.setVisibility(View.GONE);
                this.base.tabBar.setAnimation(null);
                this.base.animating = false;
                return;
            default:
                EpgActivity epgActivity = (EpgActivity) this.base;
                epgActivity.binding.channelListFog.setVisibility(View.GONE);
                epgActivity.binding.timeBarFog.setVisibility(View.GONE);
                return;
        }
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
