/*
 * Robolectric tests drive the search screen and its results screen from keyword entry to the web
 * results page: the header box, the popular and history keyword lists, the genre and day pickers,
 * the broadcast-type toggles, and how the results page routes its links. Each test registers a
 * user, launches or builds a screen, acts on its views, and then reads the Intent of the next
 * started screen through waitForStart or nextStarted. To check what a results page contains, the
 * test fetches the page from the test server with serverGet, using the path and query the results
 * WebView last loaded. The tab, type and resultsPage helpers share these steps between tests.
 */
package com.dalvavan.gguide.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.android.material.tabs.TabLayout;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import com.dalvavan.gguide.android.GgmRunner;
import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;

import app.view.SearchKeywordListFragment;

import jp.co.miletro.ggm.android.activity.EventDetailActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.webview.SearchResultActivity;

/**
 * Runs under GgmRunner, whereas the other test classes here use the plain RobolectricTestRunner.
 */
@RunWith(GgmRunner.class)
public class SearchTest extends GgmTest {

    /** The keyword list of a tab: 0 popular, 1 recommended, 2 history. */
    static SearchKeywordListFragment tab(SearchActivity search, int position) {
        // The tag has the pattern a FragmentPagerAdapter gives its pages, so this lookup returns
        // null until the pager has created the page at that position.
        Fragment f = search.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        return (SearchKeywordListFragment) f;
    }

    @Test
    public void keywordsLeadToResultsAndStayInTheHistory() {
        registerUser(0);
        // The search screen is reached the way the tab bar reaches it: select tab 3 on the
        // favorites screen, then build the started Intent into a real activity with setup, which
        // runs create through resume.
        FavoriteActivity favorites = launch(new Intent(app(), FavoriteActivity.class).setFlags(67174400));
        ((TabLayout) favorites.findViewById(R.id.tabLayout)).getTabAt(3).select();
        ActivityController<SearchActivity> ctl = Robolectric.buildActivity(SearchActivity.class, waitForStart()).setup();
        SearchActivity search = ctl.get();
        // Polls until both server-fed lists have loaded: three popular keywords and two
        // recommended ones. The history tab is checked only after the restart below.
        waitFor(() -> tab(search, 0).items.size() == 3 && tab(search, 1).items.size() == 2);
        assertEquals("ニュース", tab(search, 0).items.get(0).keyword);

        EditText box = search.findViewById(R.id.searchEdit);
        box.setText("海辺");
        // IME_ACTION_SEARCH goes through the same editor-action path as the keyboard's search key,
        // so a results screen starts with the text as SEARCH_QUERY.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent typed = waitForStart();
        assertEquals(SearchResultActivity.class.getName(), typed.getComponent().getClassName());
        assertEquals("海辺", typed.getStringExtra("SEARCH_QUERY"));

        ListView popular = tab(search, 0).getListView();
        // The ListView has no child rows until it is measured and laid out, so the test gives it
        // an exact 1000 by 2000 size.
        popular.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        popular.layout(0, 0, 1000, 2000);
        popular.getChildAt(1).performClick();
        Intent tapped = waitForStart();
        assertEquals(tab(search, 0).items.get(1).keyword, tapped.getStringExtra("SEARCH_QUERY"));

        // back from the results: the history tab shows both keywords, newest first
        ctl.pause().stop().restart();
        waitFor(() -> tab(search, 2).items.size() == 2);
        // Index 1, because the tapped popular keyword was searched after 海辺 and the newest entry
        // comes first.
        assertEquals("海辺", tab(search, 2).items.get(1).keyword);
    }

