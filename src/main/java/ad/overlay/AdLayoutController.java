/*
 * Builds and maintains an overlay of ad elements placed on a design canvas and scaled to the real
 * view size. The constructor adds a touch-intercepting root layout to the container. It may also
 * put a decoded background view beneath it, registers this controller in the holder's primary
 * event queue, and takes the starting playback state from the holder's secondary value.
 * layoutElements turns each configured object into a view the first time it is visible and caches
 * it in viewsByItem. It then shows or removes the view according to shouldShow and positions it by
 * scaling design coordinates. onLayoutStateChanged refreshes state, notifies progress listeners
 * and lays out again, while findElementAt serves the root's touch interception.
 */
package ad.overlay;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ad.AppUtils;

import app.loading.MediaView;
import app.loading.MediaViewListener;
import app.loading.OutsideTouchListener;

import app.media2.ClickArea;
import app.media2.CustomLayoutConfig;
import app.media2.EmbeddedElement;
import app.media2.EventTracker;
import app.media2.SampleSizeTable;
import app.media2.TextElement;
import app.media2.TrackFragment;

import app.http.TypedHolder;

import app.util.ConfigHolder;

import carousel.CarouselConfig;

import core.ads.internal.layout.media.image.anim.model.AnimatedImageConfig;
import app.ad.bridge.BridgeHandler;

import events.EventQueue;

import app.ads3.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import resource.GenreListAdapter2;

import sdk.utils.AndroidUtils;

import slot.AdInfo;

import viewability.ViewTracker;

public final class AdLayoutController implements MediaViewListener, LayoutStateListener {
    public final Context context;
    public final Handler handler;
    public final BridgeHandler assetLoader;
    public final View contentView;
    public final LayoutCallback callback;
    public final ViewTracker viewTracker;
    /**
     * Created views keyed by layout object. Entries stay here when a view is removed for being
     * hidden, so showing it again reuses the same view.
     */
    public final HashMap viewsByItem;
    /**
     * Root overlay built with the kind-0 constructor, so its touch interception calls back into
     * findElementAt of this controller.
     */
    public final TouchFrameLayout rootLayout;
    /**
     * Design canvas whose width and height divide every scale in layout and hit-testing, so both
     * must be nonzero.
     */
    public CustomLayoutConfig adLayout;
    /**
     * Latest playback state, read by shouldShow for every element and click area.
     */
    public PlaybackProgress viewState;
    public int widthPx;
    public int heightPx;

    /**
     * Expects tracker.primary to be an EventQueue and tracker.secondary a PlaybackProgress; other
     * types fail the casts below with ClassCastException.
     */
    public AdLayoutController(FrameLayout container, Context ctx, BridgeHandler handler, MediaView contentView, LayoutCallback callback, AdInfo unused,
            String backgroundImage, ViewTracker viewTracker, CustomLayoutConfig config, ConfigHolder tracker) {
        this.viewsByItem = new HashMap();
        this.rootLayout = new TouchFrameLayout(this, ctx);
        this.context = ctx;
        // Always bound to the main looper, whatever thread constructs this; ImageCycler posts its
        // frames here. The BridgeHandler parameter with the same name is stored as assetLoader
        // instead.
        this.handler = new Handler(Looper.getMainLooper());
        this.assetLoader = handler;
        this.contentView = contentView;
        this.callback = callback;
        this.viewTracker = viewTracker;
        this.adLayout = config;

        ((EventQueue) tracker.primary).references.add(new WeakReference(this));
        this.viewState = (PlaybackProgress) tracker.secondary;

        // The background view is added below rootLayout. It is made non-clickable and
        // non-focusable so touches are not consumed by it.
        container.addView(this.rootLayout);

        // A null result simply means no background view is added.
        BitmapDrawable background = StringUtils.decodeDrawable(backgroundImage, ctx.getResources(), handler);

        if (background != null) {
            View backgroundView = new FrameLayout(ctx);
            backgroundView.setClickable(false);
            backgroundView.setFocusable(false);
            backgroundView.setBackground(background);
            // Inserting at the root's current index pushes the root up one slot. For example, root
            // at index 2 becomes 3, and the background takes 2 and draws first.
            container.addView(backgroundView, container.indexOfChild(this.rootLayout));
        }
    }

