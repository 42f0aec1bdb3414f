/*
 * Robolectric tests for the settings hub of the OTHER tab and the screens it opens: the server-fed
 * app-information menu with its new badges, the about screen with its ad-id opt-out, the user id,
 * licences, and the help and inquiry web pages. Most checks tap a settings row through tap and
 * compare the class or action of the intent it started. The app-information entries come from the
 * menu the server serves, and whether each was seen decides the badge on the panel and on the tab.
 * The ad opt-out is checked through the app's shared preferences and the requests the test server
 * recorded.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AreaBroadcastPortalActivity;
import com.dalvavan.gguide.android.activity.webview.HelpActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ads3.StringUtils;
import jp.co.miletro.ggm.android.activity.webview.InquiryActivity;
import jp.co.miletro.ggm.android.activity.webview.PrivacyPolicyActivity;
import jp.co.miletro.ggm.android.activity.webview.TermsOfUseActivity;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;
import jp.co.miletro.ggm.android.widget.settings.SettingsSwitchPanel;

@RunWith(RobolectricTestRunner.class)
public class OthersTest extends GgmTest {
    /**
     * Registers the user with area code 12, opens the settings screen with the tab's flags, and
     * waits until StringUtils has loaded the menu.
     */
    private static SettingsActivity others() {
        registerUser(12);
        SettingsActivity a = launch(new Intent(app(), SettingsActivity.class).setFlags(67174400));
        waitFor(() -> StringUtils.loadMenu(app()) != null);
        return a;
    }

    /** Taps a settings row and returns the intent it started. */
    private static Intent tap(Activity a, int id) {
        // Called once before the click, so that the intent returned after it is the one this tap
        // started.
        nextStarted();
        ((View) ((SettingsItemPanel) a.findViewById(id)).binding.e).performClick();
        return nextStarted();
    }

    /** The "new" mark on the OTHER tab. */
    private static int tabMark(SettingsActivity a) {
        // The OTHER tab is tab index 4, and its custom view holds the mark.
        return a.tabBar.tabLayout.getTabAt(4).getCustomView().findViewById(R.id.newMark).getVisibility();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void othersHubShowsOpenServerMenusWithNewBadgeAndOpensEachScreen() throws Exception {
        SettingsActivity a = others();
        // other_menu.tsv: two entries in their window, one already closed
        assertEquals(2, a.appInfoViewDataList.size());
        assertEquals(View.VISIBLE, a.customMenuLayout.getVisibility());
        assertEquals(View.VISIBLE, ((View) a.appInfoPanel.binding.newDotNoticeBadge).getVisibility());
        assertEquals(View.VISIBLE, tabMark(a));
        assertEquals(AboutGgmSettingsActivity.class.getName(), target(tap(a, R.id.about_panel)));
        assertEquals(NotificationSettingsActivity.class.getName(), target(tap(a, R.id.notification_settings_panel)));
        assertEquals(FavoriteInheritingSettingsActivity.class.getName(), target(tap(a, R.id.favorite_inheriting_panel)));
        assertEquals(HelpActivity.class.getName(), target(tap(a, R.id.help_panel)));
        assertEquals(InquiryActivity.class.getName(), target(tap(a, R.id.inquiry_panel)));
        assertEquals(FavoriteBroadCastSettingsActivity.class.getName(), target(tap(a, R.id.favorite_broadcast_settings_panel)));
        assertEquals(EpgSettingsActivity.class.getName(), target(tap(a, R.id.epg_settings_panel)));
        // The remote recording row starts an intent by action, not by class.
        assertEquals("gguide.android.intent.action.RA.toppage", tap(a, R.id.remote_recording_panel).getAction());
        registerUser(0); // area code 1, whose portal page the stand-in holds
        // The area broadcast row must open the portal activity, and the page path in its data must
        // be served with the area broadcast list.
        Intent portal = tap(a, R.id.area_broadcast_panel);
        assertEquals(AreaBroadcastPortalActivity.class.getName(), target(portal));
        assertTrue(portal.getDataString(), serverGet(portal.getData().getPath().substring(1)).contains("エリア放送の一覧"));
    }

    @Test
    public void appInfoTapMarksEntrySeenOpensLinkAndClearsBadgeOnceAllAreSeen() {
        SettingsActivity a = others();
        // the badge stays while one open entry is untapped, whichever of them was tapped
        for (int entry : new int[] {1, 0}) {
            nextStarted();
            ((View) a.appInfoPanel.binding.titleTextContainer).performClick();
            // as on a device, the intent is parcelled on its way
            Parcel parcel = Parcel.obtain();
            nextStarted().writeToParcel(parcel, 0);
            // The parcel is rewound before reading, so the intent is rebuilt from its start.
            parcel.setDataPosition(0);
            AppInfoSettingActivity info = launch(Intent.CREATOR.createFromParcel(parcel));
            RecyclerView list = info.findViewById(R.id.recycler_view);
            // The list is measured and laid out by hand, so its children exist for getChildAt.
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            assertEquals(2, list.getAdapter().getItemCount());
            ((View) ((SettingsItemPanel) list.getChildAt(entry).findViewById(R.id.app_info_panel)).binding.e).performClick();
            Intent link = nextStarted();
            assertEquals(Intent.ACTION_VIEW, link.getAction());
            // Each entry's link opens a view intent whose URL ends with the help question page.
            assertTrue(link.getDataString(), link.getDataString().endsWith("android/question/carrier.html"));
            // The hub is reopened, and its seen state read back, after every tap.
            SettingsActivity again = a = others();
            waitFor(() -> again.appInfoViewDataList.size() == 2);
            // hasNewCustomMenu must remain set only while an open entry is untapped.
            assertEquals(entry == 1, again.hasNewCustomMenu);
            assertEquals(entry == 1 ? View.VISIBLE : View.GONE, ((View) again.appInfoPanel.binding.newDotNoticeBadge).getVisibility());
            assertEquals(entry == 1 ? View.VISIBLE : View.GONE, tabMark(again));
        }
    }

    @Test
    public void aboutOpensTermsPrivacyUserIdLicencesAndOptsOutOfPersonalisedAds() {
        registerUser(12);
        SharedPreferences prefs = app().getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
        // A previously sent ad id is stored, so the opt-out can be seen to clear it.
        prefs.edit().putString("adid_last_taken", "sent-before").commit();
        AboutGgmSettingsActivity a = launch(new Intent(app(), AboutGgmSettingsActivity.class));
        assertEquals(TermsOfUseActivity.class.getName(), target(tap(a, R.id.terms_panel)));
        assertEquals(PrivacyPolicyActivity.class.getName(), target(tap(a, R.id.privacy_policy_panel)));
        assertEquals(UserIdActivity.class.getName(), target(tap(a, R.id.user_info_panel)));
        assertEquals(LicenseActivity.class.getName(), target(tap(a, R.id.license_panel)));
        SwitchCompat adSwitch = (SwitchCompat) ((SettingsSwitchPanel) a.findViewById(R.id.non_personal_information_panel)).binding.settingsSwitch;
        // The switch starts on while no opt-out is stored.
        assertTrue(adSwitch.isChecked());
        adSwitch.setChecked(false);
        // opted out: the server is told and the last sent id forgotten
        waitFor(() -> prefs.getString("adid_last_taken", null) == null);
        assertTrue(prefs.getBoolean("adid_optout", false));
        // Switching off must also send a DELETE to /v2/ad_info, as recorded by the test server.
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("DELETE /v2/ad_info")));
        adSwitch.setChecked(true);
        // Switching back on clears the stored opt-out flag.
        assertFalse(prefs.getBoolean("adid_optout", false));
        // the opt-out row asks first, then opts out the same way
        server.requests.clear();
        prefs.edit().putString("adid_last_taken", "sent-again").commit();
        tap(a, R.id.ad_id_opt_out_panel);
        // The row first shows a confirmation dialog fragment tagged AdIdOptOut; its positive
        // button then performs the same opt-out as the switch.
        waitFor(() -> a.getFragmentManager().findFragmentByTag("AdIdOptOut") != null);
        ((AlertDialog) ((DialogFragment) a.getFragmentManager().findFragmentByTag("AdIdOptOut")).getDialog())
                .getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> prefs.getString("adid_last_taken", null) == null);
        assertTrue(prefs.getBoolean("adid_optout", false));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("DELETE /v2/ad_info")));
    }

    @Test
    public void userIdLongPressCopiesTheId() {
        UserIdActivity a = launch(new Intent(app(), UserIdActivity.class));
        String id = ((android.widget.TextView) a.binding.userIdView).getText().toString();
        // The screen must show a non-empty user id.
        assertFalse(id.isEmpty());
        a.mUserIdPanel.performLongClick();
        ClipboardManager cb = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        // A long press on the user id panel must put exactly that id into the clipboard's primary
        // clip.
        assertEquals(id, cb.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void licencesListEveryLibrary() {
        LicenseActivity a = launch(new Intent(app(), LicenseActivity.class));
        // One list row for each licence title in the string array.
        assertEquals(a.getResources().getStringArray(R.array.license_titles).length, a.mRecyclerView.getAdapter().getItemCount());
        // Guards against the equality above passing with both counts at zero.
        assertTrue(a.mRecyclerView.getAdapter().getItemCount() > 0);
    }

    @Test
    public void helpAndInquiryLoadTheirPages() {
        HelpActivity help = launch(new Intent(app(), HelpActivity.class));
        // Robolectric's WebView shadow records the last URL the activity loaded.
        String url = shadowOf((WebView) help.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertNotNull(url);
        assertTrue(url, url.contains("android/question/carrier.html"));
        InquiryActivity inquiry = launch(new Intent(app(), InquiryActivity.class));
        url = shadowOf((WebView) inquiry.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The inquiry page URL must contain both the forward.action query and the word inquiry.
        assertTrue(url, url.contains("forward.action?name=") && url.contains("inquiry"));
    }
}
