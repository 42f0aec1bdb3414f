/*
 * Exercises the talent profile screen through each way it is reached in these tests: a cast row on
 * a programme page, a deep link and a push. It also checks its programme tabs and its favourite
 * and share panels against the test server's answers. setUp registers a user before each test.
 * open waits until the presenter holds both the talent and its registered state before anything is
 * read.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.GgmTest;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import app.decode.util.AbstractDecoder;
import app.favorite.ui.TalentProgramsAdapter;
import app.user.AppUtils;
import app.webview.util.PushWebUtils;
import jp.co.miletro.ggm.android.log.PushType;
import jp.co.miletro.ggm.android.widget.talent.TalentEventView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TalentDetailTest extends GgmTest {

    @Before
    public void setUp() {
        registerUser(0);
    }

    static TalentDetailActivity open(Intent intent) {
        TalentDetailActivity a = launch(intent);
        // Both fields are filled asynchronously, so views read earlier could still be empty.
        waitFor(() -> a.presenter.talent != null && a.presenter.registered != null);
        return a;
    }

    static RecyclerView list(TalentDetailActivity a) {
        RecyclerView list = (RecyclerView) ((TalentEventView) a.binding.talentEventView).binding.fourth;
        // Each call measures and lays out the list at 1000 by 2000, so view holders exist for the
        // positions the tests click.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list;
    }

    static boolean favorite(String text) {
        try {
            // Matches raw text in the server's favourites JSON for this user, so a short text such
            // as "501" is true wherever it appears in the answer. An IOException becomes an
            // assertion failure.
            return serverGet("v1/users/" + AbstractDecoder.getOrCreateUserId() + "/favorites").contains(text);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A cast member tapped on a programme opens the talent's profile with its TV and radiko programmes in two tabs. */
    @Test
    public void castOpensProfileAndProgrammes() throws Exception {
        EventDetailActivity detail = EventDetailTest.open(EventDetailTest.cellIntent(EventDetailTest.epgEvent("1006")));
        RecyclerView cast = detail.binding.talentRecyclerView;
        cast.measure(0, 0);
        cast.layout(0, 0, 1000, 1000);
        // Position 1 of the cast list is the talent the asserts below expect.
        cast.findViewHolderForAdapterPosition(1).itemView.performClick();
        TalentDetailActivity a = open(nextStarted());
        assertEquals("佐藤一郎", a.mNameText.getText().toString());
        assertEquals("さとういちろう", a.mKanaText.getText().toString());
        // The first tab must list exactly the server's resultCount for talent 502 on channel 10.
        int tv = JsonParser.parseString(serverGet("v1/talents/502/programs?ch=10")).getAsJsonObject().get("resultCount").getAsInt();
        waitFor(() -> list(a).getAdapter() != null);
        assertEquals(tv, ((TalentProgramsAdapter) list(a).getAdapter()).items.size());
        TabLayout tabs = (TabLayout) ((TalentEventView) a.binding.talentEventView).binding.third;
        waitFor(() -> ((TalentEventView) a.binding.talentEventView).radikoAdapter != null);
        // The second tab holds the other programme list, and its first row opens a programme
        // detail.
        tabs.getTabAt(1).select();
        assertTrue(list(a).getAdapter().getItemCount() > 0);
        list(a).findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(EventDetailActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /**
     * A web page's talent link and a talent push (ggm://ggm/talent/id) open the profile; its
     * favourite button adds and removes the talent on the server; share opens the chooser.
     */
    @Test
    public void linkPushFavouriteAndShare() throws Exception {
        // A plain activity acts as the caller of the deep-link handler; the profile it starts is
        // then opened and checked.
        PushWebUtils.handleDeepLink(Robolectric.buildActivity(Activity.class).setup().get(), "ggm://ggm/talent/502", null, null);
        assertEquals("佐藤一郎", open(waitForStart()).mNameText.getText().toString());
        launch(AppUtils.createPushIntent(9, PushType.INFO, "ggm://ggm/talent/501", false));
        TalentDetailActivity a = open(waitForStart());
        assertEquals("山田花子", a.mNameText.getText().toString());
        // The first tap must produce the server entry, the registered flag and the returned item
        // id together; the second tap removes all of them.
        a.mReminderPanel.performClick();
        waitFor(() -> favorite("\"kind\":\"talent\",\"targetId\":\"501\"") && Boolean.TRUE.equals(a.presenter.registered)
                && a.presenter.favoriteItemId != null);
        a.mReminderPanel.performClick();
        waitFor(() -> !favorite("501") && Boolean.FALSE.equals(a.presenter.registered));
        a.mSharePanel.performClick();
        // Share starts a chooser, and the text sits in the intent wrapped as EXTRA_INTENT.
        Intent send = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("#山田花子 の出演番組一覧"));
    }
}
