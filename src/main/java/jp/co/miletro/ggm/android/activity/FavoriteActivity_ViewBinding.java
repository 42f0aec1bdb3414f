/*
 * Binds the favorites screen's views into fields of the given FavoriteActivity by looking each one
 * up by resource id under a root view and casting it to the field's type. All the work happens in
 * the constructor, which fills fifty-one fields in the written order; the activity can use them
 * only once it returns. The views are a fixed top area, eight parallel groups named today and plus
 * one through plus seven (each a recycler view, expandable layout, bar, mark image and text), two
 * ad slots with their containers, two progress bars and a notice header. Unbinding does nothing,
 * so the fields keep their views.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.material.R;

import butterknife.internal.Utils;

import jp.co.miletro.ggm.android.widget.FavoriteHeader;
import jp.co.miletro.ggm.android.widget.FavoriteUrgeNoticeHeader;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Implements ButterKnife's Unbinder so a caller holds one handle per binding; the handle stores
 * nothing itself, since every view it finds is written onto the activity.
 */
public class FavoriteActivity_ViewBinding implements Unbinder {
    /**
     * Must run on the UI thread, as the annotation states, because it reads the view tree. Each
     * lookup searches the subtree under view for the id; if none is found, or the view found is
     * not an instance of the requested class, ButterKnife throws IllegalStateException with the
     * quoted field string in its message. Because the lookups run top to bottom, a failure part
     * way leaves earlier fields set and later ones untouched, so the layout must contain every id
     * listed here.
     */
    @UiThread
    public FavoriteActivity_ViewBinding(FavoriteActivity favoriteActivity, View view) {
        // This id constant is read from the imported com.google.android.material.R class, while
        // every other lookup in this constructor names the app's R class in full; the view found
        // must be a NestedScrollView or the cast step throws.
        favoriteActivity.container = Utils.findRequiredViewAsType(view, R.id.container, "field 'container'", NestedScrollView.class);
        favoriteActivity.favoriteHeader = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.favorite_header, "field 'favoriteHeader'", FavoriteHeader.class);
        favoriteActivity.rootContainer = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.root_container, "field 'rootContainer'", LinearLayout.class);
        // The field scrollInner takes the LinearLayout whose id is background; the field name and
        // the id differ, so search the layout for background when tracing this view.
        favoriteActivity.scrollInner = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.background, "field 'scrollInner'", LinearLayout.class);
        // The eight recycler views are listed in the order today, plus one, up to plus seven, and
        // the expandable layouts, bars, marks and texts below follow the same order, so adding or
        // removing a group means editing one line in each of the five blocks.
        favoriteActivity.todayRecyclerView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayRecyclerView, "field 'todayRecyclerView'", RecyclerView.class);
        favoriteActivity.plusOneRecyclerView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plusOneRecyclerView, "field 'plusOneRecyclerView'", RecyclerView.class);
        favoriteActivity.plusTwoRecyclerView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plusTwoRecyclerView, "field 'plusTwoRecyclerView'", RecyclerView.class);
        favoriteActivity.plusThreeRecyclerView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plusThreeRecyclerView, "field 'plusThreeRecyclerView'", RecyclerView.class);
        favoriteActivity.plusFourRecyclerView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plusFourRecyclerView, "field 'plusFourRecyclerView'", RecyclerView.class);
        favoriteActivity.plusFiveRecyclerView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plusFiveRecyclerView, "field 'plusFiveRecyclerView'", RecyclerView.class);
        favoriteActivity.plusSixRecyclerView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plusSixRecyclerView, "field 'plusSixRecyclerView'", RecyclerView.class);
        favoriteActivity.plusSevenRecyclerView = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plusSevenRecyclerView, "field 'plusSevenRecyclerView'", RecyclerView.class);
        // These ids use underscores, such as plus_one_expandable_layout, unlike the camel-case ids
        // of the other blocks, and the fields carry a todayPlus prefix where the recycler fields
        // use plus; keep both patterns in mind when adding a group.
        favoriteActivity.todayExpandableLayout = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.today_expandable_layout, "field 'todayExpandableLayout'", ExpandableLayout.class);
        favoriteActivity.todayPlusOneExpandableLayout = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plus_one_expandable_layout, "field 'todayPlusOneExpandableLayout'", ExpandableLayout.class);
        favoriteActivity.todayPlusTwoExpandableLayout = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plus_two_expandable_layout, "field 'todayPlusTwoExpandableLayout'", ExpandableLayout.class);
        favoriteActivity.todayPlusThreeExpandableLayout = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plus_three_expandable_layout, "field 'todayPlusThreeExpandableLayout'", ExpandableLayout.class);
        favoriteActivity.todayPlusFourExpandableLayout = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plus_four_expandable_layout, "field 'todayPlusFourExpandableLayout'", ExpandableLayout.class);
        favoriteActivity.todayPlusFiveExpandableLayout = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plus_five_expandable_layout, "field 'todayPlusFiveExpandableLayout'", ExpandableLayout.class);
        favoriteActivity.todayPlusSixExpandableLayout = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plus_six_expandable_layout, "field 'todayPlusSixExpandableLayout'", ExpandableLayout.class);
        favoriteActivity.todayPlusSevenExpandableLayout = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.plus_seven_expandable_layout, "field 'todayPlusSevenExpandableLayout'", ExpandableLayout.class);
        // Bars and expand marks alternate line by line: each LinearLayout bar is followed by an
        // ImageView, and every field named ExpandMark is bound to an id ending in ExpandView
        // rather than ExpandMark.
        favoriteActivity.todayListBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayListBar, "field 'todayListBar'", LinearLayout.class);
        favoriteActivity.todayExpandMark = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayExpandView, "field 'todayExpandMark'", ImageView.class);
        favoriteActivity.todayPlusOneListBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusOneListBar, "field 'todayPlusOneListBar'", LinearLayout.class);
        favoriteActivity.todayPlusOneExpandMark = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusOneExpandView, "field 'todayPlusOneExpandMark'", ImageView.class);
        favoriteActivity.todayPlusTwoListBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusTwoListBar, "field 'todayPlusTwoListBar'", LinearLayout.class);
        favoriteActivity.todayPlusTwoExpandMark = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusTwoExpandView, "field 'todayPlusTwoExpandMark'", ImageView.class);
        favoriteActivity.todayPlusThreeListBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusThreeListBar, "field 'todayPlusThreeListBar'", LinearLayout.class);
        favoriteActivity.todayPlusThreeExpandMark = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusThreeExpandView, "field 'todayPlusThreeExpandMark'", ImageView.class);
        favoriteActivity.todayPlusFourListBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusFourListBar, "field 'todayPlusFourListBar'", LinearLayout.class);
        favoriteActivity.todayPlusFourExpandMark = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusFourExpandView, "field 'todayPlusFourExpandMark'", ImageView.class);
        favoriteActivity.todayPlusFiveListBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusFiveListBar, "field 'todayPlusFiveListBar'", LinearLayout.class);
        favoriteActivity.todayPlusFiveExpandMark = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusFiveExpandView, "field 'todayPlusFiveExpandMark'", ImageView.class);
        favoriteActivity.todayPlusSixListBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusSixListBar, "field 'todayPlusSixListBar'", LinearLayout.class);
        favoriteActivity.todayPlusSixExpandMark = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusSixExpandView, "field 'todayPlusSixExpandMark'", ImageView.class);
        favoriteActivity.todayPlusSevenListBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusSevenListBar, "field 'todayPlusSevenListBar'", LinearLayout.class);
        favoriteActivity.todayPlusSevenExpandMark = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusSevenExpandView, "field 'todayPlusSevenExpandMark'", ImageView.class);
        // Each TextView here is found by an id ending in Text; the id todayPlusThreeText fills the
        // field todayPlusThreeTwoText, so code elsewhere reaches that view by that field name.
        favoriteActivity.todayText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayText, "field 'todayText'", TextView.class);
        favoriteActivity.todayPlusOneText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusOneText, "field 'todayPlusOneText'", TextView.class);
        favoriteActivity.todayPlusTwoText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusTwoText, "field 'todayPlusTwoText'", TextView.class);
        favoriteActivity.todayPlusThreeTwoText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusThreeText, "field 'todayPlusThreeTwoText'", TextView.class);
        favoriteActivity.todayPlusFourText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusFourText, "field 'todayPlusFourText'", TextView.class);
        favoriteActivity.todayPlusFiveText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusFiveText, "field 'todayPlusFiveText'", TextView.class);
        favoriteActivity.todayPlusSixText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusSixText, "field 'todayPlusSixText'", TextView.class);
        favoriteActivity.todayPlusSevenText = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.todayPlusSevenText, "field 'todayPlusSevenText'", TextView.class);
        // Two FrameLayout overlay slots and two LinearLayout containers are bound for the adMob
        // and adManager paths; the overlay fields take the view_container ids and the container
        // fields take the plain container ids, so the two kinds must not be swapped when editing.
        favoriteActivity.adMobOverlayAd = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.ad_mob_view_container, "field 'adMobOverlayAd'", FrameLayout.class);
        favoriteActivity.adManagerOverlayAd = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.ad_manager_view_container, "field 'adManagerOverlayAd'", FrameLayout.class);
        favoriteActivity.adMobContainer = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.ad_mob_container, "field 'adMobContainer'", LinearLayout.class);
        favoriteActivity.adManagerContainer = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.ad_manager_container, "field 'adManagerContainer'", LinearLayout.class);
        // Two separate ProgressBar views are bound, from intent_progressbar and
        // item_load_progressbar, so changing the visibility of one leaves the other as it is.
        favoriteActivity.intentProgressBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.intent_progressbar, "field 'intentProgressBar'", ProgressBar.class);
        favoriteActivity.itemLoadProgressBar = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.item_load_progressbar, "field 'itemLoadProgressBar'", ProgressBar.class);
        // Last lookup; it runs only if all fifty earlier ones succeeded, so a missing
        // favorite_urge_notice_header shows up only after the rest of the layout has already
        // matched.
        favoriteActivity.favoriteUrgeNoticeHeader = Utils.findRequiredViewAsType(view, com.dalvavan.gguide.android.R.id.favorite_urge_notice_header, "field 'favoriteUrgeNoticeHeader'", FavoriteUrgeNoticeHeader.class);
    }

    /**
     * Empty, so calling it does not clear the activity's fields; the views stay referenced until
     * the activity itself drops them, and calling it more than once has no further effect.
     */
    public void unbind() {
    }
}
