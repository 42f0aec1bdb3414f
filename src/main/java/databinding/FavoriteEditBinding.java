/*
 * Inflates the favourites edit layout and resolves its views in one step: inflate builds the
 * hierarchy with no parent, then the private constructor finds each id below the new root through
 * find. A missing id throws and aborts the binding, and the freshly inflated root is then not
 * reachable through any binding. The layout's root must be a RelativeLayout, since both the cast
 * in inflate and the return type of getRoot depend on it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import butterknife.internal.Utils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.widget.FavoriteEditHeader;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Views of favorite_edit, the favourites edit screen: its header, and for single programmes (si),
 * series and talents a section with a header bar, an arrow, an expandable layout and a list.
 */
public final class FavoriteEditBinding implements ViewBinding {

    public final RelativeLayout rootView;
    public final FavoriteEditHeader header;
    public final NestedScrollView scrollView;
    public final LinearLayout favoriteListLayout;
    /**
     * Each of the si, series and talent groups is five lookups: section, header bar, toggle arrow,
     * expandable layout and recycler; the binding wires no click or expand behaviour between them.
     */
    public final LinearLayout siSection;
    public final LinearLayout siHeader;
    public final ImageView siToggle;
    public final ExpandableLayout siExpandable;
    public final RecyclerView siRecycler;
    public final LinearLayout seriesSection;
    public final LinearLayout seriesHeader;
    public final ImageView seriesToggle;
    public final ExpandableLayout seriesExpandable;
    public final RecyclerView seriesRecycler;
    public final LinearLayout talentSection;
    public final LinearLayout talentHeader;
    public final ImageView talentToggle;
    public final ExpandableLayout talentExpandable;
    public final RecyclerView talentRecycler;
    public final ProgressBar progressBar;

    private FavoriteEditBinding(RelativeLayout rootView) {
        this.rootView = rootView;
        this.header = (FavoriteEditHeader) find(rootView, R.id.favorite_edit_header);
        this.scrollView = (NestedScrollView) find(rootView, R.id.scroll_view);
        this.favoriteListLayout = (LinearLayout) find(rootView, R.id.favorite_list_layout);
        this.siSection = (LinearLayout) find(rootView, R.id.si_section);
        this.siHeader = (LinearLayout) find(rootView, R.id.si_header);
        this.siToggle = (ImageView) find(rootView, R.id.si_toggle);
        this.siExpandable = (ExpandableLayout) find(rootView, R.id.si_expandable);
        this.siRecycler = (RecyclerView) find(rootView, R.id.si_recycler);
        this.seriesSection = (LinearLayout) find(rootView, R.id.series_section);
        this.seriesHeader = (LinearLayout) find(rootView, R.id.series_header);
        this.seriesToggle = (ImageView) find(rootView, R.id.series_toggle);
        this.seriesExpandable = (ExpandableLayout) find(rootView, R.id.series_expandable);
        this.seriesRecycler = (RecyclerView) find(rootView, R.id.series_recycler);
        this.talentSection = (LinearLayout) find(rootView, R.id.talent_section);
        this.talentHeader = (LinearLayout) find(rootView, R.id.talent_header);
        this.talentToggle = (ImageView) find(rootView, R.id.talent_toggle);
        this.talentExpandable = (ExpandableLayout) find(rootView, R.id.talent_expandable);
        this.talentRecycler = (RecyclerView) find(rootView, R.id.talent_recycler);
        this.progressBar = (ProgressBar) find(rootView, R.id.progress_bar);
    }

    /**
     * Inflates favorite_edit without a parent; the caller attaches the root.
     */
    public static FavoriteEditBinding inflate(LayoutInflater inflater) {
        // With a null parent and attachToRoot false, the root's layout params are not resolved
        // against any parent, and the root comes back detached; the cast throws ClassCastException
        // if the root of favorite_edit is not a RelativeLayout.
        return new FavoriteEditBinding((RelativeLayout) inflater.inflate(R.layout.favorite_edit, null, false));
    }

    @Override
    public RelativeLayout getRoot() {
        // The RelativeLayout made by inflate, not attached to anything until the caller adds it.
        return rootView;
    }

    private static View find(View rootView, int id) {
        // ButterKnife's findRequiredView throws IllegalStateException for an absent id rather than
        // returning null.
        return Utils.findRequiredView(rootView, id, "view");
    }
}