    /**
     * All three conditions of the table must pass; a null table shows the element unconditionally.
     * Each condition kind is read through AppUtils.ordinal.
     */
    public static boolean shouldShow(PlaybackProgress state, SampleSizeTable table) {
        if (table == null) {
            return true;
        } else {
            TypedHolder timeCondition = (TypedHolder) table.timeCondition;
            // Time condition: 0 always passes, 1 needs playback finished, 2 needs it unfinished, 3
            // is a time window and 4 a start time while playing. Any other value hides the
            // element.
            switch (AppUtils.ordinal(timeCondition.index)) {
                case 0:
                    break;
                case 1:
                    if (state.finished) {
                        break;
                    }
                    return false;
                case 2:
                    if (!state.finished) {
                        break;
                    }
                    return false;
                // With both bounds it is visible for start <= elapsed < end while not finished.
                // For example, start 5 and end 10 hide it at 4, show it for 5 to 9 and hide it at
                // 10. With only a start it shows once elapsed reaches start or playback has
                // finished. A missing start hides it.
                case 3: {
                    if (((Integer) timeCondition.first) != null) {
                        if (((Integer) timeCondition.second) != null) {
                            int start = ((Integer) timeCondition.first).intValue();
                            int elapsed = state.elapsedSeconds;
                            if (start > elapsed || elapsed >= ((Integer) timeCondition.second).intValue() || state.finished) {
                                return false;
                            }
                        } else {
                            int start = ((Integer) timeCondition.first).intValue();
                            int elapsed = state.elapsedSeconds;
                            if (start > elapsed && !state.finished) {
                                return false;
                            }
                        }

                        break;
                    }

                    return false;
                }
                case 4: {
                    // Visible only when start <= elapsed and playback is unfinished. A null start
                    // or a miss falls through into default and returns false.
                    Integer start = (Integer) timeCondition.first;
                    int matches = 0;
                    if (start != null) {
                        int startValue = start.intValue();
                        int elapsed = state.elapsedSeconds;
                        if (startValue <= elapsed && !state.finished) {
                            matches = 1;
                        }
                    }

                    if (matches != 0) {
                        break;
                    }
                }
                default: {
                    return false;
                }
            }

            // Skippable condition: 0 ignores it, 1 requires skippable, 2 requires not skippable,
            // and other values hide.
            switch (AppUtils.ordinal(table.fixedSampleSize)) {
                case 0:
                    break;
                case 1:
                    if (!state.skippable) {
                        return false;
                    }
                    break;
                case 2:
                    if (state.skippable) {
                        return false;
                    }
                    break;
                default:
                    return false;
            }

            // Muted condition, same pattern: 0 ignores it, 1 requires muted, 2 requires unmuted.
            switch (AppUtils.ordinal(table.sampleCount)) {
                case 0:
                    break;
                case 1:
                    if (!state.muted) {
                        return false;
                    }
                    break;
                case 2:
                    if (state.muted) {
                        return false;
                    }
                    break;
                default:
                    return false;
            }

            return true;
        }
    }

    /**
     * Hit-tests in view pixels by scaling each visible click area's design rectangle by the
     * view-to-design ratio, with inclusive edges. Among overlapping hits the highest zOrder wins,
     * and null means no hit. For example, design width 320 and view width 640 give scaleX 2, so an
     * area at x 10 with width 50 spans 20 to 120 px.
     */
    public final ClickArea findElementAt(float x, float y) {
        TouchFrameLayout view = this.rootLayout;
        double scaleX = (double) view.getWidth() / (double) adLayout.width;
        double scaleY = (double) view.getHeight() / (double) adLayout.height;
        ClickArea best = null;
        Iterator iterator = adLayout.clickAreas.iterator();
        while (true) {
            ClickArea item;
            do {
                if (!iterator.hasNext()) {
                    return best;
                }

                item = (ClickArea) iterator.next();
            } while (!shouldShow(viewState, item.condition));

            int left = item.x;
            if ((double) left * scaleX <= x && x <= (double) (left + item.width) * scaleX && (double) item.y * scaleY <= y && y <= (double) (item.y + item.height) * scaleY && (
                    best == null || best.zOrder < item.zOrder)) {
                best = item;
            }
        }
    }

