/*
 * Lists EPG genres as tappable text rows. Each bind shows the genre name, colours it by whether
 * the row equals selectedPosition, and attaches a GenreClickListener for that position. The first
 * CS genre that follows a non-CS genre also shows a section header with its service type's name.
 */
package app.favorite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.model.EpgGenre;
import jp.co.miletro.ggm.android.model.EpgGenreList;

public final class GenreListAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList genres;
    public final DateSelectHolder host;
    /**
     * Starts at 0, so row 0 is coloured as selected until a GenreClickListener records another
     * tap.
     */
    public int selectedPosition;

    public GenreListAdapter(Context context, EpgGenreList epgGenreList, DateSelectHolder host) {
        super();
        this.context = context;
        this.genres = epgGenreList;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return genres != null ? genres.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SkyTypeViewHolder itemHolder = (SkyTypeViewHolder) holder;
        EpgGenre genre = (EpgGenre) genres.get(position);
        // The header appears only where non-CS genres give way to CS ones. For the list non-CS,
        // CS, CS, only row 1 shows it. Because of position > 0, a CS genre in row 0 never shows
        // it, and that guard also keeps the look-back inside the list.
        if (genre.getCsGenreData() != null && position > 0 && ((EpgGenre) genres.get(position - 1)).getCsGenreData() == null) {
            itemHolder.skyPartLayout.setVisibility(View.VISIBLE);
            String skyName = genre.getSiType().getName();
            itemHolder.skyText.setText(skyName);
        } else {
            itemHolder.skyPartLayout.setVisibility(View.GONE);
        }
        itemHolder.genreText.setText(genre.getName());
        int textColor = context.getResources().getColor(selectedPosition == position ? R.color.tv_listing_text_on : R.drawable.tvlisting_select_color);
        itemHolder.genreText.setTextColor(textColor);
        itemHolder.genreText.setOnClickListener(new GenreClickListener(this, position));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = b_2.c(parent, R.layout.item_tvlistings_sitype, parent, false);
        return new SkyTypeViewHolder(view);
    }
}
