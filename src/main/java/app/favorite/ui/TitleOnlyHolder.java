/*
 * Caches a single title TextView for a row that shows only a title.
 */
package app.favorite.ui;

import android.widget.TextView;

public final class TitleOnlyHolder {

    public TextView titleView;
}
