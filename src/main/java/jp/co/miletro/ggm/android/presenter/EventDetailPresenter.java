/*
 * Coordinates the program detail screen between the data agents, the renderer and the behavior
 * logs. Static helpers take the presenter as an argument and start loads through agent singletons,
 * handing their callbacks the presenter. checkFavorite and applyFavoriteData settle isFavorite,
 * favoriteType and favoriteItemId, and updateHeader turns that state into button and header icons.
 * toggleReminder reads the same state to choose between deleting a favorite, showing a
 * registration dialog or showing an error, then logs the tap. Other instance methods open
 * campaign, remote-reservation, share and one-seg flows from the activity passed in. Several of
 * them dereference eventDetail without a null check, so it must be set before they run.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Activity;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ShareCompat;

import databinding.ActivityEventDetailBinding;
import date.DateFormatter;
import app.decode.util.AbstractDecoder;
import app.dialog.FavoriteDialogFragment;
import app.dialog.OneSegLaunchDialogFragment;
import app.dialog.RejectionDialogFragment;
import app.dialog.StoreJumpDialogFragment;
import app.epg.EpgUtils;
import app.startup.StartupLoadState;
import app.ads3.StringUtils;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.RemoteReserveActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.text.ParseException;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.ActivityFinisher;
import jp.co.miletro.ggm.android.activity.EventDetailRenderer;
import jp.co.miletro.ggm.android.activity.webview.CampaignActivity;
import jp.co.miletro.ggm.android.activity.webview.CampaignLpActivity;
import jp.co.miletro.ggm.android.agent.CampaignAgent;
import jp.co.miletro.ggm.android.agent.EventDetailAgent;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.enums.SiType;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.content.event.ReminderRegisterTapContent;
import jp.co.miletro.ggm.android.log.entity.content.event.ReminderRemoveTapContent;
import jp.co.miletro.ggm.android.log.entity.params.EventDetailFromParams;
import jp.co.miletro.ggm.android.model.Broadcaster;
import jp.co.miletro.ggm.android.model.event.EbisEventDetail;
import jp.co.miletro.ggm.android.model.event.EbisEventGenres;
import jp.co.miletro.ggm.android.model.event.EbisEventVod;
import jp.co.miletro.ggm.android.model.event.EventCore;
import jp.co.miletro.ggm.android.model.favorite.EventItem;
import jp.co.miletro.ggm.android.model.favorite.FavoriteBroadCast;
import jp.co.miletro.ggm.android.model.favorite.FavoriteData;
import jp.co.miletro.ggm.android.model.favorite.GgmApi;
import jp.co.miletro.ggm.android.widget.event.EventDetailHeader;

public final class EventDetailPresenter {
    /**
     * Read by j: the CS and CSP types count only while this is non-null.
     */
    public String subscriptionId;
    public SiType siType;
    public String serviceId;
    public String eid;
    /**
     * Id of the favorite item whose target matches this event. applyFavoriteData sets it and
     * toggleReminder passes it to deleteFavoriteItem.
     */
    public String favoriteItemId;
    public EventCore eventCore;
    public EbisEventDetail eventDetail;
    public EventDetailFromParams savedFromParams;
    public EventDetailFromParams eventFromParams;
    public String programDate;
    public String fromSource;
    /**
     * Screen the detail was opened from, sent as the referrer of the detail load log.
     */
    public String hint;
    public Broadcaster broadcaster;
    /**
     * Null until the favorite state is known. updateHeader and toggleReminder do nothing while it
     * is null.
     */
    public Boolean isFavorite;
    /**
     * toggleReminder stores its url here on every call that gets past its null check, before any
     * branching.
     */
    public String pendingUrl;
    /**
     * Copies of the series and SI lists, rebuilt by each applyFavoriteData call that finds data.
     */
    public ArrayList<EventItem> seriesFavorites;
    public ArrayList<EventItem> siFavorites;
    /**
     * Renderer whose activity binding holds the buttons, overlay and header that updateHeader, m
     * and the dialogs act on. It must be set before any of those run.
     */
    public EventDetailRenderer eventScreen;
    public boolean pending;
    public boolean isReady;
    /**
     * checkFavorite assigns this before applyFavoriteData runs, because applyFavoriteData copies
     * its lists from this field rather than from its argument.
     */
    public FavoriteData favoriteData;
    public FavoriteBroadCast favoriteBroadcast;
    /**
     * toggleReminder sets this to true when an event of SiType value 2, 30 or 9 is tapped after it
     * has ended. While it is true, a tap on a favorited event returns without deleting or logging.
     */
    public Boolean expired = Boolean.FALSE;
    /**
     * Stays "unknown" until applyFavoriteData, proceedWith or proceed sets "si" or "series".
     * toggleReminder deletes only for those two.
     */
    public String favoriteType = "unknown";
    /**
     * When true, a tap on a non-favorite event shows the rejection dialog and stops before any
     * registration or logging.
     */
    public boolean isFavoriteRejected = false;

    /**
     * Builds the link for one video-on-demand provider in two steps: the provider string picks an
     * index, and the index picks a URL shape. For most shapes the id is the part of vodId after
     * the first hyphen. With no hyphen, indexOf gives -1, so the whole id is used; for example
     * "ab-123" gives "123". An unknown provider falls to index -1 and returns an empty string. A
     * null provider makes the string switch throw NullPointerException.
     */
    public static String buildServiceUrl(String provider, String vodId, String webUrl, boolean deepLink) {
        StringBuilder sb = new StringBuilder();
        int index;
        switch (provider) {
            case "Locipo": {
                index = 0;
                break;
            }
            case "TELASA": {
                index = 1;
                break;
            }
            case "FOD": {
                index = 2;
                break;
            }
            case "Hulu": {
                index = 3;
                break;
            }
            case "TVer": {
                index = 4;
                break;
            }
            case "UNEXT": {
                index = 5;
                break;
            }
            default: {
                index = -1;
                break;
            }
        }
        switch (index) {
            default:
                break;
            case 0: {
                // For the first provider, deepLink chooses between an app-style path built from
                // the id and webUrl with a fixed query appended. webUrl is not used when deepLink
                // is true.
                if (deepLink) {
                    sb.append("https://locipo.jp/creative/");
                    sb.append(vodId.substring(vodId.indexOf("-") + 1));
                } else {
                    sb.append(webUrl);
                    sb.append("?gguide-android");
                }
                break;
            }
            case 1: {
                sb.append("videopass://item/");
                sb.append(vodId.substring(vodId.indexOf("-") + 1));
                break;
            }
            case 2: {
                sb.append("https://b7wb.adj.st/play/");
                // seriesId is the first four characters of the episode part, so that part must be
                // at least four long or substring throws. For an episode part of "12340001" the
                // series id is "1234".
                String episodeId = vodId.substring(vodId.indexOf("-") + 1);
                String seriesId = episodeId.substring(0, 4);
                sb.append(seriesId);
                sb.append("/");
                androidx.core.view.accessibility.c_2.B(sb, episodeId,
                        "/?adj_t=hikd1db&adj_deep_link=fuji-tv-fodviewer%3A%2F%2Fplay%2F", seriesId, "%2F");
                sb.append(episodeId);
                sb.append("%2F");
                break;
            }
            case 3: {
                // The same deepLink choice as the first provider, with a different scheme and
                // query.
                if (deepLink) {
                    sb.append("happyonapp://watch/");
                    sb.append(vodId.substring(vodId.indexOf("-") + 1));
                } else {
                    sb.append(webUrl);
                    sb.append("?cmp=11401&waad=9VCGZdPi");
                }
                break;
            }
            case 4: {
                sb.append("tverapp://tver.jp/episodes/");
                sb.append(vodId.substring(vodId.indexOf("-") + 1));
                break;
            }
            case 5: {
                // Here the separator is an underscore, not a hyphen, and the second piece is used,
                // so "x_ABC123" gives "ABC123". An id with no underscore makes split return one
                // element, and split[1] then throws ArrayIndexOutOfBoundsException.
                String[] split = vodId.split("_");
                sb.append("jp.unext://page=titledetail?title_code=");
                sb.append(split[1]);
                sb.append("&launch_type=9");
                break;
            }
        }
        return sb.toString();
    }

    public static void loadFavorites(EventDetailPresenter presenter) {
        FavoriteAgent.getInstance().getFavoriteData(new FavoriteDataLoadCallback(presenter));
    }

    /**
     * The campaign is looked up by the event's pid.
     */
    public static void loadCampaign2(EventDetailPresenter presenter, EbisEventDetail eventDetail) {
        CampaignAgent.getInstance().loadCampaign(eventDetail.getPid(), new CampaignLoadCallback(presenter));
    }

    /**
     * Sets isFavorite for the event. SiType.RADIKO events are never favorites, so isFavorite is
     * set to false without a lookup. For other types, the application-wide cached data is used if
     * it holds a list. If it does not, an empty FavoriteData holds the place while the agent loads
     * by user id, and EventFavoriteLoadCallback receives the event detail.
     */
    public static void checkFavorite(EventDetailPresenter presenter, EbisEventDetail eventDetail, EventCore eventCore) {
        SiType selectBroadcasterSiType = eventCore.getSiType();
        if (selectBroadcasterSiType != SiType.RADIKO) {
            // The field is assigned before the null check. That way applyFavoriteData, which
            // copies from this.favoriteData, sees the same object it is passed.
            FavoriteData cached = GGMApplication.instance.favoriteData;
            presenter.favoriteData = cached;
            if (cached != null && cached.getFavoriteData() != null) {
                presenter.applyFavoriteData(presenter.favoriteData, eventDetail);
            } else {
                presenter.favoriteData = new FavoriteData();
                FavoriteAgent.getInstance()
                        .loadFavoriteData(AbstractDecoder.getOrCreateUserId(),
                                new EventFavoriteLoadCallback(presenter, eventDetail));
            }
        } else {
            presenter.isFavorite = false;
        }
        // On the loading path isFavorite may still be null, in which case updateHeader does
        // nothing. On the cached path applyFavoriteData has already called updateHeader, so this
        // repeats it with the same values.
        presenter.updateHeader(eventDetail, presenter.isFavorite);
    }

    /**
     * Records the detail-view behavior log. It logs only when fromSource passes the first check
     * and either equals favorite_push or eventFromParams is already set.
     */
    public static void logDetailView(EventDetailPresenter presenter, EbisEventDetail ebisEventDetail) {
        if (org.apache.commons.lang3.e_2.b(presenter.fromSource)) {
            return;
        }
        if (!presenter.fromSource.equals("favorite_push") && presenter.eventFromParams == null) {
            return;
        }
        ArrayList<String> arrayList;
        if (ebisEventDetail.getVods() != null && ebisEventDetail.getVods().size() != 0) {
            AbstractCollection<EbisEventVod> vods = ebisEventDetail.getVods();
            ArrayList<String> providers = new ArrayList<>();
            for (EbisEventVod ebisEventVod : vods) {
                providers.add(ebisEventVod.getProvider().toLowerCase());
            }
            // The LinkedHashSet drops duplicate providers while keeping first-seen order. After
            // lowercasing, providers "Abc", "abc" and "Xyz" become ["abc", "xyz"].
            arrayList = new ArrayList<>(new LinkedHashSet<>(providers));
        } else {
            arrayList = new ArrayList<>();
        }
        EbisEventGenres genres = ebisEventDetail.getGenres();
        ArrayList genreIds;
        if (genres != null) {
            genreIds = genres.createGenreIdList();
        } else {
            genreIds = new ArrayList<>();
        }
        // When genres exist but createGenreIdList yields nothing, a second derivation from the
        // same genres is tried. With no genres the list stays empty.
        if (genreIds.size() == 0 && genres != null) {
            genreIds = com.ironsource.environment.j_2.A0(genres);
        }
        // For favorite_push, fromParam is built from the loaded detail itself, replacing any
        // earlier eventFromParams.
        if (presenter.fromSource.equals("favorite_push")) {
            presenter.eventFromParams = new EventDetailFromParams(ebisEventDetail);
        }
        String title = ebisEventDetail.getTitle();
        String contentsId = ebisEventDetail.getContentsId();
        String pid = ebisEventDetail.getPid();
        Date date = DateFormatter.parse(ebisEventDetail.getS());
        // When parse gives null, programDate goes into the log as null instead of a formatted
        // string.
        String format = date != null ? DateFormatter.LOG_DATE_FORMAT.format(date) : null;

        String from = presenter.fromSource;
        EventDetailFromParams eventDetailFromParams = presenter.eventFromParams;

        LinkedHashMap map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "sv", "title", title);
        map.put("contentsId", contentsId);
        map.put("programId", pid);
        map.put("programDate", format);
        map.put("linkServices", arrayList);
        map.put("genre", genreIds);
        map.put("from", from);
        map.put("fromParam", eventDetailFromParams);

        BehaviorLog log = new BehaviorLog("si_detail", map);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }

    /**
     * Logs the home-screen tap that opened this detail, driven by the LOG_URL and LOG_FROM_TAB
     * extras. If either extra is missing, nothing is logged.
     */
    public static void logHomeTap(EventDetailPresenter presenter, EbisEventDetail ebisEventDetail, Intent intent) {
        String programDate;
        String logUrl = intent.getStringExtra("LOG_URL");
        String fromTab = intent.getStringExtra("LOG_FROM_TAB");

        if (logUrl == null || fromTab == null) {
            return;
        }

        // The result of the lookup on logUrl with the program_date pattern becomes the date. When
        // that result is null, the detail's raw start string is used instead.
        programDate = kotlin.reflect.jvm.internal.impl.builtins.f_2.H("program_date=([0-9]+)", logUrl);
        if (programDate == null) {
            programDate = ebisEventDetail.getS();
        }

        BehaviorLog log;

        // Nothing is logged unless at least one of title, contentsId or pid is non-null.
        if (ebisEventDetail.getTitle() != null || ebisEventDetail.getContentsId() != null
                || ebisEventDetail.getPid() != null) {
            // A non-null rank gives an si_tap action that includes the rank; a null rank gives a
            // top_big_thumbnail_tap action without it. Either way the log name is home_ plus the
            // tab, so tab "news" gives "home_news".
            final String rank = kotlin.reflect.jvm.internal.impl.builtins.f_2.J(logUrl);
            if (rank != null) {
                final String title = ebisEventDetail.getTitle();
                String contentsId = ebisEventDetail.getContentsId();
                String pid = ebisEventDetail.getPid();

                HashMap map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "si_tap");
                map.put("rank", rank);
                map.put("title", title);
                map.put("contentsId", contentsId);
                map.put("programId", pid);
                map.put("programDate", programDate);

                log = new BehaviorLog("home_" + fromTab, map);
            } else {
                final String title = ebisEventDetail.getTitle();
                String contentsId = ebisEventDetail.getContentsId();
                String pid = ebisEventDetail.getPid();

                HashMap map = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "top_big_thumbnail_tap");
                map.put("title", title);
                map.put("contentsId", contentsId);
                map.put("programId", pid);
                map.put("programDate", programDate);

                log = new BehaviorLog("home_" + fromTab, map);
            }

            BehaviorLogRecorder.INSTANCE.logBehavior(log);
        }
    }

    public static void loadBroadcaster2(EventDetailPresenter presenter, SiType siType, String serviceId) {
        StationDataAgent.getInstance().loadBroadcaster(siType, serviceId, new BroadcasterLoadCallback(presenter));
    }

    public final void loadStationType() {
        // The same SiType is given to both the load and BroadcastFavoriteChecker, so the checker
        // works with the type the load used.
        SiType siTypeFor = com.mbridge.msdk.foundation.b.a.b_2.q(eventDetail);

        new StartupLoadState().load(siTypeFor, new BroadcastFavoriteChecker(this, siTypeFor));
    }

    /**
     * Marks the event as favorite when its contentsId is an SI target or its pid a series target.
     * Target ids must be non-null. Ends by refreshing the buttons through updateHeader.
     */
    public final void applyFavoriteData(FavoriteData favoriteData, EbisEventDetail ebisEventDetail) {
        if (favoriteData != null && favoriteData.getFavoriteData() != null) {
            boolean found = false;
            // The loops do not break, so every item is compared and a match anywhere sets
            // isFavorite. found records whether any item matched.
            for (EventItem el : favoriteData.getFavoriteData().si) {
                if (el.getTargetId().equals(ebisEventDetail.getContentsId())) {
                    isFavorite = true;
                    found = true;
                }
            }

            for (EventItem el : favoriteData.getFavoriteData().series) {
                if (el.getTargetId().equals(ebisEventDetail.getPid())) {
                    isFavorite = true;
                    found = true;
                }
            }

            if (!found)
                isFavorite = false;


            // Fresh lists are made on each call, so items from an earlier call never linger. They
            // are filled from this.favoriteData, not from the argument; checkFavorite sets the
            // field first, so both are the same object.
            seriesFavorites = new ArrayList<>();
            siFavorites = new ArrayList<>();
            GgmApi data = this.favoriteData.getFavoriteData();

            for (int index = 0; index < data.series.size(); ++index) {
                seriesFavorites.add(data.series.get(index));
            }

            int size = data.si.size();

            int index;
            for (index = 0; index < size; ++index) {
                siFavorites.add(data.si.get(index));
            }

            // favoriteType and favoriteItemId change only on a match. The SI loop runs before the
            // series loop, so when both match the series item wins, and within one list the last
            // match wins. Without any match, both keep their previous values.
            if (!data.si.isEmpty() || !data.series.isEmpty()) {
                EbisEventDetail detail = eventDetail;
                String pid = detail.getPid();
                String contentsId = detail.getContentsId();
                size = siFavorites.size();

                for (index = 0; index < size; ++index) {
                    EventItem items = siFavorites.get(index);
                    if (items.getTargetId().equals(contentsId)) {
                        favoriteType = "si";
                        favoriteItemId = items.getId();
                    }
                }

                size = seriesFavorites.size();

                for (index = 0; index < size; ++index) {
                    EventItem seriesItems = seriesFavorites.get(index);
                    if (seriesItems.getTargetId().equals(pid)) {
                        favoriteType = "series";
                        favoriteItemId = seriesItems.getId();
                    }
                }
            }
        } else {
            // With no data the event is treated as not a favorite, and the buttons are refreshed
            // below with false.
            isFavorite = false;
        }
        updateHeader(ebisEventDetail, isFavorite);
    }

    /**
     * True for DTTB, BS and BS4K, and for CSP or CS only when subscriptionId is non-null. The
     * middle clause reads as siType == CSP && subscriptionId != null. For example, CS with a null
     * subscriptionId gives false.
     */
    public final boolean j(SiType siType) {
        return siType == SiType.DTTB || siType == SiType.BS || siType == SiType.BS4K
                || (!(siType != SiType.CSP || subscriptionId == null)
                        || (siType == SiType.CS && subscriptionId != null));
    }

    /**
     * Routes a campaign URL to one of two web activities by the prefix of the value computed from
     * it. The app prefix opens CampaignActivity and the info prefix opens CampaignLpActivity. A
     * null URL, a null computed value or any other prefix opens nothing.
     */
    public final void openCampaign(EventDetailActivity androidEventDetailActivity, String url) {
        if (url == null) {
            return;
        }

        final String host = kotlin.reflect.jvm.internal.impl.builtins.f_2.e0(url);
        if (host == null) {
            return;
        }
        if (host.startsWith("ipg.reactivate.games/app")) {
            Intent intent = new Intent(androidEventDetailActivity,
                    CampaignActivity.class);
            // Both targets get the same extras: the URL, the event's pid and contentsId, and this
            // screen's page name as the source screen.
            intent.putExtra("URL", url);
            intent.putExtra("PROGRAM_ID", eventDetail.getPid());
            intent.putExtra("CONTENT_ID", eventDetail.getContentsId());
            intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(androidEventDetailActivity));
            androidEventDetailActivity.startActivity(intent);

        } else if (host.startsWith("ipg.reactivate.games/info")) {
            Intent intent = new Intent(androidEventDetailActivity,
                    CampaignLpActivity.class);
            intent.putExtra("URL", url);
            intent.putExtra("PROGRAM_ID", eventDetail.getPid());
            intent.putExtra("CONTENT_ID", eventDetail.getContentsId());
            intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(androidEventDetailActivity));
            androidEventDetailActivity.startActivity(intent);
        }
    }

    /**
     * Opens remote reservation for the event. SI_TYPE is sent as the raw type value. SERVICE_ID is
     * the combined key built from the type and service id, not the bare service id.
     */
    public final void openRemoteReserve(EventDetailActivity eventDetailActivity) {
        EventCore eventCore = eventDetail.createEventCore();

        String serviceId = eventCore.getServiceId();
        SiType coreSiType = SiType.get(eventCore.getSiType().getValue());
        String serviceKey = StringUtils.toServiceKey(coreSiType, serviceId);

        Intent intent = new Intent(eventDetailActivity, RemoteReserveActivity.class);
        intent.putExtra("SI_TYPE", eventCore.getSiType().getValue());
        intent.putExtra("SERVICE_ID", serviceKey);
        intent.putExtra("EVENT_ID", eventCore.getEventId());
        intent.putExtra("PROGRAM_DATE", eventCore.getProgramDateString());
        intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(eventDetailActivity));
        eventDetailActivity.startActivity(intent);
    }

    /**
     * Shows the overlay before the request starts. EbisEventDetailCallback receives the activity,
     * the launching intent and this presenter to handle the loaded detail.
     */
    public final void m(Activity androidEventDetailActivity, String url, Intent intent, LinkedHashMap params, Boolean flag) {
        eventScreen.activity.binding.overlayView.setVisibility(View.VISIBLE);
        EventDetailAgent.getInstance().loadEventDetail(url, params, flag,
                new EbisEventDetailCallback(androidEventDetailActivity, intent, this));
    }

    /**
     * Does nothing until both the detail and the favorite flag are known. The favorite button is
     * hidden first, so it stays hidden unless a renderer call below changes it. For SiType.RADIKO
     * it stays hidden, so the header's reminder-off icon is disabled.
     */
    public final void updateHeader(EbisEventDetail ebisEventDetail, Boolean favorite) {
        if (ebisEventDetail == null) {
            return;
        }
        if (favorite == null) {
            return;
        }
        eventScreen.activity.binding.favoriteButton.setVisibility(View.GONE);
        if (SiType.get(ebisEventDetail.getSiType().intValue()) == SiType.RADIKO) {
            eventScreen.activity.binding.favoriteButton.setVisibility(View.GONE);
        } else if (favorite) {
            eventScreen.showReminderUnregistered();
            eventScreen.showFavoriteIcon();
        } else {
            eventScreen.showReminderRegistered();
        }

        EventDetailRenderer renderer = eventScreen;
        boolean favoriteValue = favorite;
        EventDetailActivity activity = renderer.activity;
        ActivityEventDetailBinding binding = activity.binding;
        EventDetailHeader header = binding.header;
        // Visibility is read after the calls above, so the header mirrors what they set.
        boolean shareVisible = binding.shareButton.getVisibility() == View.VISIBLE;
        boolean reminderEnabled = activity.binding.reminderButton.getVisibility() == View.VISIBLE;
        boolean state = activity.binding.favoriteButton.getVisibility() == View.VISIBLE;

        header.shareIconEnabled = shareVisible;
        header.reminderEnabled = reminderEnabled;
        header.reminderOffEnabled = state;
        // reminderOn follows the favorite flag itself rather than any button visibility.
        // refreshIcons runs last so it sees all five fields set.
        header.reminderOn = favoriteValue;
        header.ready = true;
        header.refreshIcons();
    }

    /**
     * Handles a tap on the reminder button using the state from applyFavoriteData. A favorite is
     * deleted by favoriteItemId, with a callback chosen by favoriteType. A non-favorite leads to a
     * rejection dialog, a registration dialog or an error, depending on the pid, the SiType value
     * and whether the event has ended.
     */
    public final void toggleReminder(EventDetailActivity androidEventDetailActivity, String url) {
        final Boolean favorite = this.isFavorite;
        if (favorite == null) {
            return;
        }
        this.pendingUrl = url;

        if (favorite) {
            // For an event already marked expired, the tap returns before any delete or log, so
            // the favorite is kept.
            if (this.expired)
                return;

            // If favoriteType is still "unknown", no delete is sent, but the tap is still logged
            // below.
            if (favoriteType.equals("si")) {
                FavoriteAgent.getInstance()
                        .deleteFavoriteItem(
                                AbstractDecoder.getOrCreateUserId(),
                                favoriteItemId,
                                new EventFavoriteAddCallback2(this, eventDetail));
            } else if (favoriteType.equals("series")) {
                FavoriteAgent.getInstance()
                        .deleteFavoriteItem(
                                AbstractDecoder.getOrCreateUserId(),
                                favoriteItemId,
                                new EventFavoriteDeleteCallback(this, eventDetail));
            }
        } else {
            // A rejected user gets the rejection dialog. The return skips both registration and
            // the tap log.
            if (this.isFavoriteRejected) {
                EventDetailRenderer renderer = this.eventScreen;
                ActivityFinisher listener = new ActivityFinisher(renderer);
                Activity activity = renderer.activity;
                // Dialogs are committed only to a live activity. commitAllowingStateLoss avoids
                // the exception that a plain commit throws after the activity state is saved.
                if (activity != null && !activity.isFinishing()) {
                    RejectionDialogFragment dialog = new RejectionDialogFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString("EVENT_TITLE", "favoriteRejection");
                    dialog.setArguments(bundle);
                    dialog.presenter = listener;
                    FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                    transaction.add(dialog, "FavoriteRejection");
                    transaction.commitAllowingStateLoss();
                }
                return;
            }

            // hasPid is false for both a null pid and the literal "-1"; the branches below then
            // tell those two apart.
            boolean hasPid = false;
            if (this.eventDetail.getPid() != null) {
                if (!this.eventDetail.getPid().equals("-1")) {
                    hasPid = true;
                }
            }

            boolean isUpcoming;

            // Example with start 20:00 and end 21:00: isUpcoming is true at 19:00, false at 20:30,
            // true at 21:00 and false at 21:30. A parse failure counts as not upcoming.
            try {
                EbisEventDetail detail = this.eventDetail;
                Date start = EpgUtils.parseDate(detail.getS());
                Date end = EpgUtils.parseDate(detail.getE());
                Date now = EpgUtils.calendarToDate(Calendar.getInstance());
                // not yet started (or exactly at its end time)
                isUpcoming = !now.after(end) && (!now.after(start) || !now.before(end));
            } catch (ParseException e) {
                e.printStackTrace();
                isUpcoming = false;
            }

            // SiType values 2, 30 and 9 skip the pid checks: upcoming events get the registration
            // dialog, and ended ones are marked expired and get the error. Value 600 always gets
            // the error, but with no return, so the add tap is still logged.
            int siTypeValue = this.eventDetail.getSiType();
            if (siTypeValue != 2 && siTypeValue != 30 && siTypeValue != 9) {
                if (siTypeValue == 600) {
                    this.eventScreen.showFavoriteRegisterError();
                } else if (hasPid && isUpcoming) {
                    EventDetailRenderer renderer = this.eventScreen;
                    String title = StringUtils.formatTitle(this.eventDetail.getTitle(), false);
                    ActivityFinisher listener = new ActivityFinisher(renderer);
                    Activity activity = renderer.activity;
                    if (activity != null && !activity.isFinishing()) {
                        FavoriteDialogFragment dialog = new FavoriteDialogFragment(0);
                        Bundle bundle = new Bundle();
                        bundle.putString("EVENT_TITLE", title);
                        dialog.setArguments(bundle);
                        dialog.action = listener;
                        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                        transaction.add(dialog, "Favorite");
                        transaction.commitAllowingStateLoss();
                    }
                } else if (!hasPid) {
                    // Without a pid, "-1" behaves like the 2, 30 and 9 types except that expired
                    // is not set. A null pid always gets the error.
                    if ("-1".equals(this.eventDetail.getPid())) {
                        if (!isUpcoming) {
                            this.eventScreen.showFavoriteRegisterError();
                            return;
                        }
                        this.eventScreen.showFavoriteDialog(StringUtils.formatTitle(this.eventDetail.getTitle(), false));
                    } else if (this.eventDetail.getPid() == null) {
                        this.eventScreen.showFavoriteRegisterError();
                        return;
                    }

                } else if (!isUpcoming) {
                    EventDetailRenderer renderer = this.eventScreen;
                    String title = StringUtils.formatTitle(this.eventDetail.getTitle(), false);
                    ActivityFinisher listener = new ActivityFinisher(renderer);
                    Activity activity = renderer.activity;
                    if (activity != null && !activity.isFinishing()) {
                        StoreJumpDialogFragment dialog = new StoreJumpDialogFragment(1);
                        Bundle bundle = new Bundle();
                        bundle.putString("EVENT_TITLE", title);
                        dialog.setArguments(bundle);
                        dialog.okListener = listener;
                        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                        transaction.add(dialog, "ReminderSingle");
                        transaction.commitAllowingStateLoss();
                    }
                }

            } else {
                if (!isUpcoming) {
                    this.expired = true;
                    this.eventScreen.showFavoriteRegisterError();
                    return;
                }
                this.eventScreen.showFavoriteDialog(StringUtils.formatTitle(this.eventDetail.getTitle(), false));
            }
        }
        // Only paths that did not return reach this point. The log uses the favorite flag read on
        // entry, so a delete logs TapRemoveReminder. Every add path that gets here logs
        // TapAddReminder, including the value-600 error and the dialogs.
        if (favorite) {
            EbisEventDetail detail = this.eventDetail;
            if (detail != null) {
                EventCore core = detail.createEventCore();
                ReminderRemoveTapContent content = new ReminderRemoveTapContent(core, false);
                String pageName = AbstractDecoder.getPageName(androidEventDetailActivity);
                AppSessionTracker.INSTANCE.logAction(
                        "TapRemoveReminder",
                        pageName,
                        null,
                        content
                );
            }
        } else {
            EbisEventDetail detail = this.eventDetail;
            if (detail != null) {
                EventCore core = detail.createEventCore();
                ReminderRegisterTapContent content = new ReminderRegisterTapContent(core, false);
                String pageName = AbstractDecoder.getPageName(androidEventDetailActivity);
                AppSessionTracker.INSTANCE.logAction(
                        "TapAddReminder",
                        pageName,
                        null,
                        content
                );
            }

        }
    }

    /**
     * Starts a bulk series registration. favoriteType is set to "series" before the request, so a
     * later toggleReminder on a favorite takes the series branch. broadcaster must already be
     * loaded. The key joins its service id and network id with an underscore, so 1024 and 32736
     * give "1024_32736".
     */
    public final void proceedWith(EventDetailActivity androidEventDetailActivity) {
        this.favoriteType = "series";
        final String pid = this.eventDetail.getPid();
        final StringBuilder serviceKey = new StringBuilder();
        serviceKey.append(this.broadcaster.getServiceId());
        serviceKey.append("_");
        serviceKey.append(this.broadcaster.getNetworkId());
        FavoriteAgent.getInstance()
                .favoriteSeriesBulkAcquisition(
                        AbstractDecoder.getOrCreateUserId(),
                        serviceKey.toString(), pid,
                        new SeriesFavoriteAllCallback(this, androidEventDetailActivity));
    }

    /**
     * Registers this event as an SI favorite, setting favoriteType first as proceedWith does.
     * contentsId must be a decimal integer string, because Integer.parseInt throws
     * NumberFormatException on anything else, such as an id starting with "r_".
     */
    public final void proceed() {
        this.favoriteType = "si";
        final EbisEventDetail detail = this.eventDetail;
        final String title = StringUtils.cleanTitle(detail.getTitle());
        FavoriteAgent.getInstance()
                .addFavoriteItem(
                        AbstractDecoder.getOrCreateUserId(),
                        "si",
                        Integer.parseInt(detail.getContentsId()),
                        title,
                        true,
                        new FavoriteAddCallback(this, detail));
    }

    /**
     * Builds share text and a web link for the event, then opens the system share chooser. The
     * text starts with the title, the service name, the start-to-end time and a hashtag for the
     * program title. SiType.RADIKO titles are used raw; all others are cleaned first.
     */
    public final void shareEvent(EventDetailActivity androidEventDetailActivity) {
        EbisEventDetail detail = this.eventDetail;
        if (detail == null) {
            return;
        }

        SiType detailSiType = com.mbridge.msdk.foundation.b.a.b_2.q(detail);
        SiType radiko = SiType.RADIKO;
        String title;
        if (detailSiType == radiko) {
            title = detail.getTitle();
        } else {
            title = StringUtils.cleanTitle(detail.getTitle());
        }

        StringBuilder text = new StringBuilder();

        String programTitle;
        if (detail.getProgramInfo() != null) {
            programTitle = detail.getProgramInfo().getProgramTitle();
        } else {
            programTitle = title;
        }

        // For non-RADIKO types, a name that equals the first listed name is kept unchanged, and
        // names containing the other listed marks are replaced by fixed short forms. Any other
        // name loses the characters & + ! , - _ . and then its trailing digits, so "ABC-TV_1"
        // becomes "ABCTV1" and then "ABCTV".
        String serviceName = detail.getServiceName();
        if (com.mbridge.msdk.foundation.b.a.b_2.q(detail) != radiko) {
            if (serviceName.equals("BSフジ・181")) {
                serviceName = "BSフジ・181";
            } else if (serviceName.contains("NHK総合")) {
                serviceName = "NHK";
            } else if (serviceName.contains("NHKEテレ")) {
                serviceName = "NHKEテレ";
            } else if (serviceName.contains("放送大学")) {
                serviceName = "放送大学";
            } else {
                serviceName = serviceName
                        .replaceAll("[&+!,\\-_.]", "")
                        .replaceAll("[0-9]+$", "");
            }
        }

        androidx.core.view.accessibility.c_2.B(text, title, " ", serviceName, " ");

        String start = detail.getS();
        String end = detail.getE();
        StringBuilder time = new StringBuilder();
        // A start or end that fails to parse is appended as the text "null", since
        // StringBuilder.append writes that for a null String.
        Date startDate = DateFormatter.parse(start);
        String formatted;
        if (startDate != null) {
            formatted = DateFormatter.DATE_TIME_FORMAT.format(startDate);
        } else {
            formatted = null;
        }

        time.append(formatted);
        time.append(" - ");
        Date endDate = DateFormatter.parse(end);
        if (endDate != null) {
            formatted = DateFormatter.TIME_FORMAT.format(endDate);
        } else {
            formatted = null;
        }
        time.append(formatted);

        text.append(time.toString());
        text.append(" #");
        text.append(programTitle);

        String shareText = android.support.v4.media.a.p(text, " #", serviceName);
        String shareUrl = null;
        EbisEventDetail current = this.eventDetail;
        if (current != null) {
            StringBuilder urlBuilder = new StringBuilder();
            // Choice of link: a contentsId starting with "r_" gives the radio events page.
            // Otherwise a pid other than "-1" gives the program page with an area code. Otherwise
            // the fallback page is addressed by type, event id, program date and service id.
            if (current.getContentsId() != null && current.getContentsId().startsWith("r_")) {
                urlBuilder.append("https://bangumi.org/radio_events/");
                urlBuilder.append(current.getContentsId());
                urlBuilder.append("?from=share");
            } else if (current.getPid() != null && !current.getPid().equals("-1")) {
                String areaCode = null;
                // The area code is looked up by index in a string-array resource. An index outside
                // the array leaves it null, and it is then appended as "null".
                int areaIndex = EpgUtils.getAreaCode(GGMApplication.instance);
                String[] areaCodes = GGMApplication.instance.getResources().getStringArray(R.array.minds_area_code);
                if (areaCodes != null && areaIndex >= 0 && areaIndex < areaCodes.length) {
                    areaCode = areaCodes[areaIndex];
                }

                urlBuilder.append("https://bangumi.org/si/");
                urlBuilder.append(current.getPid());
                urlBuilder.append("?area_code=");
                urlBuilder.append(areaCode);
                urlBuilder.append("&from=share");
            } else {
                urlBuilder.append("https://bangumi.org/si/-1?si_type=");
                urlBuilder.append(current.getSiType());
                urlBuilder.append("&event_id=");
                urlBuilder.append(current.getEid());
                urlBuilder.append("&program_date=");
                urlBuilder.append(DateFormatter.toProgramDateParam(current.getS()));
                urlBuilder.append("&service_id=");
                urlBuilder.append(current.getSid());
                urlBuilder.append("&from=share");
            }
            shareUrl = urlBuilder.toString();
        }

        ShareCompat.IntentBuilder intentBuilder = ShareCompat.IntentBuilder.from(androidEventDetailActivity);
        intentBuilder.setText(shareText + " " + shareUrl);
        intentBuilder.setType("text/plain");
        intentBuilder.startChooser();
    }

    public final void showOneSegDialog(EventDetailActivity androidEventDetailActivity) {
        // The dialog receives this as FUTURE: true when the current date from VersionInfoAgent is
        // before the event start.
        boolean future = VersionInfoAgent.getInstance().getCurrentDate().before(
                DateFormatter.parse(eventDetail.getS()));

        // EventDetailBinder, holding this presenter and the activity, becomes the dialog's
        // listener. Nothing is shown for a null or finishing activity.
        EventDetailBinder binder = new EventDetailBinder(this, androidEventDetailActivity);
        if (androidEventDetailActivity != null && !androidEventDetailActivity.isFinishing()) {
            OneSegLaunchDialogFragment dialog = new OneSegLaunchDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("FUTURE", future);
            dialog.setArguments(bundle);
            dialog.listener = binder;
            FragmentTransaction transaction = androidEventDetailActivity.getFragmentManager().beginTransaction();
            transaction.add(dialog, "OneSeg");
            transaction.commitAllowingStateLoss();
        }
    }
}
