/*
 * Handles header actions on the event detail screen: opening links and launching video-on-demand
 * services. openLink sorts a URI by host and scheme, sending own-service, carrier, file and
 * publisher links to OtherWebViewActivity and everything else to an external VIEW intent.
 * launchVod picks a branch by provider name and opens the provider's app when it is installed, or
 * a web or store fallback when it is not. It then records a behavior log built from the
 * presenter's event detail and the launch outcome. Both methods start activities from the wrapped
 * EventDetailActivity.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;

import java.util.Date;
import java.util.LinkedHashMap;

import date.DateFormatter;
import app.decode.util.AbstractDecoder;
import app.event.ui.HeaderActionListener;
import app.tracking.BehaviorLogRecorder;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.event.EbisEventVod;
import jp.co.miletro.ggm.android.presenter.EventDetailPresenter;

/**
 * Acts on the activity given at construction, which also supplies the presenter whose event detail
 * feeds the VOD log.
 */
public final class EventDetailCallbacks implements HeaderActionListener {

    public final EventDetailActivity activity;

    public EventDetailCallbacks(EventDetailActivity holder) {
        this.activity = holder;
    }

    @Override
    public void openLink(String url) {
        EventDetailActivity a = this.activity;
        Uri u = Uri.parse(url);
        // Flag set to 1 once the link has gone to an external handler; while it is 0, the link is
        // opened in the in-app web view.
        int ok = 0;
        // Blank or null-parsed input ends here without starting anything.
        if (u == null) return;
        if (u.toString().equals("")) return;
        // Opaque URIs such as a mailto: link have no host, so they go straight to a VIEW intent
        // and skip the host checks below.
        if (u.getHost() == null) {
            Intent i = new Intent("android.intent.action.VIEW", u);
            a.startActivity(i);
            return;
        }

        // Own-service, carrier and local file links stay in the in-app web view; others go to the browser
        boolean isGgm = u.getHost().equals("api.tvguide.example")
                || u.getHost().equals("www.tvguide.example")
                || u.getHost().equals("contents.tvguide.example");

        if (!isGgm) {
            boolean isCarrier = u.getHost().equals("i.mydocomo.com")
                    || u.getHost().endsWith("spmode.ne.jp")
                    || u.getHost().endsWith("docomo.ne.jp")
                    || u.getScheme().equals("file");
            if (!isCarrier && !u.getHost().equals("publisher.example")) {
                Intent i = new Intent("android.intent.action.VIEW", u);
                a.startActivity(i);
                ok = 1;
            }
        }

        if (ok == 0) {
            Intent i = new Intent(a, OtherWebViewActivity.class);
            i.setAction("LinkTransition");
            i.putExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url", u.toString());
            // The current page name travels with the intent as the screen the user came from, for
            // the web view's logging.
            String pg = AbstractDecoder.getPageName(a);
            i.putExtra("OLD_LOG_FROM_SCREEN", pg);
            a.startActivity(i);
        }
    }

