/*
 * Inflates the hour column layout into this RelativeLayout and builds its presenter from the root
 * and the letter text view; the layout data field starts null and is read back through its getter.
 */
package epg.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.dalvavan.gguide.android.R;

import epglayout.EpgHourLayoutData;

import jp.co.miletro.ggm.android.activity.EpgActivity;

public final class EpgHourView extends RelativeLayout {

    public final com.ironsource.environment.a presenter;
    /**
     * Public and mutable; it stays null until assigned from outside, so getEpgHourLayoutData can
     * return null.
     */
    public EpgHourLayoutData epgHourLayoutData;
    public final Context context;

    public EpgHourView(EpgActivity context) {
        super(context, null);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_epg_hour, this);
        // inflate with a non-null root attaches the layout and returns that root, so root is this
        // view itself.
        RelativeLayout root = (RelativeLayout) view;
        TextView epgHourLetterTxt = ViewBindings.findChildViewById(view, R.id.letter_text);
        // A layout without letter_text fails at construction with a NullPointerException naming
        // the missing resource, rather than later on first use.
        if (epgHourLetterTxt == null) {
            String missingId = view.getResources().getResourceName(R.id.letter_text);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        presenter = new com.ironsource.environment.a(root, 20, root, epgHourLetterTxt);
    }

    public EpgHourLayoutData getEpgHourLayoutData() {
        return epgHourLayoutData;
    }
}
