// Stand-in for net.cachapa ExpandableLayout (not served here): a FrameLayout whose height follows an expansion from 0 to 1.
package net.cachapa.expandablelayout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ui.expand.ExpandAnimatorListener;
import ui.expand.ExpandableLayoutStyleable;
import ui.expand.ExpansionUpdateListener;

/**
 * A vertical container shown at its children's height times the expansion (0 collapsed, 1
 * expanded). Animated changes run a ValueAnimator that drives {@link ExpansionUpdateListener} and
 * {@link ExpandAnimatorListener}. XML attributes, in the order of
 * {@link ExpandableLayoutStyleable#attrs}: android:orientation (unused), duration in ms, expanded,
 * parallax (unused).
 */
public class ExpandableLayout extends FrameLayout {

    private static final int ATTR_DURATION = 1;
    private static final int ATTR_EXPANDED = 2;

    /** The state the app's animator listener sets: 0 collapsed, 1 collapsing, 2 expanding, 3 expanded. */
    public int state;
    private int duration = 300;
    private float expansion;
    private ValueAnimator animator;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ExpandableLayoutStyleable.attrs);
            duration = a.getInt(ATTR_DURATION, duration);
            boolean expanded = a.getBoolean(ATTR_EXPANDED, false);
            a.recycle();
            expansion = expanded ? 1f : 0f;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * expansion));
    }

    /** Expands (true) or collapses (false), animated or at once. */
    public void setExpanded(boolean expand, boolean animate) {
        int target = expand ? 1 : 0;
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        if (!animate || expansion == target) {
            setExpansion(target);
            return;
        }
        animator = ValueAnimator.ofFloat(expansion, target);
        animator.setDuration(duration);
        animator.addUpdateListener(new ExpansionUpdateListener(this));
        animator.addListener(new ExpandAnimatorListener(this, target));
        animator.start();
    }

    /** Sets the expansion (0 to 1) and lays the view out again. */
    public void setExpansion(float expansion) {
        if (this.expansion == expansion) {
            return;
        }
        this.expansion = expansion;
        requestLayout();
    }
}
