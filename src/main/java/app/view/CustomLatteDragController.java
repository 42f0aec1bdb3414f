/*
 * Supplies the drag handle and the floating row for a drag-sort list of custom stations. The
 * floating view is a fresh row built by the fragment's adapter for the dragged position.
 */
package app.view;

import android.view.View;

import com.mobeta.android.dslv.DragSortListView;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.fragment.CustomLatteListFragment;

import com.mobeta.android.dslv.DragSortController;

public final class CustomLatteDragController extends DragSortController {
    public final DragSortListView listView;
    public final CustomLatteListFragment fragment;

    public CustomLatteDragController(CustomLatteListFragment fragment, DragSortListView dragSortListView) {
        // Drags start only from the view with id drag_handle inside each row.
        super(dragSortListView, R.id.drag_handle, 0, 1, 0, 0);
        this.fragment = fragment;
        this.listView = dragSortListView;
    }

    @Override
    public View onCreateFloatView(int n) {
        View view = this.fragment.adapter.getView(n, null, this.listView);
        // Level 10000 is the top of a drawable's 0 to 10000 level range, so the floating row shows
        // whatever its background draws at full level.
        view.getBackground().setLevel(10000);
        return view;
    }

    /**
     * Left empty, so the floating view gets no cleanup when the drag ends.
     */
    @Override
    public void onDestroyFloatView(View view) {
    }
}
