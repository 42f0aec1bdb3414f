/*
 * Abstract base activity that builds the shared screen frame. onCreate picks a layout by subclass
 * type and wires up the tab bar, header, shared preferences and back-press callback. It also
 * extracts the offline HTML if needed and loads the station map from its mapping.json. Subclasses
 * place their body in the content_layout frame through the add and inflate helpers. onStart
 * selects the tab matching the subclass and refreshes the new-menu mark. startActivity and home()
 * pick transition animations depending on whether the target is one of the five tab screens.
 */
package com.dalvavan.gguide.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.tabs.TabLayout;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.TodayListActivity;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import app.ads3.StringUtils;
import app.core.TypedDelegate;
import app.decode.util.AbstractDecoder;
import logging.ErrorLogger;
import fileio.FileUtils;
import app.guide2.StationIdMapper;
import app.template.TemplateDiffManager;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.FavoriteActivity;
import jp.co.miletro.ggm.android.activity.FavoriteBroadCastSettingsActivity;
import jp.co.miletro.ggm.android.activity.FavoriteCsSettingsActivity;
import jp.co.miletro.ggm.android.activity.SettingsActivity;
import jp.co.miletro.ggm.android.activity.webview.SearchResultActivity;
import jp.co.miletro.ggm.android.agent.OfflineFileAgent;
import jp.co.miletro.ggm.android.agent.PremiumJackAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.model.CustomOtherMenuList;
import jp.co.miletro.ggm.android.widget.GgmTabBar;
import jp.co.miletro.ggm.android.widget.GgmTabSelectedListener;
import jp.co.miletro.ggm.android.widget.NormalHeader;

public abstract class ActivityBase extends AppCompatActivity {
    public static final int NO_FLAG = 0;
    public GgmTabBar tabBar;
    public NormalHeader header;
    public View headerView;
    /**
     * Set when a tab-bar slide starts; while it is true both slide methods return early, and
     * hideTabBar clears it.
     */
    public boolean animating;
    public SharedPreferences prefs;
    /**
     * Set true in onStart and false in onStop.
     */
    public boolean resumed = false;
    public String screenName;
    /**
     * Assigned this at the end of onCreate; getScreenKey and handleBack read it, so they rely on
     * onCreate having run.
     */
    public ActivityBase currentActivity;

    public final PreferenceChangeListener prefListener = new PreferenceChangeListener(this, 0);
    public final TemplateDiffManager tabClickListener = new TemplateDiffManager(this, 23);
    public final BackPressHandler backCallback = new BackPressHandler(this, 0);
    /**
     * Stored by fetchDelivery and reset by onActivityResult when request code 1000 returns.
     */
    public PremiumJackStateListener pendingCallback;

    static {
        new ActivityBaseCompanion();
    }

    /**
     * Uses the decoded screen name of currentActivity and, only for "home", appends an underscore
     * and screenName: screenName "news" gives "home_news", while any other name is returned
     * unchanged.
     */
    public static String getScreenKey(ActivityBase activity) {
        String name = AbstractDecoder.getScreenName(activity.currentActivity);
        if (name.equals("home")) {
            StringBuilder t = new StringBuilder(name).append("_");
            t.append(activity.screenName);
            return t.toString();
        }
        return name;
    }

