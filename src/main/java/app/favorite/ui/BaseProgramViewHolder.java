/*
 * Abstract common parent for ProgramViewHolder and AdMobNativeViewHolder; it adds no members.
 */
package app.favorite.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseProgramViewHolder extends RecyclerView.ViewHolder {
    protected BaseProgramViewHolder(View view) {
        super(view);
    }
}
