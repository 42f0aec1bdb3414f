/*
 * Routes taps on event detail header buttons, chosen by the action code, to the hosting event
 * detail activity reached through the header's action listener. Codes 1 and 2 and the default
 * branch each call a presenter method. Afterwards they record a session action built from the
 * presenter's event detail and the activity's page name, but only when that detail is non-null.
 * Code 0 asks the activity to run its action directly, and code 3 toggles a reminder after storing
 * where the favorite came from. When the header has no listener, every tap is a no-op.
 */
package app.event.ui;

import android.view.View;

import app.decode.util.AbstractDecoder;
import app.tracking.AppSessionTracker;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.EventDetailCallbacks;
import jp.co.miletro.ggm.android.log.entity.content.event.RemoteRecTapContent;
import jp.co.miletro.ggm.android.log.entity.content.event.ShareTapContent;
import jp.co.miletro.ggm.android.log.entity.content.event.TvAppTapContent;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.presenter.EventDetailPresenter;
import jp.co.miletro.ggm.android.widget.event.EventDetailHeader;

/**
 * The action code is fixed per instance, so each header button needs its own listener instance.
 */
public final class EventHeaderClickListener implements View.OnClickListener {
    // Selects which header button this listener handles.
    public final int action;
    public final EventDetailHeader header;

    public EventHeaderClickListener(EventDetailHeader eventDetailHeader, int action) {
        this.action = action;
        this.header = eventDetailHeader;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        EventDetailHeader eventDetailHeader = this.header;
        switch (i) {
            case 0:
                HeaderActionListener headerActionListener = eventDetailHeader.headerActionListener;
                if (headerActionListener != null) {
                    // The cast requires the header's listener to be an EventDetailCallbacks. Any
                    // other HeaderActionListener would throw ClassCastException here, and the same
                    // cast appears in every branch.
                    EventDetailCallbacks eventDetailCallbacks = (EventDetailCallbacks) headerActionListener;
                    EventDetailActivity eventDetailActivity = eventDetailCallbacks.activity;
                    int requestCode = EventDetailActivity.REQUEST_CODE;
                    // Code 0 sends no analytics or session log from this listener. Anything of
                    // that kind is left to performAction.
                    eventDetailActivity.performAction();
                    return;
                }
                return;
            case 1:
                HeaderActionListener shareListener = eventDetailHeader.headerActionListener;
                if (shareListener != null) {
                    EventDetailCallbacks shareCallbacks = (EventDetailCallbacks) shareListener;
                    EventDetailActivity shareActivity = shareCallbacks.activity;
                    // The analytics event is sent before the presenter call, so it is recorded
                    // even when no event detail is available afterwards.
                    shareActivity.analytics.logEvent("tap_share_header", null);
                    EventDetailPresenter sharePresenter = shareActivity.presenter;
                    sharePresenter.shareEvent(shareActivity);
                    EbisEventDetail shareDetail = sharePresenter.eventDetail;
                    // When eventDetail is null, shareEvent has already run but no TapShare session
                    // action is logged.
                    if (shareDetail != null) {
                        EventCore shareCore = shareDetail.createEventCore();
                        ShareTapContent shareTapContent = new ShareTapContent(shareCore, true);
                        // The page name is taken from the hosting activity, so the session log is
                        // tied to the screen that shows the header.
                        String sharePageName = AbstractDecoder.getPageName(shareActivity);
                        AppSessionTracker.INSTANCE.logAction("TapShare", sharePageName, null, shareTapContent);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                HeaderActionListener remoteRecListener = eventDetailHeader.headerActionListener;
                if (remoteRecListener != null) {
                    EventDetailCallbacks remoteRecCallbacks = (EventDetailCallbacks) remoteRecListener;
                    EventDetailActivity remoteRecActivity = remoteRecCallbacks.activity;
                    // Follows the same order as the share branch: analytics event, then the
                    // presenter call, then a TapRemoteRec session action only when the detail
                    // exists.
                    remoteRecActivity.analytics.logEvent("tap_remoteRec_header", null);
                    EventDetailPresenter remoteRecPresenter = remoteRecActivity.presenter;
                    remoteRecPresenter.openRemoteReserve(remoteRecActivity);
                    EbisEventDetail remoteRecDetail = remoteRecPresenter.eventDetail;
                    if (remoteRecDetail != null) {
                        EventCore remoteRecCore = remoteRecDetail.createEventCore();
                        RemoteRecTapContent remoteRecTapContent = new RemoteRecTapContent(remoteRecCore, true);
                        String remoteRecPageName = AbstractDecoder.getPageName(remoteRecActivity);
                        AppSessionTracker.INSTANCE.logAction("TapRemoteRec", remoteRecPageName, null, remoteRecTapContent);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                HeaderActionListener favoriteListener = eventDetailHeader.headerActionListener;
                if (favoriteListener != null) {
                    EventDetailCallbacks favoriteCallbacks = (EventDetailCallbacks) favoriteListener;
                    EventDetailActivity favoriteActivity = favoriteCallbacks.activity;
                    // favoriteFrom is assigned before toggleReminder reads it back, so header taps
                    // always pass navigationMenu. The value also stays on the activity after this
                    // call.
                    favoriteActivity.favoriteFrom = "navigationMenu";
                    favoriteActivity.analytics.logEvent("tap_favorite_header", null);
                    favoriteActivity.presenter.toggleReminder(favoriteActivity, favoriteActivity.favoriteFrom);
                    return;
                }
                return;
            // Any action other than 0 to 3 lands here. Unlike codes 1 and 2, this branch sends no
            // analytics event before the presenter call, but it still logs a TapTvApp session
            // action when the detail exists.
            default:
                HeaderActionListener tvAppListener = eventDetailHeader.headerActionListener;
                if (tvAppListener != null) {
                    EventDetailCallbacks tvAppCallbacks = (EventDetailCallbacks) tvAppListener;
                    EventDetailActivity tvAppActivity = tvAppCallbacks.activity;
                    EventDetailPresenter tvAppPresenter = tvAppActivity.presenter;
                    tvAppPresenter.showOneSegDialog(tvAppActivity);
                    EbisEventDetail tvAppDetail = tvAppPresenter.eventDetail;
                    if (tvAppDetail != null) {
                        EventCore tvAppCore = tvAppDetail.createEventCore();
                        TvAppTapContent tvAppTapContent = new TvAppTapContent(tvAppCore, true);
                        String tvAppPageName = AbstractDecoder.getPageName(tvAppActivity);
                        AppSessionTracker.INSTANCE.logAction("TapTvApp", tvAppPageName, null, tvAppTapContent);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
