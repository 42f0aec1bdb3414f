/*
 * Holds the views of the VOD header for view-binding code: the root constraint layout, two
 * guidelines, a Flow, a spacer view, six provider icons and a title. The constructor takes the
 * icons in a different order from the fields and maps each one to its display slot; getRoot
 * returns the root layout.
 */
package headerviews;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import jp.co.miletro.ggm.android.widget.event.EventVodHeaderIcon;

/**
 * Views of the VOD header: six provider icons in a flow, icon1 to icon6 in display order.
 */
public final class VodHeaderBinding implements ViewBinding {

    public final ConstraintLayout rootView;
    public final Guideline leftGuideline;
    public final Guideline rightGuideline;
    public final Flow flow;
    public final View dummyUpperTier;
    public final EventVodHeaderIcon icon1;
    public final EventVodHeaderIcon icon2;
    public final EventVodHeaderIcon icon3;
    public final EventVodHeaderIcon icon4;
    public final EventVodHeaderIcon icon5;
    public final EventVodHeaderIcon icon6;
    public final TextView headerTitle;

    /**
     * The icon parameters arrive as fifth, first, fourth, second, sixth, third, so callers must
     * pass them in this order; swapping two arguments of the same type still compiles but puts
     * icons in the wrong slots.
     */
    public VodHeaderBinding(ConstraintLayout rootView, Guideline leftGuideline, Guideline rightGuideline, Flow flow,
            View dummyUpperTier, EventVodHeaderIcon fifthIcon, EventVodHeaderIcon firstIcon,
            EventVodHeaderIcon fourthIcon, EventVodHeaderIcon secondIcon, EventVodHeaderIcon sixthIcon,
            EventVodHeaderIcon thirdIcon, TextView headerTitle) {
        this.rootView = rootView;
        this.leftGuideline = leftGuideline;
        this.rightGuideline = rightGuideline;
        this.flow = flow;
        this.dummyUpperTier = dummyUpperTier;
        // Each icon field takes the parameter named for its position, so icon1 gets firstIcon, the
        // seventh argument, not fifthIcon just before it.
        this.icon1 = firstIcon;
        this.icon2 = secondIcon;
        this.icon3 = thirdIcon;
        this.icon4 = fourthIcon;
        this.icon5 = fifthIcon;
        this.icon6 = sixthIcon;
        this.headerTitle = headerTitle;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
