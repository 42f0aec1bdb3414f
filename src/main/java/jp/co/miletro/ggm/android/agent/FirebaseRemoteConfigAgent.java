/*
 * Fetches Firebase Remote Config during app loading and uses it to decide whether to show an
 * app-open ad. setFirebaseRemoteConfigInstance stores the activity, context and listener,
 * registers defaults, and starts fetchAndActivate. On completion, isAppAdView either loads the ad
 * through AdLoadAgent or tells the loading activity to skip it and continue. The loading activity
 * is reached by casting the listener to TaggedDelegate and its currentObject to
 * AbstractLoadingActivity. All three stored references are cleared once the fetch completes.
 */
package jp.co.miletro.ggm.android.agent;

import listener.FirebaseRemoteConfigListener;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.common.reflect.TypeToken;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import jp.co.miletro.ggm.android.activity.AbstractLoadingActivity;
import jp.co.miletro.ggm.android.enums.AppState;
import jp.co.miletro.ggm.android.model.AppAdValidDay;

import app.core.TypedDelegate;

import app.delegate.TaggedDelegate;

public class FirebaseRemoteConfigAgent {

    private FirebaseRemoteConfig firebaseRemoteConfig;
    private FirebaseRemoteConfigListener firebaseRemoteConfigListener;
    /**
     * activity, context and the listener are held only from setFirebaseRemoteConfigInstance until
     * the fetch completes, and are then cleared.
     */
    private Activity activity;
    private Context context;

    private static final String APP_OPEN_AD_UNIT_KEY = "app_open_202408";
    private static final String APP_OPEN_AD_TEST_DAYS_KEY = "ad_test_days";
    private static final String APP_OPEN_AD_KEY = "app_open_ad";

    private static FirebaseRemoteConfigAgent INSTANCE = new FirebaseRemoteConfigAgent();

    public static FirebaseRemoteConfigAgent getInstance() {
        return INSTANCE;
    }

    /**
     * The listener passed in must be a TaggedDelegate whose currentObject is an
     * AbstractLoadingActivity, because both completion branches cast to those types. Defaults are
     * registered before the fetch is started.
     */
    public void setFirebaseRemoteConfigInstance(Context context, Activity activity, FirebaseRemoteConfigListener remoteConfigListener) {
        this.activity = activity;
        this.context = context;
        firebaseRemoteConfigListener = remoteConfigListener;
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
        fetchAndActivate();
    }

    private void fetchAndActivate() {
        if (firebaseRemoteConfig != null) {
            // Binding the listener to the activity means the Task API removes it if that activity
            // stops before the fetch completes.
            firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
                @Override
                public void onComplete(Task<Boolean> task) {
                    // On a failed fetch, loading continues and the ad is marked skipped.
                    // Otherwise isAppAdView decides from the fetched values.
                    if (!task.isSuccessful()) {
                        AbstractLoadingActivity loadingActivity= (AbstractLoadingActivity) ((TaggedDelegate) firebaseRemoteConfigListener).currentObject;
                        loadingActivity.startNextTask();
                        loadingActivity.appOpenAdSkipped = true;
                    } else {
                        isAppAdView();
                    }
                    // The references are cleared only after isAppAdView has run, because it reads
                    // all three; a later fetch needs setFirebaseRemoteConfigInstance to be called
                    // again.
                    activity = null;
                    context = null;
                    firebaseRemoteConfigListener = null;
                }
            });
        }

    }

    /**
     * Shows the ad only when the current date appears in the ad_test_days JSON and the app is in
     * the foreground. Otherwise it resumes loading and marks the ad skipped, exactly as a failed
     * fetch does.
     */
    private void isAppAdView() {
        if (firebaseRemoteConfig != null) {
            String appAdUnitId = firebaseRemoteConfig.getString(APP_OPEN_AD_UNIT_KEY);
            String jsonString = firebaseRemoteConfig.getString(APP_OPEN_AD_TEST_DAYS_KEY);
            Gson gson = new Gson();
            Type type = new TypeToken<List<AppAdValidDay>>() {
            }.getType();
            // The JSON is parsed as an array of AppAdValidDay objects.
            ArrayList<AppAdValidDay> appAdValidDays = gson.fromJson(jsonString, type);

            if (isApplicableDate(appAdValidDays) && GGMApplication.instance.appState== AppState.FOREGROUND) {
                AbstractLoadingActivity loadingActivity= (AbstractLoadingActivity) ((TaggedDelegate) firebaseRemoteConfigListener).currentObject;
                TypedDelegate appOpenAdDelegate = loadingActivity.appOpenAdDelegate;
                String adUnitId = null;
                // "1" selects the AdMob unit, "2" the Ad Manager unit
                if (context != null) {
                    if (appAdUnitId.equals("1")) {
                        adUnitId = context.getString(R.string.app_open_admob_banner_unit_id_day);
                    } else if (appAdUnitId.equals("2")) {
                        adUnitId = context.getString(R.string.app_open_ad_manager_banner_unit_id_day);
                    }
                }
                // The ad is loaded into the loading activity's appOpenAdDelegate.
                AdLoadAgent.getInstance().loadAd(activity, appOpenAdDelegate, adUnitId);
            } else {
                AbstractLoadingActivity loadingActivity= (AbstractLoadingActivity) ((TaggedDelegate) firebaseRemoteConfigListener).currentObject;
                loadingActivity.startNextTask();
                loadingActivity.appOpenAdSkipped = true;
            }

        }

    }

    /**
     * Returns true if any entry matches the current year, month and day, compared as unpadded
     * decimal strings. Calendar.MONTH counts from zero, so the month index 2 is compared as "3".
     * Likewise day 5 matches "5" but not "05". The loop does not stop at the first match, but the
     * result is the same.
     */
    private boolean isApplicableDate(ArrayList<AppAdValidDay> appAdValidDays) {
        Date currentDate = VersionInfoAgent.getInstance().getCurrentDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        boolean isDateFlag = false;

        for (AppAdValidDay validDay : appAdValidDays) {
            if (validDay.getYear().equals(String.valueOf(calendar.get(Calendar.YEAR))) &&
                    validDay.getMonth().equals(String.valueOf(calendar.get(Calendar.MONTH) + 1)) &&
                    Arrays.asList(validDay.getDays()).contains(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)))) {
                isDateFlag = true;
            }
        }
        return isDateFlag;
    }


}
