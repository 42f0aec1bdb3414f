/*
 * A settings row that shows a title beside a check mark and meets the Checkable contract by
 * forwarding to the inner CheckedTextView. The constructor inflates the layout, keeps three child
 * views, and reads the title and border flag from XML attributes. setChecked and setEnabled then
 * keep the check icon and the text color in step with the state.
 */
package jp.co.miletro.ggm.android.widget.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.dalvavan.gguide.android.R;

import styleable.SettingsStyleable;

public class SettingsCheckPanel extends LinearLayout implements Checkable {

    public final View backgroundView;
    public final CheckedTextView checkedTextView;
    public final View borderView;
    public final Context context;
    public String title;


    public SettingsCheckPanel(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_settings_check_panel, this);

        backgroundView = findViewById(R.id.background_view);
        checkedTextView = findViewById(R.id.checked_text_view);
        borderView = findViewById(R.id.border_view);

        // The default true keeps the border visible when the attribute is absent.
        TypedArray a = context.obtainStyledAttributes(attrs, SettingsStyleable.CHECK_PANEL);
        if (a != null) {
            // getString returns null when the attribute is not set, and the setText below turns
            // that into an empty string.
            title = a.getString(R.styleable.SettingsCheckPanel_ggmPanelTitle);
            final boolean shouldShowBoarder =
                    a.getBoolean(R.styleable.SettingsCheckPanel_ggmShowBorder, true);
            if (!shouldShowBoarder) {
                borderView.setVisibility(View.GONE);
            }
            a.recycle();
        }

        checkedTextView.setText(title != null ? title : "");
    }

    @Override
    public final boolean isChecked() {
        return checkedTextView.isChecked();
    }

    @Override
    public void setChecked(boolean b) {
        setCheckedDrawable(b);
    }

    @Override
    public final void toggle() {
        // toggle flips only the checked flag and leaves the check-mark drawable as it was, unlike
        // setChecked.
        checkedTextView.toggle();
    }

    @Override
    public void setEnabled(boolean b) {
        if (b) {
            checkedTextView.setTextColor(ContextCompat.getColor(context, R.color.settings_title_text));
        } else {
            checkedTextView.setTextColor(ContextCompat.getColor(context, R.color.settings_text_disabled));
        }
        super.setEnabled(b);
        checkedTextView.setEnabled(b);
    }


    /**
     * State and icon change only when the requested state differs, so repeated calls with the same
     * value do nothing; unchecking removes the icon by passing resource 0.
     */
    public void setCheckedDrawable(boolean check) {
        if (checkedTextView.isChecked() != check) {
            checkedTextView.setChecked(check);
            checkedTextView.setCheckMarkDrawable(check ? R.drawable.base_check_icon : 0);
        }
    }


    /**
     * A null string is ignored and the current text is kept; the title field is not changed here.
     */
    public void setTitleTextView(final String str) {
        if (str != null) checkedTextView.setText(str);
    }

}
