/*
 * Holds the favourites screen's views as final fields, each one passed in through the public
 * constructor rather than looked up, so the caller finds every view and this class only stores
 * them. Nothing is checked: a null or mismatched argument is stored as given and fails only where
 * it is later used. getRoot returns the RelativeLayout given as rootView. Each of the eight days
 * contributes five views: a list bar, an arrow, a label, an expandable layout and a list.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import connection.ConnectionHolder;
import converter.ResponseConverterWrapper;
import jp.co.miletro.ggm.android.widget.FavoriteHeader;
import jp.co.miletro.ggm.android.widget.FavoriteUrgeNoticeHeader;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Views of activity_favorite, the favourites screen, as FavoriteActivity looks them up: the
 * header, the notification-urge notice, the scroll container, the two banner hosts, the progress
 * bars, and for each of the eight days (today to seven days ahead) a bar with its label and
 * arrow, an expandable layout and a list.
 */
public final class FavoriteBinding implements ViewBinding {

    /**
     * The layout's root; getRoot returns it typed as RelativeLayout, narrowing the View return
     * type of ViewBinding.
     */
    public final RelativeLayout rootView;
    public final LinearLayout adManagerContainer;
    public final LinearLayout adMobContainer;
    public final NestedScrollView container;
    public final FavoriteHeader favoriteHeader;
    public final FavoriteUrgeNoticeHeader urgeNoticeHeader;
    /**
     * includeAdManager is typed ResponseConverterWrapper and includeAdmob ConnectionHolder; the
     * binding stores whatever object is passed and calls nothing on either.
     */
    public final ResponseConverterWrapper includeAdManager;
    public final ConnectionHolder includeAdmob;
    /**
     * Two separate progress bars; the binding does not decide which one shows.
     */
    public final ProgressBar intentProgressbar;
    public final ProgressBar itemLoadProgressbar;
    /**
     * Fields are declared alphabetically, not by day, so plusFive comes before plusOne; when
     * wiring a day, match by name rather than by position.
     */
    public final ExpandableLayout plusFiveExpandableLayout;
    public final RecyclerView plusFiveList;
    public final ExpandableLayout plusFourExpandableLayout;
    public final RecyclerView plusFourList;
    public final ExpandableLayout plusOneExpandableLayout;
    public final RecyclerView plusOneList;
    public final ExpandableLayout plusSevenExpandableLayout;
    public final RecyclerView plusSevenList;
    public final ExpandableLayout plusSixExpandableLayout;
    public final RecyclerView plusSixList;
    public final ExpandableLayout plusThreeExpandableLayout;
    public final RecyclerView plusThreeList;
    public final ExpandableLayout plusTwoExpandableLayout;
    public final RecyclerView plusTwoList;
    /**
     * Today's arrow, layout, bar, list and label carry no plus number; todayList and todayLabel
     * sit at the end of the field list.
     */
    public final ImageView todayExpandView;
    public final ExpandableLayout todayExpandableLayout;
    public final LinearLayout todayListBar;
    /**
     * For day N the bar and arrow are todayPlusNListBar and todayPlusNExpandView, while its label,
     * layout and list are plusNLabel, plusNExpandableLayout and plusNList; for example, day two is
     * todayPlusTwoListBar, todayPlusTwoExpandView, plusTwoLabel, plusTwoExpandableLayout and
     * plusTwoList.
     */
    public final ImageView todayPlusFiveExpandView;
    public final LinearLayout todayPlusFiveListBar;
    public final TextView plusFiveLabel;
    public final ImageView todayPlusFourExpandView;
    public final LinearLayout todayPlusFourListBar;
    public final TextView plusFourLabel;
    public final ImageView todayPlusOneExpandView;
    public final LinearLayout todayPlusOneListBar;
    public final TextView plusOneLabel;
    public final ImageView todayPlusSevenExpandView;
    public final LinearLayout todayPlusSevenListBar;
    public final TextView plusSevenLabel;
    public final ImageView todayPlusSixExpandView;
    public final LinearLayout todayPlusSixListBar;
    public final TextView plusSixLabel;
    public final ImageView todayPlusThreeExpandView;
    public final LinearLayout todayPlusThreeListBar;
    public final TextView plusThreeLabel;
    public final ImageView todayPlusTwoExpandView;
    public final LinearLayout todayPlusTwoListBar;
    public final TextView plusTwoLabel;
    public final RecyclerView todayList;
    public final TextView todayLabel;

