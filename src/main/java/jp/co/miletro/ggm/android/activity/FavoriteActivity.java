/*
 * Shows favorite programs in eight collapsible list sections (today, and plusOne through
 * plusSeven), plus two banner ad slots of which one is visible at a time. onCreate restores any
 * saved state, wires the presenter to this screen and binds every required view or throws. It then
 * sets up the lists, dividers and click tags before any data arrives. showLimitedPrograms posts
 * the first ten items of a section, and once hasAddAction finds the page scrolled past a section's
 * midpoint, addMorePrograms posts that section's full list. checkAllLoaded ends the full-screen
 * loading state once all eight sections are loaded, and loadAds builds both banners once both
 * ready flags are set. onStop saves scroll offsets and expanded states on the application object,
 * and onRestart relaunches the screen so restoreFromIntent reads them back.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;
import com.dalvavan.gguide.android.application.GGMApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import app.favorite.ui.FavoriteProgramAdapter2;
import connection.ConnectionHolder;
import converter.ResponseConverterWrapper;
import databinding.FavoriteBinding;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.exception.NotificationChannelNotFoundException;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.favorite.ResumeFavoriteItem;
import jp.co.miletro.ggm.android.model.favorite.ResumeFavoriteScrollState;
import jp.co.miletro.ggm.android.presenter.FavoritePresenter;
import jp.co.miletro.ggm.android.presenter.FavoriteTask;
import jp.co.miletro.ggm.android.widget.FavoriteHeader;
import jp.co.miletro.ggm.android.widget.FavoriteUrgeNoticeHeader;
import push.notification.NotificationChannels;
import app.worker2.TaskRunnable;
import app.tracking.BehaviorLogRecorder;
import app.worker.TaskRunner;

import net.cachapa.expandablelayout.ExpandableLayout;

/**
 * Screen state is kept in parallel sets of eight fields, one per section, in the order today,
 * plusOne and on to plusSeven. The same order is used by the lists built in onCreate, the tags on
 * the list bars and the snapshot taken in onStop, so adding or reordering a section means changing
 * every set together.
 */
public class FavoriteActivity extends ActivityBase {

    /**
     * Wired to this activity in onCreate through its activity, view, handler and channel id
     * fields. Its favoriteReceiver task is the one cancelled on every handler in onStop and
     * checkAllLoaded.
     */
    public final FavoritePresenter presenter = new FavoritePresenter();
    /**
     * Assigned to presenter.view in onCreate, so the presenter holds this listener rather than the
     * activity as its view.
     */
    public final FavoriteDataListener dataListener = new FavoriteDataListener(this);
    /**
     * Registered on the urge notice header at the end of onCreate.
     */
    public final CallbackDispatcher urgeNoticeListener = new CallbackDispatcher(this, 0);
    public final FavoriteErrorDismissListener programActionListener = new FavoriteErrorDismissListener(this);
    /**
     * Set on the NestedScrollView container, so it receives scroll changes of the whole page
     * rather than of any single section list.
     */
    public final FavoriteScrollListener scrollListener = new FavoriteScrollListener(this);
    /**
     * Both listeners are of one type, and only the second constructor argument tells them apart: 0
     * for the Ad Manager banner and 1 for the AdMob banner. loadAds attaches each listener to its
     * own view after starting the load.
     */
    public final AdLoadListener adManagerListener = new AdLoadListener(this, 0);
    public final AdLoadListener adMobListener = new AdLoadListener(this, 1);

    /**
     * One adapter per section. showLimitedPrograms, showAllPrograms and addMorePrograms pass the
     * adapter to the tasks they post.
     */
    public FavoriteProgramAdapter2 todayAdapter;
    public FavoriteProgramAdapter2 plusOneAdapter;
    public FavoriteProgramAdapter2 plusTwoAdapter;
    public FavoriteProgramAdapter2 plusThreeAdapter;
    public FavoriteProgramAdapter2 plusFourAdapter;
    public FavoriteProgramAdapter2 plusFiveAdapter;
    public FavoriteProgramAdapter2 plusSixAdapter;
    public FavoriteProgramAdapter2 plusSevenAdapter;

    /**
     * Item counts per section. hasAddAction only lets a section load more when its count is above
     * 10, which matches the ten items that showLimitedPrograms posts.
     */
    public int todayCount;
    public int plusOneCount;
    public int plusTwoCount;
    public int plusThreeCount;
    public int plusFourCount;
    public int plusFiveCount;
    public int plusSixCount;
    public int plusSevenCount;

    /**
     * Measured section heights, which hasAddAction sums to find where each section starts on the
     * page. They stay null until set, and onStop saves a null height as -1. While restoring is
     * false, hasAddAction unboxes all eight, so each must be set by then or unboxing throws
     * NullPointerException.
     */
    public Integer todayScrollY;
    public Integer plusOneScrollY;
    public Integer plusTwoScrollY;
    public Integer plusThreeScrollY;
    public Integer plusFourScrollY;
    public Integer plusFiveScrollY;
    public Integer plusSixScrollY;
    public Integer plusSevenScrollY;

    /**
     * Full program lists per section. addMorePrograms hands the matching list to showAllPrograms,
     * and a null list means nothing is posted for that section.
     */
    public ArrayList todayPrograms;
    public ArrayList plusOnePrograms;
    public ArrayList plusTwoPrograms;
    public ArrayList plusThreePrograms;
    public ArrayList plusFourPrograms;
    public ArrayList plusFivePrograms;
    public ArrayList plusSixPrograms;
    public ArrayList plusSevenPrograms;

    /**
     * Sections start expanded, and onCreate clears a flag only when the saved resume item records
     * that section as collapsed. hasAddAction never loads more into a collapsed section, and
     * onStop saves these flags.
     */
    public boolean todayExpanded = true;
    public boolean plusOneExpanded = true;
    public boolean plusTwoExpanded = true;
    public boolean plusThreeExpanded = true;
    public boolean plusFourExpanded = true;
    public boolean plusFiveExpanded = true;
    public boolean plusSixExpanded = true;
    public boolean plusSevenExpanded = true;

    /**
     * All eight flags must be true before checkAllLoaded hides the full-screen progress bar and
     * ends the loading and restoring states.
     */
    public boolean todayLoaded = false;
    public boolean plusOneLoaded = false;
    public boolean plusTwoLoaded = false;
    public boolean plusThreeLoaded = false;
    public boolean plusFourLoaded = false;
    public boolean plusFiveLoaded = false;
    public boolean plusSixLoaded = false;
    public boolean plusSevenLoaded = false;

    /**
     * Live page scroll offset, -1 until a scroll is recorded. onStop saves this value, and a saved
     * -1 keeps restoreFromIntent from entering restore mode.
     */
    public int scrollY = -1;
    /**
     * Saved page offset, which hasAddAction uses in place of scrollY while restoring is true.
     */
    public int restoreScrollY = -1;

