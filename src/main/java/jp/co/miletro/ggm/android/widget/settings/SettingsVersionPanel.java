package jp.co.miletro.ggm.android.widget.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

/**
 * Shows fixed version and build texts. Nothing is read from attributes.
 */
public class SettingsVersionPanel extends LinearLayout {

    public SettingsVersionPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_settings_version_panel, this);
        // The border and environment views are only checked for presence and never changed. A
        // missing one still aborts construction with its ID in the message.
        int i = R.id.border_view;
        if (ViewBindings.findChildViewById(view, R.id.border_view) != null) {
            i = R.id.build_number_text;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.build_number_text);
            if (textView != null) {
                i = R.id.environment_text;
                if (ViewBindings.findChildViewById(view, R.id.environment_text) != null) {
                    i = R.id.title_text;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                    if (textView2 != null) {
                        i = R.id.version_text;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.version_text);
                        if (textView3 != null) {
                            // The version and build texts below are literals, so they change only
                            // when this source changes.
                            textView2.setText(context.getString(R.string.settings_version_title));
                            textView3.setText("11.0.6");
                            textView.setText("（ビルド番号 : 143290）");
                            return;
                        }
                    }
                }
            }
        }

        throw new NullPointerException(
                "Missing required view with ID: ".concat(
                        view.getResources().getResourceName(i)));
    }
}
