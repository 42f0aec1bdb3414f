/*
 * Retrofit callback for the home tab list. On success it stores the list on the activity, builds
 * the tab pager from it and restores the last selected tab. On failure or a null body it logs an
 * error and shows a load-failed dialog.
 */
package com.dalvavan.gguide.android.activity.webview;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import logging.ErrorLogger;
import app.dialog.AlertDialogHelper;
import app.favorite.ui.HomeTabPagerAdapter;
import app.template.TemplateDiffManager;

public final class TodayListLoadCallback implements Callback {

    public final TodayListActivity activity;
    public final ViewPager pager;

    public TodayListLoadCallback(TodayListActivity activity, ViewPager pager) {
        this.activity = activity;
        this.pager = pager;
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        ErrorLogger.log(t);
        AppCompatActivity a = this.activity;
        String title = a.getResources().getString(R.string.error_title_404);
        String message = a.getResources().getString(R.string.error_text_load_data_failed);
        AlertDialogHelper.show(a, title, message, new TemplateDiffManager(a, 26));
    }

    @Override
    public void onResponse(Call call, Response response) {
        ArrayList list = (ArrayList) response.body();
        TodayListActivity a = this.activity;
        // Assigned before the null check, so a null body also leaves tabMenus null.
        a.tabMenus = list;

        if (list == null) {
            ErrorLogger.log(new Exception(a.getResources().getString(R.string.exception_message_home_tab)));
            AlertDialogHelper.show(a, a.getResources().getString(R.string.error_title_404),
                    a.getResources().getString(R.string.error_text_load_data_failed), new TemplateDiffManager(a, 26));
            return;
        }

        HomeTabPagerAdapter adapter = new HomeTabPagerAdapter(list, a.getSupportFragmentManager());
        ViewPager pager = this.pager;
        pager.setAdapter(adapter);
        // pendingIndex is a static shared with TodayPageChangeListener, which updates it on each
        // page selection.
        pager.setCurrentItem(TodayListActivity.pendingIndex);
        // Reads back the current item, since setCurrentItem clamps an index outside the adapter's
        // range.
        TodayListActivity.sendTabViewLog(a, pager.getCurrentItem());
        // Added after the initial selection, so that selection is logged once above and not again
        // by onPageSelected.
        pager.addOnPageChangeListener(new TodayPageChangeListener(this));
    }

}
