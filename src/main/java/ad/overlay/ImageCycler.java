/*
 * Plays an animated image one frame at a time inside a container. Each run swaps the container's
 * child for the current frame's image and advances the index. It then reposts itself on the
 * owner's main-thread handler after frameIntervalMs while frames remain. With loop set the index
 * wraps and it cycles indefinitely; otherwise it stops after the last frame. Errors go to the
 * owner's callback tagged as an animated-image creation failure.
 */
package ad.overlay;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.five_corp.ad.internal.t_2;

import core.ads.internal.layout.media.image.anim.model.AnimatedImageConfig;

import app.bridge.CallbackHolder;

import java.util.List;

import resource.GenreListAdapter2;

import sdk.utils.AndroidUtils;

public final class ImageCycler implements Runnable {
    public final AdLayoutController owner;
    public final AnimatedImageConfig layoutData;
    public final FrameLayout container;
    /**
     * One slot per frame, filled lazily on the frame's first run.
     */
    public final ImageView[] imageViews;
    public int index;

    public ImageCycler(AdLayoutController owner, AnimatedImageConfig config, FrameLayout container) {
        this.owner = owner;
        this.layoutData = config;
        this.container = container;
        this.imageViews = new ImageView[((List) config.frames).size()];
        this.index = 0;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ImageView[] imageViews = this.imageViews;
        ViewGroup container = this.container;
        AdLayoutController owner = this.owner;
        try {
            ImageView imageView = imageViews[this.index];
            AnimatedImageConfig layout = this.layoutData;
            if (imageView == null && ((List) layout.frames).size() > this.index) {
                GenreListAdapter2 item = (GenreListAdapter2) ((List) layout.frames).get(this.index);

                owner.getClass();
                throw null;
            }

            // Removes children from the last index down, so removals never shift a child still to
            // be visited.
            for (int i = container.getChildCount() - 1; i >= 0; i--) {
                AndroidUtils.removeFromParent(container.getChildAt(i));
            }
            container.addView(imageView, new FrameLayout.LayoutParams(-1, -1));
            int index = this.index;
            this.index = index + 1;
            // For example, with 3 frames and loop set, showing index 2 moves the index to 3 and
            // then wraps it to 0. Without loop the index stays 3 and the check below stops further
            // posting.
            if (this.index >= ((List) layout.frames).size() && layout.loop) {
                this.index = 0;
            }
            if (this.index < ((List) layout.frames).size()) {
                owner.handler.postDelayed(this, layout.frameIntervalMs);
            }
        } catch (Exception error) {

            // Any exception, such as an index beyond the frame list, ends the cycle, because
            // nothing is posted again.
            owner.callback.onError(new CallbackHolder(t_2.RESIZABLE_CUSTOM_LAYOUT_CREATE_ANIMATED_IMAGE, (Object) null, error, (Object) null));
        }
    }
}
