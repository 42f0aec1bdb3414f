/*
 * Receives a loaded event detail and pushes it into the shared EventDetailPresenter. It stores the
 * detail and its event core, resolves the broadcaster, and binds the screen and the radiko views.
 * For DTTB or BS events whose date from getE() is not after the current date, it then groups the
 * VOD entries by provider into up to six pages and matching header icons. After that it runs the
 * campaign, header, favorite, tracking and logging steps in a fixed order. All state lives on the
 * presenter and its eventScreen; this class keeps only the activity, the launching intent and the
 * presenter it was built with.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dalvavan.gguide.android.R;

import headerviews.VodHeaderBinding;
import date.DateFormatter;
import app.epg.EpgUtils;
import station.StationData;
import app.tracking.BehaviorLogRecorder;
import app.tvevent.TvEventTracker;
import app.ads3.StringUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.agent.EventDetailAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.EventTimePosition;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EbisEventVod;
import jp.co.miletro.ggm.android.model.event.EbisEventVods;
import jp.co.miletro.ggm.android.widget.event.EventVodHeaderIcon;
import jp.co.miletro.ggm.android.widget.event.VodHeaderContentView;

/**
 * Callback for EventDetailAgent's Ebis detail request; each instance is tied to one presenter,
 * activity and intent, all fixed at construction.
 */
public final class EbisEventDetailCallback implements EventDetailAgent.IEbisEventDetailManagerCallbacks {
    /**
     * Used for string resources, tracking and screen reporting.
     */
    public final Activity activity;
    public final EventDetailPresenter presenter;
    /**
     * Launching intent, passed only to logHomeTap.
     */
    public final Intent intent;

    public EbisEventDetailCallback(Activity activity, Intent intent, EventDetailPresenter presenter) {
        this.presenter = presenter;
        this.activity = activity;
        this.intent = intent;
    }

