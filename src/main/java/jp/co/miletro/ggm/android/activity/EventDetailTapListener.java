/*
 * Dispatches taps on the event detail screen's buttons by a type fixed at construction, so one
 * class can serve several buttons. Most branches call a presenter action first and then log a tap
 * through AppSessionTracker, but only when the presenter has an event detail. The talent branch
 * instead flips the talent adapter's show-all mode and updates the toggle label.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;

import app.decode.util.AbstractDecoder;
import app.favorite.ui.EventTalentAdapter;
import app.tracking.AppSessionTracker;
import jp.co.miletro.ggm.android.log.entity.content.event.RemoteRecTapContent;
import jp.co.miletro.ggm.android.log.entity.content.event.ShareTapContent;
import jp.co.miletro.ggm.android.log.entity.content.event.TvAppTapContent;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.presenter.EventDetailPresenter;

public final class EventDetailTapListener implements View.OnClickListener {

    /**
     * 0 remote recording, 1 share, 2 favorite, 3 talent list toggle; any other value opens the
     * one-seg dialog.
     */
    public final int actionType;
    public final EventDetailActivity activity;

    public EventDetailTapListener(EventDetailActivity activity, int type) {
        this.actionType = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int action = this.actionType;
        EventDetailActivity a = this.activity;
        switch (action) {
            case 0: {
                // The analytics event is sent before the presenter action, whether or not a detail
                // is loaded.
                a.analytics.logEvent("tap_remoteRec_middle", null);
                EventDetailPresenter p = a.presenter;
                p.openRemoteReserve(a);
                EbisEventDetail detail = p.eventDetail;
                // With no detail loaded, the action still runs but no tap is logged.
                if (detail != null) {
                    EventCore core = detail.createEventCore();
                    RemoteRecTapContent content = new RemoteRecTapContent(core, false);
                    AppSessionTracker.INSTANCE.logAction("TapRemoteRec", AbstractDecoder.getPageName(a), null, content);
                }
                return;
            }
            case 1: {
                a.analytics.logEvent("tap_share_middle", null);
                EventDetailPresenter p = a.presenter;
                p.shareEvent(a);
                EbisEventDetail detail = p.eventDetail;
                if (detail != null) {
                    EventCore core = detail.createEventCore();
                    ShareTapContent content = new ShareTapContent(core, false);
                    AppSessionTracker.INSTANCE.logAction("TapShare", AbstractDecoder.getPageName(a), null, content);
                }
                return;
            }
            case 2: {
                // The origin is stored on the activity before toggling, so the presenter and later
                // code see "favoriteButton" as the source.
                a.favoriteFrom = "favoriteButton";
                a.analytics.logEvent("tap_favorite_middle", null);
                a.presenter.toggleReminder(a, a.favoriteFrom);
                return;
            }
            case 3: {
                // Toggles the talent list between all entries and the collapsed view
                boolean showAll = a.talentAdapter.showAll;
                EventDetailPresenter p = a.presenter;
                // The current state is read from this activity's adapter, but the change is
                // applied to the adapter reached through the presenter's event screen.
                if (showAll) {
                    EventDetailActivity screenActivity = p.eventScreen.activity;
                    EventTalentAdapter adapter = screenActivity.talentAdapter;
                    // The inner check avoids notifying the adapter when it is already collapsed.
                    if (adapter.showAll) {
                        adapter.showAll = false;
                        adapter.notifyDataSetChanged();
                    }
                    screenActivity.binding.talentToggleText.setText("\u3059\u3079\u3066\u306e\u30bf\u30ec\u30f3\u30c8\u3092\u8868\u793a");
                } else {
                    EventDetailActivity screenActivity = p.eventScreen.activity;
                    EventTalentAdapter adapter = screenActivity.talentAdapter;
                    // Likewise, the adapter is expanded and notified only if it is not showing all
                    // entries already.
                    if (!adapter.showAll) {
                        adapter.showAll = true;
                        adapter.notifyDataSetChanged();
                    }
                    screenActivity.binding.talentToggleText.setText("\u9589\u3058\u308b");
                }
                return;
            }
            // Covers type 4 and any other unlisted value.
            default: {
                EventDetailPresenter p = a.presenter;
                p.showOneSegDialog(a);
                EbisEventDetail detail = p.eventDetail;
                if (detail != null) {
                    EventCore core = detail.createEventCore();
                    TvAppTapContent content = new TvAppTapContent(core, false);
                    AppSessionTracker.INSTANCE.logAction("TapTvApp", AbstractDecoder.getPageName(a), null, content);
                }
                return;
            }
        }
    }
}
