/*
 * Turns TimeAnimator ticks into playback offsets for a MovieRenderer: each tick posts a RenderTask
 * wrapping a TimeOffsetTask to the renderer's handler, and once cancelled is set, ticks do
 * nothing.
 */
package video.loader;

import android.animation.TimeAnimator;

import renderer.MovieRenderer;
import renderer.RenderTask;
import timing.TimeOffsetTask;

public final class AnimationTicker implements TimeAnimator.TimeListener {

    public TimeAnimator animator;
    public final HiddenViewHolder callback;

    public long startOffset;
    public long elapsedTime; // in microseconds
    public boolean firstFrame;
    public boolean cancelled;

    public AnimationTicker(final HiddenViewHolder callback)
    {
        this.cancelled = false;
        this.animator = null;
        this.startOffset = 0;
        this.elapsedTime = 0;
        this.firstFrame = true;
        this.callback = callback;
    }

    public void cancel()
    {
        if (animator == null)
            return;

        // end() stops further ticks before the reference is dropped; calling cancel() again then
        // returns early.
        animator.end();
        animator = null;
    }

    @Override
    public void onTimeUpdate(final TimeAnimator animator, final long totalTime, final long deltaTime) {

        if (this.cancelled)
            return;

        if(this.firstFrame)
        {
            // The first tick reports startOffset alone, and its delta is never added to
            // elapsedTime.
            this.firstFrame = false;

            MovieRenderer renderer = (MovieRenderer) this.callback;
            TimeOffsetTask offsetTask = new TimeOffsetTask(renderer, this.startOffset);
            renderer.handler.post(new RenderTask(renderer, offsetTask, 0));
        }
        else
        {
            // deltaTime is in milliseconds, so 16 ms adds 16000; with startOffset 500000, later
            // ticks of 16 and 17 ms post 516000 and then 533000.
            this.elapsedTime += deltaTime * 1000;

            long totalOffset = this.startOffset + this.elapsedTime;

            // callback must be a MovieRenderer, or this cast throws on every tick.
            MovieRenderer renderer = (MovieRenderer) this.callback;
            TimeOffsetTask offsetTask = new TimeOffsetTask(renderer, totalOffset);
            renderer.handler.post(new RenderTask(renderer, offsetTask, 0));
        }

    }

}
