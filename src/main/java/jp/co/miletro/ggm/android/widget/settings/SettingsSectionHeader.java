/*
 * Inflates a section header layout, checks that its border and title views exist, reads an
 * optional title and a border flag from XML attributes, and shows the title. A missing child view
 * stops construction with a NullPointerException that names that view.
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
import androidx.viewbinding.ViewBindings;

import com.google.common.reflect.z_2;
import com.dalvavan.gguide.android.R;

import styleable.SettingsStyleable;

public class SettingsSectionHeader extends LinearLayout {

    public final Context context;
    /**
     * Final, so it is assigned once on the success path; it is null when the attribute is absent.
     */
    public final String title;

    public SettingsSectionHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_settings_section_header, this);
        // missingId tracks the ID being looked up, so the exception names the missing view.
        int missingId = R.id.border_view;
        View borderView = ViewBindings.findChildViewById(view, R.id.border_view);
        if (borderView != null) {
            missingId = R.id.title_text;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
            if (titleText != null) {
                // This object stays local; the constructor uses it only through binding.secondary,
                // which the border flag hides.
                z_2 binding = new z_2(
                        (LinearLayout) view,
                        borderView,
                        titleText,
                        20);

                // A local variable lets both branches assign a value before the single write to
                // the final field.
                String title;
                TypedArray a = context.obtainStyledAttributes(attrs, SettingsStyleable.SECTION_HEADER);
                if (a != null) {
                    title = a.getString(R.styleable.SettingsSectionHeader_ggmPanelTitle);
                    final boolean shouldShowBorder
                            = a.getBoolean(R.styleable.SettingsSectionHeader_ggmShowBorder, true);
                    if (!shouldShowBorder) {
                        ((View) binding.secondary).setVisibility(GONE);
                    }
                    a.recycle();
                } else {
                    title = null;
                }
                this.title = title;
                // An absent title is shown as an empty string.
                titleText.setText(title != null ? title : "");

                return;
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(missingId)));
    }
}
