/*
 * Runs one-shot, pre-draw checks for the favorites screen and its edit screen, with the branch
 * chosen by the step number given at construction. Each instance is registered on a view's tree
 * observer and reads and writes fields owned by the host activity: per-list scroll offsets, loaded
 * flags, program lists, the handler and the binding. Steps 0 to 7, and again steps 8 to 15, each
 * cover the same eight lists in order, the today list first and then plus-one through plus-seven.
 * Until its condition holds, one of those steps returns false, cancelling that drawing pass and
 * staying attached; once the condition holds, it removes itself. Step 16 and every other value
 * remove the listener at once and restore a saved scroll position.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;
import android.view.ViewTreeObserver;

import com.dalvavan.gguide.android.activity.ActivityBase;

/**
 * お気に入り画面の各リストの高さ計測と、スクロール位置の復元を行うプレドローリスナー。
 */
public final class FavoriteLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    /**
     * Selects the branch of onPreDraw: 0 to 16 address the favorites screen, and any other value,
     * negative ones included, addresses the edit screen.
     */
    private final int step;
    /**
     * Each branch casts this to FavoriteActivity for steps 0 to 16 and to FavoriteEditActivity
     * otherwise, so pairing a step with the wrong activity type throws ClassCastException on the
     * first pre-draw.
     */
    private final ActivityBase hostActivity;

    /**
     * Stores the step and host only; registering the instance on a tree observer is left to the
     * caller.
     */
    public FavoriteLayoutPreDrawListener(ActivityBase hostActivity, int step) {
        this.step = step;
        this.hostActivity = hostActivity;
    }

    /**
     * Called before each frame is drawn: returning true lets the pass proceed, returning false
     * cancels it, and the listener stays attached until a branch removes it.
     */
    @Override
    public boolean onPreDraw() {
        // Every case returns directly, so no branch falls through to the next.
        switch (step) {
            case 0: FavoriteActivity activity = (FavoriteActivity) hostActivity;
                    // Sums the list height, its bar height and 21; for example, a 400-pixel list
                    // under a 40-pixel bar gives j = 461.
                    int j = activity.binding.todayList.getHeight() + activity.binding.todayListBar.getHeight() + 21;

                    // If the stored offset is below the measured sum, e.g. 300 < 461, the listener
                    // detaches and the offset becomes 461; an offset of 461 or more instead
                    // cancels this frame and waits for a later pass.
                    if (activity.todayScrollY < j) {
                        // Removal comes before the updates, so the work below runs once even
                        // though this frame still proceeds.
                        activity.binding.todayList.getViewTreeObserver().removeOnPreDrawListener(this);
                        // Drops any pending posts of favoriteReceiver from the handler before the
                        // offset is overwritten.
                        activity.handler.removeCallbacks(activity.presenter.favoriteReceiver);
                        activity.todayScrollY = j;
                        // Steps 0 to 7 all hide this same progress bar, so whichever of them
                        // succeeds first hides it.
                        activity.binding.itemLoadProgressbar.setVisibility(View.GONE);
                    } else {
                        // Keeps the listener registered and skips this frame, so the same
                        // comparison repeats on the next pre-draw with fresh heights.
                        return false;
                    }
                    // Lets the frame proceed now that the height has been recorded.
                    return true;
            // Steps 1 to 7 repeat step 0 for plus-one through plus-seven, each with its own list,
            // bar and offset field.
            case 1: FavoriteActivity activity2 = (FavoriteActivity) hostActivity;
                    j = activity2.binding.plusOneList.getHeight() + activity2.binding.todayPlusOneListBar.getHeight() + 21;

                    if (activity2.plusOneScrollY < j) {
                        activity2.binding.plusOneList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity2.handler.removeCallbacks(activity2.presenter.favoriteReceiver);
                        activity2.plusOneScrollY = j;
                        activity2.binding.itemLoadProgressbar.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 2: FavoriteActivity activity3 = (FavoriteActivity) hostActivity;
                    j = activity3.binding.plusTwoList.getHeight() + activity3.binding.todayPlusTwoListBar.getHeight() + 21;

                    if (activity3.plusTwoScrollY < j) {
                        activity3.binding.plusTwoList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity3.handler.removeCallbacks(activity3.presenter.favoriteReceiver);
                        activity3.plusTwoScrollY = j;
                        activity3.binding.itemLoadProgressbar.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 3: FavoriteActivity activity4 = (FavoriteActivity) hostActivity;
                    j = activity4.binding.plusThreeList.getHeight() + activity4.binding.todayPlusThreeListBar.getHeight() + 21;

                    if (activity4.plusThreeScrollY < j) {
                        activity4.binding.plusThreeList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity4.handler.removeCallbacks(activity4.presenter.favoriteReceiver);
                        activity4.plusThreeScrollY = j;
                        activity4.binding.itemLoadProgressbar.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 4: FavoriteActivity activity5 = (FavoriteActivity) hostActivity;
                    j = activity5.binding.plusFourList.getHeight() + activity5.binding.todayPlusFourListBar.getHeight() + 21;

                    if (activity5.plusFourScrollY < j) {
                        activity5.binding.plusFourList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity5.handler.removeCallbacks(activity5.presenter.favoriteReceiver);
                        activity5.plusFourScrollY = j;
                        activity5.binding.itemLoadProgressbar.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 5: FavoriteActivity activity6 = (FavoriteActivity) hostActivity;
                    j = activity6.binding.plusFiveList.getHeight() + activity6.binding.todayPlusFiveListBar.getHeight() + 21;

                    if (activity6.plusFiveScrollY < j) {
                        activity6.binding.plusFiveList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity6.handler.removeCallbacks(activity6.presenter.favoriteReceiver);
                        activity6.plusFiveScrollY = j;
                        activity6.binding.itemLoadProgressbar.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 6: FavoriteActivity activity7 = (FavoriteActivity) hostActivity;
                    j = activity7.binding.plusSixList.getHeight() + activity7.binding.todayPlusSixListBar.getHeight() + 21;

                    if (activity7.plusSixScrollY < j) {
                        activity7.binding.plusSixList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity7.handler.removeCallbacks(activity7.presenter.favoriteReceiver);
                        activity7.plusSixScrollY = j;
                        activity7.binding.itemLoadProgressbar.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 7: FavoriteActivity activity8 = (FavoriteActivity) hostActivity;
                    j = activity8.binding.plusSevenList.getHeight() + activity8.binding.todayPlusSevenListBar.getHeight() + 21;

                    if (activity8.plusSevenScrollY < j) {
                        activity8.binding.plusSevenList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity8.handler.removeCallbacks(activity8.presenter.favoriteReceiver);
                        activity8.plusSevenScrollY = j;
                        activity8.binding.itemLoadProgressbar.setVisibility(View.GONE);
                    } else {
                        return false;
                    }
                    return true;
            case 8: FavoriteActivity activity9 = (FavoriteActivity) hostActivity;
                    // Unlike steps 0 to 7, this writes the measured sum to todayScrollY before any
                    // check, so the stored value tracks the latest layout on every pass of this
                    // step.
                    activity9.todayScrollY = activity9.binding.todayList.getHeight() + activity9.binding.todayListBar.getHeight() + 21;
                    if (activity9.todayScrollY != null) {
                        // With more than 10 programs, an expanded list and a sum of 1000 or less,
                        // the branch keeps waiting. For example, 12 programs at 900 + 40 + 21 =
                        // 961 cancel the draw, while a later 1100 + 40 + 21 = 1161 falls through.
                        if (activity9.todayPrograms.size() > 10 && activity9.todayScrollY <= 1000 && activity9.todayExpanded)
                            return false;
                        // Once it detaches, the loaded flag is set before checkAllLoaded is called
                        // with the activity, so the flag is already true when that call runs.
                        activity9.binding.todayList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity9.todayLoaded = true;
                        FavoriteActivity.checkAllLoaded(activity9);
                    } else {
                        return false;
                    }
                    return true;
            // Steps 9 to 15 repeat step 8 for plus-one through plus-seven, each with its own
            // program list, expanded flag, loaded flag and offset field.
            case 9: FavoriteActivity activity10 = (FavoriteActivity) hostActivity;
                    activity10.plusOneScrollY = activity10.binding.plusOneList.getHeight() + activity10.binding.todayPlusOneListBar.getHeight() + 21;
                    if (activity10.plusOneScrollY != null) {
                        if (activity10.plusOnePrograms.size() > 10 && activity10.plusOneScrollY <= 1000 && activity10.plusOneExpanded)
                            return false;
                        activity10.binding.plusOneList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity10.plusOneLoaded = true;
                        // checkAllLoaded is static and takes the activity, so steps 8 to 15 all
                        // report into the same shared check.
                        FavoriteActivity.checkAllLoaded(activity10);
                    } else {
                        return false;
                    }
                    return true;
            case 10: FavoriteActivity activity11 = (FavoriteActivity) hostActivity;
                    activity11.plusTwoScrollY = activity11.binding.plusTwoList.getHeight() + activity11.binding.todayPlusTwoListBar.getHeight() + 21;
                    if (activity11.plusTwoScrollY != null) {
                        if (activity11.plusTwoPrograms.size() > 10 && activity11.plusTwoScrollY <= 1000 && activity11.plusTwoExpanded)
                            return false;
                        activity11.binding.plusTwoList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity11.plusTwoLoaded = true;
                        FavoriteActivity.checkAllLoaded(activity11);
                    } else {
                        return false;
                    }
                    return true;
            case 11: FavoriteActivity activity12 = (FavoriteActivity) hostActivity;
                    activity12.plusThreeScrollY = activity12.binding.plusThreeList.getHeight() + activity12.binding.todayPlusThreeListBar.getHeight() + 21;
                    if (activity12.plusThreeScrollY != null) {
                        if (activity12.plusThreePrograms.size() > 10 && activity12.plusThreeScrollY <= 1000 && activity12.plusThreeExpanded)
                            return false;
                        activity12.binding.plusThreeList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity12.plusThreeLoaded = true;
                        FavoriteActivity.checkAllLoaded(activity12);
                    } else {
                        return false;
                    }
                    return true;
            case 12: FavoriteActivity activity13 = (FavoriteActivity) hostActivity;
                    activity13.plusFourScrollY = activity13.binding.plusFourList.getHeight() + activity13.binding.todayPlusFourListBar.getHeight() + 21;
                    if (activity13.plusFourScrollY != null) {
                        if (activity13.plusFourPrograms.size() > 10 && activity13.plusFourScrollY <= 1000 && activity13.plusFourExpanded)
                            return false;
                        activity13.binding.plusFourList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity13.plusFourLoaded = true;
                        FavoriteActivity.checkAllLoaded(activity13);
                    } else {
                        return false;
                    }
                    return true;
            case 13: FavoriteActivity activity14 = (FavoriteActivity) hostActivity;
                    activity14.plusFiveScrollY = activity14.binding.plusFiveList.getHeight() + activity14.binding.todayPlusFiveListBar.getHeight() + 21;
                    if (activity14.plusFiveScrollY != null) {
                        if (activity14.plusFivePrograms.size() > 10 && activity14.plusFiveScrollY <= 1000 && activity14.plusFiveExpanded)
                            return false;
                        activity14.binding.plusFiveList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity14.plusFiveLoaded = true;
                        FavoriteActivity.checkAllLoaded(activity14);
                    } else {
                        return false;
                    }
                    return true;
            case 14: FavoriteActivity activity15 = (FavoriteActivity) hostActivity;
                    activity15.plusSixScrollY = activity15.binding.plusSixList.getHeight() + activity15.binding.todayPlusSixListBar.getHeight() + 21;
                    if (activity15.plusSixScrollY != null) {
                        if (activity15.plusSixPrograms.size() > 10 && activity15.plusSixScrollY <= 1000 && activity15.plusSixExpanded)
                            return false;
                        activity15.binding.plusSixList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity15.plusSixLoaded = true;
                        FavoriteActivity.checkAllLoaded(activity15);
                    } else {
                        return false;
                    }
                    return true;
            case 15: FavoriteActivity activity16 = (FavoriteActivity) hostActivity;
                    // As in steps 8–14, this sum adds 21.
                    activity16.plusSevenScrollY = activity16.binding.plusSevenList.getHeight() + activity16.binding.todayPlusSevenListBar.getHeight() + 21;
                    if (activity16.plusSevenScrollY != null) {
                        if (activity16.plusSevenPrograms.size() > 10 && activity16.plusSevenScrollY <= 1000 && activity16.plusSevenExpanded)
                            return false;
                        activity16.binding.plusSevenList.getViewTreeObserver().removeOnPreDrawListener(this);
                        activity16.plusSevenLoaded = true;
                        FavoriteActivity.checkAllLoaded(activity16);
                    } else {
                        return false;
                    }
                    return true;
            // Removes itself before restoring the favorites container to restoreScrollY, then
            // returns false so the frame prepared before the scroll change is cancelled.
            case 16: FavoriteActivity activity17 = (FavoriteActivity) hostActivity;
                    activity17.binding.container.getViewTreeObserver().removeOnPreDrawListener(this);
                    activity17.binding.container.setScrollY(activity17.restoreScrollY);
                    return false;

            default:
                    // Every other step, including negative values, restores the edit screen's
                    // scroll view to its restoreScrollY in the same way.
                    FavoriteEditActivity activity18 = (FavoriteEditActivity) hostActivity;
                    activity18.binding.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
                    activity18.binding.scrollView.setScrollY(activity18.restoreScrollY);
                    return false;
        }
    }
}
