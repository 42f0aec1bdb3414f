/*
 * Common base for the list row holders here; StationSettingsAdapter casts every holder it binds to
 * this type.
 */
package app.favorite.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractItemViewHolder extends RecyclerView.ViewHolder {
    protected AbstractItemViewHolder() { super(null); }

    protected AbstractItemViewHolder(View itemView) { super(itemView); }
}