    @Override
    public final void onLayoutStateChanged(PlaybackProgress state) {
        // Stored first so both the listeners and the relayout below see the new state.
        viewState = state;
        Iterator iterator = this.viewsByItem.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            // Only cached views implementing ProgressListener are told; other views just get
            // relaid out.
            if (entry.getValue() instanceof ProgressListener) {
                ((ProgressListener) entry.getValue()).onProgressChanged(viewState);
            }
        }

        // If the root has not been measured yet, its size is zero and layoutElements does nothing.
        this.layoutElements(this.rootLayout.getWidth(), this.rootLayout.getHeight());
    }

    public final void layoutElements(int areaWidth, int areaHeight) {
        // A zero width or height skips layout entirely, which also avoids meaningless zero-size
        // params.
        if (areaWidth != 0 && areaHeight != 0) {
            // set once a child is out of order; every later child is then brought to front
            int reorder = 0;
            int childIndex = 0;
            CustomLayoutConfig config = adLayout;
            // Sorts the shared config list in place, so the view order and click-area data come
            // from the same mutated object.
            Collections.sort(config.objects, new r.a(4));
            Iterator iterator = config.objects.iterator();
            while (iterator.hasNext()) {
                TrackFragment item = (TrackFragment) iterator.next();
                View itemView = (View) this.viewsByItem.get(item);
                // Hidden elements are detached but kept in viewsByItem for reuse.
                if (!shouldShow(viewState, item.sampleTable)) {
                    AndroidUtils.removeFromParent(itemView);
                } else {
                    // Views are only created when none is cached; later passes just reposition
                    // them.
                    if (itemView == null) {
                        switch (AppUtils.ordinal(item.tracker.trackerId)) {
                            case 0:
                                /*TextElement*/
                                TextElement text = (TextElement) item.tracker.listenersByKey;
                                if (text == null) {
                                    break;
                                }

                                /*TextView*/
                                String content = text.text.replace("<br>", "\n");
                                int gravity;
                                // At creation an unsupported gravity throws, naming the raw value:
                                // 1 to 3 get names and anything else prints null. The layout step
                                // below falls back instead.
                                switch (AppUtils.ordinal(text.gravity)) {
                                    case 0:
                                        gravity = 17;
                                        break;
                                    case 1:
                                        gravity = 8388611;
                                        break;
                                    case 2:
                                        gravity = 8388613;
                                        break;
                                    default:
                                        StringBuilder sb = new StringBuilder();
                                        sb.append("Unsupported gravity ");
                                        int gravityValue = text.gravity;
                                        String gravityName;
                                        switch (gravityValue) {
                                            case 1:
                                                gravityName = "CENTER";
                                                break;
                                            case 2:
                                                gravityName = "START";
                                                break;
                                            case 3:
                                                gravityName = "END";
                                                break;
                                            case 4:
                                            default:
                                                gravityName = "null";
                                        }
                                        sb.append(gravityName);

                                        throw new RuntimeException(sb.toString());
                                }

                                String itemText = text.textColor;
                                String itemBgColor = text.backgroundColor;
                                boolean hasBorder = text.hasBorder;
                                boolean itemBold = text.bold;
                                // Rounded corners are used only when no padding is configured.
                                boolean rounded = text.padding == null;

                                TextView textView = new TextView(this.context);
                                textView.setText(content);
                                textView.setTextColor(AndroidUtils.parseColorOrDefault(itemText));
                                if (itemBold) {
                                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                                }

                                // 背景
                                GradientDrawable itemBg = new GradientDrawable();
                                itemBg.setColor(AndroidUtils.parseColorOrDefault(itemBgColor));
                                if (rounded) {
                                    itemBg.setCornerRadius(5.0F);
                                }

                                if (hasBorder) {
                                    // One-pixel border drawn in the text colour.
                                    itemBg.setStroke(1, AndroidUtils.parseColorOrDefault(itemText));
                                }

                                textView.setBackground(itemBg);
                                textView.setGravity(gravity);
                                itemView = textView;
                                break;
                            case 1:
                                final Object imageItem = (GenreListAdapter2) item.tracker.currentKey;

                                if (imageItem != null) {
                                    throw null;
                                }
                                break;
                            case 2:
                                // The content view is used only once attach has put it inside the
                                // root. Otherwise no view is created, and creation is retried on
                                // the next layout.
                                if (this.contentView.getParent() == this.rootLayout) {
                                    itemView = this.contentView;
                                }
                                break;
                            case 3:
                                /*WebView*/
                                TypedHolder webContent = (TypedHolder) item.tracker.pendingKey;
                                if (webContent != null) {
                                    final Object webView = new WebView(this.context);

                                    throw null;
                                }
                                break;
                            case 4:
                                /*ImageCycler*/
                                AnimatedImageConfig imageConfig = (AnimatedImageConfig) item.tracker.config;
                                if (imageConfig == null) {
                                    break;
                                }

                                // An empty frame list produces no view.
                                if (((List) imageConfig.frames).size() == 0) {
                                    break;
                                }

                                FrameLayout frameLayout = new FrameLayout(this.context);
                                itemView = frameLayout;
                                (new ImageCycler(this, imageConfig, frameLayout)).run();
                                break;
                            case 5:
                                if ((ConfigHolder) item.tracker.handler != null) {

                                    throw null;
                                }
                                break;
                            case 6:
                                if ((EmbeddedElement) item.tracker.timer != null) {
                                    final Object element = (EmbeddedElement) item.tracker.timer;

                                    throw null;
                                }
                                break;
                            case 7:
                                /*HorizontalScrollView*/
                                CarouselConfig horizontal = (CarouselConfig) item.tracker.callbacks;
                                if (horizontal == null) {
                                    break;
                                }

                                HorizontalScrollView scrollView = new HorizontalScrollView(this.context);
                                itemView = scrollView;
                                // Background colour applies only when a colour string is given.
                                if (horizontal.backgroundColor != null) {
                                    itemView.setBackgroundColor(AndroidUtils.parseColorOrDefault(horizontal.backgroundColor));
                                }

                                /*LinearLayout*/
                                LinearLayout linearLayout = new LinearLayout(this.context);
                                linearLayout.setOrientation(0);
                                // Horizontal row that wraps its content's width and fills the
                                // scroll view's height.
                                scrollView.addView(linearLayout, new ViewGroup.LayoutParams(-2, -1));
                                for (Iterator itemIterator = horizontal.items.iterator(); itemIterator.hasNext(); ) {
                                    final Object carouselItem = (GenreListAdapter2) itemIterator.next();

                                    throw null;
                                }
                                break;
                            case 8:
                                throw null;
                        }

                        // Views whose raw tracker id is 3 are neither cached nor registered for
                        // viewability.
                        if (itemView != null && item.tracker.trackerId != 3) {
                            this.viewsByItem.put(item, itemView);
                            ViewTracker tracker = this.viewTracker;
                            int sampleFlags = item.sampleFlags;
                            // Under the tracker lock, the view gains a weak reference only if it
                            // is not already tracked. It is also skipped when the tracker mode is
                            // 2 and the element's sampleFlags are zero.
                            synchronized (tracker.lock) {
                                EventQueue queue = tracker.eventQueue;
                                HashSet existing = new HashSet();
                                queue.collectReferents(existing);
                                if (!existing.contains(itemView) && (tracker.mode != 2 || sampleFlags != 0)) {
                                    EventQueue trackedQueue = tracker.eventQueue;
                                    trackedQueue.references.add(new WeakReference(itemView));
                                }
                            }
                        }
                    }

                    if (itemView != null) {
                        /*LayoutParams*/
                        int viewWidth = areaWidth * item.timescale / this.adLayout.width;
                        EventTracker tracker = item.tracker;
                        int trackerId = tracker.trackerId;
                        /*TextView*/
                        TextView textView;
                        Float textSize;
                        // For raw tracker id 1 the cached view must be a TextView, or the cast
                        // fails.
                        if (trackerId == 1) {
                            textView = (TextView) itemView;
                            /*TextElement*/
                            TextElement text = (TextElement) tracker.listenersByKey;
                            if (text == null) {
                                continue;
                            }

                            Float scaledPadding;
                            if (text.padding != null) {
                                Integer padding = text.padding;
                                // Padding scales with the horizontal ratio, like x coordinates.
                                scaledPadding = (float) padding.intValue() * (float) areaWidth / (float) this.adLayout.width;
                            } else {
                                scaledPadding = null;
                            }

                            // With padding, the text gets horizontal padding and its gravity is
                            // ORed with 16, and the width becomes wrap-content so the text decides
                            // it.
                            if (scaledPadding != null) {
                                int paddingPx = scaledPadding.intValue();
                                textView.setPadding(paddingPx, 0, paddingPx, 0);
                                int gravity;
                                switch (AppUtils.ordinal(text.gravity)) {
                                    case 0:
                                        gravity = 17;
                                        break;
                                    case 1:
                                        gravity = 8388611;
                                        break;
                                    case 2:
                                        gravity = 8388613;
                                        break;
                                    default:
                                        // Unlike creation, an unknown gravity falls back to case
                                        // 0's value instead of throwing.
                                        gravity = 17;
                                }

                                textView.setGravity(gravity | 16);
                                viewWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
                            }

                            Integer fontSize = text.fontSize;
                            if (fontSize != null) {
                                textSize = (float) fontSize.intValue() * (float) areaWidth / (float) this.adLayout.width;
                            } else {
                                textSize = null;
                            }

                            if (textSize != null) {
                                // Unit 0 sets the size in raw pixels, already scaled by the canvas
                                // ratio.
                                textView.setTextSize(0, textSize);
                            }
                        }

                        // Height and margins use the same truncating scale. For example,
                        // areaHeight 1920, design height 640 and index 100 give topMargin 300.
                        int viewHeight = areaHeight * item.duration / this.adLayout.height;
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(viewWidth, viewHeight);
                        lp.leftMargin = areaWidth * item.trackId / this.adLayout.width;
                        lp.topMargin = areaHeight * item.index / this.adLayout.height;
                        tracker = item.tracker;
                        // Views already in the root get new params only when something changed,
                        // which avoids needless layout requests.
                        if (tracker.trackerId == 3 || itemView.getParent() == this.rootLayout) {
                            FrameLayout.LayoutParams existingParams = (FrameLayout.LayoutParams) itemView.getLayoutParams();
                            if (lp.width != existingParams.width || lp.height != existingParams.height || lp.leftMargin != existingParams.leftMargin ||
                                    lp.topMargin != existingParams.topMargin) {
                                itemView.setLayoutParams(lp);
                            }

                            // The first view found out of sorted position switches on reordering;
                            // from then on every later visible view is brought to front, so the
                            // rest end up in sorted order.
                            if (reorder == 0 && this.rootLayout.indexOfChild(itemView) != childIndex) {
                                reorder = 1;
                            }

                            if (reorder != 0) {
                                TouchFrameLayout rootLayout = this.rootLayout;
                                rootLayout.bringChildToFront(itemView);
                            }
                        } else {
                            // New or previously hidden views are added with the computed params.
                            this.rootLayout.addView(itemView, lp);
                        }

                        // Counts only views that are visible and placed, matching their expected
                        // root child index.
                        childIndex++;
                    }
                }
            }
        }
    }

    /**
     * Makes the root clickable and transparent, and routes its touches through an
     * OutsideTouchListener. The content view is moved into the root only if it is elsewhere; only
     * then does layout rerun, so an element that uses the content view can now pick it up.
     */
    public final void attach() {
        TouchFrameLayout root = this.rootLayout;
        root.getParent();
        root.setClickable(true);
        androidx.core.view.inputmethod.a listener = new androidx.core.view.inputmethod.a(this, 17);
        root.setOnTouchListener(new OutsideTouchListener(this.context, listener, this.assetLoader));
        root.setBackgroundColor(0);
        View contentView = this.contentView;
        if (contentView.getParent() != root) {
            AndroidUtils.removeFromParent(contentView);
            root.addView(contentView);
            this.layoutElements(root.getWidth(), root.getHeight());
        }
    }
}
