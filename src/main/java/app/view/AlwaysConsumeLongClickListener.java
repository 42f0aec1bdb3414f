/*
 * Returning true from each item long-click marks the event handled, so long presses have no
 * effect.
 */
package app.view;

import android.view.View;
import android.widget.AdapterView;

/** 長押しを禁止する */
public final class AlwaysConsumeLongClickListener implements AdapterView.OnItemLongClickListener {

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return true;
    }

}
