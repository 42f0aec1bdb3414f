/*
 * Drives the favorite edit screen through its FavoriteEditHolder view, whose activity owns the
 * bindings and adapters. initSeriesEvent and initTalentEvent turn server event lists into
 * DisplayEditFavoriteItem rows. bindAdapters() then wraps each non-empty row list in its adapter
 * and attaches all three to their recycler views, and showContent() reveals the sections. Notify
 * changes go to FavoriteAgent with a FavoriteEditCallback, and errors reach onError(). The static
 * helpers take the presenter as an argument and read its fields, so those fields must be filled
 * before each helper is called.
 */
package jp.co.miletro.ggm.android.presenter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.dalvavan.gguide.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import app.delegate.TaggedDelegate;
import app.dialog.AlertDialogHelper;
import app.favorite.ui.FavoriteEditAdapter;
import app.favorite.ui.FavoriteEditAdapter2;
import app.favorite.ui.FavoriteProgramAdapter;
import app.view.FavoriteEditView;
import app.worker2.ItemComparator;

import jp.co.miletro.ggm.android.activity.CallbackDispatcher;
import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditHolder;
import jp.co.miletro.ggm.android.activity.FavoriteLayoutPreDrawListener;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.model.favorite.BangumiEventItem;
import jp.co.miletro.ggm.android.model.favorite.BangumiSeries;
import jp.co.miletro.ggm.android.model.favorite.BangumiSi;
import jp.co.miletro.ggm.android.model.favorite.BangumiTalents;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;
import jp.co.miletro.ggm.android.model.favorite.EventItem;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import jp.co.miletro.ggm.android.model.favorite.Notify;
import jp.co.miletro.ggm.android.widget.FavoriteEditHeader;

public final class FavoriteEditPresenter {
    /**
     * Must be a FavoriteEditHolder, because every helper casts it to reach the activity.
     */
    public FavoriteEditView view;
    public FavoriteBroadCast favoriteBroadCast;
    public final ArrayList<BangumiSeries> reservedList1 = new ArrayList<>();
    public final ArrayList<BangumiSi> reservedList2 = new ArrayList<>();
    public final ArrayList<BangumiTalents> reservedList3 = new ArrayList<>();
    public boolean cspEnabled;
    public ArrayList notifyList;
    public ArrayList siEventList;
    public ArrayList talentEventList;
    /**
     * seriesItems and talentItems receive rows from the init methods, so they must be created
     * first; bindAdapters() skips any of the three row lists that is null or empty.
     */
    public ArrayList seriesItems;
    public ArrayList talentItems;
    public ArrayList siItems;
    public ArrayList displayList;
    public ArrayList favoriteList;
    public ArrayList siTypeList;
    public ArrayList<EventItem> seriesEvents;
    /**
     * Set and ordered by sortBangumiItems.
     */
    public ArrayList<BangumiEventItem> sortedFavorites;
    public ArrayList<EventItem> talentEvents;
    public ArrayList<EventItem> siEvents;

    /**
     * Hands the activity to its header, routes clicks on the header's secondary text to its
     * closeListener, copies the activity's edited flag into the header, and gives the SI and
     * series lists linear layout managers.
     */
    public static void setupHeader(FavoriteEditPresenter presenter) {
        FavoriteEditActivity favoriteEditActivity = ((FavoriteEditHolder) presenter.view).activity;
        FavoriteEditHeader favoriteEditHeader = favoriteEditActivity.binding.header;
        boolean edited = favoriteEditActivity.edited;
        favoriteEditHeader.activity = favoriteEditActivity;
        ((TextView) favoriteEditHeader.binding.secondary).setOnClickListener(favoriteEditHeader.closeListener);
        favoriteEditHeader.editing = edited;
        favoriteEditActivity.binding.siRecycler.setLayoutManager(new LinearLayoutManager(favoriteEditActivity.getApplicationContext()));
        favoriteEditActivity.binding.seriesRecycler.setLayoutManager(new LinearLayoutManager(favoriteEditActivity.getApplicationContext()));
    }

    /**
     * Stores the given list itself in sortedFavorites and sorts it in place with
     * ItemComparator(presenter, 3), so the caller's list ends up in the new order too.
     */
    public static void sortBangumiItems(FavoriteEditPresenter presenter, ArrayList arrayList) {
        presenter.sortedFavorites = arrayList;
        for (int i = 0; i < presenter.sortedFavorites.size(); i++) {
            Collections.sort(presenter.sortedFavorites, new ItemComparator(presenter, 3));
        }
    }

    /**
     * Builds one row per event from 0, the event id, the target id parsed as an int, the title and
     * the notify flag. The target id must be decimal int text: "1024" gives 1024, while null or
     * "a1" throws NumberFormatException and stops the loop, leaving the rows already added.
     */
    public static void initSeriesEvent(FavoriteEditPresenter presenter) {
        Iterator it = presenter.seriesEvents.iterator();
        while (it.hasNext()) {
            EventItem eventItem = (EventItem) it.next();
            DisplayEditFavoriteItem displayEditFavoriteItem = new DisplayEditFavoriteItem(0, eventItem.getId(), Integer.parseInt(eventItem.getTargetId()), eventItem.getTitle(), eventItem.isNotify());
            presenter.seriesItems.add(displayEditFavoriteItem);
        }
    }

