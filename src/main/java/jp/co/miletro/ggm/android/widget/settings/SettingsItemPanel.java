/*
 * A tappable settings row with a title, an optional description, an optional selected value and a
 * border, built from layout_settings_item_panel. The attribute constructor reads the title,
 * description, border flag and an optional left padding from XML. The second constructor takes the
 * title and an editable flag from code and hides the description and the view that the border flag
 * controls. Both constructors attach an OnClickDispatcher to a LinearLayout in the layout, and
 * setEnabled and setSelectedValue later change colors and visibility.
 */
package jp.co.miletro.ggm.android.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.ironsource.mediationsdk.j_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import styleable.SettingsStyleable;

import app.consent.ClickListener;

public class SettingsItemPanel extends LinearLayout {

    public final j_2 binding;
    public final Context context;
    /**
     * Mirrors the last value passed to setEnabled and starts true.
     */
    public boolean enabled = true;
    public ClickListener listener;
    public String title;
    public String description;

    public SettingsItemPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        OnClickDispatcher onClickDispatcher = new OnClickDispatcher(this, 14);

        this.context = context;
        binding = j_2.n(
                LayoutInflater.from(context)
                        .inflate(R.layout.layout_settings_item_panel, this));

        TypedArray a = context.obtainStyledAttributes(attrs, SettingsStyleable.ITEM_PANEL);
        // Cast once here so the attribute branch and the text setup below share the same two
        // views.
        final TextView titleTextView = (TextView) binding.l;
        final TextView descriptionTextView = (TextView) binding.g;
        if (a != null) {
            title = a.getString(R.styleable.SettingsItemPanel_ggmPanelTitle);
            description = a.getString(R.styleable.SettingsItemPanel_ggmPanelDescription);
            final boolean shouldShowBoarder =
                    a.getBoolean(R.styleable.SettingsItemPanel_ggmShowBorder, true);
            if (!shouldShowBoarder) {
                ((View) binding.f).setVisibility(GONE);
            }

            // hasValue guards the block, so padding changes only when the attribute is given; an
            // explicit 0 still resets the left padding of all four text views to 0, and each call
            // also sets top, right and bottom to 0.
            if (a.hasValue(R.styleable.SettingsItemPanel_ggmPadding)) {
                int padding = a.getDimensionPixelSize(R.styleable.SettingsItemPanel_ggmPadding, 0);
                titleTextView.setPadding(padding, 0, 0, 0);
                descriptionTextView.setPadding(padding, 0, 0, 0);
                ((TextView) binding.k).setPadding(padding, 0, 0, 0);
                ((TextView) binding.h).setPadding(padding, 0, 0, 0);
            }
            a.recycle();
        }

        // A missing title shows as an empty string; a missing description hides its view with GONE
        // so it takes no space.
        titleTextView.setText(title != null ? title : "");
        if (description != null) {
            descriptionTextView.setText(description);
            descriptionTextView.setVisibility(VISIBLE);
        } else {
            descriptionTextView.setVisibility(GONE);
        }

        ((LinearLayout) binding.e).setOnClickListener(onClickDispatcher);
    }

    /**
     * Only the text colors and the enabled field change; super.setEnabled is not called, so the
     * View's own enabled state stays as it was.
     */
    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (enabled) {
            ((TextView) binding.l).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_title_text));
            ((TextView) binding.g).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_description_text));
            ((TextView) binding.k).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_value_text));
        } else {
            ((TextView) binding.l).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_text_disabled));
            ((TextView) binding.g).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_text_disabled));
            ((TextView) binding.k).setTextColor(
                    ContextCompat.getColor(context, R.color.settings_text_disabled));
        }
    }

    /**
     * null hides the value view; any other string, even an empty one, shows it.
     */
    public void setSelectedValue(final String value) {
        if (value != null) {
            ((TextView) binding.k).setText(value);
            ((TextView) binding.k).setVisibility(VISIBLE);
        } else {
            ((TextView) binding.k).setVisibility(GONE);
        }
    }

    public void setOnSettingsPanelListener(ClickListener settingsPanelListener) {
        listener = settingsPanelListener;
    }

    /**
     * Updates only the stored field; the shown text changes only through setTitleTextView.
     */
    public void setTitle(final String title) {
        if (title != null) this.title = title;
    }

    public void setTitleTextView(String str) {
        if (str != null) {
            ((TextView) binding.l).setText(str);
        }
    }

    /**
     * Passing null attrs means no XML attributes are read; the given title is shown as is, and
     * isEditable decides whether one extra view is visible.
     */
    public SettingsItemPanel(Context context, String title, boolean isEditable) {
        super(context, null);

        OnClickDispatcher onClickDispatcher = new OnClickDispatcher(this, 14);

        this.context = context;
        binding = j_2.n(
                LayoutInflater.from(context)
                        .inflate(R.layout.layout_settings_item_panel, this));

        this.title = title;
        ((View) binding.f).setVisibility(GONE);
        ((TextView) binding.l).setText(this.title);
        ((View) binding.i).setVisibility(isEditable ? VISIBLE : GONE);
        ((TextView) binding.g).setVisibility(GONE);

        ((LinearLayout) binding.e).setOnClickListener(onClickDispatcher);
    }
}
