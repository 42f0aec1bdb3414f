/*
 * ListView subclass that keeps the creating activity as its context, plus a public
 * GenreItemListener slot.
 */
package app.animation;

import android.app.Activity;
import android.content.Context;
import android.widget.ListView;

public final class GenreListView extends ListView {

    public final Context context;

    public GenreItemListener listener;

    public GenreListView(Activity activity) {
        super(activity);
        this.context = activity;
    }
}