    /**
     * Same conversion as initSeriesEvent with the same parse rule; talentEvents and talentItems
     * must be non-null.
     */
    public static void initTalentEvent(FavoriteEditPresenter presenter) {
        Iterator it = presenter.talentEvents.iterator();
        while (it.hasNext()) {
            EventItem eventItem = (EventItem) it.next();
            DisplayEditFavoriteItem displayEditFavoriteItem = new DisplayEditFavoriteItem(0, eventItem.getId(), Integer.parseInt(eventItem.getTargetId()), eventItem.getTitle(), eventItem.isNotify());
            presenter.talentItems.add(displayEditFavoriteItem);
        }
    }

    /**
     * An adapter is rebuilt only when its row list has entries; otherwise the activity keeps
     * whatever adapter it already holds, and that one is attached below.
     */
    public static void bindAdapters(FavoriteEditPresenter presenter) {
        FavoriteEditView view = presenter.view;
        ArrayList arrayList = presenter.talentItems;
        FavoriteEditHolder favoriteEditHolder = (FavoriteEditHolder) view;
        if (arrayList != null && arrayList.size() > 0) {
            FavoriteEditActivity favoriteEditActivity = favoriteEditHolder.activity;
            Context applicationContext = favoriteEditActivity.getApplicationContext();
            CallbackDispatcher callbackDispatcher = new CallbackDispatcher(favoriteEditHolder, 1);
            favoriteEditActivity.talentAdapter = new FavoriteProgramAdapter(applicationContext, arrayList, callbackDispatcher);
        }
        FavoriteEditView view2 = presenter.view;
        ArrayList arrayList2 = presenter.siItems;
        FavoriteEditHolder favoriteEditHolder2 = (FavoriteEditHolder) view2;
        if (arrayList2 != null && arrayList2.size() > 0) {
            FavoriteEditActivity favoriteEditActivity2 = favoriteEditHolder2.activity;
            Context applicationContext2 = favoriteEditActivity2.getApplicationContext();
            TaggedDelegate taggedDelegate = new TaggedDelegate(favoriteEditHolder2, 6);
            favoriteEditActivity2.siAdapter = new FavoriteEditAdapter2(applicationContext2, arrayList2, taggedDelegate);
        }
        FavoriteEditView view3 = presenter.view;
        ArrayList arrayList3 = presenter.seriesItems;
        FavoriteEditHolder favoriteEditHolder3 = (FavoriteEditHolder) view3;
        if (arrayList3 != null && arrayList3.size() > 0) {
            FavoriteEditActivity favoriteEditActivity3 = favoriteEditHolder3.activity;
            Context applicationContext3 = favoriteEditActivity3.getApplicationContext();
            DateSelectHolder dateSelectHolder = new DateSelectHolder(favoriteEditHolder3);
            favoriteEditActivity3.seriesAdapter = new FavoriteEditAdapter(applicationContext3, arrayList3, dateSelectHolder);
        }
        FavoriteEditActivity favoriteEditActivity4 = ((FavoriteEditHolder) presenter.view).activity;
        // Attaching runs after all three adapters are decided, so each recycler gets the field's
        // current value.
        favoriteEditActivity4.binding.siRecycler.setAdapter(favoriteEditActivity4.siAdapter);
        favoriteEditActivity4.binding.seriesRecycler.setAdapter(favoriteEditActivity4.seriesAdapter);
        favoriteEditActivity4.binding.talentRecycler.setAdapter(favoriteEditActivity4.talentAdapter);
        // The progress view is hidden once the adapters are attached.
        favoriteEditActivity4.binding.progressBar.setVisibility(View.GONE);
        // -1 means there is no saved scroll position. Otherwise the position is restored from a
        // pre-draw listener, which runs after the scroll view has laid out the new content.
        if (favoriteEditActivity4.restoreScrollY != -1) {
            favoriteEditActivity4.binding.scrollView.getViewTreeObserver().addOnPreDrawListener(new FavoriteLayoutPreDrawListener(favoriteEditActivity4, 17));
        }
    }

    public static void showContent(FavoriteEditPresenter presenter) {
        FavoriteEditActivity favoriteEditActivity = ((FavoriteEditHolder) presenter.view).activity;
        // All three sections are shown together.
        favoriteEditActivity.binding.siSection.setVisibility(View.VISIBLE);
        favoriteEditActivity.binding.seriesSection.setVisibility(View.VISIBLE);
        favoriteEditActivity.binding.talentSection.setVisibility(View.VISIBLE);
    }

    /**
     * Sends the item's notify flag as it stands when called, wrapped in a Notify;
     * FavoriteEditCallback receives the type and item to handle the result.
     */
    public final void updateNotification(String userId, String targetId, String type, DisplayEditFavoriteItem item) {
        FavoriteAgent.getInstance().editFavoriteItem(userId, targetId, new Notify(item.isNotify()), new FavoriteEditCallback(this, type, item));
    }

    public final void onError(GgmError2 ggmError2) {
        // A null error is ignored, and so is any error other than NETWORK; only network failures
        // show a dialog.
        if (ggmError2 != null) {
            FavoriteEditHolder favoriteEditHolder = (FavoriteEditHolder) this.view;
            if (ggmError2 == GgmError2.NETWORK) {
                AppCompatActivity favoriteEditActivity = favoriteEditHolder.activity;
                String title = favoriteEditActivity.getResources().getString(R.string.error_text_network);
                String message = favoriteEditActivity.getResources().getString(R.string.error_text_load_data_failed);
                int index = FavoriteEditActivity.DEFAULT_INDEX;
                AlertDialogHelper.show(favoriteEditActivity, title, message, new TaggedDelegate(favoriteEditActivity, 7));
            }
        }
    }
}
