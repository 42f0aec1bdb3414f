/*
 * Caches a row's background view and date TextView, found by id when the holder is created, so
 * binding code can set them without repeated lookups.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

public final class BackgroundDateViewHolder extends RecyclerView.ViewHolder {

    public final View backgroundView;

    public final TextView dateText;

    public BackgroundDateViewHolder(View view) {
        super(view);
        this.backgroundView = view.findViewById(R.id.background_view);
        this.dateText = (TextView) view.findViewById(R.id.date_text);
    }
}
