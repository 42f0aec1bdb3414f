/*
 * Runs a program-guide screen: a scalable web view (LatteView) of programs, with a channel strip
 * and a time bar kept in step with it, plus two banner ad slots. onCreate looks up and checks
 * every required child view, builds the binding, sets up the web view's JavaScript bridge and
 * zoom, and hands the presenter its view, handler, genre and date data. When the screen is
 * reopened with the favorite-scroll extra, handleIntent reads the genre, date data, last active
 * time and web view back from the application object, which onStop saved there. The ad slot shown
 * is chosen by refreshLayoutVisibility, and only once the web, header and data readiness flags are
 * all true. loadBannerAds rebuilds both banners only when both ad readiness flags are true.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.CustomLatteSettingActivity;
import com.dalvavan.gguide.android.application.GGMApplication;
import com.dalvavan.gguide.android.fragment.SimpleDialogFragment;
import com.dalvavan.gguide.android.widget.LatteView;

import java.lang.ref.WeakReference;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;

import binding.EpgBinding;
import epg.view.EpgHourView;
import app.guide.ScheduleDates;
import app.ad.bridge.BridgeHandler;
import include.IncludeBinding;
import jp.co.miletro.ggm.android.agent.EpgEventAgent;
import jp.co.miletro.ggm.android.agent.StationDataAgent;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.agent.VersionInfoAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.EpgGenreCore;
import jp.co.miletro.ggm.android.presenter.EpgPresenter;
import jp.co.miletro.ggm.android.widget.epg.CoachMark;
import jp.co.miletro.ggm.android.widget.epg.DateSelectView;
import jp.co.miletro.ggm.android.widget.epg.EpgHeader;
import jp.co.miletro.ggm.android.widget.epg.GenreSelectView;
import epglayout.EpgHourLayoutData;
import listener.RefreshTimerListener;
import app.startup.RegionStationSource;
import app.startup.StationListHolder;
import startup.TimeComparator;
import task.TaggedRunnable;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import app.decode.util.AbstractDecoder;

// ============================================================
// 番組表
// ============================================================
public class EpgActivity extends ActivityBase {
	/**
	 * Blank final, set once in the static initializer below to 0.
	 */
	public static final int DEFAULT_MODE;

	static {
		DEFAULT_MODE = 0;
	}

	// バーナー広告
	public AdView adMobBanner;					//AdMobバナー
	/**
	 * Null until the first loadBannerAds; each reload destroys the old banner before making a new
	 * one, and onResume and onDestroy act on the current one.
	 */
	public AdManagerAdView adManagerBanner;	//GAMバナー
	/**
	 * Starts at 0, so the first onConfigurationChanged whose orientation differs from 0 counts as
	 * a change.
	 */
	public int lastOrientation;
	public EpgBinding binding;
	/**
	 * Screen density, read once in onCreate.
	 */
	public float density;
	/**
	 * Id returned by startScreen in onStart and handed back to finishScreen in onStop.
	 */
	public int sessionId;
	/**
	 * Taken in onCreate before handleIntent runs, because handleIntent compares its hour with the
	 * saved last active time.
	 */
	public long		startTime;
	/**
	 * Copied from the application's last active time when returning from favorites, and written
	 * back in onStop when it is not 0.
	 */
	public long 		favoriteScrollTime;
	/**
	 * When non-null, onStop copies it to the application object so a later visit can restore it.
	 */
	public EpgGenreCore	lastGenreCore;
	public ScheduleDates 	lastStationData;
	/**
	 * Filled by handleIntent from the application object; onCreate gives it to the presenter in
	 * place of the startup genre.
	 */
	public EpgGenreCore	pendingGenreCore;
	/**
	 * Filled by handleIntent; onCreate replaces the presenter's date parameters with it only when
	 * it is non-null.
	 */
	public ScheduleDates pendingStationData;
	/**
	 * Set to the application's saved web view only when the favorite scroll position is carried
	 * over.
	 */
	public LatteView 	latteView;
	/**
	 * Set by the favorite broadcast action and passed to presenter.forceReload in onCreate.
	 */
	public boolean 	favoriteChanged = false;
	/**
	 * True shows the GAM container, false the AdMob one; while true, rotation does not trigger the
	 * AdMob relayout.
	 */
	public boolean genreMode = false;
	/**
	 * Both this flag and adMobReady must be true before loadBannerAds builds anything.
	 */
	public boolean adManagerReady	= false;	//GAM広告生成終了
	public boolean adMobReady		= false;
	public boolean webReady 		= false;
	public boolean headerReady		= false;
	public boolean dataReady		= false;
	/**
	 * Consumed by refreshLayoutVisibility, which then reloads the banners instead of showing a
	 * container.
	 */
	public boolean pendingAdReload = false;

	/**
	 * Registered as the observer of UserSettingAgent in onCreate.
	 */
	public final TodayClickListener settingObserver = new TodayClickListener(this);
	/**
	 * Held by RegionStationSource only through a weak reference set in onCreate.
	 */
	public final DataListener dataListener = new DataListener(this);
	/**
	 * Added to StationListHolder at the end of onCreate.
	 */
	public final ActivityBaseHolder timeListener = new ActivityBaseHolder(this, 1);
	public final EpgPresenter	presenter	= new EpgPresenter();	// 番組表 関連の画面ロジックを提供する Presenter
	/**
	 * Becomes presenter.view in onCreate, before onStart calls presenter.resume.
	 */
	public final EpgActivityHolder presenterListener = new EpgActivityHolder(this);
	/**
	 * Passed to fetchDelivery in both onStart and onRestart.
	 */
	public final RefreshTimerListener refreshTask = new RefreshTimerListener(this, 3);
	/**
	 * Attached to the GAM banner right after its loadAd call; adMobListener is attached the same
	 * way to the AdMob banner.
	 */
	public final BannerAdListener adManagerListener = new BannerAdListener(this, 0);
	public final BannerAdListener adMobListener = new BannerAdListener(this, 1);

	/**
	 * Sizes the channel strip and time-bar children to the web view's current scale, then scrolls
	 * both to match the web view.
	 */
	public static void syncLayout(EpgActivity epgActivity) {
		LatteView scrollChild = (LatteView) epgActivity.binding.webView;
		if (scrollChild == null) {
			return;
		}
		float scale = scrollChild.getScale();
		int count = ((LinearLayout) epgActivity.binding.channelListFrame).getChildCount();
		// Each channel column is 90 units wide at scale 1; total is the exact width the whole
		// strip should reach.
		float width = 90.0f * scale;
		float total = count * width;
		float floor = (float) Math.floor(width);
		float height = (float) Math.ceil(width);
		int half = count / 2;
		float floorCount = floor * count;
		// Sum if the odd-indexed columns take the ceiling and the even-indexed ones the floor;
		// e.g. count 10 gives 5 ceil and 5 floor.
		float floorCeil = ((count - half) * height) + (half * floor);
		float ceilCount2 = height * count;
		float absFloor = Math.abs(total - floorCount);
		float absFloorCeil = Math.abs(total - floorCeil);
		float absCeil = Math.abs(total - ceilCount2);
		// Chooses the rounding whose sum lands nearest total: 1 all floor, 2 alternating, 3 all
		// ceil. Example: scale 1.17, 10 columns, width 105.3, total 1053; sums 1050, 1055, 1060
		// differ by 3, 2, 7, so mode 2. Ties lean to the larger widths; a whole width such as 135
		// gives mode 3.
		int mode = ((absFloor >= absFloorCeil) ? (absFloorCeil < absCeil ? 2 : 3) : (absFloor < absCeil ? 1 : 3));
		int leftmost = 0;
		for (int i = 0; i < count; i++) {
			ViewGroup.LayoutParams params = ((LinearLayout) epgActivity.binding.channelListFrame).getChildAt(i).getLayoutParams();
			// The last column takes whatever is left so the widths add up to total; in the example
			// nine columns sum to 949, leaving (int)(1053 - 949) = 104.
			if (i == count - 1) {
				params.width = (int) (total - leftmost);
			} else {
				int rounded;
				switch (mode) {
					case 1:
						rounded = (int) floor;
						break;
					case 2:
						rounded = (i % 2 != 0) ? (int) height : (int) floor;
						break;
					case 3:
						rounded = (int) height;
						break;
					default:
						rounded = Math.round(width);
						break;
				}
				params.width = rounded;
			}
			leftmost += params.width;
		}
		// Queued only after every width has been changed in place, so it sees the new params.
		epgActivity.runOnUiThread(new EpgLayoutRunnable(epgActivity, 3));
		int finalIndex = ((LinearLayout) epgActivity.binding.timeBarFrame).getChildCount();
		for (int i = 0; i < finalIndex; i++) {
			View child = ((LinearLayout) epgActivity.binding.timeBarFrame).getChildAt(i);
			ViewGroup.LayoutParams childParams = child.getLayoutParams();
			// Only EpgHourView children that carry layout data are resized; any other child keeps
			// its height.
			EpgHourLayoutData layoutInfo = (child instanceof EpgHourView) ? ((EpgHourView) child).getEpgHourLayoutData() : null;
			if (layoutInfo != null) {
				// Hour rows scale by the same factor as the web view and are rounded to whole
				// pixels.
				childParams.height = Math.round(layoutInfo.height * scale);
			}
		}
		epgActivity.runOnUiThread(new EpgLayoutRunnable(epgActivity, 1));
		// The channel strip follows only the horizontal scroll and the time bar only the vertical
		// scroll, so the headers stay lined up with the grid.
		LatteView webScroll = (LatteView) epgActivity.binding.webView;
		if (webScroll != null) {
			int x = webScroll.getScrollX();
			int y = ((LatteView) epgActivity.binding.webView).getScrollY();
			LinearLayout channelScroll = (LinearLayout) epgActivity.binding.channelListFrame;
			if (channelScroll != null) {
				channelScroll.scrollTo(x, 0);
			}
			LinearLayout timeBarScroll = (LinearLayout) epgActivity.binding.timeBarFrame;
			if (timeBarScroll != null) {
				timeBarScroll.scrollTo(0, y);
			}
		}
	}

	/**
	 * Does nothing until web and header are ready and data is ready. A pending reload clears
	 * itself together with dataReady and headerReady, so no container is shown until those flags
	 * are set again.
	 */
	public static void refreshLayoutVisibility(EpgActivity epgActivity) {
		if (epgActivity.webReady && epgActivity.headerReady) {
			if (epgActivity.dataReady) {
				if (epgActivity.pendingAdReload) {
					epgActivity.pendingAdReload = false;
					epgActivity.dataReady = false;
					epgActivity.headerReady = false;
					epgActivity.loadBannerAds();
				} else if (epgActivity.genreMode) {
					((LinearLayout) epgActivity.binding.adManagerContainer).setVisibility(View.VISIBLE);
					((LinearLayout) epgActivity.binding.adMobContainer).setVisibility(View.GONE);
				} else {
					((LinearLayout) epgActivity.binding.adManagerContainer).setVisibility(View.GONE);
					((LinearLayout) epgActivity.binding.adMobContainer).setVisibility(View.VISIBLE);
				}
			}
		}
	}

	/**
	 * Exposed to page scripts under the name "js" in onCreate; bridge calls arrive on a WebView
	 * thread, which is why the work is moved to the UI thread.
	 */
	public class JsObject {

		@JavascriptInterface
		public void onShortClickEvent(String action) {
			EpgActivity activity = EpgActivity.this;
			EpgPresenter epgPresenter = activity.presenter;
			// A tap is dropped unless station data for the current genre's SI type is cached and
			// program event data is present.
			if (StationDataAgent.getInstance().hasCachedStationData(epgPresenter.epgGenre.getSiType())
					&& EpgEventAgent.getInstance().hasEpgEventData()) {
				activity.runOnUiThread(new TaggedRunnable(epgPresenter, EpgActivity.this, action, 25));
			}
		}

		/**
		 * Accepts a message from the page and discards it.
		 */
		@JavascriptInterface
		public void debugMsg(String msg) {
		}
	}

	/**
	 * Negative hides the progress bar; positive opens the custom setting screen.
	 */
	public class CustomLatteZeroDialogListener implements SimpleDialogFragment.DialogListener {

		@Override
		public void negativeClick() {
			((ProgressBar) EpgActivity.this.binding.progressBar).setVisibility(View.GONE);
		}

		// はいタップ
		@Override
		public void positiveClick() {
			Intent intent = new Intent(EpgActivity.this, CustomLatteSettingActivity.class);
			EpgActivity.this.startActivity(intent);
		}
	}

	// For Fragment
	public final boolean closeOpenDialogs() {
		// Becomes true if either selection panel was visible and started closing, so handleBack
		// can consume the press.
		boolean isClose = false;
		GenreSelectView genreView = (GenreSelectView) binding.genreSelectView;
		if (genreView != null && genreView.getVisibility() == View.VISIBLE) {
			((GenreSelectView) binding.genreSelectView).animateClose(false);
			isClose = true;
		}
		DateSelectView dateView = (DateSelectView) binding.dateSelectView;
		if (dateView != null && dateView.getVisibility() == View.VISIBLE) {
			((DateSelectView) binding.dateSelectView).animateClose(false);
			isClose = true;
		}
		// Header panels are reset whenever both selection views exist, even if neither was open.
		if (binding.genreSelectView != null && binding.dateSelectView != null) {
			EpgHeader header = (EpgHeader) binding.epgHeader;
			if (header != null) {
				header.resetPanels();
			}
		}
		return isClose;
	}

	/** 戻るボタン処理 */
	@Override
	public final void handleBack() {
		// Back first closes an open panel, and leaves the screen only when none was open.
		if (!closeOpenDialogs()) {
			super.handleBack();
		}
	}

	//////////////////////////////////////////////////////////////////////////////////////////

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// レイアウトを展開し、必須のViewが見つからなければ例外を投げる
		View view = getLayoutInflater().inflate(R.layout.activity_epg, null, false);
		// Holds the id of the last lookup, so a failed lookup can name its resource in the
		// exception.
		int id;
		// Any missing view leaves missingView and falls through to the throw; success leaves bind
		// and skips it.
		bind:
		{
			missingView:
			{
				id = R.id.ad_manager_container;
				LinearLayout adManagerContainer = ViewBindings.findChildViewById(view, id);
				if (adManagerContainer == null) break missingView;
				id = R.id.ad_mob_container;
				LinearLayout adMobContainer = ViewBindings.findChildViewById(view, id);
				if (adMobContainer == null) break missingView;
				id = R.id.ch_list_area;
				FrameLayout channelListArea = ViewBindings.findChildViewById(view, id);
				if (channelListArea == null) break missingView;
				id = R.id.chListFog;
				View channelListFog = ViewBindings.findChildViewById(view, id);
				if (channelListFog == null) break missingView;
				id = R.id.ch_list_frame;
				LinearLayout channelListFrame = ViewBindings.findChildViewById(view, id);
				if (channelListFrame == null) break missingView;
				id = R.id.ch_list_scroll;
				HorizontalScrollView channelListScroll = ViewBindings.findChildViewById(view, id);
				if (channelListScroll == null) break missingView;
				id = R.id.coachMark;
				CoachMark coachMark = ViewBindings.findChildViewById(view, id);
				if (coachMark == null) break missingView;
				id = R.id.dateSelectView;
				DateSelectView dateSelectView = ViewBindings.findChildViewById(view, id);
				if (dateSelectView == null) break missingView;
				id = R.id.dialog_background;
				FrameLayout dialogBackground = ViewBindings.findChildViewById(view, id);
				if (dialogBackground == null) break missingView;
				id = R.id.epg_header;
				EpgHeader epgHeader = ViewBindings.findChildViewById(view, id);
				if (epgHeader == null) break missingView;
				id = R.id.epg_web_view;
				LatteView webView = ViewBindings.findChildViewById(view, id);
				if (webView == null) break missingView;
				id = R.id.genreSelectView;
				GenreSelectView genreSelectView = ViewBindings.findChildViewById(view, id);
				if (genreSelectView == null) break missingView;
				id = R.id.include_adManager;
				View adManagerIncludeView = ViewBindings.findChildViewById(view, id);
				if (adManagerIncludeView == null) break missingView;
				// Each include's root is cast to FrameLayout and wrapped in its own
				// IncludeBinding.
				FrameLayout adManagerIncludeRoot = (FrameLayout) adManagerIncludeView;
				IncludeBinding adManagerInclude = new IncludeBinding(adManagerIncludeRoot, adManagerIncludeRoot, 17);
				id = R.id.include_admob;
				View adMobIncludeView = ViewBindings.findChildViewById(view, id);
				if (adMobIncludeView == null) break missingView;
				FrameLayout adMobIncludeRoot = (FrameLayout) adMobIncludeView;
				IncludeBinding adMobInclude = new IncludeBinding(17, adMobIncludeRoot, adMobIncludeRoot);
				id = R.id.latte_container;
				LinearLayout latteContainer = ViewBindings.findChildViewById(view, id);
				if (latteContainer == null) break missingView;
				id = R.id.progress_bar;
				ProgressBar progressBar = ViewBindings.findChildViewById(view, id);
				if (progressBar == null) break missingView;
				id = R.id.time_bar;
				ScrollView timeBar = ViewBindings.findChildViewById(view, id);
				if (timeBar == null) break missingView;
				id = R.id.timeBarFog;
				View timeBarFog = ViewBindings.findChildViewById(view, id);
				if (timeBarFog == null) break missingView;
				id = R.id.time_bar_frame;
				LinearLayout timeBarFrame = ViewBindings.findChildViewById(view, id);
				if (timeBarFrame == null) break missingView;
				FrameLayout root = (FrameLayout) view;
				id = R.id.webViewFog;
				View webViewFog = ViewBindings.findChildViewById(view, id);
				if (webViewFog == null) break missingView;

				// The root frame is passed in two argument positions.
				binding = new EpgBinding(root, adManagerContainer, adMobContainer, channelListArea,
						channelListFog, channelListFrame, channelListScroll, coachMark, dateSelectView,
						dialogBackground, epgHeader, webView, genreSelectView, adManagerInclude, adMobInclude,
						latteContainer, progressBar, timeBar, timeBarFog, timeBarFrame,
						root, webViewFog);
				((FrameLayout) findViewById(R.id.content_layout)).addView(root);
				// Reached only after every lookup succeeded and the root was added under
				// content_layout.
				break bind;
			}
			// Turns the failing id into its resource name for the message.
			String resourceName = view.getResources().getResourceName(id);
			throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
		}

		// Must come before handleIntent, which compares this time with the saved last active time.
		startTime = VersionInfoAgent.getInstance().getCorrectedTime();
		// Intent取得
		handleIntent(getIntent());

		density = getResources().getDisplayMetrics().density;

		// Presenter view and handler are set here, before onStart calls presenter.resume.
		presenter.view = presenterListener;
		presenter.handler = new Handler();

		// A genre restored from a favorites return wins over the user's startup genre.
		if (pendingGenreCore != null)	{ presenter.epgGenre = pendingGenreCore;}
		else							{ presenter.epgGenre = UserSettingAgent.getInstance().getStartupEpgGenreCore(); 	}
	
		if (pendingStationData != null)	{ presenter.dateParams = pendingStationData; }
		// True only if the intent carried the favorite-change action.
		presenter.forceReload = favoriteChanged;
		
		// listener登録
		((EpgHeader) binding.epgHeader).setOnHeaderActionListener(new BridgeHandler(this, 28));
		// 必要なViewを取得
		headerView = findViewById(R.id.normal_header);
		// The normal header is hidden and headerView is repointed at the program-guide header.
		headerView.setVisibility(View.GONE);
		headerView = (EpgHeader) binding.epgHeader;

		// ListenerはOnCreate時に登録
		((HorizontalScrollView) binding.channelListScroll).setOnTouchListener(new NoOpTouchListener(0));
		((ScrollView) binding.timeBar).setOnTouchListener(new NoOpTouchListener(1));
		((LatteView) binding.webView).setLatteViewListner(new EpgFinishCallback(this));

		((LatteView) binding.webView).setWebViewClient(new WebViewClient());

		// JavaScriptを有効化
		((LatteView) binding.webView).getSettings().setJavaScriptEnabled(true);
		// JavaScriptとAndroidをBridgeさせるクラスを追加
		((LatteView) binding.webView).addJavascriptInterface(new JsObject(), "js");
		// ピンチイン・アウトによる拡大を利用可とする
		((LatteView) binding.webView).getSettings().setBuiltInZoomControls(true);
		((LatteView) binding.webView).getSettings().setDisplayZoomControls(false);
		
		((LatteView) binding.webView).setOnLongClickListener(new UniqueIdLongClickListener(this, 0));

		// テキストのフォントサイズを設定
		((LatteView) binding.webView).getSettings().setTextZoom(100);

		// プラグインの設定はON
		((LatteView) binding.webView).getSettings().setPluginState(WebSettings.PluginState.ON);

		((LatteView) binding.webView).getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

		((FrameLayout) ((IncludeBinding) binding.adMobInclude).root).getViewTreeObserver().addOnGlobalLayoutListener(
				new EpgGlobalLayoutListener(this,0));
		((FrameLayout) ((IncludeBinding) binding.adManagerInclude).root).getViewTreeObserver().addOnGlobalLayoutListener(
				new EpgGlobalLayoutListener(this,1));
		
		// The window is hardware accelerated, while the web view itself is then
		// switched to a software layer. If the reflective call fails, the web view's layer type is
		// left unchanged.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
		// LatteViewのレイヤータイプをソフトウェアに設定
		try {
			((LatteView) binding.webView).getClass().getMethod("setLayerType", int.class, Paint.class)
					.invoke((LatteView) binding.webView, View.LAYER_TYPE_SOFTWARE, null);
		} catch (Exception e) {
		}
		// UserSetting PrefarenceListenerを設定
		UserSettingAgent.getInstance().setObserver(settingObserver);

		// The source gets a weak reference to the listener, so this link alone does not keep the
		// listener reachable.
		RegionStationSource source = RegionStationSource.instance;
		DataListener listener = dataListener;
		if (listener != null) {
			source.listenerRef = new WeakReference<>(listener);
		}
		StationListHolder.instance.addListener(timeListener);
	}

	// Intentの情報をローカルフィールドに吸い上げる
	public final void handleIntent(Intent intent) {
		// Set only when the favorite scroll position will be carried over; it decides whether the
		// saved web view is adopted.
		boolean isDurationCheck = false;
		// お気に入りから戻ってきたかのチェック
		if (intent.getBooleanExtra("INTENT_FAVORITE_SCROLL_POSITION", false)) {
			GGMApplication application = GGMApplication.instance;
			long lastActiveTime = application.lastActiveTime;
			favoriteScrollTime = lastActiveTime;
			pendingStationData = application.settingsHolder;
			pendingGenreCore = application.epgGenreCore;
			// A last active time of 0 means nothing was saved, so no scroll position is carried
			// over.
			if (lastActiveTime != 0L) {
				EpgPresenter epgPresenter = presenter;
				Date startDate = new Date(startTime);
				Date lastDate = new Date(lastActiveTime);
				new TimeComparator(null);
				Calendar startCalendar = Calendar.getInstance();
				Calendar lastCalendar = Calendar.getInstance();
				startCalendar.setTime(startDate);
				lastCalendar.setTime(lastDate);
				// 時刻(時)の差が1未満ならスクロール位置を引き継ぐ
				int diff = startCalendar.get(Calendar.HOUR_OF_DAY) - lastCalendar.get(Calendar.HOUR_OF_DAY);
				if (diff < 1) {
					epgPresenter.favoriteScroll = true;
				}
				// Checks the presenter's flag after the comparison, so a flag that was already
				// true also counts.
				if (epgPresenter.favoriteScroll) {
					isDurationCheck = true;
				}
			}
			if (isDurationCheck) {
				latteView = GGMApplication.instance.latteView;
			}
		}
		// お気に入り状態の変化を受信したかのチェック
		if ("favorite_broadcast_change".equals(intent.getAction())) {
			// お気に入り状態の変化を受信時はAPIリフレッシュ要求
			favoriteChanged = true;
		}
	}
	
	@Override
	public final void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps later getIntent calls in step with the newest intent before it is
		// parsed.
		setIntent(intent);
		handleIntent(intent);
	}

	@Override
	public final void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// The stored orientation is refreshed from the current resources; only AdMob, and only
		// outside genre mode, is relaid out, posted to its root so it runs after layout.
		if(newConfig.orientation != lastOrientation){
			lastOrientation = getResources().getConfiguration().orientation;
			if (!genreMode && adMobBanner != null) {
				((FrameLayout) ((IncludeBinding) binding.adMobInclude).root).post(new EpgLayoutRunnable(this, 4));
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();

		// Presenter resumes before the delivery fetch and the screen-view log.
		presenter.resume(this);

		fetchDelivery(this, refreshTask);
		
		// Logger
		String screenName = AbstractDecoder.getScreenName(this);
		LinkedHashMap<String, String> map = new LinkedHashMap<>();
		// Logged with category "sv" under this screen's name.
		map.put("category", "sv");
		BehaviorLog behaviorLog = new BehaviorLog(screenName, map);
		BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);

		sessionId = AppSessionTracker.INSTANCE.startScreen(AbstractDecoder.getPageName(this));
	}
	
	@Override
	public final void onResume() {
		super.onResume();
		// Banners are resumed only if loadBannerAds has already created them.
		presenter.resumeShade(this);

		//バナーの再開
		if (adMobBanner != null) {
			adMobBanner.resume();
		}
		if (adManagerBanner != null) {
			adManagerBanner.resume();
		}
	}

	@Override
	public final void onRestart() {
		super.onRestart();

		// After a restart the delivery is fetched again, a comeback is logged, and the presenter
		// checks whether the date has changed.
		fetchDelivery(this, refreshTask);

		AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
		presenter.checkDateChange();
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();

		// バナー破棄
		if (adMobBanner != null) {
			// Each banner is destroyed only if it was created.
			adMobBanner.destroy();
		}
		if (adManagerBanner != null) {
			adManagerBanner.destroy();
		}
		//setContentViewを使わずに表示させているので、明示的に解放が必要
		try {
			// The web view is detached from its container and any other parent, stopped, its cache
			// cleared, its clients removed, and destroyed last; any exception in this block is
			// discarded.
			HorizontalScrollView channelListScroll = (HorizontalScrollView) binding.channelListScroll;
			if (channelListScroll != null)
				channelListScroll.setOnTouchListener(null);
			cleanupView((FrameLayout) binding.dialogBackground);
			if ((LatteView) binding.webView != null) {
				// The container is found by id rather than through the binding.
				LinearLayout latteContainer = findViewById(R.id.latte_container);
				latteContainer.removeView((LatteView) binding.webView);

				((LatteView) binding.webView).stopLoading();
				try {
					ViewGroup parent = (ViewGroup) ((LatteView) binding.webView).getParent();
					if (parent != null) {
						parent.removeView((LatteView) binding.webView);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				((LatteView) binding.webView).clearCache(true);
				((LatteView) binding.webView).setWebChromeClient(null);
				((LatteView) binding.webView).setWebViewClient(null);
				this.unregisterForContextMenu((LatteView) binding.webView);
				((LatteView) binding.webView).removeAllViews();
				((LatteView) binding.webView).destroy();
			}
		}
		catch (Exception e) {

		}
	}

	@Override
	public final void onPause() {
		// The presenter pauses before the base class runs its own pause.
		presenter.pause();
		super.onPause();
	}

	@Override
	public final void onStop() {
		// Closes the session opened in onStart using the same id.
		AppSessionTracker.INSTANCE.finishScreen(sessionId, AbstractDecoder.getPageName(this));
		super.onStop();
		// Marks the presenter stopped and removes its pending refresh task from the handler so it
		// cannot fire while stopped.
		presenter.resumed = false;
		Handler handler = presenter.handler;
		if (handler != null) {
			handler.removeCallbacks(presenter.refreshTask);
		}
		// These values go to the application object so handleIntent can restore them on the next
		// favorites return.
		if (favoriteScrollTime != 0L) {
			GGMApplication.instance.lastActiveTime = favoriteScrollTime;
		}
		if (lastGenreCore != null) {
			GGMApplication.instance.epgGenreCore = lastGenreCore;
		}
		if (lastStationData != null) {
			GGMApplication.instance.settingsHolder = lastStationData;
		}
		LatteView webView = (LatteView) binding.webView;
		if (webView != null) {
			GGMApplication.instance.latteView = webView;
		}
	}

	/**
	 * バナー広告の高さに合わせてコンテナの高さを設定する
	 */
	public final void setBannerHeight(LinearLayout container, AdSize size) {
		// Banner height in dp converted to pixels, plus 8 px for the 4 px top and bottom padding.
		// Example: a 50 dp banner at density 2 gives 100 + 8 = 108.
		container.getLayoutParams().height = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, size.getHeight(), getResources().getDisplayMetrics()) + 8;
	}

	/**
	 * GAMとAdMobのバナーを生成して読み込む
	 */
	public final void loadBannerAds() {
		// If either ad readiness flag is still false, nothing happens.
		if (adManagerReady && adMobReady) {
			// The old banner is destroyed before it is replaced, and the include root is emptied
			// before the new one is added.
			if (adManagerBanner != null) { adManagerBanner.destroy(); }
			adManagerBanner = new AdManagerAdView(this);
			adManagerBanner.setAdUnitId(getString(R.string.ad_manager_banner_unit_id));
			adManagerBanner.setAdSizes(AdSize.BANNER);
			((FrameLayout) ((IncludeBinding) binding.adManagerInclude).root).removeAllViews();
			((FrameLayout) ((IncludeBinding) binding.adManagerInclude).root).addView(adManagerBanner);
			((LinearLayout) binding.adManagerContainer).setPadding(4, 4, 4, 4);
			setBannerHeight((LinearLayout) binding.adManagerContainer, adManagerBanner.getAdSize());
			AdManagerAdRequest adManagerRequest = new AdManagerAdRequest.Builder()
					.addCustomTargeting("area", String.valueOf(UserSettingAgent.getInstance().getAreaCode())).build();
			adManagerBanner.loadAd(adManagerRequest);
			adManagerBanner.setAdListener(adManagerListener);

			if (adMobBanner != null) { adMobBanner.destroy(); }
			adMobBanner = new AdView(this);
			adMobBanner.setAdUnitId(getString(R.string.ad_mob_banner_unit_id));
			((FrameLayout) ((IncludeBinding) binding.adMobInclude).root).removeAllViews();
			((FrameLayout) ((IncludeBinding) binding.adMobInclude).root).addView(adMobBanner);
			((LinearLayout) binding.adMobContainer).setPadding(4, 4, 4, 4);
			// Width is 0 before the first layout pass; in that case the full display or window
			// width is used.
			float adWidthPixels = ((FrameLayout) ((IncludeBinding) binding.adMobInclude).root).getWidth();
			float scaleFactor;
			// Up to Android 10 the display metrics are used; later versions use the window bounds
			// from getCurrentWindowMetrics, which exists only from API 30.
			if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
				Display display = getWindowManager().getDefaultDisplay();
				DisplayMetrics outMetrics = new DisplayMetrics();
				display.getMetrics(outMetrics);
				scaleFactor = outMetrics.density;
				if (adWidthPixels == 0f) { adWidthPixels = outMetrics.widthPixels; }
			} else {
				Rect windowMetrics = getWindowManager().getCurrentWindowMetrics().getBounds();
				scaleFactor = getResources().getDisplayMetrics().density;
				if (adWidthPixels == 0f) { adWidthPixels = windowMetrics.width(); }
			}
			// Example: 1080 px at density 2.75 gives (int) 392.7 = 392 dp.
			int widthDp = (int) (adWidthPixels / scaleFactor);

			AdSize adSize;
			// The anchored adaptive size comes from the orientation-specific call, with the
			// current-orientation call for any other value.
			switch (getResources().getConfiguration().orientation) {
				case Configuration.ORIENTATION_PORTRAIT:
					adSize = AdSize.getPortraitAnchoredAdaptiveBannerAdSize(this, widthDp);
					break;
				case Configuration.ORIENTATION_LANDSCAPE:
					adSize = AdSize.getLandscapeAnchoredAdaptiveBannerAdSize(this, widthDp);
					break;
				default:
					adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, widthDp);
					break;
			}
			adMobBanner.setAdSize(adSize);
			setBannerHeight((LinearLayout) binding.adMobContainer, adMobBanner.getAdSize());

			AdRequest request = new AdRequest.Builder().build();
			if (request != null) {
				adMobBanner.loadAd(request);
				adMobBanner.setAdListener(adMobListener);
			}
		}
	}

	@Override
	public final boolean dispatchTrackballEvent(MotionEvent event) {
		// Every trackball event is consumed here and never reaches the views.
		return true;
	}

	@Override
	public final boolean dispatchKeyEvent(KeyEvent event) {
		// D-pad left and right and the space key are consumed; all other keys take the default
		// dispatch.
		final int keyCode = event.getKeyCode();
		switch (keyCode) {
			case KeyEvent.KEYCODE_DPAD_LEFT:
			case KeyEvent.KEYCODE_DPAD_RIGHT:
			case KeyEvent.KEYCODE_SPACE:
				return true;
		}
		return super.dispatchKeyEvent(event);
	}

}
