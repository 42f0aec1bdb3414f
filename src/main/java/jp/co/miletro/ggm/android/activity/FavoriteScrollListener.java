/*
 * Tracks the scroll position of the favourites or edit screen, and on the favourites screen loads
 * more rows for long day sections as the user scrolls down. It shares state with FavoriteActivity:
 * scrollY, skipNextScroll, and the per-day added flags also set by FavoriteDataListener.
 */
package jp.co.miletro.ggm.android.activity;

import androidx.core.widget.NestedScrollView;

public final class FavoriteScrollListener implements NestedScrollView.OnScrollChangeListener {
    /**
     * Non-null only when built with the favourites constructor.
     */
    public final FavoriteActivity activity;
    /**
     * Set instead of activity on the edit screen, which only records scrollY for onStop to save.
     */
    public final FavoriteEditActivity editActivity;

    public FavoriteScrollListener(FavoriteActivity activity) {
        this.activity = activity;
        this.editActivity = null;
    }

    public FavoriteScrollListener(FavoriteEditActivity editActivity) {
        this.activity = null;
        this.editActivity = editActivity;
    }

    @Override
    public final void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // On the edit screen only the position is kept, and no rows are loaded.
        if (editActivity != null) {
            editActivity.scrollY = scrollY;
            return;
        }
        activity.scrollY = scrollY;
        // Only downward scrolls, where the new y is greater than the old one, can load rows.
        // Upward or unchanged scrolls only store scrollY.
        if (scrollY > oldScrollY) {
            // skipNextScroll is used up once. A full restore in the data listener sets it so the
            // first downward scroll after restoring loads nothing.
            if (activity.skipNextScroll) {
                activity.skipNextScroll = false;
            } else {
                // Each day is expanded at most once while its added flag stays true, and only when
                // hasAddAction reports that day's key. One scroll can expand several days.
                if (activity.hasAddAction("ADD_ACTION_TODAY") && !activity.todayAdded) {
                    activity.addMorePrograms(activity.todayAdapter, "ADD_ACTION_TODAY");
                    activity.todayAdded = true;
                }
                if (activity.hasAddAction("ADD_ACTION_PLUS_ONE_TODAY") && !activity.plusOneAdded) {
                    activity.addMorePrograms(activity.plusOneAdapter, "ADD_ACTION_PLUS_ONE_TODAY");
                    activity.plusOneAdded = true;
                }
                if (activity.hasAddAction("ADD_ACTION_PLUS_TWO_TODAY") && !activity.plusTwoAdded) {
                    activity.addMorePrograms(activity.plusTwoAdapter, "ADD_ACTION_PLUS_TWO_TODAY");
                    activity.plusTwoAdded = true;
                }
                if (activity.hasAddAction("ADD_ACTION_PLUS_THREE_TODAY") && !activity.plusThreeAdded) {
                    activity.addMorePrograms(activity.plusThreeAdapter, "ADD_ACTION_PLUS_THREE_TODAY");
                    activity.plusThreeAdded = true;
                }
                if (activity.hasAddAction("ADD_ACTION_PLUS_FOUR_TODAY") && !activity.plusFourAdded) {
                    activity.addMorePrograms(activity.plusFourAdapter, "ADD_ACTION_PLUS_FOUR_TODAY");
                    activity.plusFourAdded = true;
                }
                if (activity.hasAddAction("ADD_ACTION_PLUS_FIVE_TODAY") && !activity.plusFiveAdded) {
                    activity.addMorePrograms(activity.plusFiveAdapter, "ADD_ACTION_PLUS_FIVE_TODAY");
                    activity.plusFiveAdded = true;
                }
                if (activity.hasAddAction("ADD_ACTION_PLUS_SIX_TODAY") && !activity.plusSixAdded) {
                    activity.addMorePrograms(activity.plusSixAdapter, "ADD_ACTION_PLUS_SIX_TODAY");
                    activity.plusSixAdded = true;
                }
                if (activity.hasAddAction("ADD_ACTION_PLUS_SEVEN_TODAY") && !activity.plusSevenAdded) {
                    activity.addMorePrograms(activity.plusSevenAdapter, "ADD_ACTION_PLUS_SEVEN_TODAY");
                    activity.plusSevenAdded = true;
                }
            }
        }
    }
}