    @Test
    public void resultsPageLinksOpenTheProgramme() throws Exception {
        registerUser(0);
        Intent intent = new Intent(app(), SearchResultActivity.class).putExtra("SEARCH_QUERY", "海辺")
                .putExtra("SEARCH_PARAM", "&keyword=%E6%B5%B7%E8%BE%BA&siType=3,1");
        SearchResultActivity results = launch(intent);
        WebView web = results.findViewById(R.id.searchResultWebView);
        Uri url = Uri.parse(shadowOf(web).getLastLoadedUrl());
        assertEquals("海辺", url.getQueryParameter("keyword"));
        // The path without its leading slash plus the still-encoded query asks the test server for
        // the same page the WebView loaded.
        String page = serverGet(url.getPath().substring(1) + "?" + url.getEncodedQuery());
        Matcher link = Pattern.compile("href=\"(ggm://ggm/event[^\"]*)\"").matcher(page);
        assertTrue(page, link.find());
        // The href holds &amp; as it appears in HTML, so it is unescaped first. A true return
        // means the client handled the link itself and started EventDetailActivity instead of
        // loading it.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link.group(1).replace("&amp;", "&")));
        Intent detail = waitForStart();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // a link to another site loads as it is, without the device's id
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://news.example/a"));
        // The external link is also overridden, but it is loaded back into the same WebView with
        // its URL unchanged.
        assertEquals("https://news.example/a", shadowOf(web).getLastLoadedUrl());
    }

    /** The page the results screen loads for a search the search screen started. */
    static String resultsPage(Intent search) throws Exception {
        // Launches the results screen for the given Intent and fetches from the server the page
        // its WebView last loaded.
        Uri url = Uri.parse(shadowOf((WebView) launch(search).findViewById(R.id.searchResultWebView)).getLastLoadedUrl());
        return serverGet(url.getPath().substring(1) + "?" + url.getEncodedQuery());
    }

    /** The pickers: a genre or sub-genre alone finds its programmes; a keyword with a day, only that day's. */
    @Test
    public void genreAndDayPickersNarrowTheResults() throws Exception {
        registerUser(0);
        SearchActivity search = launch(new Intent(app(), SearchActivity.class).setFlags(67174400));
        search.binding.genreButton.performClick();
        NumberPicker genres = (NumberPicker) search.binding.genreSelector.binding.third;
        // NumberPicker.setValue does not notify the value-change listener, so the test calls the
        // listener itself through the shadow, with 0 as the old value.
        genres.setValue(4);
        shadowOf(genres).getOnValueChangeListener().onValueChange(genres, 0, 4);
        ((View) search.binding.genreSelector.binding.second).performClick();
        type(search, "");
        String page = resultsPage(waitForStart());
        assertTrue(page, page.contains("海辺の町") && !page.contains("朝のニュース"));

        SearchActivity variety = launch(new Intent(app(), SearchActivity.class).setFlags(67174400));
        variety.binding.genreButton.performClick();
        genres = (NumberPicker) variety.binding.genreSelector.binding.third;
        genres.setValue(6);
        shadowOf(genres).getOnValueChangeListener().onValueChange(genres, 0, 6);
        NumberPicker subs = (NumberPicker) variety.binding.genreSelector.binding.fourth;
        int other = subs.getMaxValue();
        assertEquals("その他", subs.getDisplayedValues()[other]);
        subs.setValue(other);
        shadowOf(subs).getOnValueChangeListener().onValueChange(subs, 0, other);
        ((View) variety.binding.genreSelector.binding.second).performClick();
        type(variety, "");
        page = resultsPage(waitForStart());
        assertTrue(page, page.contains("旅の番組") && !page.contains("夜のバラエティ"));

        SearchActivity next = launch(new Intent(app(), SearchActivity.class).setFlags(67174400));
        next.binding.dateButton.performClick();
        ((NumberPicker) next.binding.dateSelector.binding.fourth).setValue(2);
        ((View) next.binding.dateSelector.binding.third).performClick();
        type(next, "ニュース");
        Intent sent = waitForStart();
        // SEARCH_PARAM starts with "&", so a leading "?" lets Uri parse it as a query and read its
        // date parameter.
        String day = Uri.parse("?" + sent.getStringExtra("SEARCH_PARAM")).getQueryParameter("date");
        Matcher dates = Pattern.compile("program_date=(\\d{8})").matcher(resultsPage(sent));
        int hits = 0;
        // Every program_date on the page must equal the chosen day. The hit count keeps the check
        // from passing on a page that has no dates at all.
        for (; dates.find(); hits++) {
            assertEquals(day, dates.group(1));
        }
        assertTrue(hits > 0);
    }

