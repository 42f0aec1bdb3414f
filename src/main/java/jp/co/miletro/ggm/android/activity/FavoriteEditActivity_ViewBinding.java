/*
 * Binds the favorites edit screen's views into fields of a FavoriteEditActivity by resource id,
 * casting each to its field type. Three parallel sets, for favorite, series and talent, are bound
 * as a recycler view, an expandable layout and a toggle image each, along with three bars named
 * single, group and talent, plus a root container, scroll container, header and progress bar. All
 * sixteen lookups run in the constructor in order, so a missing or mistyped view stops binding at
 * that line with an IllegalStateException.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dalvavan.gguide.android.R;

import butterknife.internal.Utils;

import jp.co.miletro.ggm.android.widget.FavoriteEditHeader;

import net.cachapa.expandablelayout.ExpandableLayout;

public class FavoriteEditActivity_ViewBinding implements Unbinder {
    @UiThread
    public FavoriteEditActivity_ViewBinding(FavoriteEditActivity favoriteEditActivity, View view) {
        favoriteEditActivity.rootContainer = Utils.findRequiredViewAsType(view, R.id.root_container, "field 'rootContainer'", LinearLayout.class);
        // Only this lookup takes its id from com.google.android.material.R; the others use the
        // imported app R class.
        favoriteEditActivity.container = Utils.findRequiredViewAsType(view, com.google.android.material.R.id.container, "field 'container'", NestedScrollView.class);
        favoriteEditActivity.favoriteRecyclerView = Utils.findRequiredViewAsType(view, R.id.favoriteRecyclerView, "field 'favoriteRecyclerView'", RecyclerView.class);
        favoriteEditActivity.editHeader = Utils.findRequiredViewAsType(view, R.id.favorite_edit_header, "field 'editHeader'", FavoriteEditHeader.class);
        favoriteEditActivity.favoriteSeriesRecyclerView = Utils.findRequiredViewAsType(view, R.id.favoriteSeriesRecyclerView, "field 'favoriteSeriesRecyclerView'", RecyclerView.class);
        favoriteEditActivity.favoriteTalentRecyclerView = Utils.findRequiredViewAsType(view, R.id.favoriteTalentRecyclerView, "field 'favoriteTalentRecyclerView'", RecyclerView.class);
        favoriteEditActivity.favoriteExpandableLayout = Utils.findRequiredViewAsType(view, R.id.favorite_expandable_layout, "field 'favoriteExpandableLayout'", ExpandableLayout.class);
        favoriteEditActivity.favoriteSeriesExpandableLayout = Utils.findRequiredViewAsType(view, R.id.favoriteSeries_expandable_layout, "field 'favoriteSeriesExpandableLayout'", ExpandableLayout.class);
        favoriteEditActivity.favoriteTalentExpandableLayout = Utils.findRequiredViewAsType(view, R.id.favoriteTalent_expandable_layout, "field 'favoriteTalentExpandableLayout'", ExpandableLayout.class);
        // The three ImageViews whose ids end in ViewChange are bound in the same favorite, series,
        // talent order as the recycler views and expandable layouts above.
        favoriteEditActivity.favoriteViewChange = Utils.findRequiredViewAsType(view, R.id.favoriteViewChange, "field 'favoriteViewChange'", ImageView.class);
        favoriteEditActivity.favoriteSeriesViewChange = Utils.findRequiredViewAsType(view, R.id.favoriteSeriesViewChange, "field 'favoriteSeriesViewChange'", ImageView.class);
        favoriteEditActivity.favoriteTalentViewChange = Utils.findRequiredViewAsType(view, R.id.favoriteTalentViewChange, "field 'favoriteTalentViewChange'", ImageView.class);
        favoriteEditActivity.singleBar = Utils.findRequiredViewAsType(view, R.id.singleBar, "field 'singleBar'", LinearLayout.class);
        favoriteEditActivity.groupBar = Utils.findRequiredViewAsType(view, R.id.groupBar, "field 'groupBar'", LinearLayout.class);
        favoriteEditActivity.talentBar = Utils.findRequiredViewAsType(view, R.id.talentBar, "field 'talentBar'", LinearLayout.class);
        // The field favoriteEditProgressBar is filled from the id home_progressbar, so that is the
        // id to look for in the layout.
        favoriteEditActivity.favoriteEditProgressBar = Utils.findRequiredViewAsType(view, R.id.home_progressbar, "field 'favoriteEditProgressBar'", ProgressBar.class);
    }

    /**
     * Does nothing; the fields set by the constructor keep their views.
     */
    public void unbind() {
    }
}
