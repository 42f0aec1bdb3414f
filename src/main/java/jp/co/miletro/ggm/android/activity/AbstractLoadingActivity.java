package jp.co.miletro.ggm.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.dalvavan.gguide.android.R;

import app.core.TypedDelegate;
import app.delegate.TaggedDelegate;
import app.startup.AppVersionChecker;
import app.worker2.TaskRunnable;
import jp.co.miletro.ggm.android.agent.FirebaseRemoteConfigAgent;

/**
 * Splash screen base. Two steps run side by side from onCreate: the data step (device and version
 * check, then stations; see VersionCheckCallback) ends in finishLoading, and the app-open ad step
 * (remote config, then maybe an ad) ends in startNextTask when no ad is due, or in
 * onLoadingComplete once the ad has closed or failed. When both have ended, runNextTask runs once.
 * Without a network the screen hands over to LogoActivity.
 */
public abstract class AbstractLoadingActivity extends AppCompatActivity {
    /** How long the data step may take before the network error dialog shows. */
    public static final long LOADING_TIMEOUT = 30000L;

    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Shows the network error dialog (TaskRunnable 25); the data step's callbacks remove it. */
    public final Runnable timeoutRunnable = new TaskRunnable(this, 25);
    /** Told by the app-open ad when it has closed or failed (finishLoading). */
    public final TypedDelegate appOpenAdDelegate = new TypedDelegate(this, 27);
    /** Set when the data step has ended; LoadingPreDrawListener holds back drawing until then. */
    public boolean contentReady = false;
    /** Set after onLoadingComplete, once the app-open ad has closed or failed. */
    public boolean loadingComplete = false;
    /** Set after startNextTask when no app-open ad is shown. */
    public boolean appOpenAdSkipped = false;
    private boolean nextTaskStarted = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        View content = findViewById(android.R.id.content);
        content.getViewTreeObserver().addOnPreDrawListener(new LoadingPreDrawListener(this, content));
        if (!isNetworkConnected()) {
            // The logo screen offers the area-broadcast pages kept on the device instead.
            startActivity(new Intent(this, LogoActivity.class));
            finish();
            return;
        }
        handler.postDelayed(timeoutRunnable, LOADING_TIMEOUT);
        AppVersionChecker.instance.check(new VersionCheckCallback(this));
        FirebaseRemoteConfigAgent.getInstance().setFirebaseRemoteConfigInstance(getApplicationContext(), this,
                new TaggedDelegate(this, 5));
    }

    /**
     * The data step has ended (stations loaded or not): the screen may draw, and loading goes on
     * if the ad step is over too.
     */
    public void finishLoading() {
        contentReady = true;
        if (loadingComplete || appOpenAdSkipped) {
            startNextTask();
        }
    }

    /**
     * The app-open ad has closed or failed to load: the ad step is over.
     */
    public void onLoadingComplete() {
        startNextTask();
    }

    /**
     * Goes on to runNextTask once the data step has ended; later calls do nothing.
     */
    public void startNextTask() {
        if (!contentReady || nextTaskStarted) {
            return;
        }
        nextTaskStarted = true;
        runNextTask();
    }

    /**
     * What follows the loading.
     */
    public abstract void runNextTask();

    private boolean isNetworkConnected() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
