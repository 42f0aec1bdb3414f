/*
 * Inflates the app-info panel layout into this LinearLayout, checks that six required child views
 * exist, and wraps them with the root in an AppInfoPanelBinding. When all six are found, the title
 * text is set from a string resource and taps on the title container go to an OnClickDispatcher
 * created for this panel. If a view is missing, construction stops with a NullPointerException. A
 * listener can be stored later through the setter.
 */
package jp.co.miletro.ggm.android.widget.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import app.ad.bridge.AppInfoPanelBinding;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import app.consent.AppInfoPanelListener;

public class SettingAppInfoPanel extends LinearLayout {

    /**
     * Assigned only on the success path of the constructor; because it is final, every other path
     * must end in the throw below.
     */
    public final AppInfoPanelBinding binding;
    /**
     * Public and mutable; starts as null and is replaced through
     * setOnSettingsAppInfoPanelListener.
     */
    public AppInfoPanelListener listener;

    public SettingAppInfoPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Created before inflation so it is ready to attach to the title container once the
        // binding exists.
        OnClickDispatcher onClickDispatcher = new OnClickDispatcher(this, 13);

        // Passing this as the parent attaches the inflated children to the panel, and the returned
        // view is the panel itself, which is why it can later be cast to LinearLayout.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_settings_appinfo_panel, this);
        // missingId is set to each ID before that ID is looked up, so the exception below names
        // the first view that came back null.
        int missingId = R.id.background_view;
        // Each lookup runs only if the previous one succeeded, so the checks stop at the first
        // null; for example, if border_view is absent, missingId stays border_view and
        // edit_open_button is never looked up.
        LinearLayout backgroundView = (LinearLayout) ViewBindings.findChildViewById(view, R.id.background_view);
        if (backgroundView != null) {
            missingId = R.id.border_view;
            View borderView = ViewBindings.findChildViewById(view, R.id.border_view);
            if (borderView != null) {
                missingId = R.id.edit_open_button;
                TextView editOpenButton = (TextView) ViewBindings.findChildViewById(view, R.id.edit_open_button);
                if (editOpenButton != null) {
                    missingId = R.id.new_dot_notice_badge;
                    View newDotNoticeBadge = ViewBindings.findChildViewById(view, R.id.new_dot_notice_badge);
                    if (newDotNoticeBadge != null) {
                        missingId = R.id.title_text;
                        TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                        if (titleText != null) {
                            missingId = R.id.title_text_container;
                            LinearLayout titleTextContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.title_text_container);
                            if (titleTextContainer != null) {
                                binding = new AppInfoPanelBinding(
                                        (LinearLayout) view,
                                        backgroundView,
                                        borderView,
                                        editOpenButton,
                                        newDotNoticeBadge,
                                        titleText,
                                        titleTextContainer,
                                        9);
                                ((TextView) binding.titleText).setText(
                                        context.getString(R.string.settings_notice_title));
                                ((LinearLayout) binding.titleTextContainer).setOnClickListener(onClickDispatcher);
                                // Returning here skips the throw, which is reached only when some
                                // lookup above returned null.
                                return;
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns missingId into its full package:type/name form for the
        // message.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(missingId)));
    }

    /**
     * Replaces any earlier listener; passing null sets the field back to null.
     */
    public void setOnSettingsAppInfoPanelListener(AppInfoPanelListener appInfoPanelListener) {
        listener = appInfoPanelListener;
    }

}
