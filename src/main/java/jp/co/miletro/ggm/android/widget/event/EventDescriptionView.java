/*
 * Shows an event's description with a main area, a sub area, and an official text inside an
 * ExpandableLayout, plus a switch panel with its own text. The constructor inflates the layout,
 * checks all seven child views in a fixed order and keeps them in binding. It then attaches an
 * OnClickDispatcher, created with this view and the value 8, to the switch panel. The expanded
 * flag and the items list are public state that this class neither reads nor writes.
 */
package jp.co.miletro.ggm.android.widget.event;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import image.loader.AdBinding;

import java.util.ArrayList;

import net.cachapa.expandablelayout.ExpandableLayout;

public class EventDescriptionView extends LinearLayout {
    public final Context context;
    public final AdBinding binding;

    public boolean expanded;
    public ArrayList items;

    public EventDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Created first but attached last, and only to the switch panel.
        OnClickDispatcher clickListener = new OnClickDispatcher(this, 8);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_event_description, this);
        // missingId moves ahead of each lookup, so the final throw names the first view that was
        // absent; for example, it names official_text when the four earlier views were found.
        int missingId = R.id.main_description_area;
        LinearLayout mainDescriptionArea = (LinearLayout) ViewBindings.findChildViewById(view, R.id.main_description_area);
        if (mainDescriptionArea != null) {
            missingId = R.id.official_area;
            LinearLayout officialArea = (LinearLayout) ViewBindings.findChildViewById(view, R.id.official_area);
            if (officialArea != null) {
                missingId = R.id.official_expandable;
                ExpandableLayout officialExpandable = (ExpandableLayout) ViewBindings.findChildViewById(view,
                        R.id.official_expandable);
                if (officialExpandable != null) {
                    missingId = R.id.official_text;
                    TextView officialText = (TextView) ViewBindings.findChildViewById(view, R.id.official_text);
                    if (officialText != null) {
                        missingId = R.id.sub_description_area;
                        LinearLayout subDescriptionArea = (LinearLayout) ViewBindings.findChildViewById(view,
                                R.id.sub_description_area);
                        if (subDescriptionArea != null) {
                            missingId = R.id.switch_panel;
                            // The cast to RelativeLayout throws ClassCastException if the layout
                            // declares switch_panel as another view type; the result is kept as a
                            // plain View.
                            View switchPanel = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.switch_panel);
                            if (switchPanel != null) {
                                missingId = R.id.switch_text;
                                TextView switchText = (TextView) ViewBindings.findChildViewById(view, R.id.switch_text);
                                if (switchText != null) {
                                    binding = new AdBinding((LinearLayout) view, mainDescriptionArea, officialArea,
                                            officialExpandable, officialText, subDescriptionArea, switchPanel,
                                            switchText, 7);
                                    // The switch panel is the only view made clickable here, and
                                    // the expandable's state is left unchanged in this
                                    // constructor.
                                    switchPanel.setOnClickListener(clickListener);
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

}
