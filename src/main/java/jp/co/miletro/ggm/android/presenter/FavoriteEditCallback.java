/*
 * Handles a successful notify toggle on a favorite. It maps the type string to one of three cases,
 * sets the notify flag on the row at the activity's saved position in the matching adapter,
 * redraws that row and records an on or off behavior event. Afterward it marks the activity as
 * edited, puts the header into editing mode and asks for the favorite data again. The presenter's
 * view must be a FavoriteEditHolder, and the saved position for the type must still point at the
 * clicked row.
 */
package jp.co.miletro.ggm.android.presenter;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.LinkedHashMap;

import app.favorite.ui.FavoriteEditAdapter;
import app.favorite.ui.FavoriteEditAdapter2;
import app.favorite.ui.FavoriteProgramAdapter;
import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditHolder;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;
import logging.ErrorLogger;
import app.tracking.BehaviorLogRecorder;

/**
 * Created per toggle with the row's type and item. The new notify state is read from
 * item.isNotify(), so the item must already carry that state when onLoaded runs.
 */
public final class FavoriteEditCallback implements FavoriteAgent.IEventFavoriteCallback {

    public final FavoriteEditPresenter presenter;
    public final String type;
    public final DisplayEditFavoriteItem item;

    public FavoriteEditCallback(FavoriteEditPresenter presenter, String type, DisplayEditFavoriteItem item) {
        this.presenter = presenter;
        this.type = type;
        this.item = item;
    }

    @Override
    public final void onLoaded() {
        // The cast throws ClassCastException if the view is any other type.
        FavoriteEditHolder holder = (FavoriteEditHolder) presenter.view;
        DisplayEditFavoriteItem clickedItem = item;
        String typeText = type;

        boolean newNotify = clickedItem.isNotify();
        String typeValue = typeText;
        int typeInt = -1;
        // The hash case only narrows the string, and equals confirms it. Any type other than
        // SERIES, TALENT or SI leaves typeInt at -1, so no adapter row changes and no event is
        // logged, but the edit flags and reload below still run.
        switch ((typeValue).hashCode()) {
            case -1852509577:
                if ((typeValue).equals("SERIES")) {
                    typeInt = 0;
                }
                break;
            case -1827756820:
                if ((typeValue).equals("TALENT")) {
                    typeInt = 1;
                }
                break;
            case 2646:
                if ((typeValue).equals("SI")) {
                    typeInt = 2;
                }
                break;
        }
        FavoriteEditActivity activity = holder.activity;
        switch (typeInt) {
            // シリーズお気に入り
            case 0: {
                // お気に入り
                FavoriteEditAdapter seriesAdapter = activity.seriesAdapter;
                // The row is found by the saved position, not by the item, so that position must
                // match the clicked row in the adapter's current items.
                int position = activity.savedSeriesPosition;
                ((DisplayEditFavoriteItem) seriesAdapter.items.get(position)).setNotifyOn(newNotify);
                seriesAdapter.notifyItemChanged(position);
                // イベント送信
                if (newNotify) {
                    String title = clickedItem.getTitle();
                    String targetId = clickedItem.getTargetId();
                    // Series events log the target id under the programId key.
                    LinkedHashMap map = b_2.p("category", "event", "action", "si_series_reminder_on");
                    map.put("title", title);
                    map.put("programId", targetId);
                    BehaviorLog log = new BehaviorLog("favorite_edit", map);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                } else {
                    String title = clickedItem.getTitle();
                    String targetId = clickedItem.getTargetId();
                    LinkedHashMap map = b_2.p("category", "event", "action", "si_series_reminder_off");
                    map.put("title", title);
                    map.put("programId", targetId);
                    BehaviorLog log = new BehaviorLog("favorite_edit", map);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                }
            }
            break;
            // 人物お気に入り
            case 1: {
                // お気に入り
                FavoriteProgramAdapter talentAdapter = activity.talentAdapter;
                int position = activity.savedTalentPosition;
                // Only the talent update catches an out-of-range position: the error is logged,
                // and notifyItemChanged still runs with that position.
                try {
                    ((DisplayEditFavoriteItem) talentAdapter.items.get(position)).setNotifyOn(newNotify);
                } catch (IndexOutOfBoundsException e) {
                    ErrorLogger.log(e);
                }
                talentAdapter.notifyItemChanged(position);
                // イベント送信
                if (newNotify) {
                    String title = clickedItem.getTitle();
                    // Talent events log the favorite's own id, not its target id, under talentId,
                    // with the title under name.
                    String id = clickedItem.getId();
                    LinkedHashMap map = b_2.p("category", "event", "action", "talent_reminder_on");
                    map.put("name", title);
                    map.put("talentId", id);
                    BehaviorLog log = new BehaviorLog("favorite_edit", map);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                } else {
                    String title = clickedItem.getTitle();
                    String id = clickedItem.getId();
                    LinkedHashMap map = b_2.p("category", "event", "action", "talent_reminder_off");
                    map.put("name", title);
                    map.put("talentId", id);
                    BehaviorLog log = new BehaviorLog("favorite_edit", map);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                }
            }
            break;
            // si
            case 2: {
                FavoriteEditAdapter2 siAdapter = activity.siAdapter;
                int position = activity.savedSiPosition;
                ((DisplayEditFavoriteItem) siAdapter.items.get(position)).setNotifyOn(newNotify);
                siAdapter.notifyItemChanged(position);
                if (newNotify) {
                    String title = clickedItem.getTitle();
                    // SI events also carry the content id, program id and program date taken from
                    // the clicked item.
                    String contentId = clickedItem.getContentId();
                    String programId = clickedItem.getProgramId();
                    String programDate = clickedItem.getProgramDate();
                    LinkedHashMap map = b_2.p("category", "event", "action", "si_reminder_on");
                    map.put("title", title);
                    map.put("contentsId", contentId);
                    map.put("programId", programId);
                    map.put("programDate", programDate);
                    BehaviorLog log = new BehaviorLog("favorite_edit", map);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                } else {
                    String title = clickedItem.getTitle();
                    String contentId = clickedItem.getContentId();
                    String programId = clickedItem.getProgramId();
                    String programDate = clickedItem.getProgramDate();
                    LinkedHashMap map = b_2.p("category", "event", "action", "si_reminder_off");
                    map.put("title", title);
                    map.put("contentsId", contentId);
                    map.put("programId", programId);
                    map.put("programDate", programDate);
                    BehaviorLog log = new BehaviorLog("favorite_edit", map);
                    BehaviorLogRecorder.INSTANCE.logBehavior(log);
                }
            }
            break;
        }

        // Set after every case, including an unknown type.
        activity.edited = true;
        activity.binding.header.editing = true;
        // お気に入りデータを再取得
        GGMApplication application = GGMApplication.instance;
        // The reload callback is given the application instance rather than this presenter.
        FavoriteAgent.getInstance().getFavoriteData(new FavoriteDataLoadCallback(application));
    }

    @Override
    public final void onFailed(GgmError2 error) {
        this.presenter.onError(error);
    }
}