    /**
     * Walks the view and every descendant depth-first, dropping image and background drawables;
     * the argument must not be null.
     */
    public static final void cleanupView(View view) {
        if (view instanceof ImageView) {
            ((ImageView) view).setImageDrawable(null);
        }
        view.setBackgroundDrawable(null);
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0, size = vg.getChildCount(); i < size; i++) {
                cleanupView(vg.getChildAt(i));
            }
        }
    }

    /**
     * Back navigation is offered only when the view exists, has history and is not currently
     * showing the bundled offline page.
     */
    public static boolean isWebViewBackable(WebView webView) {
        if (webView == null) {
            return false;
        }
        if (webView.canGoBack()) {
            final String u = webView.getUrl();
            return !"file:///android_asset/offline.html".equals(u);
        } else {
            return false;
        }
    }

    /**
     * Compares a fully-qualified class name against the five tab screens; null gives false.
     */
    public static boolean isTabActivityName(String cname) {
        if (cname == null)
            return false;
        return EpgActivity.class.getName().equals(cname)
                || SettingsActivity.class.getName().equals(cname)
                || FavoriteActivity.class.getName().equals(cname)
                || SearchActivity.class.getName().equals(cname)
                || TodayListActivity.class.getName().equals(cname);
    }

    /**
     * Needs onCreate to have set a layout containing content_layout, otherwise the cast frame is
     * null and addView throws.
     */
    public final void addLinearContent(LinearLayout contentLayout) {
        FrameLayout contentRoot = (FrameLayout) findViewById(R.id.content_layout);
        contentRoot.addView(contentLayout);
    }

    public final void addRelativeContent(RelativeLayout contentLayout) {
        FrameLayout contentRoot = (FrameLayout) findViewById(R.id.content_layout);
        contentRoot.addView(contentLayout);
    }

    public final void inflateContent(int resource) {
        // Inflated without a parent, so layout_* attributes on the resource's root are not
        // applied.
        View view = LayoutInflater.from(this).inflate(resource, null);
        FrameLayout contentRoot = (FrameLayout) findViewById(R.id.content_layout);
        contentRoot.addView(view);
    }

    public final void hideTabBar() {
        tabBar.setVisibility(View.GONE);
        animating = false;
    }

    public final void slideOutTabBar() {
        // Returns at once whenever hasTabBar() is true, which is every subclass except
        // NotificationHistoryActivity.
        if (hasTabBar()) {
            return;
        }
        if (animating) {
            return;
        }
        if (tabBar.getVisibility() != View.VISIBLE) {
            return;
        }
        animating = true;
        // Moves the bar down by its own height; fillAfter keeps it at the end position. The end
        // listener gets mode 1 here and 0 in slideInTabBar.
        TranslateAnimation anim = new TranslateAnimation(0, 0, 0, tabBar.getHeight());
        anim.setDuration(200);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationEndListener(this, 1));
        tabBar.startAnimation(anim);
    }

    public boolean hasTabBar() {
        return !(this instanceof NotificationHistoryActivity);
    }

    public final boolean isCurrentTabActivity() {
        return isTabActivityName(getClass().getName());
    }

    /**
     * The callback is stored before any early return so onActivityResult can still reach it.
     */
    public final void fetchDelivery(Activity activity, PremiumJackStateListener callback) {
        pendingCallback = callback;

        // Once the application reports launched, the callback is reset immediately and nothing is
        // loaded.
        if (GGMApplication.instance.launched) {
            if (callback != null)
                callback.onReset();
            return;
        }

        String pj_info_url = VersionInfoAgent.getInstance().getPjInfoUrl();
        // A null or empty info URL ends the call without invoking the callback.
        if (pj_info_url == null || pj_info_url.equals("")) {
            return;
        }

        PremiumJackLogicCallback listener = new PremiumJackLogicCallback(this, activity);
        PremiumJackAgent.getInstance().loadDeliveryData(this, pj_info_url, listener);
    }

    /**
     * At the task root it delegates to home(); otherwise it finishes, first setting RESULT_OK with
     * the favorite_modification_broadcast action for the two favorite-settings screens.
     */
    public void exitActivity() {
        if (isTaskRoot()) {
            home();
        } else {
            if ((this instanceof FavoriteBroadCastSettingsActivity) ||
                    (this instanceof FavoriteCsSettingsActivity)) {
                Intent intent = new Intent();
                intent.setAction("favorite_modification_broadcast");
                setResult(Activity.RESULT_OK, intent);
            }

            finish();
        }
    }

    public void handleBack() {
        // An area code of -1 disables the back callback and finishes currentActivity.
        if (StringUtils.getAreaCode(this) == -1) {
            backCallback.setEnabled(false);
            currentActivity.finish();
        } else {
            // A task-root screen that shows a back button goes home and keeps the callback
            // enabled; in every other case the callback is disabled, so later back presses fall
            // through to the dispatcher's other handling.
            if (canShowBackButton() && isTaskRoot()) {
                home();
                return;
            }
            backCallback.setEnabled(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1000 resets the callback stored by fetchDelivery.
        if (requestCode == 1000) {
            if (pendingCallback != null) {
                pendingCallback.onReset();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // OtherWebViewActivity always gets activity_base_otherweb; other screens get
        // activity_base_fixed when hasTabBar() is true, else activity_base.
        if (hasTabBar()) {
            if (this instanceof OtherWebViewActivity) {
                setContentView(R.layout.activity_base_otherweb);
            } else {
                setContentView(R.layout.activity_base_fixed);
            }
        } else {
            if (this instanceof OtherWebViewActivity) {
                setContentView(R.layout.activity_base_otherweb);
            } else {
                setContentView(R.layout.activity_base);
            }
        }

        // Must follow setContentView, since the views are looked up in the chosen layout.
        tabBar = findViewById(R.id.tab_bar);

        prefs = getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE);
        // The same listener instance is unregistered in onDestroy.
        prefs.registerOnSharedPreferenceChangeListener(prefListener);
        // Bound to this activity's lifecycle, so the dispatcher removes it when the activity is
        // destroyed.
        getOnBackPressedDispatcher().addCallback(this, backCallback);

        header = (NormalHeader) findViewById(R.id.normal_header);
        // The header button is made visible when canShowBackButton() holds, else INVISIBLE, which
        // keeps its layout space.
        if (canShowBackButton()) {
            ((Button) header.binding.e).setVisibility(View.VISIBLE);
        } else {
            ((Button) header.binding.e).setVisibility(View.INVISIBLE);
        }

        header.setOnHeaderActionListener(new TypedDelegate(this, 18));
        headerView = header;

        if (!OfflineFileAgent.getInstance().hasHtml())
            OfflineFileAgent.getInstance().extractHtmlFromAsset();

        // A read failure is logged and loadStationMap is skipped; onCreate continues.
        final File file = new File(OfflineFileAgent.getInstance().getHtmlDirPath(), "mapping.json");
        StationIdMapper mapper = StationIdMapper.instance;
        try {
            mapper.loadStationMap(FileUtils.readText(file));
        } catch (IOException e) {
            ErrorLogger.log(e);
        }

        currentActivity = this;
    }

    @Override
    public void onDestroy() {
        // prefs is null if onCreate stopped before assigning it.
        if (prefs != null) {
            prefs.unregisterOnSharedPreferenceChangeListener(prefListener);
        }

        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key toggles the bar and consumes the event; the search key opens SearchActivity
        // but still falls through to super.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            if (tabBar.getVisibility() == View.VISIBLE) {
                slideOutTabBar();
            } else {
                slideInTabBar();
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            Intent intent = new Intent(this, SearchActivity.class);
            startActivity(intent);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        resumed = true;

        // NONE stays for any other subclass and leads to the default branch.
        GgmTabBar.TabItemType tabItemType = GgmTabBar.TabItemType.NONE;
        if (this instanceof EpgActivity) {
            tabItemType = GgmTabBar.TabItemType.EPG;
        } else if (this instanceof TodayListActivity) {
            tabItemType = GgmTabBar.TabItemType.TODAY;
        } else if (this instanceof FavoriteActivity) {
            tabItemType = GgmTabBar.TabItemType.FAVORITE;
        } else if (this instanceof SearchActivity || this instanceof SearchResultActivity) {
            tabItemType = GgmTabBar.TabItemType.SEARCH;
        } else if (this instanceof SettingsActivity) {
            tabItemType = GgmTabBar.TabItemType.OTHER;
        }
        GgmTabBar bar = tabBar;
        if (tabItemType != null) {
            GgmTabSelectedListener selectedListener = bar.tabClickListener;
            TabLayout tabLayout = bar.tabLayout;
            // detach the listener so selecting the tab here does not fire it
            tabLayout.removeOnTabSelectedListener(selectedListener);
            // Tab positions: TODAY 0, EPG 1, FAVORITE 2, SEARCH 3, OTHER 4.
            switch (tabItemType) {
                case EPG:
                    tabLayout.getTabAt(1).select();
                    break;
                case TODAY:
                    tabLayout.getTabAt(0).select();
                    break;
                case FAVORITE:
                    tabLayout.getTabAt(2).select();
                    break;
                case SEARCH:
                    tabLayout.getTabAt(3).select();
                    break;
                case OTHER:
                    tabLayout.getTabAt(4).select();
                    break;
                default: {
                    // Screens without their own tab get a dummy custom view with a fixed label on
                    // the search tab, which is then selected; clearing the custom view first lets
                    // the new one replace it.
                    TabLayout.Tab searchTab = tabLayout.getTabAt(3);
                    View dummyView = LayoutInflater.from(bar.context)
                            .inflate(R.layout.layout_ggm_tab_item_dummy, tabLayout, false);
                    ((TextView) dummyView.findViewById(R.id.tabItemText)).setText("\u691c\u7d22");
                    searchTab.setCustomView(null);
                    searchTab.setCustomView(dummyView);
                    searchTab.select();
                    break;
                }
            }
            // The listener is re-added only after selectedTabType and tabSelectedListener are
            // updated, so later user selections see the new state.
            bar.selectedTabType = tabItemType;
            bar.tabSelectedListener = tabClickListener;
            tabLayout.addOnTabSelectedListener(selectedListener);
        }

        updateNewMark();

        updateNewMark();

        if (OfflineFileAgent.getInstance().shouldDownload())
            OfflineFileAgent.getInstance().downloadHtml(new DeliveryListener());
    }

    @Override
    public void onStop() {
        super.onStop();
        resumed = false;
    }

    /**
     * Shows the newMark view on tab 4 when the loaded menu has a new entry at the current time; a
     * null menu hides it. The tab at position 4 must have a custom view.
     */
    public final void updateNewMark() {
        // Skipped while the bar is GONE.
        if (tabBar.getVisibility() == View.GONE) {
            return;
        }
        boolean newMark = false;
        CustomOtherMenuList menuList = StringUtils.loadMenu(this);
        if (menuList != null) {
            newMark = menuList.hasNewMenu(new Date().getTime());
        }
        tabBar.tabLayout.getTabAt(4).getCustomView().findViewById(R.id.newMark)
                .setVisibility(newMark ? View.VISIBLE : View.GONE);
    }

    public final void setHeaderTitle(String title) {
        header.setTitle(title);
    }

    /**
     * Non-tab screens always show it; tab screens show it only when they are web-view activities
     * whose view can go back.
     */
    public final boolean canShowBackButton() {
        return !isCurrentTabActivity()
                || (this instanceof AbstractWebViewActivity && isWebViewBackable(((AbstractWebViewActivity) this).webView));
    }

    public final void slideInTabBar() {
        // Same guard as slideOutTabBar: only a screen without a tab bar proceeds.
        if (hasTabBar()) {
            return;
        }
        if (animating) {
            return;
        }
        // Only a bar that is GONE slides in.
        if (tabBar.getVisibility() != View.GONE) {
            return;
        }
        animating = true;
        headerView.setVisibility(View.VISIBLE);
        tabBar.setVisibility(View.VISIBLE);
        // Header and bar are made visible first so they draw during the animation; the bar starts
        // offset by the header's height, not its own.
        TranslateAnimation anim = new TranslateAnimation(0, 0, headerView.getHeight(), 0);
        anim.setDuration(200);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationEndListener(this, 0));
        tabBar.startAnimation(anim);
    }

    @Override
    public final void startActivity(Intent intent) {
        // Every launch, including the one from home(), carries the current page name as
        // OLD_LOG_FROM_SCREEN.
        intent.putExtra("OLD_LOG_FROM_SCREEN", AbstractDecoder.getPageName(this));
        super.startActivity(intent);

        // An intent without an explicit component counts as a non-tab target and uses the slide
        // transition.
        boolean tabTransition = false;
        if (intent.getComponent() != null) {
            tabTransition = isTabActivityName(intent.getComponent().getClassName());
        }
        if (tabTransition) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(R.anim.activity_right_to_left, R.anim.activity_scale_fade_out);
        }
    }

    @Override
    public final void startActivityForResult(Intent intent, int requestCode) {
        // A missing target activity is logged instead of crashing; on success no animation is
        // used.
        try {
            super.startActivityForResult(intent, requestCode);
            overridePendingTransition(0, 0);
        } catch (ActivityNotFoundException e) {
            ErrorLogger.log(e);
        }
    }

    /**
     * The footer's TODAY tab goes back to the today list the same way as home().
     */
    public final void returnToTodayList() {
        home();
    }

    /**
     * Finishes the current screen unless it is already the today list, then starts
     * TodayListActivity with CLEAR_TOP, so an existing instance is brought forward and the screens
     * above it are finished.
     */
    public final void home() {
        if (!(this instanceof TodayListActivity)) {
            finish();
        }

        Intent intent = new Intent(this, TodayListActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NO_ANIMATION);

        // Goes through the overridden startActivity, whose transition is replaced by the call just
        // below.
        startActivity(intent);

        if (!isTaskRoot() || isCurrentTabActivity()) {
            overridePendingTransition(0, 0);
        } else {
            overridePendingTransition(R.anim.activity_scale_fade_in, R.anim.activity_left_to_right);
        }
    }
}
