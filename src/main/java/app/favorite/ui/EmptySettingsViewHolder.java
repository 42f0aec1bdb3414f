package app.favorite.ui;

import android.view.View;

/**
 * Row of a collapsed section's item; it shows nothing of its own.
 */
public final class EmptySettingsViewHolder extends AbstractItemViewHolder {
    public EmptySettingsViewHolder(View view) { super(view); }
}
