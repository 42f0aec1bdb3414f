/*
 * Renders a link to a related event, either the next one or the previous one, with title, date,
 * broadcaster and an image. The constructor inflates the layout and checks all seven child views.
 * It then reads the ggmAnotherType attribute, which either picks the caption or hides the view,
 * and attaches a tap listener to the clickable area. bind later stores the event and its listener
 * and fills in the texts. It shows the network image when the event has a top image URL and a
 * local placeholder otherwise.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.android.volley.toolbox.NetworkImageView;
import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.activity.EventDetailWidgetHolder;
import jp.co.miletro.ggm.android.model.event.EbisRelationEvent;
import jp.co.miletro.ggm.android.network.RequestQueueManager;

import image.loader.AdBinding;
import app.ads3.StringUtils;
import date.DateFormatter;
import styleable.SettingsStyleable;

public class EventAnotherView extends LinearLayout {

    /**
     * Maps the integer ggmAnotherType attribute to a kind; each constant keeps the integer it is
     * declared with.
     */
    public enum AnotherType {
        NEXT(0),
        PREVIOUS(1),
        UNDEFINED(2);

        private final int mIndex;
        private AnotherType(int value) { mIndex = value; }
        private int getIndex() { return mIndex; }
        /**
         * Linear scan over the three constants; any value with no match, negatives included, gives
         * UNDEFINED, so the result is never null. For example, 1 gives PREVIOUS and 5 gives
         * UNDEFINED.
         */
        private static AnotherType valueOf(int value) {
            for (AnotherType g : AnotherType.values()) {
                if (g.getIndex() == value) {
                    return g;
                }
            }
            return UNDEFINED;
        }
    }

    public final Context context;
    public final AdBinding binding;

    /**
     * Both this and event are assigned only by bind, so they are null until bind runs.
     */
    public EventAnotherHolder listener;
    /**
     * Stays null if obtainStyledAttributes returns null, and the constructor then hides the view
     * just as it does for UNDEFINED.
     */
    public AnotherType anotherType;
    public EbisRelationEvent event;

    public EventAnotherView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created before the views exist and attached only after every lookup has succeeded.
        EventAnotherTapListener tapListener = new EventAnotherTapListener(this);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_event_another, this);
        // Each step sets missingId before its lookup, so if the first four views are found but
        // placeholder_image is not, the throw names placeholder_image.
        int missingId = R.id.broadcaster_text;
        TextView broadcasterText = (TextView) ViewBindings.findChildViewById(view, R.id.broadcaster_text);
        if (broadcasterText != null) {
            missingId = R.id.caption;
            TextView caption = (TextView) ViewBindings.findChildViewById(view, R.id.caption);
            if (caption != null) {
                missingId = R.id.clickable_area;
                View clickableArea = (LinearLayout) ViewBindings.findChildViewById(view, R.id.clickable_area);
                if (clickableArea != null) {
                    missingId = R.id.date_text;
                    TextView dateText = (TextView) ViewBindings.findChildViewById(view, R.id.date_text);
                    if (dateText != null) {
                        missingId = R.id.placeholder_image;
                        ImageView placeholderImage = (ImageView) ViewBindings.findChildViewById(view, R.id.placeholder_image);
                        if (placeholderImage != null) {
                            missingId = R.id.program_image;
                            NetworkImageView programImage = (NetworkImageView) ViewBindings.findChildViewById(view,
                                    R.id.program_image);
                            if (programImage != null) {
                                missingId = R.id.title_text;
                                TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                                if (titleText != null) {
                                    binding = new AdBinding((LinearLayout) view, broadcasterText, caption, clickableArea,
                                            dateText, placeholderImage, programImage, titleText, 6);

                                    // If the attribute is not set, getInt returns -1, which maps
                                    // to UNDEFINED.
                                    TypedArray array = context.obtainStyledAttributes(attrs, SettingsStyleable.eventAnother);
                                    // The TypedArray is recycled right after its single read, as
                                    // the framework requires once the values have been taken.
                                    if(array != null) {
                                        anotherType = AnotherType.valueOf(array.getInt(R.styleable.EventAnotherView_ggmAnotherType, -1));
                                        array.recycle();
                                    }
                                    // UNDEFINED and a null type both hide the whole view; NEXT and
                                    // PREVIOUS leave it visible and set the caption from string
                                    // resources.
                                    if(anotherType != null) {
                                        switch(anotherType){
                                            case UNDEFINED:
                                                setVisibility(View.GONE);
                                                break;
                                            case NEXT:
                                                ((TextView) binding.items).setText(context.getString(R.string.event_another_caption_next));
                                                break;
                                            case PREVIOUS:
                                                ((TextView) binding.items).setText(context.getString(R.string.event_another_caption_prev));
                                                break;
                                        }
                                    } else {
                                        setVisibility(View.GONE);
                                    }
                                    // The listener goes only on the clickable area, and it is
                                    // attached even when the view was hidden above.
                                    clickableArea.setOnClickListener(tapListener);
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Every call replaces the stored event and listener and refills all texts, so the view can be
     * rebound to another event. The title passes through StringUtils.formatTitle with false, and
     * the date is formatted from getS.
     */
    public final void bind(EbisRelationEvent event, EventDetailWidgetHolder listener) {
        this.event = event;
        this.listener = listener;
        String imageUrl = event.getTopImageUrl();
        // Any non-null URL, even an empty one, shows the network image and hides the placeholder;
        // null does the reverse. The image is fetched through the imageLoader of the object that
        // RequestQueueManager.getInstance returns for this context.
        if(imageUrl != null) {
            ((ImageView) binding.secondaryAction).setVisibility(View.GONE);
            ((NetworkImageView) binding.pendingAction).setVisibility(View.VISIBLE);
            ((NetworkImageView) binding.pendingAction).setImageUrl(
                    imageUrl,
                    RequestQueueManager.getInstance(context).imageLoader
            );
        } else {
            ((ImageView) binding.secondaryAction).setVisibility(View.VISIBLE);
            ((NetworkImageView) binding.pendingAction).setVisibility(View.GONE);
        }
        ((TextView) binding.adController).setText(StringUtils.formatTitle(event.getTitle(), false));
        ((TextView) binding.placement).setText(DateFormatter.formatDateTime(event.getS()));
        ((TextView) binding.webView).setText(event.getServiceName());
    }
}
