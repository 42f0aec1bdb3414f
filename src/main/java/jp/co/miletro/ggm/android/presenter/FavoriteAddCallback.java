/*
 * Handles the result of adding an event to favorites. On success it reloads the presenter's
 * favorites, marks the event as a favorite and closes any open dialog. It then updates the
 * screen's favorite and reminder state and records a behavior log of the add, with the event's
 * title, ids, program date and the presenter's pending url. On failure with an error it shows a
 * server error.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Dialog;

import java.util.LinkedHashMap;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EventCore;
import app.tracking.BehaviorLogRecorder;

public final class FavoriteAddCallback implements FavoriteAgent.IEventFavoriteCallback {
    private final EventDetailPresenter presenter;
    private final EbisEventDetail detail;

    public FavoriteAddCallback(EventDetailPresenter presenter, EbisEventDetail detail) {
        this.presenter=presenter;
        this.detail=detail;
    }

    @Override
    public final void onFailed(GgmError2 error) {
        // A null error produces no message.
        if (error!=null) {
            presenter.eventScreen.showServerError();
        }
    }

    @Override
    public final void onLoaded() {
        EventDetailPresenter presenter = this.presenter;
        EventDetailPresenter.loadFavorites(presenter);
        Boolean favorite = presenter.isFavorite = Boolean.TRUE;
        EventDetailActivity activity = presenter.eventScreen.activity;
        Dialog dialog = activity.dialog;
        if (dialog!=null) {
            dialog.dismiss();
            // The activity's reference is cleared after dismissing, so the null check above skips
            // this dialog on a later success.
            activity.dialog=null;
        }
        presenter.eventScreen.onFavoriteRegistered();
        presenter.eventScreen.showReminderUnregistered();
        presenter.eventScreen.showFavoriteIcon();
        presenter.isFavorite=favorite;
        EbisEventDetail detail = this.detail;
        EventCore core= detail.createEventCore();
        String title= detail.getTitle();
        String contentsId = detail.getContentsId();
        String pid = detail.getPid();
        // The program date comes from the EventCore built from the detail, not from the detail
        // itself.
        String programDate = core.getProgramDateString();
        String pendingUrl= presenter.pendingUrl;
        LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category","event", "action","si_favorite_add");
        params.put("title", title);
        params.put("contentsId", contentsId);
        params.put("programId", pid);
        params.put("programDate", programDate);
        params.put("from", pendingUrl);
        BehaviorLog log = new BehaviorLog("si_detail", params);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }
}
