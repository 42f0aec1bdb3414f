/*
 * Header area holding six VOD platform icon slots for an event. The constructor inflates the
 * area's layout into this view and requires two guidelines, a Flow helper, a placeholder view, six
 * EventVodHeaderIcon slots and a title. It bundles them with the root into one binding. The first
 * missing child ends construction with a NullPointerException naming its ID, and nothing here
 * binds the icons or reads the expanded flag and host.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import headerviews.VodHeaderBinding;

import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;

public class VodHeaderContentView extends ConstraintLayout {
    public final VodHeaderBinding binding;
    public final Context context;
    /**
     * expanded and host are not set by this class's constructor.
     */
    public boolean expanded;
    public EventDetailCallbacks host;

    public VodHeaderContentView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // If the layout declares EventVodHeaderIcon children, inflating here also runs their
        // constructors, which throw first if one of their own icons is missing.
        View view = LayoutInflater.from(context).inflate(R.layout.event_detail_vod_header_icon_area, this);
        // Every child is required. Lookups run in the order of the binding's arguments, not by
        // slot number, and missingId holds the ID being checked so the failure can name it.
        int missingId = R.id.left_guideline;
        Guideline leftGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.left_guideline);
        if (leftGuideline != null) {
            missingId = R.id.right_guideline;
            Guideline rightGuideline = (Guideline) ViewBindings.findChildViewById(view, R.id.right_guideline);
            if (rightGuideline != null) {
                missingId = R.id.vod_flow_layout;
                Flow flow = (Flow) ViewBindings.findChildViewById(view, R.id.vod_flow_layout);
                if (flow != null) {
                    missingId = R.id.vod_image_dummy_upper_tier;
                    // The placeholder is looked up as a plain View, so any view type passes.
                    View dummyUpperTier = ViewBindings.findChildViewById(view, R.id.vod_image_dummy_upper_tier);
                    if (dummyUpperTier != null) {
                        missingId = R.id.vod_image_fifth;
                        // The six icon slots are checked fifth, first, fourth, second, sixth,
                        // third; a slot that is not an EventVodHeaderIcon fails this cast with
                        // ClassCastException.
                        EventVodHeaderIcon fifthIcon = (EventVodHeaderIcon) ViewBindings.findChildViewById(view, R.id.vod_image_fifth);
                        if (fifthIcon != null) {
                            missingId = R.id.vod_image_first;
                            EventVodHeaderIcon firstIcon = (EventVodHeaderIcon) ViewBindings.findChildViewById(view, R.id.vod_image_first);
                            if (firstIcon != null) {
                                missingId = R.id.vod_image_fourth;
                                EventVodHeaderIcon fourthIcon = (EventVodHeaderIcon) ViewBindings.findChildViewById(view, R.id.vod_image_fourth);
                                if (fourthIcon != null) {
                                    missingId = R.id.vod_image_second;
                                    EventVodHeaderIcon secondIcon = (EventVodHeaderIcon) ViewBindings.findChildViewById(view, R.id.vod_image_second);
                                    if (secondIcon != null) {
                                        missingId = R.id.vod_image_sixth;
                                        EventVodHeaderIcon sixthIcon = (EventVodHeaderIcon) ViewBindings.findChildViewById(view, R.id.vod_image_sixth);
                                        if (sixthIcon != null) {
                                            missingId = R.id.vod_image_third;
                                            EventVodHeaderIcon thirdIcon = (EventVodHeaderIcon) ViewBindings.findChildViewById(view, R.id.vod_image_third);
                                            if (thirdIcon != null) {
                                                missingId = R.id.vods_header_title;
                                                TextView headerTitle = (TextView) ViewBindings.findChildViewById(view, R.id.vods_header_title);
                                                if (headerTitle != null) {
                                                    // The binding is created only after all eleven
                                                    // lookups pass, and no listeners are attached here.
                                                    this.binding = new VodHeaderBinding((ConstraintLayout) view, leftGuideline, rightGuideline, flow, dummyUpperTier, fifthIcon, firstIcon, fourthIcon, secondIcon, sixthIcon, thirdIcon, headerTitle);
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // missingId names the first child that was absent; children after it are never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
