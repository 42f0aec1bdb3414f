/*
 * Robolectric tests of the app's web screens: each test launches a screen from an intent, reads
 * back the address its WebView was given, and feeds links to the page's web client to see which
 * screen the app starts next. They cover link routing in the in-app browser, the area broadcast
 * portal both online and from its downloaded offline copy, the remote recording pages and the data
 * transition page. loaded() reads the shadow's last loadUrl address, and follow() hands one link
 * to the client.
 */
package com.dalvavan.gguide.android.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.RemoteReserveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.SettingsActivity;
import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;
import jp.co.miletro.ggm.android.agent.OfflineFileAgent;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest extends GgmTest {
    /**
     * The first test passes the page address to OtherWebViewActivity under this key, so the key
     * must match the one that activity reads.
     */
    private static final String URL_EXTRA = "com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url";

    /**
     * Returns the address last passed to the WebView's loadUrl, as Robolectric's shadow records
     * it.
     */
    private static String loaded(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The page's web client asked about a link; returns the screen the app started for it, or null. */
    private static Intent follow(WebView webView, String url) {
        // Any start still pending is drained first, so the intent returned below is the one this
        // link caused.
        nextStarted();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // A true result means the app handled the link itself instead of letting the WebView load
        // it; the URL serves as the failure message.
        assertTrue(url, client.shouldOverrideUrlLoading(webView, url));
        return nextStarted();
    }

    @Test
    public void inAppBrowserLoadsItsPageAndSendsGgmLinksToNativeScreens() {
        registerUser(12);
        OtherWebViewActivity a = launch(new Intent(app(), OtherWebViewActivity.class).putExtra(URL_EXTRA, server.baseUrl() + "android/news.html"));
        WebView web = a.getWebView();
        assertEquals(server.baseUrl() + "android/news.html", loaded(web));
        assertEquals(EpgActivity.class.getName(), follow(web, "ggm://ggm/epg").getComponent().getClassName());
        Intent detail = follow(web, "ggm://ggm/event?si_type=3&contents_id=C1");
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("C1", detail.getStringExtra("CONTENT_ID"));
        // A web link marked internal=true reopens in the in-app browser, and any other web link
        // leaves the app as an ACTION_VIEW intent.
        Intent inside = follow(web, "https://news.example/a?internal=true");
        assertEquals(OtherWebViewActivity.class.getName(), inside.getComponent().getClassName());
        assertEquals(Intent.ACTION_VIEW, follow(web, "https://external.example/page").getAction());
    }

    @Test
    public void areaBroadcastPortalOnlineAndFromTheDownloadedZipOffline() {
        registerUser(0);
        SettingsActivity others = launch(new Intent(app(), SettingsActivity.class).setFlags(67174400));
        File portal = new File(OfflineFileAgent.getInstance().getHtmlDirPath(), "portal_1.html");
        // portal_1.html appears in the agent's HTML folder only after a background download, and
        // the offline steps below open that file.
        waitFor(portal::exists);
        View row = (View) ((SettingsItemPanel) others.findViewById(R.id.area_broadcast_panel)).binding.e;
        nextStarted();
        row.performClick();
        AreaBroadcastPortalActivity online = launch(nextStarted());
        // Online, the portal comes from the server's partner path; only the prefix is checked, not
        // the page number.
        assertTrue(loaded(online.getWebView()), loaded(online.getWebView()).contains("android/areabroadcast/partner/portal_"));
        // no network: the offline prompt opens the downloaded copy of the area's portal
        shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        row.performClick();
        // With no network the click starts no screen directly and shows the dialog fragment tagged
        // Offline instead.
        assertNull(nextStarted());
        waitFor(() -> others.getFragmentManager().findFragmentByTag("Offline") != null);
        DialogFragment prompt = (DialogFragment) others.getFragmentManager().findFragmentByTag("Offline");
        ((AlertDialog) prompt.getDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The positive answer starts the portal screen with the local file as its data URI, and
        // that screen loads exactly this file URI.
        Intent offline = waitForStart();
        assertEquals("file://" + portal.getAbsolutePath(), offline.getDataString());
        AreaBroadcastPortalActivity page = launch(offline);
        assertEquals("file://" + portal.getAbsolutePath(), loaded(page.getWebView()));
        // a station's detail link, still offline: answering no opens the detail screen on that page
        String detailUrl = "https://contents.tvguide.example/android/areabroadcast/docomo/detail_1.html";
        // Offline, the page keeps the detail link and asks again through the same Offline tag.
        assertTrue(page.shouldOverrideUrl(page.getWebView(), detailUrl, null));
        waitFor(() -> page.getFragmentManager().findFragmentByTag("Offline") != null);
        ((AlertDialog) ((DialogFragment) page.getFragmentManager().findFragmentByTag("Offline")).getDialog())
                .getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Intent detail = waitForStart();
        assertEquals(AreaBroadcastDetailActivity.class.getName(), detail.getComponent().getClassName());
        DeviceInfoAgent.getInstance().loadDeviceInfo(null);
        waitFor(() -> DeviceInfoAgent.getInstance().hasData());
        assertTrue(loaded(((AreaBroadcastDetailActivity) launch(detail)).getWebView()).contains("android/areabroadcast/docomo/detail_1.html"));
    }

    @Test
    public void remoteRecordingOpensTopPageOrTheProgrammeAndItsEpgLinkOpensTheGuide() {
        RemoteReserveActivity top = launch(new Intent(app(), RemoteReserveActivity.class).setAction("gguide.android.intent.action.RA.toppage"));
        assertEquals("https://reserve-site.example/GGMRAServer/index.html", loaded(top.binding.webView));
        RemoteReserveActivity programme = launch(new Intent(app(), RemoteReserveActivity.class)
                .putExtra("SI_TYPE", 1).putExtra("SERVICE_ID", "1_1024").putExtra("EVENT_ID", "4321").putExtra("PROGRAM_DATE", "20240101"));
        // The four extras become query parameters in this order: SI_TYPE 1, SERVICE_ID 1_1024,
        // EVENT_ID 4321 and PROGRAM_DATE 20240101 give
        // si_type=1&service_id=1_1024&event_id=4321&program_date=20240101.
        assertEquals("http://reserve-app.example/ra?si_type=1&service_id=1_1024&event_id=4321&program_date=20240101", loaded(programme.binding.webView));
        assertEquals(EpgActivity.class.getName(), follow(programme.binding.webView, "https://remote-reserve.example/epgview/default").getComponent().getClassName());
    }

    @Test
    public void dataTransitionPageLoads() {
        ReminderMigrationActivity a = launch(new Intent(app(), ReminderMigrationActivity.class));
        assertTrue(loaded(a.getWebView()), loaded(a.getWebView()).contains("web/v6/dataTransition.action"));
    }
}
