/*
 * Fills a GenreListView with one row per GenreItem from the list passed in. The list is held by
 * reference and not copied. getView recycles rows through a GenreViewHolder kept in each view's
 * tag, rebinds the texts and check state from the item, and attaches a fresh
 * EventActionClickListener with the item and its position. Item ids are just positions.
 */
package app.animation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;
import java.util.List;

import genre.GenreCore;
import jp.co.miletro.ggm.android.enums.SiType;

public final class GenreListAdapter extends BaseAdapter {

    public final GenreListView listView;
    public final List items;
    public final LayoutInflater inflater;

    public GenreListAdapter(GenreListView genreListView, Context context, ArrayList arrayList) {
        this.listView = genreListView;
        this.items = arrayList;
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    @Override // android.widget.Adapter
    public final int getCount() {
        return this.items.size();
    }

    @Override // android.widget.Adapter
    public final Object getItem(int i) {
        return this.items.get(i);
    }

    @Override // android.widget.Adapter
    public final long getItemId(int i) {
        return i;
    }

    @Override // android.widget.Adapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        GenreItem genreItem = (GenreItem) getItem(i);
        GenreViewHolder genreViewHolder;
        // With no recycled view, inflate the row, look up its three child views once and keep them
        // in the tag for later calls.
        if (view == null) {
            view = this.inflater.inflate(R.layout.item_startup_epg_genre, null, false);
            GenreViewHolder genreViewHolder2 = new GenreViewHolder();
            genreViewHolder2.titleView = (TextView) view.findViewById(R.id.csTextView);
            genreViewHolder2.subtitleView = (TextView) view.findViewById(com.applovin.mediation.R.id.textView);
            genreViewHolder2.selectButton = (RadioButton) view.findViewById(R.id.radioButton);
            view.setTag(genreViewHolder2);
            genreViewHolder = genreViewHolder2;
        } else {
            genreViewHolder = (GenreViewHolder) view.getTag();
        }
        GenreCore genreCore = genreItem.genreCore;
        SiType siType = genreItem.siType;
        // With a genre core, the title shows the SI type name and the subtitle shows the core's
        // value. Without one, the title is hidden and the name moves to the subtitle.
        if (genreCore != null) {
            genreViewHolder.titleView.setVisibility(View.VISIBLE);
            genreViewHolder.titleView.setText(siType.getName());
            genreViewHolder.subtitleView.setText(String.valueOf(genreItem.genreCore.value));
        } else {
            genreViewHolder.titleView.setVisibility(View.GONE);
            genreViewHolder.subtitleView.setText(siType.getName());
        }
        // Both states are set because a recycled row would otherwise keep the previous item's
        // check.
        if (genreItem.selected) {
            genreViewHolder.selectButton.setChecked(true);
        } else {
            genreViewHolder.selectButton.setChecked(false);
        }
        // Replaced on every bind so that a recycled row never reports the item it showed before.
        view.setOnClickListener(new EventActionClickListener(this, genreItem, i, 0));
        return view;
    }
}
