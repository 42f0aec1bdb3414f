package app.loading;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import app.ads.session.AdContainer;
import app.bridge.CallbackHolder;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Three unrelated uses. The inflate constructors keep the Context in cancelHelper and a binding
 * object in density. The list constructor keeps both helpers there.
 */
public final class ChoiceListView extends LinearLayout {
    public final Object cancelHelper;
    public final Object density;
    public static final int defaultKind;

    static {
        defaultKind = 0;
    }

    public ChoiceListView(Context context, int i) {
        // Kind 2 picks the talent layout; every other value becomes 1, the channel layout. The
        // third argument is ignored.
        this(context, i != 2 ? 1 : 2, 0);
    }

    public ChoiceListView(Context context, int kind, int ignored) {
        super(context, null);
        int missingTalentId;
        int missingChannelId;
        // cancelHelper holds a Context here, so a ClickDispatcher of kind 2 must not be built on
        // this view.
        this.cancelHelper = context;
        if (kind != 2) {
            View root = LayoutInflater.from(context).inflate(R.layout.layout_epg_channel, this);
            LinearLayout linearLayout = (LinearLayout) root;
            // The ID is recorded before each lookup, so the exception names the first view not
            // found.
            missingChannelId = R.id.channel_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(root, R.id.channel_name);
            if (textView != null) {
                missingChannelId = R.id.remote_control_key;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(root, R.id.remote_control_key);
                if (textView2 != null) {
                    this.density = new AdContainer(linearLayout, linearLayout, textView, textView2, 13);
                    return;
                }
            }
            // The layout is already inflated and attached to this view when this throws.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingChannelId)));
        }
        View talentRoot = LayoutInflater.from(context).inflate(R.layout.item_talent_description, this);
        View borderView = ViewBindings.findChildViewById(talentRoot, R.id.border_view);
        if (borderView != null) {
            TextView textView3 = (TextView) ViewBindings.findChildViewById(talentRoot, R.id.description_text);
            if (textView3 != null) {
                TextView textView4 = (TextView) ViewBindings.findChildViewById(talentRoot, R.id.title_text);
                if (textView4 != null) {
                    this.density = new CallbackHolder((LinearLayout) talentRoot, borderView, textView3, textView4, 8);
                    return;
                }
                missingTalentId = R.id.title_text;
            } else {
                missingTalentId = R.id.description_text;
            }
        } else {
            missingTalentId = R.id.border_view;
        }
        throw new NullPointerException("Missing required view with ID: ".concat(talentRoot.getResources().getResourceName(missingTalentId)));
    }

    /**
     * Each pair gives a label and the action run on tap. An empty list still shows the spacer and
     * the cancel button.
     */
    public ChoiceListView(Context context, ArrayList<Pair<String, Runnable>> command, androidx.core.view.inputmethod.a densityHelper, androidx.core.view.inputmethod.a cancelHandler) {
        super(context);
        this.density = densityHelper;
        this.cancelHelper = cancelHandler;
        // 1 is vertical orientation.
        setOrientation(1);
        int padding = densityHelper.a(8);
        setPadding(padding, padding, padding, padding);
        // -1 is opaque white and -16777216 opaque black. -3355444 below is the opaque gray used
        // for ripples and the border.
        setBackgroundColor(-1);
        Iterator<Pair<String, Runnable>> it = command.iterator();
        while (it.hasNext()) {
            Pair<String, Runnable> next = it.next();
            String label = next.first;
            // The listener gets the whole pair and runs its second element.
            ClickDispatcher clickListener = new ClickDispatcher(next, 1);
            TextView textView = new TextView(context);
            int verticalPadding = densityHelper.a(8);
            int horizontalPadding = densityHelper.a(16);
            textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            textView.setText(label);
            textView.setTextColor(-16777216);
            // 17 centres the label.
            textView.setGravity(17);
            textView.setOnClickListener(clickListener);
            textView.setClickable(true);
            textView.setFocusable(true);
            ShapeDrawable shapeDrawable = new ShapeDrawable(new RectShape());
            shapeDrawable.getPaint().setColor(-1);
            textView.setBackground(new RippleDrawable(ColorStateList.valueOf(-3355444), shapeDrawable, null));
            addView(textView);
        }
        View view = new View(context);
        // -1 makes the spacer match the parent width.
        view.setLayoutParams(new LinearLayout.LayoutParams(-1, densityHelper.a(5)));
        addView(view);
        ClickDispatcher cancelListener = new ClickDispatcher(this, 2);
        String cancelText = context.getString(android.R.string.cancel);
        Button button = new Button(context);
        button.setText(cancelText);
        button.setTextColor(-16777216);
        button.setOnClickListener(cancelListener);
        // Removing the state animator and elevation keeps the button flat, with no press shadow
        // over the ripple background.
        button.setStateListAnimator(null);
        button.setElevation(0.0f);
        GradientDrawable gradientDrawable = new GradientDrawable();
        // Shape 0 is a rectangle, rounded by the corner radius below.
        gradientDrawable.setShape(0);
        gradientDrawable.setColor(-1);
        gradientDrawable.setCornerRadius(densityHelper.a(8));
        gradientDrawable.setStroke(densityHelper.a(2), -3355444);
        button.setBackground(new RippleDrawable(ColorStateList.valueOf(-3355444), gradientDrawable, null));
        addView(button);
    }
}