    /**
     * Set by restoreFromIntent when a saved offset exists, and cleared by checkAllLoaded once all
     * sections have loaded. While it is set, hasAddAction reads the saved heights instead of the
     * live fields.
     */
    public boolean restoring = false;
    /**
     * Set when a restored day list is already shown in full, so FavoriteScrollListener ignores the
     * next downward scroll.
     */
    public boolean skipNextScroll = false;
    public boolean scrollRestored = false;
    /**
     * True from onCreate until checkAllLoaded runs to completion. While it is true,
     * addMorePrograms does not show the per-item progress bar.
     */
    public boolean loading = false;
    /**
     * Decides which of the two banner containers updateAdVisibility shows. onConfigurationChanged
     * acts on the AdMob banner only when this is false.
     */
    public boolean adManagerEnabled = false;
    /**
     * loadAds builds nothing until both adManagerReady and adMobReady are true.
     */
    public boolean adManagerReady = false;
    public boolean adMobReady = false;
    /**
     * updateAdVisibility needs both adReady and adLayoutReady; until then it leaves both
     * containers as they are.
     */
    public boolean adReady = false;
    public boolean adLayoutReady = false;

    /**
     * Both views are recreated on every loadAds call, and the previous instance is destroyed
     * first. onPause, onResume and onDestroy act only on the views that exist.
     */
    public AdManagerAdView adManagerView;
    public AdView adMobView;

    public boolean todayAdded = false;
    public boolean plusOneAdded = false;
    public boolean plusTwoAdded = false;
    public boolean plusThreeAdded = false;
    public boolean plusFourAdded = false;
    public boolean plusFiveAdded = false;
    public boolean plusSixAdded = false;
    public boolean plusSevenAdded = false;

    /**
     * onStop cancels the presenter task on each of these handlers and skips a null handler.
     * checkAllLoaded uses handler without a null check.
     */
    public Handler handler;
    public Handler delayHandler;
    /**
     * Starts at 0, which is neither landscape nor portrait, so the first real portrait or
     * landscape change after launch is handled.
     */
    public int lastOrientation;
    public FavoriteBinding binding;

    /**
     * Static, so the value outlives this instance. onActivityResult or restoreFromIntent sets it,
     * and the next onCreate reads it to post a delayed presenter task instead of calling
     * loadSiTypes directly.
     */
    public static boolean favoriteModified = false;

    /**
     * resumeItem is taken from the application in restoreFromIntent and replaced by a fresh
     * snapshot in onStop. resumeScrollState is its scroll part, and hasAddAction reads it while
     * restoring is true, so it must be non-null in that state.
     */
    public ResumeFavoriteItem resumeItem;
    public ResumeFavoriteScrollState resumeScrollState;

    /**
     * Views assigned by FavoriteActivity_ViewBinding (the Butter Knife binding of the same
     * layout). The screen itself works through binding.
     */
    public NestedScrollView container;
    public FavoriteHeader favoriteHeader;
    public LinearLayout rootContainer;
    public LinearLayout scrollInner;
    public RecyclerView todayRecyclerView;
    public RecyclerView plusOneRecyclerView;
    public RecyclerView plusTwoRecyclerView;
    public RecyclerView plusThreeRecyclerView;
    public RecyclerView plusFourRecyclerView;
    public RecyclerView plusFiveRecyclerView;
    public RecyclerView plusSixRecyclerView;
    public RecyclerView plusSevenRecyclerView;
    public ExpandableLayout todayExpandableLayout;
    public ExpandableLayout todayPlusOneExpandableLayout;
    public ExpandableLayout todayPlusTwoExpandableLayout;
    public ExpandableLayout todayPlusThreeExpandableLayout;
    public ExpandableLayout todayPlusFourExpandableLayout;
    public ExpandableLayout todayPlusFiveExpandableLayout;
    public ExpandableLayout todayPlusSixExpandableLayout;
    public ExpandableLayout todayPlusSevenExpandableLayout;
    public LinearLayout todayListBar;
    public ImageView todayExpandMark;
    public LinearLayout todayPlusOneListBar;
    public ImageView todayPlusOneExpandMark;
    public LinearLayout todayPlusTwoListBar;
    public ImageView todayPlusTwoExpandMark;
    public LinearLayout todayPlusThreeListBar;
    public ImageView todayPlusThreeExpandMark;
    public LinearLayout todayPlusFourListBar;
    public ImageView todayPlusFourExpandMark;
    public LinearLayout todayPlusFiveListBar;
    public ImageView todayPlusFiveExpandMark;
    public LinearLayout todayPlusSixListBar;
    public ImageView todayPlusSixExpandMark;
    public LinearLayout todayPlusSevenListBar;
    public ImageView todayPlusSevenExpandMark;
    public TextView todayText;
    public TextView todayPlusOneText;
    public TextView todayPlusTwoText;
    public TextView todayPlusThreeTwoText;
    public TextView todayPlusFourText;
    public TextView todayPlusFiveText;
    public TextView todayPlusSixText;
    public TextView todayPlusSevenText;
    public FrameLayout adMobOverlayAd;
    public FrameLayout adManagerOverlayAd;
    public LinearLayout adMobContainer;
    public LinearLayout adManagerContainer;
    public ProgressBar intentProgressBar;
    public ProgressBar itemLoadProgressBar;
    public FavoriteUrgeNoticeHeader favoriteUrgeNoticeHeader;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called first so that resumeItem, resumeScrollState and restoring are set before the
        // expand loop below reads them.
        restoreFromIntent(getIntent());
        String notificationChannelId = getString(R.string.notification_channel_reminder_id);
        if (favoriteModified) {
            // After a favorite change, the presenter task is posted with a 2000 ms delay on a
            // Handler bound to the main looper. It therefore runs after onCreate has returned and
            // after the presenter fields below have been assigned.
            new Handler().postDelayed(new FavoriteTask(presenter, 0), 2000L);
        } else {
            presenter.loadSiTypes();
        }
        presenter.notificationChannelId = notificationChannelId;
        presenter.activity = this;

        // Looked up before the favorite layout is attached at addRelativeContent.
        presenter.dialogBackground = findViewById(R.id.dialog_background);
        presenter.dialogBackground.setVisibility(View.GONE);

        presenter.view = dataListener;
        presenter.handler = new Handler();