    /**
     * Takes 50 parameters in the same order as the 50 fields, passed positionally. Neighbours of
     * one type, such as adManagerContainer and adMobContainer, or intentProgressbar and
     * itemLoadProgressbar, can be swapped by a caller and still compile, leaving each field
     * holding the other view.
     */
    public FavoriteBinding(RelativeLayout rootView, LinearLayout adManagerContainer, LinearLayout adMobContainer,
            NestedScrollView container, FavoriteHeader favoriteHeader, FavoriteUrgeNoticeHeader urgeNoticeHeader,
            ResponseConverterWrapper includeAdManager, ConnectionHolder includeAdmob, ProgressBar intentProgressbar,
            ProgressBar itemLoadProgressbar, ExpandableLayout plusFiveExpandableLayout, RecyclerView plusFiveList,
            ExpandableLayout plusFourExpandableLayout, RecyclerView plusFourList, ExpandableLayout plusOneExpandableLayout,
            RecyclerView plusOneList, ExpandableLayout plusSevenExpandableLayout, RecyclerView plusSevenList,
            ExpandableLayout plusSixExpandableLayout, RecyclerView plusSixList, ExpandableLayout plusThreeExpandableLayout,
            RecyclerView plusThreeList, ExpandableLayout plusTwoExpandableLayout, RecyclerView plusTwoList,
            ImageView todayExpandView, ExpandableLayout todayExpandableLayout, LinearLayout todayListBar,
            ImageView todayPlusFiveExpandView, LinearLayout todayPlusFiveListBar, TextView plusFiveLabel,
            ImageView todayPlusFourExpandView, LinearLayout todayPlusFourListBar, TextView plusFourLabel,
            ImageView todayPlusOneExpandView, LinearLayout todayPlusOneListBar, TextView plusOneLabel,
            ImageView todayPlusSevenExpandView, LinearLayout todayPlusSevenListBar, TextView plusSevenLabel,
            ImageView todayPlusSixExpandView, LinearLayout todayPlusSixListBar, TextView plusSixLabel,
            ImageView todayPlusThreeExpandView, LinearLayout todayPlusThreeListBar, TextView plusThreeLabel,
            ImageView todayPlusTwoExpandView, LinearLayout todayPlusTwoListBar, TextView plusTwoLabel,
            RecyclerView todayList, TextView todayLabel) {
        // Assignments only; no view is searched for or validated, so this constructor never fails
        // for a missing view the way the lookup-based bindings do.
        this.rootView = rootView;
        this.adManagerContainer = adManagerContainer;
        this.adMobContainer = adMobContainer;
        this.container = container;
        this.favoriteHeader = favoriteHeader;
        this.urgeNoticeHeader = urgeNoticeHeader;
        this.includeAdManager = includeAdManager;
        this.includeAdmob = includeAdmob;
        this.intentProgressbar = intentProgressbar;
        this.itemLoadProgressbar = itemLoadProgressbar;
        this.plusFiveExpandableLayout = plusFiveExpandableLayout;
        this.plusFiveList = plusFiveList;
        this.plusFourExpandableLayout = plusFourExpandableLayout;
        this.plusFourList = plusFourList;
        this.plusOneExpandableLayout = plusOneExpandableLayout;
        this.plusOneList = plusOneList;
        this.plusSevenExpandableLayout = plusSevenExpandableLayout;
        this.plusSevenList = plusSevenList;
        this.plusSixExpandableLayout = plusSixExpandableLayout;
        this.plusSixList = plusSixList;
        this.plusThreeExpandableLayout = plusThreeExpandableLayout;
        this.plusThreeList = plusThreeList;
        this.plusTwoExpandableLayout = plusTwoExpandableLayout;
        this.plusTwoList = plusTwoList;
        this.todayExpandView = todayExpandView;
        this.todayExpandableLayout = todayExpandableLayout;
        this.todayListBar = todayListBar;
        this.todayPlusFiveExpandView = todayPlusFiveExpandView;
        this.todayPlusFiveListBar = todayPlusFiveListBar;
        this.plusFiveLabel = plusFiveLabel;
        this.todayPlusFourExpandView = todayPlusFourExpandView;
        this.todayPlusFourListBar = todayPlusFourListBar;
        this.plusFourLabel = plusFourLabel;
        this.todayPlusOneExpandView = todayPlusOneExpandView;
        this.todayPlusOneListBar = todayPlusOneListBar;
        this.plusOneLabel = plusOneLabel;
        this.todayPlusSevenExpandView = todayPlusSevenExpandView;
        this.todayPlusSevenListBar = todayPlusSevenListBar;
        this.plusSevenLabel = plusSevenLabel;
        this.todayPlusSixExpandView = todayPlusSixExpandView;
        this.todayPlusSixListBar = todayPlusSixListBar;
        this.plusSixLabel = plusSixLabel;
        this.todayPlusThreeExpandView = todayPlusThreeExpandView;
        this.todayPlusThreeListBar = todayPlusThreeListBar;
        this.plusThreeLabel = plusThreeLabel;
        this.todayPlusTwoExpandView = todayPlusTwoExpandView;
        this.todayPlusTwoListBar = todayPlusTwoListBar;
        this.plusTwoLabel = plusTwoLabel;
        this.todayList = todayList;
        this.todayLabel = todayLabel;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