    /** Types a keyword into the header and sends it as the keyboard's search key does. */
    static void type(SearchActivity search, String keyword) {
        EditText box = search.findViewById(R.id.searchEdit);
        box.setText(keyword);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    @Test
    public void searchNeedsABroadcastTypeAndAKeywordAndTheHistoryKeepsTwenty() {
        registerUser(0);
        SearchActivity search = launch(new Intent(app(), SearchActivity.class).setFlags(67174400));
        search.binding.dttbCheck.performClick();
        search.binding.bsCheck.performClick();
        search.binding.csCheck.performClick();
        type(search, "ドラマ");
        waitFor(() -> search.getSupportFragmentManager().findFragmentByTag("search_no_broadcast") != null);
        assertNull(nextStarted());
        // the toggles are kept for the next visit
        SearchActivity next = launch(new Intent(app(), SearchActivity.class).setFlags(67174400));
        assertFalse(next.dttbChecked || next.bsChecked || next.csChecked);
        next.binding.dttbCheck.performClick();
        next.binding.csCheck.performClick();
        // A single space counts as no keyword.
        type(next, " ");
        waitFor(() -> next.getSupportFragmentManager().findFragmentByTag("search_prompt") != null);
        assertNull(nextStarted());

        // Twenty-one distinct keywords is one more than the history keeps. With only the dttb and
        // cs toggles on, each search sends siType=3,2.
        for (int i = 1; i <= 21; i++) {
            type(next, "番組" + i);
            assertTrue(waitForStart().getStringExtra("SEARCH_PARAM").endsWith("&siType=3,2"));
        }
        // Repeating 番組5 moves it to the front instead of adding a second entry. Newest first, the
        // list was 番組21 down to 番組2, with 番組1 dropped. Moving 番組5 gives 番組5, 番組21…番組6, 番組4, 番組3,
        // 番組2: twenty entries, with 番組2 at index 19.
        type(next, "番組5");
        waitForStart();
        next.refresh();
        waitFor(() -> tab(next, 2).items.size() == 20);
        assertEquals("番組5", tab(next, 2).items.get(0).keyword);
        assertEquals("番組21", tab(next, 2).items.get(1).keyword);
        assertEquals("番組2", tab(next, 2).items.get(19).keyword);
        // the delete row above the history forgets it
        ListView history = tab(next, 2).getListView();
        history.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        history.layout(0, 0, 1000, 2000);
        // Child 0 of the history list is the delete row, not a keyword.
        history.getChildAt(0).performClick();
        waitFor(() -> tab(next, 2).items.isEmpty());
        // Refreshing and idling the main looper lets any reload finish, so the empty list shows
        // the delete was stored, not only cleared on screen.
        next.refresh();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(tab(next, 2).items.isEmpty());
    }

    @Test
    public void resultsWithoutTypesTakeTheUsersAndTheHeaderLeadsBack() throws Exception {
        registerUser(0);
        // a user who chose CS premium as the CS type
        app().getSharedPreferences("EPG_APP_UIEJ", 0).edit().putInt("selected_cs_category_id", 9).commit();
        SearchResultActivity results = launch(new Intent(app(), SearchResultActivity.class).putExtra("SEARCH_QUERY", "映画")
                .putExtra("SEARCH_PARAM", "&keyword=%E6%98%A0%E7%94%BB"));
        Uri url = Uri.parse(shadowOf((WebView) results.findViewById(R.id.searchResultWebView)).getLastLoadedUrl());
        // The Intent carries no siType, so the results screen builds one from the user's settings,
        // with the stored 9 at the end.
        assertEquals("3,1,9", url.getQueryParameter("siType"));
        String page = serverGet(url.getPath().substring(1) + "?" + url.getEncodedQuery());
        assertTrue(page, page.contains("CSP映画") && !page.contains("CS映画"));
        assertEquals("映画", ((EditText) results.findViewById(R.id.searchEdit)).getText().toString());
        // A bare ACTION_DOWN at 0,0 on the header's search box is enough to finish the results
        // screen and lead back.
        results.findViewById(R.id.searchEdit).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        assertTrue(results.isFinishing());
    }
}
