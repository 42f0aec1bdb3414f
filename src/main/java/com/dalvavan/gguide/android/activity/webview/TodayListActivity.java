/*
 * Home screen that shows tabs fetched from the tab API in a ViewPager, with one of two banner ads
 * below them. loadBannerAds requests an Ad Manager banner and an AdMob adaptive banner together.
 * Their TodayAdListener callbacks set adMobLoaded, adManagerLoaded and adLoadFinished. Once
 * contentReady is also set, updateAdVisibility shows the Ad Manager banner if it loaded and the
 * AdMob banner otherwise. Tabs load in onCreate and again on process resume through
 * ActivityLifecycleObserver, which shares the static skipNextRefresh flag. The lifecycle methods
 * pause, resume and destroy the ad views, check the network on resume, and start a delivery fetch
 * and the review prompt in onStart.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.Manifest;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.viewpager.widget.ViewPager;

import app.ad.bridge.BridgeHandler;
import app.ad.bridge.ContextHolder;
import app.core.TypedDelegate;
import app.dialog.AlertDialogHelper;
import app.dialog.ErrorDialogFragment;
import app.dialog.ReviewDialogFragment;
import app.worker2.TaskRunnable;
import app.tracking.BehaviorLogRecorder;

import com.google.android.exoplayer2.c0_2;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.material.tabs.TabLayout;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.application.GGMApplication;

import logging.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.HomeTabMenuData;
import jp.co.miletro.ggm.android.network.GgmRequest;
import jp.co.miletro.ggm.android.presenter.TodayTabPresenter;

public class TodayListActivity extends ActivityBase {

    // ----- クラス変数 -----
    public LinearLayout adMobContainer;
    public LinearLayout adManagerContainer;
    public FrameLayout adMobViewContainer;
    public FrameLayout adManagerViewContainer;
    public AdView adMobView;
    /**
     * Set true when the Ad Manager banner loads and false when it fails. updateAdVisibility uses
     * it to pick which container to show.
     */
    public boolean adManagerLoaded = false;
    public boolean adMobEnabled = false;
    public boolean adManagerEnabled = false;
    /**
     * contentReady, adMobLoaded and adLoadFinished must all be true before updateAdVisibility does
     * anything.
     */
    public boolean contentReady = false;
    public boolean adMobLoaded = false;
    /**
     * Set on either an Ad Manager load or an Ad Manager failure, and reset only when a reload
     * starts.
     */
    public boolean adLoadFinished = false;

    /**
     * Holds the orientation last applied by applyOrientationLayout. onConfigurationChanged
     * compares against it.
     */
    public int orientation;
    /**
     * When set, the next updateAdVisibility call that passes its readiness check clears the flags
     * and requests both banners again instead of showing one.
     */
    public boolean needsReload = false;

    public AdManagerAdView adManagerView;
    public ArrayList tabMenus;
    public TabLayout tabLayout;
    public FrameLayout dialogBackground;
    public ProgressBar progressBar;
    /**
     * Static, so it is shared with ActivityLifecycleObserver and across instances. It starts true,
     * which makes the first process resume reload tabs.
     */
    public static boolean skipNextRefresh = true;
    public TodayTabPresenter tabPresenter;
    public ActivityResultLauncher permissionLauncher;

    /**
     * Overwritten by each constructor call, so it refers to the most recently created instance.
     */
    public static TodayListActivity instance;

    public static int pendingIndex = 0;

    private ActivityLifecycleObserver lifecycleObserver;

    /**
     * Passed to fetchDelivery in onStart.
     */
    public final BridgeHandler refreshTask = new BridgeHandler(this,21);
    /**
     * Type 1 selects the Ad Manager branch of TodayAdListener and type 0 the AdMob branch.
     */
    public final TodayAdListener adManagerListener = new TodayAdListener(this, 1);
    public final TodayAdListener adMobListener = new TodayAdListener(this, 0);

    // ----- コンストラクタ -----
    public TodayListActivity() {
        super();
        instance = this;
    }

    /**
     * Logs a screen-view event named "home_" plus the tab's view value and stores that value as
     * screenName. tabMenus must be loaded and position must be a valid index, or get throws.
     */
    public static void sendTabViewLog(TodayListActivity activity, int position) {
        String action = "home_" + ((HomeTabMenuData) activity.tabMenus.get(position)).view;
        activity.screenName = ((HomeTabMenuData) activity.tabMenus.get(position)).view;
        HashMap tabDetails = ContextHolder.mapOf("category", "sv");
        BehaviorLog log = new BehaviorLog(action, tabDetails);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }



    /**
     * Binds the tab bar to the pager and requests the tab list for this device.
     * TodayListLoadCallback receives the response together with the pager. The method runs from
     * onCreate and from the lifecycle observer, so it can run several times for one activity.
     */
    public final void loadHomeTabs() {
        ViewPager homeViewPager = findViewById(R.id.home_view_pager);
        tabLayout = findViewById(R.id.home_tab);
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#ff5300"));
        tabLayout.setupWithViewPager(homeViewPager);

        String deviceId = com.ironsource.environment.j_2.E0(GGMApplication.instance);
        GgmRequest.ggmTabApi.requestTabs(deviceId).enqueue(new TodayListLoadCallback(this, homeViewPager));
    }

    @Override
    public final void onConfigurationChanged(android.content.res.Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Configuration changes that keep the stored orientation, such as size or keyboard
        // changes, skip the work below.
        int newOrientation = newConfig.orientation;

        // 向きが変わった場合のみ処理
        if (newOrientation != orientation) {
            applyOrientationLayout();

            // When Ad Manager has not loaded and an AdMob view exists, a task is queued on the
            // AdMob container's message queue instead of running inline.
            if (!adManagerLoaded && adMobView != null) {
                adMobViewContainer.post(new TaskRunnable(this, 24));
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout being inflated first.
        this.inflateContent(R.layout.activity_home);
        tabPresenter = new TodayTabPresenter();
        // The presenter's broadcast is this activity, and onStart casts it back to
        // TodayListActivity.
        tabPresenter.broadcast = this;
        // The same dialog_background view is also kept in dialogBackground, which onPause checks.
        tabPresenter.tabSettingsPane = (FrameLayout) findViewById(R.id.dialog_background);
        adMobContainer = findViewById(R.id.ad_mob_container);
        adManagerContainer = findViewById(R.id.ad_manager_container);
        adMobViewContainer = findViewById(R.id.ad_mob_view_container);
        adManagerViewContainer = findViewById(R.id.ad_manager_view_container);
        dialogBackground = findViewById(R.id.dialog_background);
        progressBar = findViewById(R.id.home_progressbar);
        findViewById(R.id.header_menu_wrap).setVisibility(View.GONE);

        loadHomeTabs();

        applyOrientationLayout();

        // アプリがアクティブになった時にタブを再読み込みする
        lifecycleObserver = new ActivityLifecycleObserver(this);
        // The observer is attached to the process lifecycle, so it sees app-wide resumes.
        // onDestroy removes it so the process-wide owner does not keep this activity after it is
        // destroyed.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(lifecycleObserver);

        // registerForActivityResult must be called before the activity is started, which is why
        // this happens in onCreate.
        permissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                new c0_2(this, 25)
        );

        // POST_NOTIFICATIONS is a runtime permission only from API 33. On older versions, or when
        // it is already granted, no prompt is shown.
        boolean shouldRequestPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED;
        if (shouldRequestPermission) {
            permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        // These listeners fire on every layout pass of each ad container's view tree, not just the
        // first one.
        adMobViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutFlagListener(this, 0));
        adManagerViewContainer.getViewTreeObserver().addOnGlobalLayoutListener(new GlobalLayoutFlagListener(this, 1));
    }

    @Override
    public final void onDestroy() {
        // Either ad view may be null if loadBannerAds never got past its enabled check.
        if (adMobView != null) {
            adMobView.destroy();
        }
        if (adManagerView != null) {
            adManagerView.destroy();
        }
        if (lifecycleObserver != null) {
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(lifecycleObserver);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();

        // ダイアログ背景が表示されていたら広告を破棄する
        if (this.dialogBackground.getVisibility() == View.VISIBLE) {
            // While the dialog background is visible, pausing destroys and hides both banners
            // instead of pausing them. The early return skips the plain pause path below.
            if (adMobView != null) {
                adMobView.destroyDrawingCache();
                adMobView.destroy();
                adMobView.setVisibility(View.INVISIBLE);
            }
            if (adManagerView != null) {
                adManagerView.destroyDrawingCache();
                adManagerView.destroy();
                adManagerView.setVisibility(View.INVISIBLE);
            }
            return;
        }

        // The normal pause path keeps the ad views alive so onResume can resume them.
        if (adMobView != null) {
            adMobView.pause();
        }
        if (adManagerView != null) {
            adManagerView.pause();
        }

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (adMobView != null) {
            adMobView.resume();
        }
        if (adManagerView != null) {
            adManagerView.resume();
        }

        // ネットワークの接続状況を確認する
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The device is treated as offline when the connectivity service or the active network is
        // absent.
        boolean isNetworkConnected = false;
        if (cm != null) {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null) {
                isNetworkConnected = ni.isConnected();
            }
        }
        // When offline and the shared suppression flag is off, the error dialog is shown. In every
        // other case the flag is cleared, so a set flag skips the dialog for one offline resume
        // only.
        if (!isNetworkConnected && !AlertDialogHelper.suppressErrorDialog) {
            if (!isFinishing() && !isDestroyed()) {
                // show() can throw IllegalStateException once the fragment manager has saved
                // state. The exception is logged instead of crashing.
                try {
                    ErrorDialogFragment.newInstance(getResources().getString(R.string.error_text_network),
                            getResources().getString(R.string.error_text_load_data_failed)).show(getSupportFragmentManager(), "network_error");
                } catch (IllegalStateException e) {
                    ErrorLogger.logException(e);
                }
            }
        } else {
            AlertDialogHelper.suppressErrorDialog = false;
        }

    }

    @Override
    public final void onStart() {
        super.onStart();
        // The cast holds because onCreate set broadcast to this activity.
        TodayListActivity host = (TodayListActivity) tabPresenter.broadcast;
        host.fetchDelivery(host, host.refreshTask);
        ((TodayListActivity) tabPresenter.broadcast).askForReview();
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    /**
     * Converts the ad's dp height to pixels and adds 8, matching the 4 px top and bottom padding
     * set in loadBannerAds. For example, a 50 dp banner at density 2.0 gives 100 + 8 = 108 px. The
     * height is written into the existing layout params object.
     */
    public final void setAdContainerHeight(LinearLayout container, AdSize size) {
        int heightPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                size.getHeight(),
                getResources().getDisplayMetrics()
        );
        container.getLayoutParams().height = heightPx + 8;
    }

    public final void applyOrientationLayout() {
        // The stored value is what onConfigurationChanged compares against on the next change.
        orientation = getResources().getConfiguration().orientation;

        LinearLayout tabFrameLayout = findViewById(R.id.tab_contents_layout);
        ViewGroup.MarginLayoutParams tabLp = (ViewGroup.MarginLayoutParams) tabFrameLayout.getLayoutParams();

        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                tabLp.height = 55;
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                tabLp.height = 20;
                break;
        }
        tabFrameLayout.setLayoutParams(tabLp);
    }

    public final void loadBannerAds() {
        // Both networks must be enabled. If either is not, no banner is requested and the existing
        // views are kept.
        if (!adManagerEnabled || !adMobEnabled) {
            return;
        }
        // Any earlier view is destroyed and the container emptied before the new view is added, so
        // only one view of each kind stays attached.
        if (adManagerView != null) {
            adManagerView.destroy();
        }
        adManagerView = new AdManagerAdView(this);
        adManagerView.setAdUnitId(getString(R.string.ad_manager_banner_unit_id));
        adManagerView.setAdSizes(AdSize.BANNER);
        adManagerViewContainer.removeAllViews();
        adManagerViewContainer.addView(adManagerView);
        adManagerContainer.setPadding(4, 4, 4, 4);
        AdSize adSize = adManagerView.getAdSize();
        setAdContainerHeight(adManagerContainer, adSize);
        // The user's area code is sent as custom targeting under the key "area".
        AdManagerAdRequest request = new AdManagerAdRequest.Builder()
                .addCustomTargeting("area", String.valueOf(UserSettingAgent.getInstance().getAreaCode()))
                .build();
        adManagerView.loadAd(request);
        adManagerView.setAdListener(adManagerListener);

        if (adMobView != null) {
            adMobView.destroy();
        }
        adMobView = new AdView(this);
        adMobView.setAdUnitId(getString(R.string.ad_mob_banner_unit_id));
        adMobViewContainer.removeAllViews();
        adMobViewContainer.addView(adMobView);
        adMobContainer.setPadding(4, 4, 4, 4);
        // The container's current width is used. If the container has not been laid out yet (width
        // 0), the display or window width is used instead.
        float adWidthPixels = adMobViewContainer.getWidth();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int adWidth;
        if (android.os.Build.VERSION.SDK_INT <= android.os.Build.VERSION_CODES.Q) {
            // Android 10 以下
            Display display = getWindowManager().getDefaultDisplay();
            display.getMetrics(displayMetrics);
            if (adWidthPixels == 0) {
                adWidthPixels = displayMetrics.widthPixels;
            }
        } else {
            // Android 11 以上
            WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            displayMetrics = getResources().getDisplayMetrics();
            if (adWidthPixels == 0) {
                adWidthPixels = bounds.width();
            }
        }
        float density = displayMetrics.density;
        // The adaptive size needs the width in dp. For example, 1080 px at density 2.75 gives 392
        // dp after truncation.
        adWidth = (int) (adWidthPixels / density);
        AdSize adSized;
        int orientation = getResources().getConfiguration().orientation;
        // An undefined orientation falls back to the current-orientation adaptive size.
        switch (orientation) {
            case Configuration.ORIENTATION_LANDSCAPE:
                adSized = AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(this, adWidth);
                break;
            case Configuration.ORIENTATION_PORTRAIT:
                adSized = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, adWidth);
                break;
            default:
                adSized = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
                break;
        }
        adMobView.setAdSize(adSized);
        AdSize adMobSize = adMobView.getAdSize();
        // The container height follows whatever size the adaptive banner resolved to.
        setAdContainerHeight(adMobContainer, adMobSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        if (adRequest != null) {
            adMobView.loadAd(adRequest);
            adMobView.setAdListener(adMobListener);
        }
    }

    public static void updateAdVisibility(TodayListActivity activity) {
        // All three readiness flags are needed. An AdMob load alone, or an Ad Manager result
        // alone, leaves both containers as they are.
        if (!activity.contentReady || !activity.adMobLoaded || !activity.adLoadFinished) {
            return;
        }
        // A pending reload resets the AdMob and finished flags and requests both banners again
        // instead of showing one.
        if (activity.needsReload) {
            activity.needsReload = false;
            activity.adLoadFinished = false;
            activity.adMobLoaded = false;
            activity.loadBannerAds();
            return;
        }
        // Exactly one container ends up visible. Ad Manager wins whenever its banner loaded.
        if (activity.adManagerLoaded) {
            activity.adMobContainer.setVisibility(View.GONE);
            activity.adManagerContainer.setVisibility(View.VISIBLE);
        } else {
            activity.adMobContainer.setVisibility(View.VISIBLE);
            activity.adManagerContainer.setVisibility(View.GONE);
        }
    }

    public final void askForReview() {
        TypedDelegate delegate = new TypedDelegate(this, 20);
        int userAction = ReviewDialogFragment.NO_ACTION;
        // Nothing happens while the activity is finishing, while a "Review" fragment exists, when
        // reviews are permanently prohibited, or when the stored version code is not below this
        // constant.
        if (!this.isFinishing() && getFragmentManager().findFragmentByTag("Review") == null &&
                !getSharedPreferences("EPG_APP_UIEJ", 0).getBoolean("permanently_prohibit_review", false) &&
                30000082 > getSharedPreferences("EPG_APP_UIEJ", 0).getInt("app_version_code_for_ask_review", 0)) {
            int trialCount= getSharedPreferences("EPG_APP_UIEJ", 0).getInt("ask_review_count", 1);
            // The count starts at 1 and increases by one per qualifying call. The dialog first
            // appears on the 200th call, when the stored count reaches 200, and after that the
            // count stops changing.
            if (trialCount < 200) {
                // commit() writes synchronously, so the new count is stored before the next check.
                getSharedPreferences("EPG_APP_UIEJ", 0)
                        .edit()
                        .putInt("ask_review_count", trialCount + 1)
                        .commit();

            } else {
                ReviewDialogFragment dialogFragment = new ReviewDialogFragment();
                Bundle args = new Bundle();
                args.putInt("TRIAL_COUNT", trialCount);
                dialogFragment.setArguments(args);
                dialogFragment.host = delegate;
                // Not cancelable, so the back key and outside taps do not dismiss it.
                dialogFragment.setCancelable(false);
                FragmentTransaction ft = getFragmentManager().beginTransaction();
                ft.add(dialogFragment,"Review");
                // commitAllowingStateLoss avoids the exception a plain commit throws after state
                // is saved, at the cost of possibly losing the dialog on restore.
                ft.commitAllowingStateLoss();
            }
        }
    }
}
