/*
 * Plain holder that caches one title TextView for a text-only list row.
 */
package app.favorite.ui;

import android.widget.TextView;

public final class TextOnlyHolder {

    public TextView titleView;
}
