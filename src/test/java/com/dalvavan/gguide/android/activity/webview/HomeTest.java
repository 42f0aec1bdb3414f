/*
 * Robolectric tests for the home screen, TodayListActivity, check its HomeViewFragment web tabs
 * and how each tab's WebViewClient routes links. They also cover the offline dialog, pull to
 * refresh, the tab kept from a previous visit, the review prompt and its visit counter, the
 * PremiumJackDialog popup on a normal start compared with a push start, and the horoscope flow
 * from entering a birthday to opening a lucky programme. Most tests reach home through visitHome,
 * which waits until the tab menus and at least two tab fragments exist, and then inspect the
 * Intent of the next started screen. Static state the app keeps between tests is reset before each
 * test, and review and birthday state is seeded or read in one shared-preferences file.
 */
package com.dalvavan.gguide.android.activity.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.lang.reflect.Field;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import appstate.ForegroundTracker;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.PremiumJackDialog;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.HoroscopeBirthdayRegistrationActivity;
import jp.co.miletro.ggm.android.activity.HoroscopeDetailActivity;
import jp.co.miletro.ggm.android.activity.InitializationActivity;
import jp.co.miletro.ggm.android.activity.RoutingActivity;
import jp.co.miletro.ggm.android.activity.TalentDetailActivity;
import jp.co.miletro.ggm.android.fragment.HomeViewFragment;

