/*
 * Shows the guide's dates as tappable labels built from Pair entries, using each pair's second
 * value as the text. A label equal to selectedDate gets a fixed prefix, and the label at
 * selectedIndex gets the highlight colour. Each row's background view gets an
 * EventActionClickListener that carries its position and pair.
 */
package app.favorite.ui;

import android.content.Context;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import app.animation.EventActionClickListener;
import jp.co.miletro.ggm.android.activity.DateSelectHolder;

public final class TvListingDateAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    public final DateSelectHolder host;
    public String selectedDate;
    public int selectedIndex;

    public TvListingDateAdapter(Context context, ArrayList items, DateSelectHolder host) {
        super();
        this.context = context;
        this.items = items;
        this.host = host;
    }

    @Override
    public final int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BackgroundDateViewHolder itemHolder = (BackgroundDateViewHolder) holder;
        Pair item = (Pair) items.get(position);
        // The comparison is on strings via toString, so selectedDate must use the same text form
        // as the pair's second value; a null selectedDate never matches.
        boolean isTodayDate = item.second.toString().equals(selectedDate);
        String displayDate = (isTodayDate ? "\u672c\u65e5 " : "") + item.second.toString();
        itemHolder.dateText.setText(displayDate);
        // selectedIndex starts at 0, so the first date is highlighted until it is changed.
        int textColor = context.getResources().getColor(selectedIndex == position ? R.color.tv_listing_text_on : R.drawable.tvlisting_select_color);
        itemHolder.dateText.setTextColor(textColor);
        itemHolder.backgroundView.setOnClickListener(new EventActionClickListener(this, position, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = b_2.c(parent, R.layout.item_tvlistings_date, parent, false);
        return new BackgroundDateViewHolder(view);
    }
}
