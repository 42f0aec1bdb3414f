/*
 * Handles clicks on the search screen by index. 0 to 2 smooth-scroll the ViewPager to that page
 * and refresh the tab highlights, and 3 and 4 open the genre or date selector with a 300 ms
 * fade-in. 5 starts a search, and 6 to 8 toggle the terrestrial, BS and CS broadcast filters. Each
 * toggle flips the flag on SearchActivity, saves it with commit() and refreshes the checks,
 * keeping the stored preference equal to the field. Any index outside 0 to 8 does nothing.
 */
package com.dalvavan.gguide.android.activity;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;

import app.animation.SearchDateHideListener;
import app.animation.SearchGenreHideListener;
import com.dalvavan.gguide.android.widget.SearchDateSelector;
import com.dalvavan.gguide.android.widget.SearchGenreSelector;

public final class SearchClickListener implements View.OnClickListener {
    public final int index;
    public final SearchActivity activity;

    public SearchClickListener(SearchActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        SearchActivity activity = this.activity;
        switch (index) {
            case 0:
                 // updateTabSelection runs as soon as the smooth scroll starts, not when it ends.
                 activity.binding.viewPager.setCurrentItem(0, true);
                activity.updateTabSelection();
                break;
            case 1:
                 activity.binding.viewPager.setCurrentItem(1, true);
                 activity.updateTabSelection();
                break;
            case 2:
                 activity.binding.viewPager.setCurrentItem(2, true);
                activity.updateTabSelection();
                break;
            // ジャンル
            case 3:{
                // The keyboard is hidden and the selector made visible before the animation
                // starts. Only binding.first is faded, from alpha 0 to 1 over 300 ms.
                activity.hideSoftInput();
                SearchGenreSelector view = activity.binding.genreSelector;
                view.setVisibility(View.VISIBLE);

                Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setDuration(300);
                fadeInAnimation.setAnimationListener(new SearchGenreHideListener(view, 0));
                ((LinearLayout) view.binding.first).startAnimation(fadeInAnimation);
                break;
            }
            // 日付
            case 4:
                // Same order as the genre case, but the date selector's binding.second is the part
                // that is faded in.
                activity.hideSoftInput();
                SearchDateSelector view = activity.binding.dateSelector;
                view.setVisibility(View.VISIBLE);

                Animation fadeInAnimation = new AlphaAnimation(0.0f, 1.0f);
                fadeInAnimation.setDuration(300);
                fadeInAnimation.setAnimationListener(new SearchDateHideListener(view, 0));
                ((LinearLayout) view.binding.second).startAnimation(fadeInAnimation);
                break;
            // 検索ボタン
            case 5:
                // A search needs at least one of the three broadcast flags. With all three false
                // it shows the no-selection message and leaves the keyboard as it is.
                if (!activity.dttbChecked && !activity.bsChecked && !activity.csChecked) {
                    SearchActivity.showNoBroadcastSelected(activity);
                } else {
                    activity.hideSoftInput();
                    SearchActivity.startSearch(activity);
                }
                break;
            // 地デジ
            case 6:
                // Flip the field, store it under its own key, then call updateBroadcastChecks
                // last, so it runs after both the field and the preference hold the new value.
                boolean dttbChecked = !activity.dttbChecked;
                activity.dttbChecked = dttbChecked;
                activity.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("SERCH_DTTB_CHECKED", dttbChecked)
                        .commit();
                activity.updateBroadcastChecks();
                break;
            // BS
            case 7:
                // Same flip, save and refresh order as the terrestrial toggle, under the BS key.
                boolean bsChecked = !activity.bsChecked;
                activity.bsChecked = bsChecked;
                activity.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("SERCH_BS_CHECKED", bsChecked)
                        .commit();
                activity.updateBroadcastChecks();
                break;
            // CS
            case 8:
                // Same order again, under the CS key.
                boolean csChecked = !activity.csChecked;
                activity.csChecked = csChecked;
                activity.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                        .edit()
                        .putBoolean("SERCH_CS_CHECKED", csChecked)
                        .commit();
                activity.updateBroadcastChecks();
                break;
        }
    }
}
