/*
 * Lets the user pick a prefecture during onboarding, either from a list or by location, and then
 * opens city registration. A permission result triggers a search across enabled providers for the
 * most accurate last-known location. That location, or null, goes to onLocationChanged, which
 * turns it into an administrative area name through Geocoder. It then starts
 * CityRegistrationActivity with that name and a FROM_GPS flag. onLocationChanged also serves as
 * the LocationListener callback.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.Iterator;
import java.util.List;

import app.decode.util.AbstractDecoder;
import app.favorite.ui.RegionAdapter;
import logging.ErrorLogger;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import app.ads3.StringUtils;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.presenter.PrefectureRegistrationPresenter;

public class PrefectureRegistrationActivity extends ActivityBase implements LocationListener {
    public final PrefectureRegistrationPresenter presenter = new PrefectureRegistrationPresenter(0);
    /**
     * Click handler for the list rows, passed to the adapter in onCreate.
     */
    public final OnClickDispatcher regionClickListener = new OnClickDispatcher(this, 5);
    public RecyclerView regionList;
    public RegionAdapter regionAdapter;
    @Override
    public final void onLocationChanged(Location location) {
        // A null location means no fix was found, permission was missing or the lookup failed; the
        // user sees a GPS error toast.
        if (location == null) {
            Toast.makeText(this, R.string.registration_gps_error, Toast.LENGTH_LONG).show();
            return;
        }
        presenter.getClass();
        // Without a Geocoder backend the method returns without any message.
        if (Geocoder.isPresent()) {
            double latitude = location.getLatitude();
            double longitude = location.getLongitude();
            try {
                Geocoder geocoder = new Geocoder(getApplicationContext());
                // Only the first address is requested. An empty result makes get(0) throw, which
                // the catch below logs.
                List<Address> addresses = geocoder.getFromLocation(latitude, longitude, 1);
                Address address = addresses.get(0);
                String adminArea = address.getAdminArea();
                // A missing admin area shows a toast through the application context and does not
                // navigate.
                if (adminArea == null) {
                    Toast.makeText(GGMApplication.instance, "GPSがご利用できません", Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(this, CityRegistrationActivity.class)
                            .putExtra("AREA_NAME", adminArea)
                            .putExtra("FROM_GPS", true);
                    startActivity(intent);
                }
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }
    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}
    @Override
    public final void onProviderEnabled(String provider) {}
    @Override
    public final void onProviderDisabled(String provider) {}
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        presenter.getClass();
        Location bestLocation = null;
        int result = 0;
        try {
            result = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_COARSE_LOCATION");
            if (result == PackageManager.PERMISSION_GRANTED) {
                Object systemService = GGMApplication.instance.getSystemService("location");
                LocationManager locationManager = (LocationManager) systemService;
                // Only enabled providers are checked, and only their cached last fix is used; no
                // new updates are requested. A smaller getAccuracy value means a smaller error
                // radius, so the lowest wins: for example, 20 m from one provider beats 50 m from
                // another.
                List<String> providers = locationManager.getProviders(true);
                Iterator<String> providerIterator = providers.iterator();
                Location mostAccurate = null;
                while (providerIterator.hasNext()) {
                    String provider = providerIterator.next();
                    Location candidate = locationManager.getLastKnownLocation(provider);
                    if (candidate != null
                            && (mostAccurate == null || candidate.getAccuracy() < mostAccurate.getAccuracy())) {
                        mostAccurate = candidate;
                    }
                }
                bestLocation = mostAccurate;
            }
        } catch (Exception e) {
            // bestLocation is assigned only after the loop, so any failure leaves it null and the
            // user gets the GPS error toast.
            ErrorLogger.log(e);
        }
        onLocationChanged(bestLocation);
    }
    @Override
    public final void onStart() {
        super.onStart();
        BehaviorLog log = StringUtils.createOnboardingLog("on_boarding_area_select");
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }
    @Override
    public final void onRestart() {
        // Logs a return to this page each time the activity restarts after being stopped.
        super.onRestart();
        presenter.getClass();
        String pageName = AbstractDecoder.getPageName(this);
        AppSessionTracker.INSTANCE.logComeback(pageName);
    }
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prefecture_registration);
        View target = findViewById(R.id.regionList);
        regionList = (RecyclerView) target;
        OnClickDispatcher listener = regionClickListener;
        // The adapter's rows come from AbstractDecoder.getAreaListWithGps, and row clicks go to
        // regionClickListener.
        RegionAdapter adapter = new RegionAdapter(AbstractDecoder.getAreaListWithGps(), listener);
        regionAdapter = adapter;

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        regionList.setLayoutManager(layoutManager);
        regionList.setAdapter(regionAdapter);
    }
}
