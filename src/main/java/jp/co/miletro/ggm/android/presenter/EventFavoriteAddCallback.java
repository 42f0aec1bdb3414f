/*
 * Handles the reply to an add-favourite request made from the event detail screen. On success it
 * reloads the favourites, closes any open dialog, switches the screen to its favourite state and
 * records a behaviour log. On failure it shows a server error only when an error object is given.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Dialog;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;

import app.tracking.BehaviorLogRecorder;

/**
 * お気に入り追加完了時コールバック。お気に入り追加成功時解析処理
 */
public final class EventFavoriteAddCallback implements FavoriteAgent.IEventFavoriteCallback {
    /**
     * The presenter whose screen, favourite flag and pendingUrl this callback updates.
     */
    public final EventDetailPresenter presenter;
    /**
     * Supplies the title and programme id written to the behaviour log.
     */
    public final EbisEventDetail       detail;

    public EventFavoriteAddCallback(EventDetailPresenter presenter, EbisEventDetail detail) {
        this.presenter = presenter;
        this.detail = detail;
    }

    @Override
    public final void onFailed(GgmError2 error) {
        // A null error ends silently, with no message and no state change.
        if (error != null) {
            this.presenter.eventScreen.showServerError();
        }
    }

    @Override
    public final void onLoaded() {
        EventDetailPresenter.loadFavorites(this.presenter);
        EventDetailActivity activity = this.presenter.eventScreen.activity;
        Dialog dialog = activity.dialog;
        // The reference is cleared after dismissing, so the dialog is dismissed only once.
        if (dialog != null) {
            dialog.dismiss();
            activity.dialog = null;
        }
        this.presenter.eventScreen.onFavoriteRegistered();

        this.presenter.eventScreen.showReminderUnregistered();
        this.presenter.eventScreen.showFavoriteIcon();
        // Set only after the screen has been switched to the favourite state, so the flag and the
        // UI agree.
        this.presenter.isFavorite = Boolean.TRUE;
        LinkedHashMap map = com.mbridge.msdk.foundation.b.a.b_2.p(
                "category", "event",
                "action", "si_series_favorite_add");
        // The title, the programme id and the presenter's pendingUrl (as "from") are added to the
        // log parameters, which are then recorded as a BehaviorLog named "si_detail".
        map.put("title", this.detail.getTitle());
        map.put("programId", this.detail.getPid());
        map.put("from", this.presenter.pendingUrl);
        BehaviorLog log = new BehaviorLog("si_detail", map);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }
}
