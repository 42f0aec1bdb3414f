/*
 * Holds an ad slot on the event screen. The constructor inflates the ad layout, checks that the
 * container and border views exist, records them in binding, and then looks up the frame that
 * adContainer points to. The AdView itself is not created here, and adView stays null for other
 * code to set. adListener is built during field initialization with this view and the value 3.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdView;
import com.google.common.reflect.z_2;
import com.dalvavan.gguide.android.R;

import app.ads.MultiAdListener;

public class EventAdView extends LinearLayout {

    public final Context context;
    public final z_2 binding;
    public final FrameLayout adContainer;

    public AdView adView;

    /**
     * Field initializers run after super() returns but before the constructor body, so adListener
     * already exists when the layout is inflated.
     */
    public final MultiAdListener adListener = new MultiAdListener(this, 3);

    public EventAdView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_event_ad_content, this);
        // Tracks the id being looked up, so the closing throw names the first view that was
        // absent.
        int missingId = R.id.ad_mob_container;
        LinearLayout adMobContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ad_mob_container);
        if (adMobContainer != null) {
            missingId = R.id.ad_mob_container_border;
            View adMobContainerBorder = ViewBindings.findChildViewById(view, R.id.ad_mob_container_border);
            if (adMobContainerBorder != null) {
                binding = new z_2((LinearLayout) view, adMobContainer, adMobContainerBorder, 18);
                // Unlike the two views checked above, ad_mob_view_container is found with
                // findViewById and not checked, so adContainer is null if the layout lacks it.
                adContainer = findViewById(R.id.ad_mob_view_container);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

}