    @Override
    public void launchVod(final EbisEventVod vod, String trigger) {
        final EventDetailActivity activity = this.activity;
        final EventDetailPresenter presenter = activity.presenter;
        // URL that was actually launched, written to the log; it stays empty when no provider
        // branch matches.
        String result = "";
        // Starts as "app" and becomes "web" whenever a branch falls back to a non-app URL,
        // including the store link for TVer.
        String launchType = "app";
        String linkService = "";

        // Without an endpoint nothing is launched and nothing is logged.
        if (vod.getEndPoint() == null) return;

        if (vod.getProvider() != null) {
            // Lowercased copy for the log only; the switch below uses the provider name with its
            // original case.
            linkService = vod.getProvider().toLowerCase();
        }

        // An empty string stands in for a null provider, because a switch on a null String throws
        // a NullPointerException.
        String provider = vod.getProvider() != null ? vod.getProvider() : "";

        // Matching is exact and case-sensitive, so a provider of "hulu" falls through to default.
        switch (provider) {
            case "Locipo": {
                PackageManager pm = activity.getPackageManager();
                // A non-null launch intent means the provider's app is installed; the intent
                // itself is only tested and never started.
                Intent di = pm.getLaunchIntentForPackage("jp.co.ctv.chuun");
                if (di != null) {
                    // buildServiceUrl is asked for the app URL when its last argument is true and
                    // for the web URL when it is false.
                    Uri appUrl = Uri.parse(EventDetailPresenter.buildServiceUrl(vod.getProvider(), vod.getId(), vod.getEndPoint(), true));
                    result = appUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", appUrl);
                    // NEW_TASK lets the target app or browser run in its own task rather than on
                    // top of this activity's stack.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                } else {
                    Uri appUrl = Uri.parse(EventDetailPresenter.buildServiceUrl(vod.getProvider(), vod.getId(), vod.getEndPoint(), false));
                    result = appUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", appUrl);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    launchType = "web";
                }
                break;
            }
            case "TELASA": {
                PackageManager pm = activity.getPackageManager();
                Intent di = pm.getLaunchIntentForPackage("com.kddi.android.videopass");
                if (di != null) {
                    Uri appUrl = Uri.parse(EventDetailPresenter.buildServiceUrl(vod.getProvider(), vod.getId(), vod.getEndPoint(), true));
                    result = appUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", appUrl);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                } else {
                    // TELASA's fallback opens the raw endpoint instead of asking buildServiceUrl
                    // for a web URL.
                    Uri weblink = Uri.parse(vod.getEndPoint());
                    result = weblink.toString();
                    Intent i = new Intent("android.intent.action.VIEW", weblink);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    launchType = "web";
                }
                break;
            }
            case "FOD": {
                PackageManager pm = activity.getPackageManager();
                Intent di = pm.getLaunchIntentForPackage("air.jp.co.fujitv.fodviewer");
                if (di != null) {
                    Uri appUrl = Uri.parse(EventDetailPresenter.buildServiceUrl(vod.getProvider(), vod.getId(), vod.getEndPoint(), true));
                    result = appUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", appUrl);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                } else {
                    Uri appUrl = Uri.parse(EventDetailPresenter.buildServiceUrl(vod.getProvider(), vod.getId(), vod.getEndPoint(), false));
                    result = appUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", appUrl);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    launchType = "web";
                }
                break;
            }
            case "Hulu": {
                PackageManager pm = activity.getPackageManager();
                Intent di = pm.getLaunchIntentForPackage("jp.happyon.android");
                if (di != null) {
                    Uri appUrl = Uri.parse(EventDetailPresenter.buildServiceUrl(vod.getProvider(), vod.getId(), vod.getEndPoint(), true));
                    result = appUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", appUrl);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                } else {
                    Uri appUrl = Uri.parse(EventDetailPresenter.buildServiceUrl(vod.getProvider(), vod.getId(), vod.getEndPoint(), false));
                    result = appUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", appUrl);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    launchType = "web";
                }
                break;
            }
            case "TVer": {
                PackageManager pm = activity.getPackageManager();
                Intent di = pm.getLaunchIntentForPackage("jp.hamitv.hamiand1");
                if (di != null) {
                    Uri appUrl = Uri.parse(EventDetailPresenter.buildServiceUrl(vod.getProvider(), vod.getId(), vod.getEndPoint(), true));
                    result = appUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", appUrl);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                } else {
                    // TVer has no web fallback; without the app, the user is sent to its store
                    // listing, and launchType still becomes "web".
                    Uri storeUrl = Uri.parse("market://details?id=jp.hamitv.hamiand1");
                    result = storeUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", storeUrl);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    launchType = "web";
                }
                break;
            }
            case "UNEXT": {
                PackageManager pm = activity.getPackageManager();
                Intent di = pm.getLaunchIntentForPackage("jp.unext.mediaplayer");
                if (di != null) {
                    Uri appUrl = Uri.parse(EventDetailPresenter.buildServiceUrl(vod.getProvider(), vod.getId(), vod.getEndPoint(), true));
                    result = appUrl.toString();
                    Intent i = new Intent("android.intent.action.VIEW", appUrl);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                } else {
                    // Like TELASA, U-NEXT falls back to the raw endpoint.
                    Uri weblink = Uri.parse(vod.getEndPoint());
                    result = weblink.toString();
                    Intent i = new Intent("android.intent.action.VIEW", weblink);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(i);
                    launchType = "web";
                }
                break;
            }
            default:
                // Unknown providers launch nothing and are logged as web
                launchType = "web";
                break;
        }

        // The log reads the presenter's current event detail, so that detail must already be set
        // when a VOD is launched.
        String title = presenter.eventDetail.getTitle();
        String contentsId = presenter.eventDetail.getContentsId();
        String programId = presenter.eventDetail.getPid();
        String programDate = null;
        // programDate stays null when the start string cannot be parsed.
        Date dd = DateFormatter.parse(presenter.eventDetail.getS());
        if (dd != null) {
            programDate = DateFormatter.formatter.format(dd);
        }
        String vodId = vod.getId();
        LinkedHashMap params = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "launch_vod");
        // The remaining entries go into a LinkedHashMap, so they keep this insertion order when
        // the map is iterated.
        params.put("title", title);
        params.put("contentsId", contentsId);
        params.put("programId", programId);
        params.put("programDate", programDate);
        params.put("linkService", linkService);
        params.put("vodId", vodId);
        params.put("url", result);
        params.put("launchType", launchType);
        // trigger records which control started the launch, as passed in by the caller.
        params.put("from", trigger);

        // The log carries the "si_detail" label and is handed to the shared recorder.
        BehaviorLog behaviorLog = new BehaviorLog("si_detail", params);
        BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
    }
}
