/*
 * Shared parent type; TalentProgramsAdapter casts each holder to it, then branches by subclass.
 */
package app.favorite.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseTalentViewHolder extends RecyclerView.ViewHolder {
    protected BaseTalentViewHolder(View view) {
        super(view);
    }
}
