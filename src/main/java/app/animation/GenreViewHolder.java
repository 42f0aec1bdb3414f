/*
 * Caches a genre row's title, subtitle and radio button for GenreListAdapter's view recycling.
 */
package app.animation;

import android.widget.RadioButton;
import android.widget.TextView;

public final class GenreViewHolder {

    public TextView titleView;

    public TextView subtitleView;
    public RadioButton selectButton;
}
