/*
 * Builds a dialog that lists EPG genres in a GenreListView, with one item marked as selected and a
 * close button. The caller sets genres, selectedIndex and listener before the dialog is created.
 * onCreateDialog turns each genre into a GenreItem and hands the listener to the list view, which
 * receives the item selections.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import app.animation.GenreItem;
import app.animation.GenreItemListener;
import app.animation.GenreListAdapter;
import app.animation.GenreListView;
import app.guide2.ActionClickListener;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;
import java.util.Iterator;

import jp.co.miletro.ggm.android.model.EpgGenre;

final public class GenreDialogFragment extends DialogFragment {
    public int selectedIndex;
    public ArrayList genres;
    public GenreItemListener listener;

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        GenreListView listView = new GenreListView(getActivity());
        ArrayList genres = this.genres;
        int selectedIndex = this.selectedIndex;
        GenreItemListener listener = this.listener;

        listView.listener = listener;
        ArrayList items = new ArrayList();
        int index = 0;
        // genres must be non-null and hold only EpgGenre objects, or the loop throws. Only the
        // item whose position equals selectedIndex is flagged. With selectedIndex 1 and three
        // genres the second item is selected, and an out-of-range index selects none.
        Iterator iterator = genres.iterator();
        while (iterator.hasNext()) {
            EpgGenre genre = (EpgGenre) iterator.next();
            items.add(new GenreItem(genre.getSiType(), genre.getCsGenreData(), index == selectedIndex));
            index++;
        }
        listView.setDivider(new ColorDrawable(listView.getResources().getColor(R.color.startup_epg_genre_text)));
        listView.setDividerHeight(1);
        listView.setAdapter(new GenreListAdapter(listView, listView.context, items));

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GgmDialogTheme);
        builder.setView(listView);
        builder.setNegativeButton("閉じる", new ActionClickListener(this, 4));
        return builder.create();
    }
}
