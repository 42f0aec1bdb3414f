/*
 * Caches the three widgets of a genre row for GenreListAdapter: the genre text, and a section
 * layout with its own text that the adapter shows only where CS genres begin.
 */
package app.favorite.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;

public final class SkyTypeViewHolder extends RecyclerView.ViewHolder {
    public final TextView genreText;
    public final LinearLayout skyPartLayout;
    public final TextView skyText;

    public SkyTypeViewHolder(View itemView) {
        super(itemView);
        this.skyPartLayout = (LinearLayout) itemView.findViewById(R.id.sky_part_layout);
        this.skyText = (TextView) itemView.findViewById(R.id.sky_text);
        this.genreText = (TextView) itemView.findViewById(R.id.genre_text);
    }
}