        // Inflated without a parent. The root view is later cast to RelativeLayout and handed to
        // addRelativeContent.
        View contentView = getLayoutInflater().inflate(R.layout.activity_favorite, null, false);
        // Every required view must be present; otherwise the id of the first missing one is reported
        FavoriteBinding binding = null;
        int missingId;
        // missingId is updated before every lookup, so a break leaves it holding the id that was
        // not found, and binding stays null only after such a break. For example, if
        // favorite_header is absent, the block ends right after that lookup and the exception
        // names favorite_header.
        bindViews:
        {
            missingId = R.id.ad_manager_container;
            LinearLayout adManagerContainer = ViewBindings.findChildViewById(contentView, missingId);
            if (adManagerContainer == null) break bindViews;
            missingId = R.id.ad_mob_container;
            LinearLayout adMobContainer = ViewBindings.findChildViewById(contentView, missingId);
            if (adMobContainer == null) break bindViews;
            // This view must exist but is not kept; root_container below is handled the same way.
            missingId = R.id.background;
            if (ViewBindings.findChildViewById(contentView, missingId) == null) break bindViews;
            missingId = com.google.android.material.R.id.container;
            NestedScrollView container = ViewBindings.findChildViewById(contentView, missingId);
            if (container == null) break bindViews;
            missingId = R.id.favorite_header;
            FavoriteHeader favoriteHeader = ViewBindings.findChildViewById(contentView, missingId);
            if (favoriteHeader == null) break bindViews;
            missingId = R.id.favorite_urge_notice_header;
            FavoriteUrgeNoticeHeader favoriteUrgeNoticeHeader = ViewBindings.findChildViewById(contentView, missingId);
            if (favoriteUrgeNoticeHeader == null) break bindViews;
            missingId = R.id.include_adManager;
            View includeAdManagerView = ViewBindings.findChildViewById(contentView, missingId);
            if (includeAdManagerView == null) break bindViews;
            FrameLayout includeAdManagerLayout = (FrameLayout) includeAdManagerView;
            // Wraps the included frame, passing it as both arguments. loadAds and the layout
            // listener registration read it back through rootView.
            ResponseConverterWrapper includeAdManager = new ResponseConverterWrapper(includeAdManagerLayout,
                    includeAdManagerLayout, 17);
            missingId = R.id.include_admob;
            View includeAdmobView = ViewBindings.findChildViewById(contentView, missingId);
            if (includeAdmobView == null) break bindViews;
            FrameLayout includeAdmobLayout = (FrameLayout) includeAdmobView;
            // Wraps the AdMob include the same way. loadAds, onConfigurationChanged and the layout
            // listener registration read its frame back through rootLayout.
            ConnectionHolder includeAdmob = new ConnectionHolder(17, includeAdmobLayout, includeAdmobLayout);
            missingId = R.id.intent_progressbar;
            ProgressBar intentProgressbar = ViewBindings.findChildViewById(contentView, missingId);
            if (intentProgressbar == null) break bindViews;
            missingId = R.id.item_load_progressbar;
            ProgressBar itemLoadProgressbar = ViewBindings.findChildViewById(contentView, missingId);
            if (itemLoadProgressbar == null) break bindViews;
            missingId = R.id.plus_five_expandable_layout;
            ExpandableLayout plusFiveExpandableLayout = ViewBindings.findChildViewById(contentView, missingId);
            if (plusFiveExpandableLayout == null) break bindViews;
            missingId = R.id.plusFiveRecyclerView;
            RecyclerView plusFiveRecyclerView = ViewBindings.findChildViewById(contentView, missingId);
            if (plusFiveRecyclerView == null) break bindViews;
            missingId = R.id.plus_four_expandable_layout;
            ExpandableLayout plusFourExpandableLayout = ViewBindings.findChildViewById(contentView, missingId);
            if (plusFourExpandableLayout == null) break bindViews;
            missingId = R.id.plusFourRecyclerView;
            RecyclerView plusFourRecyclerView = ViewBindings.findChildViewById(contentView, missingId);
            if (plusFourRecyclerView == null) break bindViews;
            missingId = R.id.plus_one_expandable_layout;
            ExpandableLayout plusOneExpandableLayout = ViewBindings.findChildViewById(contentView, missingId);
            if (plusOneExpandableLayout == null) break bindViews;
            missingId = R.id.plusOneRecyclerView;
            RecyclerView plusOneRecyclerView = ViewBindings.findChildViewById(contentView, missingId);
            if (plusOneRecyclerView == null) break bindViews;
            missingId = R.id.plus_seven_expandable_layout;
            ExpandableLayout plusSevenExpandableLayout = ViewBindings.findChildViewById(contentView, missingId);
            if (plusSevenExpandableLayout == null) break bindViews;
            missingId = R.id.plusSevenRecyclerView;
            RecyclerView plusSevenRecyclerView = ViewBindings.findChildViewById(contentView, missingId);
            if (plusSevenRecyclerView == null) break bindViews;
            missingId = R.id.plus_six_expandable_layout;
            ExpandableLayout plusSixExpandableLayout = ViewBindings.findChildViewById(contentView, missingId);
            if (plusSixExpandableLayout == null) break bindViews;
            missingId = R.id.plusSixRecyclerView;
            RecyclerView plusSixRecyclerView = ViewBindings.findChildViewById(contentView, missingId);
            if (plusSixRecyclerView == null) break bindViews;
            missingId = R.id.plus_three_expandable_layout;
            ExpandableLayout plusThreeExpandableLayout = ViewBindings.findChildViewById(contentView, missingId);
            if (plusThreeExpandableLayout == null) break bindViews;
            missingId = R.id.plusThreeRecyclerView;
            RecyclerView plusThreeRecyclerView = ViewBindings.findChildViewById(contentView, missingId);
            if (plusThreeRecyclerView == null) break bindViews;
            missingId = R.id.plus_two_expandable_layout;
            ExpandableLayout plusTwoExpandableLayout = ViewBindings.findChildViewById(contentView, missingId);
            if (plusTwoExpandableLayout == null) break bindViews;
            missingId = R.id.plusTwoRecyclerView;
            RecyclerView plusTwoRecyclerView = ViewBindings.findChildViewById(contentView, missingId);
            if (plusTwoRecyclerView == null) break bindViews;
            missingId = R.id.root_container;
            if (ViewBindings.findChildViewById(contentView, missingId) == null) break bindViews;
            missingId = R.id.todayExpandView;
            ImageView todayExpandView = ViewBindings.findChildViewById(contentView, missingId);
            if (todayExpandView == null) break bindViews;
            missingId = R.id.today_expandable_layout;
            ExpandableLayout todayExpandableLayout = ViewBindings.findChildViewById(contentView, missingId);
            if (todayExpandableLayout == null) break bindViews;
            missingId = R.id.todayListBar;
            LinearLayout todayListBar = ViewBindings.findChildViewById(contentView, missingId);
            if (todayListBar == null) break bindViews;
            missingId = R.id.todayPlusFiveExpandView;
            ImageView todayPlusFiveExpandView = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusFiveExpandView == null) break bindViews;
            missingId = R.id.todayPlusFiveListBar;
            LinearLayout todayPlusFiveListBar = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusFiveListBar == null) break bindViews;
            missingId = R.id.todayPlusFiveText;
            TextView todayPlusFiveText = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusFiveText == null) break bindViews;
            missingId = R.id.todayPlusFourExpandView;
            ImageView todayPlusFourExpandView = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusFourExpandView == null) break bindViews;
            missingId = R.id.todayPlusFourListBar;
            LinearLayout todayPlusFourListBar = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusFourListBar == null) break bindViews;
            missingId = R.id.todayPlusFourText;
            TextView todayPlusFourText = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusFourText == null) break bindViews;
            missingId = R.id.todayPlusOneExpandView;
            ImageView todayPlusOneExpandView = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusOneExpandView == null) break bindViews;
            missingId = R.id.todayPlusOneListBar;
            LinearLayout todayPlusOneListBar = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusOneListBar == null) break bindViews;
            missingId = R.id.todayPlusOneText;
            TextView todayPlusOneText = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusOneText == null) break bindViews;
            missingId = R.id.todayPlusSevenExpandView;
            ImageView todayPlusSevenExpandView = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusSevenExpandView == null) break bindViews;
            missingId = R.id.todayPlusSevenListBar;
            LinearLayout todayPlusSevenListBar = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusSevenListBar == null) break bindViews;
            missingId = R.id.todayPlusSevenText;
            TextView todayPlusSevenText = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusSevenText == null) break bindViews;
            missingId = R.id.todayPlusSixExpandView;
            ImageView todayPlusSixExpandView = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusSixExpandView == null) break bindViews;
            missingId = R.id.todayPlusSixListBar;
            LinearLayout todayPlusSixListBar = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusSixListBar == null) break bindViews;
            missingId = R.id.todayPlusSixText;
            TextView todayPlusSixText = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusSixText == null) break bindViews;
            missingId = R.id.todayPlusThreeExpandView;
            ImageView todayPlusThreeExpandView = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusThreeExpandView == null) break bindViews;
            missingId = R.id.todayPlusThreeListBar;
            LinearLayout todayPlusThreeListBar = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusThreeListBar == null) break bindViews;
            missingId = R.id.todayPlusThreeText;
            TextView todayPlusThreeText = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusThreeText == null) break bindViews;
            missingId = R.id.todayPlusTwoExpandView;
            ImageView todayPlusTwoExpandView = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusTwoExpandView == null) break bindViews;
            missingId = R.id.todayPlusTwoListBar;
            LinearLayout todayPlusTwoListBar = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusTwoListBar == null) break bindViews;
            missingId = R.id.todayPlusTwoText;
            TextView todayPlusTwoText = ViewBindings.findChildViewById(contentView, missingId);
            if (todayPlusTwoText == null) break bindViews;
            missingId = R.id.todayRecyclerView;
            RecyclerView todayRecyclerView = ViewBindings.findChildViewById(contentView, missingId);
            if (todayRecyclerView == null) break bindViews;
            missingId = R.id.todayText;
            TextView todayText = ViewBindings.findChildViewById(contentView, missingId);
            if (todayText == null) break bindViews;
            binding = new FavoriteBinding((RelativeLayout) contentView, adManagerContainer, adMobContainer,
                    container, favoriteHeader, favoriteUrgeNoticeHeader, includeAdManager, includeAdmob,
                    intentProgressbar, itemLoadProgressbar, plusFiveExpandableLayout, plusFiveRecyclerView,
                    plusFourExpandableLayout, plusFourRecyclerView, plusOneExpandableLayout, plusOneRecyclerView,
                    plusSevenExpandableLayout, plusSevenRecyclerView, plusSixExpandableLayout, plusSixRecyclerView,
                    plusThreeExpandableLayout, plusThreeRecyclerView, plusTwoExpandableLayout, plusTwoRecyclerView,
                    todayExpandView, todayExpandableLayout, todayListBar, todayPlusFiveExpandView,
                    todayPlusFiveListBar, todayPlusFiveText, todayPlusFourExpandView, todayPlusFourListBar,
                    todayPlusFourText, todayPlusOneExpandView, todayPlusOneListBar, todayPlusOneText,
                    todayPlusSevenExpandView, todayPlusSevenListBar, todayPlusSevenText, todayPlusSixExpandView,
                    todayPlusSixListBar, todayPlusSixText, todayPlusThreeExpandView, todayPlusThreeListBar,
                    todayPlusThreeText, todayPlusTwoExpandView, todayPlusTwoListBar, todayPlusTwoText,
                    todayRecyclerView, todayText);
        }
        // getResourceName returns the package:type/entry form of the id, so the message names the
        // view rather than showing a bare integer.
        if (binding == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(contentView.getResources().getResourceName(missingId)));
        }
        this.binding = binding;
        // The layout's root must be a RelativeLayout, or both this cast and the one in the binding
        // constructor throw ClassCastException.
        RelativeLayout root = (RelativeLayout) contentView;
        addRelativeContent(root);
        // The screen has its own header (favorite_header).
        headerView.setVisibility(View.GONE);

        // Listed in section order, so index i matches the switch cases below, the tags on the list
        // bars and the fields saved in onStop.
        List<ExpandableLayout> expandableLayouts = Arrays.asList(
                binding.todayExpandableLayout, binding.plusOneExpandableLayout,
                binding.plusTwoExpandableLayout, binding.plusThreeExpandableLayout,
                binding.plusFourExpandableLayout, binding.plusFiveExpandableLayout,
                binding.plusSixExpandableLayout, binding.plusSevenExpandableLayout
        );
        for (int i = 0; i < expandableLayouts.size(); i++) {
            // With a saved resume item, each section takes its saved expanded state. The flag and
            // the layout are updated together so they agree from the first frame.
            if (resumeItem != null) {
                ExpandableLayout layout = expandableLayouts.get(i);
                boolean shouldCollapse = false;
                switch (i) {
                    case 0:
                        if (!resumeItem.isTodayListExpand()) {
                            todayExpanded = false;
                            b_2.x(this, R.drawable.favorite_shrink, this.binding.todayExpandView);
                            shouldCollapse = true;
                        }
                        break;
                    case 1:
                        if (!resumeItem.isTodayPlusOneExpand()) {
                            plusOneExpanded = false;
                            b_2.x(this, R.drawable.favorite_shrink, this.binding.todayPlusOneExpandView);
                            shouldCollapse = true;
                        }
                        break;
                    case 2:
                        if (!resumeItem.isTodayPlusTwoExpand()) {
                            plusTwoExpanded = false;
                            b_2.x(this, R.drawable.favorite_shrink, this.binding.todayPlusTwoExpandView);
                            shouldCollapse = true;
                        }
                        break;
                    case 3:
                        if (!resumeItem.isTodayPlusThreeExpand()) {
                            plusThreeExpanded = false;
                            b_2.x(this, R.drawable.favorite_shrink, this.binding.todayPlusThreeExpandView);
                            shouldCollapse = true;
                        }
                        break;
                    case 4:
                        if (!resumeItem.isTodayPlusFourExpand()) {
                            plusFourExpanded = false;
                            b_2.x(this, R.drawable.favorite_shrink, this.binding.todayPlusFourExpandView);
                            shouldCollapse = true;
                        }
                        break;
                    case 5:
                        if (!resumeItem.isTodayPlusFiveExpand()) {
                            plusFiveExpanded = false;
                            b_2.x(this, R.drawable.favorite_shrink, this.binding.todayPlusFiveExpandView);
                            shouldCollapse = true;
                        }
                        break;
                    case 6:
                        if (!resumeItem.isTodayPlusSixExpand()) {
                            plusSixExpanded = false;
                            b_2.x(this, R.drawable.favorite_shrink, this.binding.todayPlusSixExpandView);
                            shouldCollapse = true;
                        }
                        break;
                    case 7:
                        if (!resumeItem.isTodayPlusSevenExpand()) {
                            plusSevenExpanded = false;
                            b_2.x(this, R.drawable.favorite_shrink, this.binding.todayPlusSevenExpandView);
                            shouldCollapse = true;
                        }
                        break;
                }
                if (shouldCollapse) {
                    // The second argument turns animation off, so the restored state appears
                    // immediately instead of animating when the screen opens.
                    layout.setExpanded(false, false);
                } else {
                    layout.setExpanded(true, false);
                }
            } else {
                // Without saved state every section opens, which matches the fields' default value
                // of true.
                ExpandableLayout layout = expandableLayouts.get(i);
                layout.setExpanded(true, false);
            }
        }

        List<RecyclerView> recyclerViews = Arrays.asList(
                binding.todayList, binding.plusOneList,
                binding.plusTwoList, binding.plusThreeList,
                binding.plusFourList, binding.plusFiveList,
                binding.plusSixList, binding.plusSevenList
        );
        // Each list gets its own LinearLayoutManager, because RecyclerView rejects a layout
        // manager that is already attached to another list.
        for (RecyclerView recyclerView : recyclerViews) {
            Context context = getApplicationContext();
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(layoutManager);
            // The cast assumes the default item animator is still installed. Change animations are
            // turned off so an updated row is redrawn in place instead of cross-fading.
            DefaultItemAnimator itemAnimator = (DefaultItemAnimator) recyclerView.getItemAnimator();
            itemAnimator.setSupportsChangeAnimations(false);
        }

        // A single vertical divider decoration instance is added to all eight lists.
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        binding.todayList.addItemDecoration(divider);
        binding.plusOneList.addItemDecoration(divider);
        binding.plusTwoList.addItemDecoration(divider);
        binding.plusThreeList.addItemDecoration(divider);
        binding.plusFourList.addItemDecoration(divider);
        binding.plusFiveList.addItemDecoration(divider);
        binding.plusSixList.addItemDecoration(divider);
        binding.plusSevenList.addItemDecoration(divider);

        // One listener instance serves all eight bars. Each bar is tagged with its section index,
        // 0 for today up to 7, in the same order as the section lists above.
        OnClickDispatcher clickListener = new OnClickDispatcher(this, 2);
        List<View> clickViews = Arrays.asList(
                binding.todayListBar, binding.todayPlusOneListBar,
                binding.todayPlusTwoListBar, binding.todayPlusThreeListBar,
                binding.todayPlusFourListBar, binding.todayPlusFiveListBar,
                binding.todayPlusSixListBar, binding.todayPlusSevenListBar
        );
        int i = 0;
        // i advances in the loop header, so tags follow list order even though the views come from
        // the iterator.
        for (Iterator<View> iterator = clickViews.iterator(); iterator.hasNext(); i++) {
            View view = iterator.next();
            view.setTag(i);
            view.setOnClickListener(clickListener);
        }

        // While loading is true, addMorePrograms leaves the item progress bar hidden, because this
        // full-screen bar already covers the first load. checkAllLoaded clears both.
        binding.intentProgressbar.setVisibility(View.VISIBLE);
        loading = true;
        // The registered flag is set before the notification check, so later launches skip this
        // block and the prompt is offered at most once while the flag stays set.
        if (!UserSettingAgent.getInstance().isFavoriteRegistered()) {
            UserSettingAgent.getInstance().setFavoriteRegistered();
            try {
                if (false) {
                    throw (NotificationChannelNotFoundException) null;
                }
                // The dialog is shown only when notifications are disabled. If the channel lookup
                // throws NotificationChannelNotFoundException, the stack trace is printed and
                // creation continues.
                boolean enabled = NotificationChannels.notificationsEnabled(this);
                Boolean enabledBoxed = Boolean.valueOf(enabled);
                if (!enabledBoxed) {
                    presenter.showNotificationDialog();
                }
            } catch (NotificationChannelNotFoundException e) {
                e.printStackTrace();
            }
        }

        binding.container.setOnScrollChangeListener(scrollListener);
        binding.urgeNoticeHeader.setOnFavoriteUrgeNoticeActionListener(urgeNoticeListener);

        // Each ad frame gets its own global layout listener: mode 0 watches the AdMob frame and
        // mode 1 watches the Ad Manager frame.
        ViewTreeObserver adMobObserver = ((FrameLayout) binding.includeAdmob.rootLayout).getViewTreeObserver();
        FavoriteLayoutListener adMobLayoutListener = new FavoriteLayoutListener(this, 0);
        adMobObserver.addOnGlobalLayoutListener(adMobLayoutListener);

        ViewTreeObserver adManagerObserver = ((FrameLayout) binding.includeAdManager.rootView).getViewTreeObserver();
        FavoriteLayoutListener adManagerLayoutListener = new FavoriteLayoutListener(this, 1);
        adManagerObserver.addOnGlobalLayoutListener(adManagerLayoutListener);
    }

    /**
     * Decides whether the page has been scrolled far enough into a section to load the rest of it.
     * A section starts at the sum of the heights of the sections above it. It qualifies once the
     * offset passes that start plus half its own height, provided it has more than ten items and
     * is expanded.
     */
    public final boolean hasAddAction(String action) {
        // While restoring, the saved offset and heights replace the live values, and an unmeasured
        // height saved as -1 counts as 0. Otherwise the live Integer heights are unboxed.
        int scrollPosition = restoring ? restoreScrollY : scrollY;
        int todayHeight = restoring ?
                (resumeScrollState.getResumeTodayScrollY() != -1 ?
                        resumeScrollState.getResumeTodayScrollY() : 0) : todayScrollY;
        int plusOneHeight = restoring ?
                (resumeScrollState.getResumeTodayPlusOneScrollY() != -1 ?
                        resumeScrollState.getResumeTodayPlusOneScrollY() : 0) : plusOneScrollY;
        int plusTwoHeight = restoring ?
                (resumeScrollState.getResumeTodayPlusTwoScrollY() != -1 ?
                        resumeScrollState.getResumeTodayPlusTwoScrollY() : 0) : plusTwoScrollY;
        int plusThreeHeight = restoring ?
                (resumeScrollState.getResumeTodayPlusThreeScrollY() != -1 ?
                        resumeScrollState.getResumeTodayPlusThreeScrollY() : 0) : plusThreeScrollY;
        int plusFourHeight = restoring ?
                (resumeScrollState.getResumeTodayPlusFourScrollY() != -1 ?
                        resumeScrollState.getResumeTodayPlusFourScrollY() : 0) : plusFourScrollY;
        int plusFiveHeight = restoring ?
                (resumeScrollState.getResumeTodayPlusFiveScrollY() != -1 ?
                        resumeScrollState.getResumeTodayPlusFiveScrollY() : 0) : plusFiveScrollY;
        int plusSixHeight = restoring ?
                (resumeScrollState.getResumeTodayPlusSixScrollY() != -1 ?
                        resumeScrollState.getResumeTodayPlusSixScrollY() : 0) : plusSixScrollY;
        int plusSevenHeight = restoring ?
                (resumeScrollState.getResumeTodayPlusSevenScrollY() != -1 ?
                        resumeScrollState.getResumeTodayPlusSevenScrollY() : 0) : plusSevenScrollY;
        // A section qualifies once the scroll passes the middle of that section's own list
        switch (action) {
            case "ADD_ACTION_PLUS_THREE_TODAY":
                if (scrollPosition > (todayHeight + plusOneHeight + plusTwoHeight) + plusThreeHeight / 2 && plusThreeCount > 10 && plusThreeExpanded) return true;
                break;
            case "ADD_ACTION_PLUS_ONE_TODAY":
                if (scrollPosition > todayHeight + plusOneHeight / 2 && plusOneCount > 10 && plusOneExpanded) return true;
                break;
            case "ADD_ACTION_PLUS_FOUR_TODAY":
                if (scrollPosition > (todayHeight + plusOneHeight + plusTwoHeight + plusThreeHeight) + plusFourHeight / 2 && plusFourCount > 10 && plusFourExpanded) return true;
                break;
            case "ADD_ACTION_TODAY":
                // For today the threshold is half its own height; a section 1200 px high needs an
                // offset above 600.
                if (scrollPosition > todayHeight / 2 && todayCount > 10 && todayExpanded) return true;
                break;
            case "ADD_ACTION_PLUS_SIX_TODAY":
                if (scrollPosition > (todayHeight + plusOneHeight + plusTwoHeight + plusThreeHeight + plusFourHeight + plusFiveHeight) + plusSixHeight / 2 && plusSixCount > 10 && plusSixExpanded) return true;
                break;
            case "ADD_ACTION_PLUS_FIVE_TODAY":
                if (scrollPosition > (todayHeight + plusOneHeight + plusTwoHeight + plusThreeHeight + plusFourHeight) + plusFiveHeight / 2 && plusFiveCount > 10 && plusFiveExpanded) return true;
                break;
            case "ADD_ACTION_PLUS_SEVEN_TODAY":
                if (scrollPosition > (todayHeight + plusOneHeight + plusTwoHeight + plusThreeHeight + plusFourHeight + plusFiveHeight + plusSixHeight) + plusSevenHeight / 2 && plusSevenCount > 10 && plusSevenExpanded) return true;
                break;
            // Example: with today at 1200, plusOne at 800 and plusTwo at 601, the threshold is
            // 1200 + 800 + 300 = 2300, because 601 / 2 is integer division. An offset of 2400,
            // with plusTwoCount at 15 and the section expanded, returns true.
            case "ADD_ACTION_PLUS_TWO_TODAY":
                if (scrollPosition > (todayHeight + plusOneHeight) + plusTwoHeight / 2 && plusTwoCount > 10 && plusTwoExpanded) return true;
                break;
        }
        // An unknown action falls through to false. A null action throws NullPointerException, as
        // a switch on a String does.
        return false;
    }

    /**
     * Rebuilds both banners and does nothing until both ready flags are true. Every call destroys
     * the previous views and clears both frames, so each frame ends up holding exactly one new ad
     * view.
     */
    public final void loadAds() {
        int orientation;
        int widthDp;
        if (adManagerReady && adMobReady) {
            if (adManagerView != null) {
                // The old view is destroyed before it is replaced, and removeAllViews below
                // detaches it from its frame.
                adManagerView.destroy();
            }
            adManagerView = new AdManagerAdView(this);
            String adUnitId = getString(R.string.ad_manager_banner_unit_id);
            adManagerView.setAdUnitId(adUnitId);
            // Ad Manager uses the fixed 320x50 dp banner size, so it needs no width measurement.
            AdSize adSize = AdSize.BANNER;
            adManagerView.setAdSizes(adSize);
            ((FrameLayout) binding.includeAdManager.rootView).removeAllViews();
            FrameLayout frameLayout = (FrameLayout) binding.includeAdManager.rootView;
            frameLayout.addView(adManagerView);
            LinearLayout linearLayout = binding.adManagerContainer;
            // Adds 4 px of padding on every side; setAdHeight adds 8 px for the top and bottom
            // padding on top of the ad's own height.
            linearLayout.setPadding(4, 4, 4, 4);
            AdSize size = adManagerView.getAdSize();
            setAdHeight(binding.adManagerContainer, size);
            // The request carries one custom targeting key, "area", holding the user's area code
            // as a string.
            AdManagerAdRequest request = new AdManagerAdRequest.Builder()
                    .addCustomTargeting("area", String.valueOf(UserSettingAgent.getInstance().getAreaCode()))
                    .build();
            adManagerView.loadAd(request);
            adManagerView.setAdListener(adManagerListener);

            if (adMobView != null) {
                adMobView.destroy();
            }
            adMobView = new AdView(this);
            String adMobUnitId = getString(R.string.ad_mob_banner_unit_id);
            adMobView.setAdUnitId(adMobUnitId);
            ((FrameLayout) binding.includeAdmob.rootLayout).removeAllViews();
            FrameLayout adMobContainer = (FrameLayout) binding.includeAdmob.rootLayout;
            adMobContainer.addView(adMobView);
            LinearLayout adMobLayout = binding.adMobContainer;
            adMobLayout.setPadding(4, 4, 4, 4);
            // AdMob 가변 배너 설정
            float adWidth = ((FrameLayout) binding.includeAdmob.rootLayout).getWidth();
            // Up to Android 10, the width comes from Display.getMetrics. Later versions use the
            // current window bounds, since getCurrentWindowMetrics needs API 30.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                display.getMetrics(displayMetrics);
                float density = displayMetrics.density;
                if (adWidth == 0) adWidth = displayMetrics.widthPixels;
                widthDp = (int) (adWidth / density);
            } else {
                WindowMetrics windowMetrics = getWindowManager().getCurrentWindowMetrics();
                Rect bounds = windowMetrics.getBounds();
                float density = getResources().getDisplayMetrics().density;
                if (adWidth == 0) adWidth = bounds.width();
                widthDp = (int) (adWidth / density);
            }

            orientation = getResources().getConfiguration().orientation;
            AdSize currentOrientationAnchoredAdaptiveBannerAdSize;
            // Picks the anchored adaptive size for the current orientation. Any other orientation
            // value falls back to the current-orientation variant.
            switch (orientation) {
                case Configuration.ORIENTATION_LANDSCAPE:
                    currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(this, widthDp);
                    break;
                case Configuration.ORIENTATION_PORTRAIT:
                    currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, widthDp);
                    break;
                default:
                    currentOrientationAnchoredAdaptiveBannerAdSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);
                    break;
            }

            // 사이즈 할당
            adMobView.setAdSize(currentOrientationAnchoredAdaptiveBannerAdSize);

            // The container height follows the adaptive size that was chosen, read back from the
            // view.
            AdSize adSize1 = adMobView.getAdSize();
            setAdHeight(binding.adMobContainer, adSize1);
            AdRequest request2 = new AdRequest.Builder().build();
            if (request2 != null) {
                adMobView.loadAd(request2);
                adMobView.setAdListener(adMobListener);
            }
        }
    }

    /**
     * Posts the task on a Handler bound to the calling thread's looper, so it runs after the
     * current message has finished. The task receives the adapter, the full list, the action and
     * the key to continue with.
     */
    public final void showAllPrograms(ArrayList items, FavoriteProgramAdapter2 adapter, String action, String nextPlusTask) {
        Handler handler = new Handler();
        com.ironsource.mediationsdk.a task = new com.ironsource.mediationsdk.a(this, adapter,
                items, action, nextPlusTask, 3);
        handler.post(task);
    }

    /**
     * Converts the ad's dp height to pixels and writes it into the container's existing layout
     * params, plus 8 px for the 4 px top and bottom padding set in loadAds. For example, a 50 dp
     * banner at density 3.0 gives 150 + 8 = 158 px.
     */
    public final void setAdHeight(LinearLayout layout, AdSize adSize) {
        int heightDp = adSize.getHeight();
        float pixels = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams params = layout.getLayoutParams();
        int totalHeight = (int) pixels + 8;
        params.height = totalHeight;
    }

    /**
     * Posts the first part of a section's list: a copy of its first ten items goes to a TaskRunner
     * on a new Handler for the calling thread.
     */
    public static void showLimitedPrograms(FavoriteActivity activity, ArrayList items, FavoriteProgramAdapter2 adapter) {
        ArrayList<Object> list = new ArrayList<>();
        ArrayList<Object> arrayList = new ArrayList<>();
        // Only the first ten items are posted. The caller must pass at least ten, since subList(0,
        // 10) throws IndexOutOfBoundsException on a shorter list. This matches the "more than 10"
        // rule in hasAddAction.
        List subList = items.subList(0, 10);
        // subList is a view backed by items, so the copy keeps the ten posted items separate from
        // later changes to the source list.
        ArrayList arrayList2 = new ArrayList(subList);
        if (arrayList2.size() == 0) {
            arrayList2 = null;
        }
        if (arrayList2 != null) {
            Handler handlerTask = new Handler();
            TaskRunner runner = new TaskRunner(activity, adapter, arrayList2, 24);
            handlerTask.post(runner);
        }
    }

    /**
     * Starts the full load of the section named by an add-action key. The per-item progress bar is
     * shown only after the first load, because during it the full-screen bar is already visible.
     */
    public final void addMorePrograms(FavoriteProgramAdapter2 adapter, String key) {
        if (!loading)
            binding.itemLoadProgressbar.setVisibility(View.VISIBLE);

        ArrayList items = null;
        // Each key selects its own list and is passed on as the next-task key, with
        // "SHOW_ACTION_SECOND" as the action. A null list or an unknown key posts nothing.
        switch (key) {
            case "ADD_ACTION_PLUS_THREE_TODAY":
                items = plusThreePrograms;
                if (items != null) showAllPrograms(items, adapter, "SHOW_ACTION_SECOND", "ADD_ACTION_PLUS_THREE_TODAY");
                break;
            case "ADD_ACTION_PLUS_ONE_TODAY":
                items = plusOnePrograms;
                if (items != null) showAllPrograms(items, adapter, "SHOW_ACTION_SECOND", "ADD_ACTION_PLUS_ONE_TODAY");
                break;
            case "ADD_ACTION_PLUS_FOUR_TODAY":
                items = plusFourPrograms;
                if (items != null) showAllPrograms(items, adapter, "SHOW_ACTION_SECOND", "ADD_ACTION_PLUS_FOUR_TODAY");
                break;
            case "ADD_ACTION_TODAY":
                items = todayPrograms;
                if (items != null) showAllPrograms(items, adapter, "SHOW_ACTION_SECOND", "ADD_ACTION_TODAY");
                break;
            case "ADD_ACTION_PLUS_SIX_TODAY":
                items = plusSixPrograms;
                if (items != null) showAllPrograms(items, adapter, "SHOW_ACTION_SECOND", "ADD_ACTION_PLUS_SIX_TODAY");
                break;
            case "ADD_ACTION_PLUS_FIVE_TODAY":
                items = plusFivePrograms;
                if (items != null) showAllPrograms(items, adapter, "SHOW_ACTION_SECOND", "ADD_ACTION_PLUS_FIVE_TODAY");
                break;
            case "ADD_ACTION_PLUS_SEVEN_TODAY":
                items = plusSevenPrograms;
                if (items != null) showAllPrograms(items, adapter, "SHOW_ACTION_SECOND", "ADD_ACTION_PLUS_SEVEN_TODAY");
                break;
            case "ADD_ACTION_PLUS_TWO_TODAY":
                items = plusTwoPrograms;
                if (items != null) showAllPrograms(items, adapter, "SHOW_ACTION_SECOND", "ADD_ACTION_PLUS_TWO_TODAY");
                break;
        }
    }

    /**
     * Shows exactly one banner container once both the ad and its layout are ready: Ad Manager
     * when adManagerEnabled is true, AdMob otherwise.
     */
    public static void updateAdVisibility(FavoriteActivity activity) {
        if (activity.adReady && activity.adLayoutReady) {
            if (activity.adManagerEnabled) {
                activity.binding.adManagerContainer.setVisibility(View.VISIBLE);
                activity.binding.adMobContainer.setVisibility(View.GONE);
            } else {
                activity.binding.adManagerContainer.setVisibility(View.GONE);
                activity.binding.adMobContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Finishes only when all eight sections report loaded; any earlier call does nothing, so it
     * may be called after each section finishes.
     */
    public static void checkAllLoaded(FavoriteActivity activity) {
        if (activity.todayLoaded && activity.plusOneLoaded && activity.plusTwoLoaded && activity.plusThreeLoaded && activity.plusFourLoaded && activity.plusFiveLoaded && activity.plusSixLoaded && activity.plusSevenLoaded) {
            // Drops any pending runs of the presenter task from the activity handler now that
            // every section is loaded.
            activity.handler.removeCallbacks(activity.presenter.favoriteReceiver);
            if (activity.restoring) {
                // The pre-draw listener is added while the content is still laid out for
                // restoring. Clearing restoring afterwards makes hasAddAction switch back to live
                // scroll values.
                ViewTreeObserver observer = activity.binding.container.getViewTreeObserver();
                FavoriteLayoutPreDrawListener listener = new FavoriteLayoutPreDrawListener(activity, 16);
                observer.addOnPreDrawListener(listener);
                FavoriteBinding favoriteBinding = activity.binding;
                favoriteBinding.intentProgressbar.setVisibility(View.GONE);
                activity.loading = false;
                activity.restoring = false;
            } else {
                activity.binding.intentProgressbar.setVisibility(View.GONE);
                activity.loading = false;
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK && "favorite_modification_broadcast".equals(data.getAction())) {
                favoriteModified = true;
            }
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation != lastOrientation) {
            // The new orientation is stored, so later callbacks reporting the same orientation are
            // ignored.
            Resources res = getResources();
            Configuration config = res.getConfiguration();
            int orientation = config.orientation;
            lastOrientation = orientation;
            if (!adManagerEnabled && adMobView != null) {
                TaskRunnable runnable = new TaskRunnable(this, 28);
                ((FrameLayout) binding.includeAdmob.rootLayout).post(runnable);
            }
        }
    }

    @Override
    public final void onDestroy() {
        BaseAdView adMobView = this.adMobView;
        if (adMobView != null) {
            adMobView.destroy();
        }
        BaseAdView adManagerView = this.adManagerView;
        if (adManagerView != null) {
            adManagerView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return this intent, which onRestart later relaunches with; the
        // favorite-change flag is then checked against its action.
        setIntent(intent);
        restoreFromIntent(intent);
    }

    @Override
    public final void onPause() {
        // Banners pause with the activity and resume in onResume, each only if it exists.
        BaseAdView adMobView = this.adMobView;
        if (adMobView != null) {
            adMobView.pause();
        }
        BaseAdView adManagerView = this.adManagerView;
        if (adManagerView != null) {
            adManagerView.pause();
        }
        super.onPause();
    }

    @Override
    public final void onRestart() {
        super.onRestart();
        finish();
        Intent intent = getIntent();
        startActivity(intent);
    }

    @Override
    public final void onResume() {
        BaseAdView adMobView = this.adMobView;
        if (adMobView != null) {
            adMobView.resume();
        }
        BaseAdView adManagerView = this.adManagerView;
        if (adManagerView != null) {
            adManagerView.resume();
        }
        super.onResume();
    }

    @Override
    public final void onStart() {
        super.onStart();
        LinkedHashMap map = new LinkedHashMap<>();
        map.put("category", "sv");
        BehaviorLog log = new BehaviorLog("favorite", map);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
    }

    @Override
    public final void onStop() {
        super.onStop();
        Handler presenterHandler = presenter.handler;
        FavoriteTask task = presenter.favoriteReceiver;
        if (presenterHandler != null) {
            presenterHandler.removeCallbacks(task);
        }
        if (handler != null) handler.removeCallbacks(task);
        if (delayHandler != null) delayHandler.removeCallbacks(task);
        resumeItem = new ResumeFavoriteItem();
        // Section heights that were never measured are saved as -1. hasAddAction turns -1 back
        // into 0 while restoring. A scrollY of -1, meaning no scroll was ever recorded, makes
        // restoreFromIntent skip the restore.
        ResumeFavoriteScrollState state = new ResumeFavoriteScrollState(scrollY,
                todayScrollY != null ? todayScrollY : -1,
                plusOneScrollY != null ? plusOneScrollY : -1,
                plusTwoScrollY != null ? plusTwoScrollY : -1,
                plusThreeScrollY != null ? plusThreeScrollY : -1,
                plusFourScrollY != null ? plusFourScrollY : -1,
                plusFiveScrollY != null ? plusFiveScrollY : -1,
                plusSixScrollY != null ? plusSixScrollY : -1,
                plusSevenScrollY != null ? plusSevenScrollY : -1
        );
        resumeItem.setFavoriteScrollState(state);
        resumeItem.setTodayListExpand(todayExpanded);
        resumeItem.setTodayPlusOneExpand(plusOneExpanded);
        resumeItem.setTodayPlusTwoExpand(plusTwoExpanded);
        resumeItem.setTodayPlusThreeExpand(plusThreeExpanded);
        resumeItem.setTodayPlusFourExpand(plusFourExpanded);
        resumeItem.setTodayPlusFiveExpand(plusFiveExpanded);
        resumeItem.setTodayPlusSixExpand(plusSixExpanded);
        resumeItem.setTodayPlusSevenExpand(plusSevenExpanded);
        // Stored on the application instance so the snapshot outlives this activity; each stop
        // overwrites the previous one.
        GGMApplication.instance.resumeFavoriteItem = resumeItem;
    }

    /**
     * Reads the saved resume item, if one exists, and enters restore mode only when its scroll
     * offset is not -1. Either of two intent actions then marks favorites as changed.
     */
    public final void restoreFromIntent(Intent intent) {
        ResumeFavoriteItem item = GGMApplication.instance.resumeFavoriteItem;
        if (item != null) {
            resumeItem = item;
            if (item.getFavoriteScrollState() != null) {
                resumeScrollState = resumeItem.getFavoriteScrollState();
            }
            // Restore mode needs a recorded page offset. Section heights may still be -1, and
            // hasAddAction counts those as 0.
            if (resumeScrollState.getResumeScrollY() != -1) {
                restoring = true;
                restoreScrollY = resumeScrollState.getResumeScrollY();
            }
        }
        String action = intent.getAction();
        // onCreate calls this first and reads the flag right after it. When reached through
        // onNewIntent, the flag is instead seen by the onCreate that follows the next relaunch.
        if ("favorite_modification_broadcast".equals(action)) {
            favoriteModified = true;
        } else {
            String action1 = intent.getAction();
            if ("FAVORITE_PUSH_DETAIL".equals(action1)) {
                favoriteModified = true;
            }
        }
    }
}
