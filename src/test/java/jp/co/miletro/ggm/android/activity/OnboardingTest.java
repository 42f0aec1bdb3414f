/*
 * Robolectric tests for onboarding: choosing a prefecture directly, by city or by GPS, then
 * agreeing to the terms, which registers the user. Screens are driven by tapping rows found by
 * their text with tapRow, and each step is checked through the intent the tap started. The GPS
 * path replaces the platform Geocoder with DeviceGeocoder, whose static address list the test sets
 * before the permission result arrives. Registration is first run against a base URL where it
 * fails, then against the test server, whose stored user data is read back with get.
 */
package jp.co.miletro.ggm.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.GgmTest;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;
import android.location.Geocoder;

import java.util.List;
import java.util.Locale;

import app.decode.util.AbstractDecoder;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;

/** Onboarding: prefecture, city, terms and registration. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest extends GgmTest {

    /** Taps the list row that shows the name (scrolling to it first). */
    static void tapRow(RecyclerView list, String name) {
        // Rows are scrolled into view one position at a time, because a holder exists only for a
        // position that has been laid out.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            // The condition is already true; the call only stands between the scroll and the
            // holder lookup.
            waitFor(() -> true);
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            // Compares the text of each row's region view with the wanted name, and clicks the
            // first row that matches.
            TextView text = holder.itemView.findViewById(com.dalvavan.gguide.android.R.id.region);
            if (name.equals(text.getText().toString())) {
                holder.itemView.performClick();
                return;
            }
        }
        // Fails the test when no row shows the name.
        throw new AssertionError("no row " + name);
    }

    /** The device's geocoder: the address it finds for any fix (each Geocoder the app makes sees it). */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        /**
         * Static, so every Geocoder the app creates returns the same list; it starts empty and is
         * filled by the GPS test.
         */
        static List<Address> addresses = List.of();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as present, so the app takes the geocoding path.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and the result limit and returns whatever list the test set.
            return addresses;
        }
    }

    @Test
    @Config(shadows = DeviceGeocoder.class)
    public void prefectureRowsOpenTermsCityListOrGpsCity() {
        PrefectureRegistrationActivity screen = launch(new Intent(app(), PrefectureRegistrationActivity.class));
        tapRow(screen.regionList, "東京");
        Intent next = waitForStart();
        assertEquals(PolicyAgreementActivity.class.getName(), next.getComponent().getClassName());
        // A prefecture without city choices goes straight to the terms screen, with its area code
        // in AREA_CODE, 42 for this row.
        assertEquals(42, next.getIntExtra("AREA_CODE", -1));
        tapRow(screen.regionList, "北海道");
        next = waitForStart();
        assertEquals(CityRegistrationActivity.class.getName(), next.getComponent().getClassName());
        // A prefecture with city choices opens the city list, passing the prefecture's name.
        assertEquals("北海道", next.getStringExtra("AREA_NAME"));

        // GPS row: the user allows location, the last fix is geocoded to its prefecture.
        tapRow(screen.regionList, "GPSで現在地に設定する");
        // The GPS row must request location permission with request code 99.
        assertEquals(99, shadowOf(screen).getLastRequestedPermission().requestCode);
        // Robolectric records the permission request as a started intent with this action.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, waitForStart().getAction());
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager lm = (LocationManager) app().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(35.68);
        fix.setLongitude(139.76);
        // A GPS fix is made available as the last known location, with the GPS provider enabled.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.JAPAN);
        // The geocoder will answer any fix with this prefecture name.
        address.setAdminArea("東京都");
        DeviceGeocoder.addresses = List.of(address);
        // The result is delivered by hand; 0 in the grant results is
        // PackageManager.PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(99, new String[] {Manifest.permission.ACCESS_FINE_LOCATION}, new int[] {0});
        next = waitForStart();
        assertEquals(CityRegistrationActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("東京都", next.getStringExtra("AREA_NAME"));
        // The geocoded prefecture opens the city list, marked with the FROM_GPS extra.
        assertTrue(next.getBooleanExtra("FROM_GPS", false));
    }

    @Test
    public void cityListShowsThePrefecturesAreasAndOpensTerms() {
        CityRegistrationActivity gps = launch(new Intent(app(), CityRegistrationActivity.class)
                .putExtra("AREA_NAME", "東京都").putExtra("FROM_GPS", true));
        RecyclerView list = gps.findViewById(com.dalvavan.gguide.android.R.id.cityList);
        // Coming from GPS with this prefecture, the city list has a single row, whose tap leads to
        // area code 42.
        assertEquals(1, list.getAdapter().getItemCount());
        tapRow(list, "東京");
        assertEquals(42, waitForStart().getIntExtra("AREA_CODE", -1));

        CityRegistrationActivity hokkaido = launch(new Intent(app(), CityRegistrationActivity.class).putExtra("AREA_NAME", "北海道"));
        list = hokkaido.findViewById(com.dalvavan.gguide.android.R.id.cityList);
        // Hokkaido's city list has seven rows; this row maps to area code 3 and opens the terms
        // screen.
        assertEquals(7, list.getAdapter().getItemCount());
        tapRow(list, "北海道（旭川）");
        Intent next = waitForStart();
        assertEquals(PolicyAgreementActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("AREA_CODE", -1));
        CityRegistrationActivity fukuoka = launch(new Intent(app(), CityRegistrationActivity.class).putExtra("AREA_NAME", "福岡"));
        // Fukuoka's city list has two rows.
        assertEquals(2, ((RecyclerView) fukuoka.findViewById(com.dalvavan.gguide.android.R.id.cityList)).getAdapter().getItemCount());
    }

    @Test
    public void agreeingRegistersTheAreaAndOpensHome() throws Exception {
        PolicyAgreementActivity screen = launch(new Intent(app(), PolicyAgreementActivity.class).putExtra("AREA_CODE", 42));
        // Points the app at a base URL under which registration fails, so the test waits for the
        // error toast.
        System.setProperty("ggm.server.base", "http://127.0.0.1:9/");
        try {
            screen.findViewById(com.dalvavan.gguide.android.R.id.agreeToStartButton).performClick();
            waitFor(() -> "エラー".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        } finally {
            // Restored in finally, so the later requests, and other tests, go back to the test
            // server even if the wait fails.
            System.setProperty("ggm.server.base", server.baseUrl());
        }
        // A failed registration must leave the user unregistered.
        assertFalse(UserSettingAgent.getInstance().isUserRegistered());
        screen.findViewById(com.dalvavan.gguide.android.R.id.agreeToStartButton).performClick();
        Intent next = waitForStart();
        assertEquals(TodayListActivity.class.getName(), next.getComponent().getClassName());
        // After success the terms screen finishes itself and opens the home list.
        assertTrue(screen.isFinishing());
        assertTrue(UserSettingAgent.getInstance().isUserRegistered());
        // The stored area code is the one passed to the terms screen.
        assertEquals(42, UserSettingAgent.getInstance().getAreaCode());
        String uid = AbstractDecoder.getOrCreateUserId();
        // the chain goes on after home opened: user info, settings upload, broadcast types
        waitFor(() -> get("v1/users/" + uid).contains("\"area\":42") && get("v1/users/" + uid + "/broadcast_settings").contains("\"csp\":false"));
    }

    /**
     * Reads a server path, turning an IOException into an AssertionError so the waitFor condition
     * above needs no checked-exception handling.
     */
    static String get(String path) {
        try {
            return serverGet(path);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
