/*
 * Finishes a favorite deletion on the edit screen once the favorite agent reports success.
 * onLoaded() picks the list by type (SERIES, TALENT or SI), removes the row at the position the
 * activity saved for that list, refreshes the adapter and records a behavior log with the deleted
 * item's ids. It then marks the screen edited, turns the header's editing flag on and reloads
 * favorite data through a FavoriteDataLoadCallback. Failures are passed to the presenter's
 * onError().
 */
package jp.co.miletro.ggm.android.presenter;

import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.LinkedHashMap;

import app.favorite.ui.FavoriteEditAdapter;
import app.favorite.ui.FavoriteEditAdapter2;
import app.favorite.ui.FavoriteProgramAdapter;
import app.tracking.BehaviorLogRecorder;
import logging.ErrorLogger;

import jp.co.miletro.ggm.android.activity.FavoriteEditActivity;
import jp.co.miletro.ggm.android.activity.FavoriteEditHolder;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.favorite.DisplayEditFavoriteItem;

public final class FavoriteDeleteCallback implements FavoriteAgent.IEventFavoriteCallback {
    public final DisplayEditFavoriteItem item;
    public final FavoriteEditPresenter presenter;
    /**
     * One of SERIES, TALENT or SI. Any other value skips removal and logging but still marks the
     * screen edited and reloads. Must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public final String type;

    public FavoriteDeleteCallback(FavoriteEditPresenter favoriteEditPresenter, String str, DisplayEditFavoriteItem displayEditFavoriteItem) {
        this.presenter = favoriteEditPresenter;
        this.type = str;
        this.item = displayEditFavoriteItem;
    }

    @Override
    public final void onFailed(GgmError2 ggmError2) {
        this.presenter.onError(ggmError2);
    }

    @Override
    public final void onLoaded() {
        FavoriteEditHolder favoriteEditHolder = (FavoriteEditHolder) this.presenter.view;
        String type = this.type;
        DisplayEditFavoriteItem item = this.item;
        FavoriteEditActivity activity = favoriteEditHolder.activity;
        switch (type) {
            case "SERIES": {
                FavoriteEditAdapter seriesAdapter = activity.seriesAdapter;
                // The saved position must be set before the delete; remove(int) deletes by index,
                // so an out-of-range position throws here.
                int position = activity.savedSeriesPosition;
                seriesAdapter.items.remove(position);
                seriesAdapter.notifyDataSetChanged();
                String title = item.getTitle();
                String targetId = item.getTargetId();
                // All three types log under the name favorite_edit; for series, the item's
                // targetId is recorded under the key programId.
                LinkedHashMap map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action",
                        "si_series_favorite_delete");
                map.put("title", title);
                map.put("programId", targetId);
                BehaviorLog log = new BehaviorLog("favorite_edit", map);
                BehaviorLogRecorder.INSTANCE.logBehavior(log);
                break;
            }
            case "TALENT": {
                FavoriteProgramAdapter talentAdapter = activity.talentAdapter;
                int position = activity.savedTalentPosition;
                // Only the talent list catches an out-of-range index: the exception is logged, and
                // the adapter is still refreshed and the event still recorded.
                try {
                    talentAdapter.items.remove(position);
                } catch (IndexOutOfBoundsException e) {
                    ErrorLogger.log(e);
                }
                talentAdapter.notifyDataSetChanged();
                String title = item.getTitle();
                String id = item.getId();
                LinkedHashMap map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action",
                        "talent_favorite_delete");
                map.put("name", title);
                map.put("talentId", id);
                BehaviorLog log = new BehaviorLog("favorite_edit", map);
                BehaviorLogRecorder.INSTANCE.logBehavior(log);
                break;
            }
            case "SI": {
                FavoriteEditAdapter2 siAdapter = activity.siAdapter;
                int position = activity.savedSiPosition;
                siAdapter.items.remove(position);
                siAdapter.notifyDataSetChanged();
                String title = item.getTitle();
                // SI rows log four fields, with the content id under the key contentsId.
                String contentId = item.getContentId();
                String programId = item.getProgramId();
                String programDate = item.getProgramDate();
                LinkedHashMap map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action",
                        "si_favorite_delete");
                map.put("title", title);
                map.put("contentsId", contentId);
                map.put("programId", programId);
                map.put("programDate", programDate);
                BehaviorLog log = new BehaviorLog("favorite_edit", map);
                BehaviorLogRecorder.INSTANCE.logBehavior(log);
                break;
            }
        }
        // Runs for every type after the switch; the favorite list is then fetched again from the
        // agent.
        activity.edited = true;
        activity.binding.header.editing = true;
        GGMApplication application = GGMApplication.instance;
        FavoriteAgent.getInstance().getFavoriteData(new FavoriteDataLoadCallback(application));
    }
}