    /**
     * Every step runs on the presenter in sequence, and later steps read the eventDetail,
     * eventCore and broadcaster set by earlier ones, so the assignments at the top must stay
     * first.
     */
    @Override
    public void onLoaded(EbisEventDetail value) {
        EventDetailPresenter eventDetailPresenter = this.presenter;
        eventDetailPresenter.eventScreen.hideUnknownView();
        eventDetailPresenter.eventDetail = value;
        // eventCore is derived once from the new detail and later passed to checkFavorite.
        eventDetailPresenter.eventCore = value.createEventCore();
        SiType type = com.mbridge.msdk.foundation.b.a.b_2.q(eventDetailPresenter.eventDetail);
        // The station key combines the SiType from b_2.q with the detail's sid; the same type and
        // key go to loadBroadcaster2 below.
        String sid = StringUtils.stationKey(type, eventDetailPresenter.eventDetail.getSid());
        eventDetailPresenter.loadStationType();
        // The lookup's type comes from the detail's numeric getSiType() through SiType.get rather
        // than from type, while the key still comes from type.
        StationData stationData = StationDataAgent.getInstance().getStationData(SiType.get(eventDetailPresenter.eventDetail.getSiType().intValue()), sid);
        // A missing station leaves broadcaster as it was, so a value set earlier on the presenter
        // survives; loadBroadcaster2 is asked only when it is still null.
        if (stationData != null) {
            eventDetailPresenter.broadcaster = stationData.broadcaster;
        }
        if (eventDetailPresenter.broadcaster == null) {
            EventDetailPresenter.loadBroadcaster2(eventDetailPresenter, type, sid);
        }
        EventTimePosition position = com.ironsource.environment.j_2.F0(eventDetailPresenter.eventDetail);
        eventDetailPresenter.eventScreen.bindEventDetail(eventDetailPresenter.eventDetail, eventDetailPresenter.broadcaster, position);
        if (com.mbridge.msdk.foundation.b.a.b_2.q(eventDetailPresenter.eventDetail) == SiType.RADIKO && eventDetailPresenter.eventDetail.getRadiko() != null) {
            eventDetailPresenter.eventScreen.showRadikoContent(eventDetailPresenter.eventDetail.getRadiko());
            // The notice's flag is true only when the time position is FUTURE.
            eventDetailPresenter.eventScreen.showRadikoNotice(eventDetailPresenter.eventDetail.getRadiko(), position == EventTimePosition.FUTURE);
        } else {
            // In every other case both radiko views are hidden and take no
            // layout space.
            eventDetailPresenter.eventScreen.activity.binding.radikoContentView.setVisibility(View.GONE);
            eventDetailPresenter.eventScreen.activity.binding.radikoNoteLayout.setVisibility(View.GONE);
        }
        // The detail log is written only when the presenter's isReady is set; this path writes no
        // other detail log.
        if (eventDetailPresenter.isReady) {
            BehaviorLog log = TvEventTracker.createDetailLog(eventDetailPresenter.eventDetail.getTitle(), eventDetailPresenter.eventDetail.getContentsId(), eventDetailPresenter.eventDetail.getPid(), eventDetailPresenter.eventDetail.getS());
            BehaviorLogRecorder.INSTANCE.logBehavior(log);
        }
        SiType type2 = com.mbridge.msdk.foundation.b.a.b_2.q(eventDetailPresenter.eventDetail);
        Activity activity = this.activity;
        // The VOD pages and header are built only for DTTB or BS events that carry a vods list.
        if (type2 == SiType.DTTB || com.mbridge.msdk.foundation.b.a.b_2.q(eventDetailPresenter.eventDetail) == SiType.BS) {
            EbisEventDetail ebisEventDetail = eventDetailPresenter.eventDetail;
            if (ebisEventDetail != null && ebisEventDetail.getVods() != null) {
                // Continue only when the current date from VersionInfoAgent is not before the date
                // parsed from getE(); equal dates pass.
                if (!VersionInfoAgent.getInstance().getCurrentDate().before(DateFormatter.toDate(ebisEventDetail.getE()))) {
                    ebisEventDetail.getNid();
                    ebisEventDetail.getSid();
                    EbisEventVods vods = ebisEventDetail.getVods();
                    boolean hasUnext = false;
                    // First pass: each VOD gets a frame title made of the this-show text, a
                    // provider label and the watch text. A provider of exactly "UNEXT" uses its
                    // own string resource instead of the raw name and sets hasUnext, which later
                    // goes to every page and to the header's expanded flag.
                    for (int i = 0; i < vods.size(); i++) {
                        EbisEventVod vod = vods.get(i);
                        StringBuilder builder = new StringBuilder();
                        builder.append(activity.getString(R.string.event_vods_content_this_show_text));
                        String provider = vod.getProvider();
                        if (provider.equals("UNEXT")) {
                            builder.append(activity.getString(R.string.event_vods_content_watch_text_u_next));
                            hasUnext = true;
                        } else {
                            builder.append(vod.getProvider());
                        }
                        builder.append(activity.getString(R.string.event_vods_content_watch_text));
                        vod.setVodFrameTitle(builder.toString());
                    }
                    // Group the VODs by provider, in the order the providers first appear
                    LinkedHashMap vodsByProvider = new LinkedHashMap();
                    // Collect every provider name in list order, duplicates included.
                    ArrayList providerNames = new ArrayList();
                    Iterator<EbisEventVod> it = vods.iterator();
                    while (it.hasNext()) {
                        providerNames.add(it.next().getProvider());
                    }
                    ArrayList distinctProviders = new ArrayList();
                    // The LinkedHashSet drops duplicates while keeping first-appearance order; for
                    // example, providers A, B, A, C give A, B, C.
                    distinctProviders.addAll(new LinkedHashSet(providerNames));
                    // Second pass: for each distinct name, gather the matching VODs in list order
                    // into one group keyed by that name.
                    for (int providerIndex = 0; providerIndex < distinctProviders.size(); providerIndex++) {
                        ArrayList providerVods = new ArrayList();
                        Iterator<EbisEventVod> it2 = vods.iterator();
                        while (it2.hasNext()) {
                            EbisEventVod ebisEventVod = it2.next();
                            String provider2 = ebisEventVod.getProvider();
                            // Membership uses contains, not equality, so a VOD whose provider text
                            // includes another distinct name joins that group too: with providers
                            // AB and ABX, the AB group holds both VODs and the ABX group holds
                            // one.
                            if (provider2.contains((CharSequence) distinctProviders.get(providerIndex))) {
                                providerVods.add(ebisEventVod);
                            }
                        }
                        if (providerVods.size() != 0) {
                            vodsByProvider.put(distinctProviders.get(providerIndex), providerVods);
                        }
                    }
                    // Only the first six providers get a page
                    int pageIndex = 0;
                    // pageIndex counts map entries from 1 in insertion order, so the nth provider
                    // goes to vodPageN.
                    for (Map.Entry entry : (Set<Map.Entry>) vodsByProvider.entrySet()) {
                        pageIndex++;
                        if (pageIndex <= vodsByProvider.size()) {
                            switch (pageIndex) {
                                case 1:
                                    EbisEventVods ebisEventVods = new EbisEventVods();
                                    // The group's list is copied into a new EbisEventVods, so each
                                    // page receives its own container rather than the map's list.
                                    Iterator it3 = new ArrayList((Collection) entry.getValue()).iterator();
                                    while (it3.hasNext()) {
                                        ebisEventVods.add((EbisEventVod) it3.next());
                                    }
                                    EventDetailActivity host = eventDetailPresenter.eventScreen.activity;
                                    // Every page gets the same hasUnext flag and the activity's
                                    // vodHost.
                                    host.binding.vodPage1.bind(ebisEventVods, hasUnext, host.vodHost);
                                    // Pages with no provider are never touched
                                    // here and keep their current visibility.
                                    host.binding.vodPage1.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    EbisEventVods ebisEventVods2 = new EbisEventVods();
                                    Iterator it4 = new ArrayList((Collection) entry.getValue()).iterator();
                                    while (it4.hasNext()) {
                                        ebisEventVods2.add((EbisEventVod) it4.next());
                                    }
                                    EventDetailActivity host2 = eventDetailPresenter.eventScreen.activity;
                                    host2.binding.vodPage2.bind(ebisEventVods2, hasUnext, host2.vodHost);
                                    host2.binding.vodPage2.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    EbisEventVods ebisEventVods3 = new EbisEventVods();
                                    Iterator it5 = new ArrayList((Collection) entry.getValue()).iterator();
                                    while (it5.hasNext()) {
                                        ebisEventVods3.add((EbisEventVod) it5.next());
                                    }
                                    EventDetailActivity host3 = eventDetailPresenter.eventScreen.activity;
                                    host3.binding.vodPage3.bind(ebisEventVods3, hasUnext, host3.vodHost);
                                    host3.binding.vodPage3.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    EbisEventVods ebisEventVods4 = new EbisEventVods();
                                    Iterator it6 = new ArrayList((Collection) entry.getValue()).iterator();
                                    while (it6.hasNext()) {
                                        ebisEventVods4.add((EbisEventVod) it6.next());
                                    }
                                    EventDetailActivity host4 = eventDetailPresenter.eventScreen.activity;
                                    host4.binding.vodPage4.bind(ebisEventVods4, hasUnext, host4.vodHost);
                                    host4.binding.vodPage4.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    EbisEventVods ebisEventVods5 = new EbisEventVods();
                                    Iterator it7 = new ArrayList((Collection) entry.getValue()).iterator();
                                    while (it7.hasNext()) {
                                        ebisEventVods5.add((EbisEventVod) it7.next());
                                    }
                                    EventDetailActivity host5 = eventDetailPresenter.eventScreen.activity;
                                    host5.binding.vodPage5.bind(ebisEventVods5, hasUnext, host5.vodHost);
                                    host5.binding.vodPage5.setVisibility(View.VISIBLE);
                                    break;
                                case 6:
                                    EbisEventVods ebisEventVods6 = new EbisEventVods();
                                    Iterator it8 = new ArrayList((Collection) entry.getValue()).iterator();
                                    while (it8.hasNext()) {
                                        ebisEventVods6.add((EbisEventVod) it8.next());
                                    }
                                    EventDetailActivity host6 = eventDetailPresenter.eventScreen.activity;
                                    host6.binding.vodPage6.bind(ebisEventVods6, hasUnext, host6.vodHost);
                                    host6.binding.vodPage6.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                    // The header is made visible whenever this block runs, including when vods is
                    // empty and no icon gets bound.
                    EventDetailActivity host7 = eventDetailPresenter.eventScreen.activity;
                    host7.binding.vodHeader.setVisibility(View.VISIBLE);
                    VodHeaderContentView vodHeaderContentView = host7.binding.vodHeader;
                    // host and expanded are set on the header before the icon loop because each
                    // icon's bind reads them from the header.
                    vodHeaderContentView.host = host7.vodHost;
                    vodHeaderContentView.expanded = hasUnext;
                    int iconIndex = 0;
                    // Icons follow the same 1-based map order as the pages, so icon N and vodPageN
                    // show the same provider.
                    for (Map.Entry entry2 : (Set<Map.Entry>) vodsByProvider.entrySet()) {
                        iconIndex++;
                        if (iconIndex <= vodsByProvider.size()) {
                            VodHeaderBinding vodHeaderBinding = vodHeaderContentView.binding;
                            switch (iconIndex) {
                                case 1:
                                    // Each icon is bound with the first VOD of its group and the
                                    // provider name used as the map key.
                                    vodHeaderBinding.icon1.bind((EbisEventVod) ((List) entry2.getValue()).get(0), (String) entry2.getKey(), vodHeaderContentView.expanded, vodHeaderContentView.host);
                                    vodHeaderBinding.icon1.setVisibility(View.VISIBLE);
                                    break;
                                case 2:
                                    vodHeaderBinding.icon2.bind((EbisEventVod) ((List) entry2.getValue()).get(0), (String) entry2.getKey(), vodHeaderContentView.expanded, vodHeaderContentView.host);
                                    vodHeaderBinding.icon2.setVisibility(View.VISIBLE);
                                    break;
                                case 3:
                                    vodHeaderBinding.icon3.bind((EbisEventVod) ((List) entry2.getValue()).get(0), (String) entry2.getKey(), vodHeaderContentView.expanded, vodHeaderContentView.host);
                                    vodHeaderBinding.icon3.setVisibility(View.VISIBLE);
                                    break;
                                case 4:
                                    vodHeaderBinding.icon4.bind((EbisEventVod) ((List) entry2.getValue()).get(0), (String) entry2.getKey(), vodHeaderContentView.expanded, vodHeaderContentView.host);
                                    vodHeaderBinding.icon4.setVisibility(View.VISIBLE);
                                    break;
                                case 5:
                                    vodHeaderBinding.icon5.bind((EbisEventVod) ((List) entry2.getValue()).get(0), (String) entry2.getKey(), vodHeaderContentView.expanded, vodHeaderContentView.host);
                                    vodHeaderBinding.icon5.setVisibility(View.VISIBLE);
                                    break;
                                case 6:
                                    vodHeaderBinding.icon6.bind((EbisEventVod) ((List) entry2.getValue()).get(0), (String) entry2.getKey(), vodHeaderContentView.expanded, vodHeaderContentView.host);
                                    vodHeaderBinding.icon6.setVisibility(View.VISIBLE);
                                    break;
                            }
                        }
                    }
                }
            }
        }
        // Runs for every loaded detail, whether or not the VOD views were built.
        EventDetailPresenter.loadCampaign2(eventDetailPresenter, eventDetailPresenter.eventDetail);
        // updateHeader reads isFavorite as it stands before checkFavorite below is called.
        eventDetailPresenter.updateHeader(eventDetailPresenter.eventDetail, eventDetailPresenter.isFavorite);
        EventDetailPresenter.checkFavorite(eventDetailPresenter, eventDetailPresenter.eventDetail, eventDetailPresenter.eventCore);
        // The tracking call also receives the presenter's hint and savedFromParams.
        TvEventTracker.sendProgramDetail(activity, eventDetailPresenter.eventDetail, eventDetailPresenter.hint, eventDetailPresenter.savedFromParams);
        EventDetailPresenter.logDetailView(eventDetailPresenter, eventDetailPresenter.eventDetail);
        EventDetailPresenter.logHomeTap(eventDetailPresenter, eventDetailPresenter.eventDetail, this.intent);
        // reportEventDetailScreen is called only while the presenter's pending flag is set.
        if (eventDetailPresenter.pending) {
            EpgUtils.reportEventDetailScreen(activity, eventDetailPresenter.eventDetail);
        }
    }

    /**
     * A CLIENT error shows the progress view; any other value, null included, shows the server
     * error, and in both cases the unknown view is hidden first.
     */
    @Override
    public void onFailed(GgmError2 error) {
        EventDetailPresenter eventDetailPresenter = this.presenter;
        eventDetailPresenter.eventScreen.hideUnknownView();
        if (error == GgmError2.CLIENT) {
            eventDetailPresenter.eventScreen.showProgress();
        } else {
            eventDetailPresenter.eventScreen.showServerError();
        }
    }
}
