/*
 * A settings row with a title, an optional description and a SwitchCompat, built from
 * layout_settings_switch_panel. The constructor looks up five required child views in a fixed
 * order and wraps them in a NotificationHeaderViews object. It then reads the border flag, title
 * and description from XML attributes. Taps on the background view go to an OnClickDispatcher, and
 * switch changes go to a SettingsCheckedListener, both created with this panel. setEnabled and
 * setChecked act on the switch afterwards, and a BooleanCallback can be stored through the setter.
 */
package jp.co.miletro.ggm.android.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import shared.ui.view.binding.header.views.NotificationHeaderViews;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.SettingsCheckedListener;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import styleable.SettingsStyleable;

import app.consent.BooleanCallback;

public class SettingsSwitchPanel extends LinearLayout {

    public final NotificationHeaderViews binding;
    public final Context context;
    /**
     * Records the last value given to setEnabled; starts true.
     */
    public boolean enabled = true;
    /**
     * Starts null and is replaced by setOnSettingsSwitchListener.
     */
    public BooleanCallback listener;
    public final String title;
    public final String description;

    public SettingsSwitchPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Both listeners are created before inflation but attached only after every required view
        // is found and the texts are set.
        OnClickDispatcher onClickDispatcher = new OnClickDispatcher(this, 15);
        SettingsCheckedListener onCheckedListener = new SettingsCheckedListener(this, 2);

        this.context = context;
        // Inflating into this panel returns the panel, so the view searched below and later cast
        // to LinearLayout is this object.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_settings_switch_panel, this);
        // missingId holds the ID looked up, so the exception names the first missing view in this
        // order: background, border, description, switch, title.
        int missingId = R.id.background_view;
        RelativeLayout backgroundView = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.background_view);
        if (backgroundView != null) {
            missingId = R.id.border_view;
            View borderView = ViewBindings.findChildViewById(view, R.id.border_view);
            if (borderView != null) {
                missingId = R.id.description_text;
                TextView descriptionText = (TextView) ViewBindings.findChildViewById(view, R.id.description_text);
                if (descriptionText != null) {
                    missingId = R.id.settings_switch;
                    SwitchCompat settingsSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.settings_switch);
                    if (settingsSwitch != null) {
                        missingId = R.id.title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                        if (titleText != null) {
                            // Built only once all five lookups have returned a view.
                            binding = new NotificationHeaderViews(
                                    (LinearLayout) view,
                                    backgroundView,
                                    borderView,
                                    descriptionText,
                                    settingsSwitch,
                                    titleText, 6);

                            TypedArray a = context.obtainStyledAttributes(attrs, SettingsStyleable.SWITCH_PANEL);
                            String description;
                            String title;
                            if (a != null) {
                                // The border stays visible unless the attribute is set to false,
                                // because true is the default.
                                final boolean shouldShowBorder =
                                        a.getBoolean(R.styleable.SettingsSwitchPanel_ggmSwitchBorder, true);

                                if (!shouldShowBorder) ((View) binding.borderView).setVisibility(GONE);
                                Log.d("hoge shouldShowBorder ", "" + shouldShowBorder);

                                title = a.getString(R.styleable.SettingsSwitchPanel_ggmSwitchTitle);
                                description = a.getString(R.styleable.SettingsSwitchPanel_ggmSwitchDescription);
                                // All three attributes are read before recycling, so recycling
                                // must come last.
                                a.recycle();
                            } else {
                                description = null;
                                title = null;
                            }

                            this.title = title;
                            this.description = description;
                            ((TextView) binding.titleText).setText(title != null ? title : "");

                            // A null description hides the description view with GONE; any
                            // non-null text, even an empty one, is shown.
                            if (description != null) {
                                ((TextView) binding.descriptionText).setText(description);
                                ((TextView) binding.descriptionText).setVisibility(VISIBLE);
                            } else {
                                ((TextView) binding.descriptionText).setVisibility(GONE);
                            }

                            backgroundView.setOnClickListener(onClickDispatcher);
                            ((SwitchCompat) binding.settingsSwitch).setOnCheckedChangeListener(onCheckedListener);
                            return;
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(missingId)));
    }

    /**
     * Unlike the item panel's version, this also passes the state to the switch, so the switch
     * cannot be toggled while disabled; super.setEnabled is still not called.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            ((TextView) binding.titleText).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_title_text));
            ((TextView) binding.descriptionText).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_description_text));
        } else {
            ((TextView) binding.titleText).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_text_disabled));
            ((TextView) binding.descriptionText).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_text_disabled));
        }
        ((SwitchCompat) binding.settingsSwitch).setEnabled(enabled);
    }

    /**
     * Replaces the stored callback; passing null clears it.
     */
    public void setOnSettingsSwitchListener(BooleanCallback switchListener) {
        listener = switchListener;
    }


    /**
     * Sets the switch directly; the SettingsCheckedListener attached in the constructor is still
     * registered, so it is also called when the state actually changes.
     */
    public void setChecked(boolean isChecked) {
        ((SwitchCompat) binding.settingsSwitch).setChecked(isChecked);
    }
}
