/*
 * Inflates the version panel and checks that five child views exist. It then fills the title from
 * a string resource and the version and build texts from fixed strings. If any view is missing,
 * construction stops with a NullPointerException naming the first one not found.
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

import com.dalvavan.gguide.android.R;

public class SettingsVersionPanel extends LinearLayout {

    public SettingsVersionPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_settings_version_panel, this);
        // missingId moves forward before each lookup, so the exception names the view that failed;
        // border_view and environment_text are only checked for presence and are not kept.
        int missingId = R.id.border_view;
        if (ViewBindings.findChildViewById(view, R.id.border_view) != null) {
            missingId = R.id.build_number_text;
            TextView buildNumberText = (TextView) ViewBindings.findChildViewById(view, R.id.build_number_text);
            if (buildNumberText != null) {
                missingId = R.id.environment_text;
                if (ViewBindings.findChildViewById(view, R.id.environment_text) != null) {
                    missingId = R.id.title_text;
                    TextView titleText = (TextView) ViewBindings.findChildViewById(view, R.id.title_text);
                    if (titleText != null) {
                        missingId = R.id.version_text;
                        TextView versionText = (TextView) ViewBindings.findChildViewById(view, R.id.version_text);
                        if (versionText != null) {
                            // These texts are written once here; the class keeps no fields, so
                            // nothing updates them later.
                            titleText.setText(context.getString(R.string.settings_version_title));
                            versionText.setText("11.0.6");
                            buildNumberText.setText("（ビルド番号 : 143290）");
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
}