/** Home screen: tabbed web home, review prompt, PJ popup, horoscope. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends GgmTest {

    /**
     * The preference file holding the review counters, the CS category and the birthday that these
     * tests seed and check.
     */
    private static SharedPreferences prefs() {
        return app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
    }

    /** A user who already answered the notification permission prompt. */
    protected static void registerUser(int areaIndex) {
        GgmTest.registerUser(areaIndex);
        // Granting the notification permission up front stops home from requesting it. The first
        // test calls GgmTest.registerUser directly so that it can expect that request.
        shadowOf((android.app.Application) app()).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS);
    }

    /**
     * Each test is a new process, but the foreground tracker's count is static and the tests before
     * leave their activities started.
     */
    @Before
    public void newProcess() {
        // Zeroes the static started-activity count, so a test does not inherit the activities
        // earlier tests left running.
        ForegroundTracker.INSTANCE.startedCount = 0;
        TodayListActivity.pendingIndex = 0;
    }

    private static void idle() {
        // Runs every task queued on the main looper, so posted work ends before the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Home as AbstractInitializationActivity.proceedInitialization opens it for a registered user. */
    private static ActivityController<TodayListActivity> visitHome() {
        // Builds home with a LAUNCH_ID of 0 and runs it through resume.
        ActivityController<TodayListActivity> c = Robolectric.buildActivity(TodayListActivity.class,
                new Intent(app(), TodayListActivity.class).putExtra("LAUNCH_ID", 0)).setup();
        // Waits until the tab menus have loaded and more than one HomeViewFragment has been added,
        // so the top and recommend tabs can be looked up.
        waitFor(() -> c.get().tabMenus != null && c.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeViewFragment).count() > 1);
        return c;
    }

    /** The user leaves home and comes back to it. */
    private static void revisit(ActivityController<TodayListActivity> c) {
        // The full leave-and-return lifecycle, followed by an idle so that work posted on return
        // has run.
        c.pause().stop().restart().start().resume();
        idle();
    }

    private static HomeViewFragment tab(TodayListActivity home, String view) {
        // Matches on viewName. findFirst().get() throws if that tab's fragment has not been
        // created yet, which is why the news test moves the pager to it first.
        return (HomeViewFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HomeViewFragment && view.equals(((HomeViewFragment) f).viewName)).findFirst().get();
    }

    /** Lets the tab's page route a link, as its WebView does when the user taps it. */
    private static Intent tap(HomeViewFragment fragment, String link) {
        WebViewClient client = shadowOf(fragment.webView).getWebViewClient();
        // True means the client routed the link itself. The returned Intent is whatever started
        // next, or null if nothing started.
        assertTrue(client.shouldOverrideUrlLoading(fragment.webView, link));
        return nextStarted();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void homeShowsTabPagesAndOpensTheirProgrammes() throws Exception {
        GgmTest.registerUser(0);
        TodayListActivity home = visitHome().get();
        // A new user is asked for the notification permission (API 33+).
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", nextStarted().getAction());
        assertEquals(3, home.tabLayout.getTabCount());
        assertEquals("おすすめ", home.tabLayout.getTabAt(0).getText());
        HomeViewFragment top = tab(home, "top");
        Uri url = Uri.parse(shadowOf(top.webView).getLastLoadedUrl());
        assertEquals("1", url.getQueryParameter("ggm_group_id"));
        assertEquals("true", url.getQueryParameter("horoscope"));
        // The recommend tab's URL is read from the fragment's loadedUrl field, not from the
        // WebView.
        assertNotNull(Uri.parse(tab(home, "recommend").loadedUrl).getQueryParameter("user_id"));

        // The first programme link of the page the tab shows opens its detail screen.
        String page = serverGet(url.getPath().substring(1) + "?" + url.getQuery());
        Matcher m = Pattern.compile("href=\"(ggm://ggm/event[^\"]+)\"").matcher(page);
        assertTrue(m.find());
        Uri link = Uri.parse(m.group(1).replace("&amp;", "&"));
        Intent detail = tap(top, link.toString());
        assertEquals(EventDetailActivity.class.getName(), screen(detail));
        // The link's ebis_id becomes the EBIS_ID extra. SI_TYPE defaults to 0 here, so a missing
        // extra would fail the check for 3.
        assertEquals(link.getQueryParameter("ebis_id"), detail.getStringExtra("EBIS_ID"));
        assertEquals(3, detail.getIntExtra("SI_TYPE", 0));
        // Each banner slot starts its load once the layout has run.
        assertNotNull(home.adMobView);
        assertNotNull(home.adManagerView);
    }

    @Test
    public void homeOfflineDialogLinkKindsAndPullToRefresh() throws Exception {
        registerUser(0);
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes home show its network_error dialog, which lives in the
        // support fragment manager.
        shadowOf(cm).setActiveNetworkInfo(null);
        TodayListActivity home = visitHome().get();
        AlertDialog error = (AlertDialog) ((androidx.fragment.app.DialogFragment) home.getSupportFragmentManager().findFragmentByTag("network_error")).getDialog();
        assertEquals("通信エラー", shadowOf(error).getTitle().toString());
        assertTrue(shadowOf(error).getMessage().toString().contains("電波状況"));

        HomeViewFragment top = tab(home, "top");
        Intent talent = tap(top, "ggm://ggm/talent/501");
        assertEquals(TalentDetailActivity.class.getName(), screen(talent));
        assertEquals("501", talent.getStringExtra("TALENT_ID"));
        assertEquals(EpgActivity.class.getName(), screen(tap(top, "ggm://ggm/epg")));
        // An https link with internal=true opens the in-app web screen. A plain https link becomes
        // an implicit ACTION_VIEW with no component, which goes to the browser.
        assertEquals(OtherWebViewActivity.class.getName(), screen(tap(top, "https://news.example/a?internal=true")));
        Intent browser = tap(top, "https://news.example/b");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertNull(browser.getComponent());

        // Pulling the page down loads the tab's page again and stops the spinner.
        top.webView.loadUrl("about:blank");
        top.swipeRefresh.setRefreshing(true);
        // setRefreshing(true) does not notify the refresh listener, so the test calls it directly
        // through SwipeRefreshLayout's private field.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(top.swipeRefresh)).onRefresh();
        assertEquals(top.loadedUrl, shadowOf(top.webView).getLastLoadedUrl());
        assertFalse(top.swipeRefresh.isRefreshing());
    }

    @Test
    public void newsTabOpensNewWindowLinksInTheBrowser() throws Exception {
        registerUser(0);
        TodayListActivity home = visitHome().get();
        ((ViewPager) home.findViewById(R.id.home_view_pager)).setCurrentItem(2);
        // Idling lets the pager create the news fragment before tab() looks it up.
        idle();
        HomeViewFragment news = tab(home, "news");
        // At page finish the app's injected script hands the page HTML to the fragment.
        news.viewSource(serverGet("android/news/list.html"));
        idle();
        assertEquals(OtherWebViewActivity.class.getName(), screen(tap(news, "https://dogatch.example/news/drama?guid=n1001&rank=1")));
        Intent browser = tap(news, "https://dogatch.example/news/anime?guid=n1002&rank=2");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertNull(browser.getComponent());
    }

    @Test
    public void homeOpensTheLastSelectedTabAndLogsThatTab() {
        registerUser(0);
        // Set before home is built, so the pager starts at item 2 and the logged screen name is
        // that tab's.
        TodayListActivity.pendingIndex = 2;
        TodayListActivity home = visitHome().get();
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_view_pager)).getCurrentItem());
        assertEquals("news", home.screenName);
    }

    @Test
    public void reviewPromptFromTheTwoHundredthVisitUntilAnswered() {
        registerUser(0);
        prefs().edit().putInt("ask_review_count", 199).commit();
        ActivityController<TodayListActivity> c = visitHome();
        TodayListActivity home = c.get();
        assertEquals(200, prefs().getInt("ask_review_count", 0));
        assertNull(home.getFragmentManager().findFragmentByTag("Review"));
        revisit(c);
        DialogFragment review = (DialogFragment) home.getFragmentManager().findFragmentByTag("Review");
        ((AlertDialog) review.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle();
        // The neutral button stores this value under the review key, and after that the prompt
        // stays away on the next return.
        assertEquals(30000082, prefs().getInt("app_version_code_for_ask_review", 0));
        revisit(c);
        assertNull(home.getFragmentManager().findFragmentByTag("Review"));
    }

    @Test
    public void reviewRateStopsAsking() {
        registerUser(0);
        // Starting at 200, the first visit already shows the prompt.
        prefs().edit().putInt("ask_review_count", 200).commit();
        ActivityController<TodayListActivity> c = visitHome();
        TodayListActivity home = c.get();
        DialogFragment review = (DialogFragment) home.getFragmentManager().findFragmentByTag("Review");
        ((AlertDialog) review.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button sets the permanent flag, so the prompt stays away on every later
        // return.
        assertTrue(prefs().getBoolean("permanently_prohibit_review", false));
        revisit(c);
        assertNull(home.getFragmentManager().findFragmentByTag("Review"));
    }

    @Test
    public void promoPopupOnNormalStartUntilRefused() {
        registerUser(1);
        // A normal launch goes through RoutingActivity, then InitializationActivity, then home,
        // with each one built from the Intent the previous one started.
        ActivityController<RoutingActivity> routing = Robolectric.buildActivity(RoutingActivity.class,
                new Intent(Intent.ACTION_MAIN).setClass(app(), RoutingActivity.class)).setup();
        ActivityController<InitializationActivity> init = Robolectric.buildActivity(InitializationActivity.class, waitForStart()).setup();
        ActivityController<TodayListActivity> c = Robolectric.buildActivity(TodayListActivity.class, waitForStart()).setup();
        TodayListActivity home = c.get();
        routing.pause().stop();
        init.pause().stop();
        // The popup's start is read only after routing and initialization have stopped.
        Intent pj = waitForStart();
        assertEquals(PremiumJackDialog.class.getName(), screen(pj));
        // While the popup is open, home shows a background view behind it.
        assertEquals(View.VISIBLE, home.dialogBackground.getVisibility());
        ActivityController<PremiumJackDialog> d = Robolectric.buildActivity(PremiumJackDialog.class, pj).setup();
        PremiumJackDialog dialog = d.get();
        assertEquals("詳しく見る", dialog.firstButton.getText().toString());
        assertEquals("閉じる", dialog.secondButton.getText().toString());
        assertEquals(View.GONE, dialog.thirdButton.getVisibility());
        // "Don't show again", then the first button opens its relative page in the in-app browser.
        dialog.repeatCheckBox.performClick();
        dialog.firstButton.performClick();
        Intent web = nextStarted();
        assertEquals(OtherWebViewActivity.class.getName(), screen(web));
        // The first button's page is a path relative to the server's base URL.
        assertEquals(server.baseUrl() + "android/question/carrier.html",
                web.getStringExtra("com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url"));
        assertTrue(dialog.isFinishing());
        d.pause().stop().destroy();
        // Sends the popup's cancelled result back to home, which hides the background view again.
        shadowOf(home).receiveResult(pj, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, home.dialogBackground.getVisibility());

        // The app leaves the foreground and comes back: the refused popup stays away.
        c.pause().stop();
        // Clearing contentReady lets the wait below stop either at a fresh load or at a started
        // screen, whichever comes first. The next line then expects no popup.
        home.contentReady = false;
        c.restart().start().resume();
        waitFor(() -> home.contentReady || shadowOf((android.app.Application) app()).peekNextStartedActivity() != null);
        assertNull(nextStarted());
    }

    @Test
    public void promoPopupSkippedAfterPushLaunch() {
        registerUser(1);
        // A push action sent to RoutingActivity goes straight to home, skipping initialization.
        launch(new Intent("INTENT_ACTION_GCM_INFORMATION_TODAY").setClass(app(), RoutingActivity.class));
        Intent homeIntent = waitForStart();
        assertEquals(TodayListActivity.class.getName(), screen(homeIntent));
        TodayListActivity home = launch(homeIntent);
        // After a push start, content is ready as soon as home launches. No background view is
        // shown and no popup starts, even once the tab menus load.
        assertTrue(home.contentReady);
        assertEquals(View.GONE, home.dialogBackground.getVisibility());
        waitFor(() -> home.tabMenus != null);
        assertNull(nextStarted());
    }

    @Test
    public void horoscopeFromBirthdayToLuckyProgramme() {
        registerUser(0);
        TodayListActivity home = visitHome().get();
        // The page's fortune link calls the fragment's script interface.
        tab(home, "top").horoscope();
        HoroscopeBirthdayRegistrationActivity registration = launch(waitForStart());
        registration.findViewById(R.id.horoscope_birthday_button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePickerDialog months start at 0, so (1990, 3, 1) is April 1, which is stored as
        // 19900401.
        picker.updateDate(1990, 3, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(19900401, prefs().getInt("birthday20201109", 0));
        // Saving starts the horoscope detail screen and finishes registration.
        HoroscopeDetailActivity detail = launch(waitForStart());
        assertTrue(registration.isFinishing());
        waitFor(() -> detail.luckySiList.size() > 0);
        assertEquals("おひつじ座", ((TextView) detail.findViewById(R.id.horoscope_sign_text)).getText().toString());
        RecyclerView list = detail.findViewById(R.id.horoscope_lucky_list);
        // A measure spec of 0 is UNSPECIFIED for both sides, so the rows take their natural height
        // before layout places them.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.background).performClick();
        Intent event = nextStarted();
        assertEquals(EventDetailActivity.class.getName(), screen(event));
        EventDetailActivity programme = launch(event);
        // The programme screen loads its detail asynchronously, so the test waits for it before
        // comparing its title with the lucky entry.
        waitFor(() -> programme.presenter.eventDetail != null);
        assertEquals(detail.luckySiList.get(0).title, programme.binding.titleText.getText().toString());
    }

    @Test
    public void horoscopeWithStoredSignOpensFortuneAndChangesBirthday() {
        registerUser(0);
        prefs().edit().putInt("birthday20201109", 19900401).commit();
        TodayListActivity home = visitHome().get();
        HomeViewFragment top = tab(home, "top");
        // With the stored birthday, the top tab's URL already carries the sign.
        assertEquals("aries", Uri.parse(top.loadedUrl).getQueryParameter("sign"));
        top.horoscope();
        Intent intent = waitForStart();
        assertEquals(HoroscopeDetailActivity.class.getName(), screen(intent));
        ActivityController<HoroscopeDetailActivity> c = Robolectric.buildActivity(HoroscopeDetailActivity.class, intent).setup();
        c.get().findViewById(R.id.horoscope_birthday_button).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The picker opens on the stored month, April (index 3).
        assertEquals(3, picker.getDatePicker().getMonth());
        // August 1 is stored as 19900801, and the detail screen then shows the new sign and
        // reloads its lucky list.
        picker.updateDate(1990, 7, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(19900801, prefs().getInt("birthday20201109", 0));
        HoroscopeDetailActivity recreated = c.get();
        assertEquals("しし座", ((TextView) recreated.findViewById(R.id.horoscope_sign_text)).getText().toString());
        waitFor(() -> recreated.luckySiList.size() > 0);
    }
}
