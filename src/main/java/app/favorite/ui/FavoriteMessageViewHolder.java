/*
 * Holds the message text view of one row, kept as the row view's tag.
 */
package app.favorite.ui;

import android.widget.TextView;

public final class FavoriteMessageViewHolder {
    public TextView messageText;
}
