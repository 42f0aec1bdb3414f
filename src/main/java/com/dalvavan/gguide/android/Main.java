/*
 * Draws the old programme grid by chaining asynchronous loads through the DataLoader callbacks.
 * extendsOnCreate requests the active URL list. Each asyncDataLoadProgress tag then parses the
 * data, caches it in DataCache under the request URL and starts the next stage. loadStations
 * filters the area's stations using the preference flags. loadEvents builds the event URL for the
 * chosen broadcast day. drawEvents places one EventView per programme at pixel offsets computed
 * from its start time and duration in seconds. "Now" comes from the server clock, when it has been
 * fetched, via currentTimeMillis.
 */
package com.dalvavan.gguide.android;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dalvavan.gguide.android.activity.RegionSelectionActivity;
import com.dalvavan.gguide.android.activity.SettingsActivity;
import com.dalvavan.gguide.android.activity.search.Search;
import com.dalvavan.gguide.android.data.ActiveUrls;
import com.dalvavan.gguide.android.data.EventData;
import com.dalvavan.gguide.android.data.StationData;
import com.dalvavan.gguide.android.interfaces.DataLoadListner;
import com.dalvavan.gguide.android.net.DataLoader;
import com.dalvavan.gguide.android.ui.EventView;
import com.dalvavan.gguide.android.ui.TimeBarView;
import com.dalvavan.gguide.android.util.AlarmManagerUtil;
import com.dalvavan.gguide.android.util.DataCache;
import com.dalvavan.gguide.android.util.FileUtils;
import com.dalvavan.gguide.android.util.HttpClientFactory;
import com.dalvavan.gguide.android.util.JsonParser;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.util.StationDataCache;
import com.dalvavan.gguide.android.util.UserTask;
import com.dalvavan.gguide.android.util.Utils;
import com.dalvavan.gguide.android.widget.CustomMenu;
import com.dalvavan.gguide.android.widget.TimeChangePullDown;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.TimeZone;

/**
 * 旧版の番組表画面. 地域の局と1日分 (5時〜29時) の番組を V3_0 のデータから読み込み, 局を列, 時刻を
 * 行とする表に並べる. 読み込みは activeurl.json → 局一覧 → 番組一覧の順で, 局一覧と番組一覧は
 * ファイルにも保存する (検索画面が局一覧のファイルを読む).
 * 日付はメニューの日付ボタン, 時刻はヘッダーの時間帯プルダウンで変える.
 */
public class Main extends BaseActivity implements DataLoadListner {

    private static final String TAG = Main.class.getSimpleName();

    /** サーバー時刻 (ミリ秒). 0 は未取得. */
    public static long ServerTime;

    /** ServerTime を取得したときの端末時刻 (ミリ秒). */
    public static long SystemTimeFromGotServerTime;

    /** 放送日の開始時刻 */
    private static final int DAY_START_HOUR = 5;

    /**
     * The grid has 24 rows starting at DAY_START_HOUR. With a start of 5, the last row is 4
     * o'clock on the next calendar day.
     */
    private static final int HOURS_PER_DAY = 24;

    /** 1時間の高さと1局の幅 (dp) */
    private static final int HOUR_HEIGHT_DP = 120;
    private static final int STATION_WIDTH_DP = 90;

    /**
     * onActivityResult reloads only when this code comes back with the settings screen's reload
     * result.
     */
    private static final int REQUEST_SETTINGS = SettingsActivity.REQUESTCODE_SETTINGS;

    /**
     * A shared scratch calendar used by drawEvents and scrollToHour. Each use sets its time first,
     * so no earlier value carries over.
     */
    private final Calendar mCal = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));

    private SharedPreferences mPreferences;
    private DataLoader mLoader;
    private float mDensity;

    /**
     * The area number parsed from the provinces value array, not the stored preference index.
     */
    private int mAreaCode;
    private String mEpgUrl;
    private String mSearchUrl;
    private String mStationUrl;
    private String mEventUrl;
    /**
     * yyyyMMdd of the broadcast day last requested. It is handed to each EventView.
     */
    private String mRequestDate;
    /**
     * Comma-joined ids of every station in the area list, not only the shown ones. It is passed to
     * search, settings and each EventView.
     */
    private String mStationIDs;

    /** 表に並べる局 (チャンネル選択と地デジ/BSの表示設定で絞った局) */
    private final ArrayList<StationData> mStations = new ArrayList<StationData>();

    private CustomMenu mMenu;
    private ScrollView mVerticalScroll;
    private LinearLayout mTimeColumn;
    private LinearLayout mStationRow;
    /**
     * Each EventView is positioned in this frame by left and top margins computed in drawEvents.
     */
    private FrameLayout mGrid;
    private TextView mStatus;

    /** プルダウンやメニューが開いている間, 番組枠へのタッチを止める */
    private final View.OnTouchListener mTouchBlocker = new View.OnTouchListener() {
        public boolean onTouch(View v, MotionEvent event) {
            // Consuming every touch here means the event view underneath never receives the tap.
            return true;
        }
    };

    @Override
    public void extendsOnCreate(Bundle savedInstanceState) {
        setContentView(R.layout.v1_main);
        // The same preferences file that RegionStationSource saves into, so keys here share a
        // namespace with it.
        mPreferences = getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE);
        mDensity = getResources().getDisplayMetrics().density;

        mVerticalScroll = (ScrollView) findViewById(R.id.main_vertical_scroll);
        mTimeColumn = (LinearLayout) findViewById(R.id.main_time_column);
        mStationRow = (LinearLayout) findViewById(R.id.main_station_row);
        mGrid = (FrameLayout) findViewById(R.id.main_grid);
        mStatus = (TextView) findViewById(R.id.main_status);

        mPullDown = (TimeChangePullDown) findViewById(R.id.main_pulldown);
        // Pull-down items are told apart only by their view id in onPulldownItemClick.
        mPullDown.setPulldownItemClickLisner(new View.OnClickListener() {
            public void onClick(View v) {
                onPulldownItemClick(v.getId());
            }
        });

        mMenu = (CustomMenu) findViewById(R.id.main_menu);
        mMenu.ChangeView(LayoutInflater.from(this).inflate(R.layout.v1_menu, null));
        mMenu.setClickLisnerViews(new View.OnClickListener() {
            public void onClick(View v) {
                onMenuItemClick(v.getId());
            }
        });
        // The defaults match those read in loadStations, so with nothing stored both station types
        // are shown.
        mMenu.setChecked(mPreferences.getBoolean("uiej.android.epg.channel.tideji.check", true),
                mPreferences.getBoolean("uiej.android.epg.channel.bs.check", true));
        mMenu.setCheckLisnerViews(new CompoundButton.OnCheckedChangeListener() {
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                // Any checkbox other than tideji_check is treated as the BS one.
                String key = (button.getId() == R.id.tideji_check) ? "uiej.android.epg.channel.tideji.check"
                        : "uiej.android.epg.channel.bs.check";
                // The flag is committed before loadStations runs, because loadStations reads it
                // back from the preferences rather than from the checkbox.
                mPreferences.edit().putBoolean(key, isChecked).commit();
                loadStations();
            }
        });

        mLoader = new DataLoader(getCacheDir().getAbsolutePath(), mPreferences,
                Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID),
                Utils.getVersion(this), Utils.isDebuggable(this));
        mLoader.setDataLoadListner(this);

        // 地域が未設定なら地域選択へ (選択後にこの画面へ戻る)
        int areaCodeIdx = mPreferences.getInt("uiej.android.epg.area.code", AppConstants.INVALID_AREA_CODE_IDX);
        // An index below zero cannot pick an area. The screen hands over to region selection and
        // finishes before any load starts, and return skips the rest of setup.
        if (areaCodeIdx < 0) {
            Intent intent = new Intent(this, RegionSelectionActivity.class);
            intent.putExtra(RegionSelectionActivity.FORWARD_TARGET, RegionSelectionActivity.TARGET_MAIN);
            startActivity(intent);
            finish();
            return;
        }
        // The stored preference is an index. The area code used in URLs is the integer parsed from
        // the provinces value entry at that index.
        mAreaCode = Integer.parseInt(getResources().getStringArray(R.array.entryvalues_provinces)[areaCodeIdx]);
        // Offset 0 is today's broadcast day, so before 5 o'clock the menu starts from yesterday's
        // date.
        mMenu.initDays(getBroadcastDay(0));
        // This runs after mMenu is set up, because handleIntent reads and toggles the menu.
        handleIntent(getIntent());
        mStatus.setText(R.string.v1_main_loading);
        // Starts the chain: the saved active URL, or the default when none has been saved.
        mLoader.loadRequest(DataLoader.REQUEST_TYPE_ACTIVE_URL,
                mPreferences.getString("uiej.android.epg.active.url", AppConfig.ACTIVE_URL));
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls see the new intent instead of the launching one.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * 設定画面の日付選択 (VIEW + …/epgview/date) ではメニューを開いて日付を選ばせる.
     */
    private void handleIntent(Intent intent) {
        Uri uri = intent.getData();
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && uri != null
                && uri.getPath() != null && uri.getPath().endsWith("/epgview/date") && !mMenu.getIsOpenMenu()) {
            mMenu.changeState(this);
        }
    }

    @Override
    protected void onDestroy() {
        // Guards the case where onDestroy runs before extendsOnCreate created the loader.
        if (mLoader != null) {
            mLoader.cleanup();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SETTINGS && resultCode == SettingsActivity.RESULT_RELOAD) {
            // The whole cache is cleared so the reload fetches fresh lists instead of reusing
            // cached objects under the same URLs.
            DataCache.getInstance().clear();
            mLoader.loadRequest(DataLoader.REQUEST_TYPE_ACTIVE_URL,
                    mPreferences.getString("uiej.android.epg.active.url", AppConfig.ACTIVE_URL));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // メニューキーで日付・表示設定のメニューを開閉する
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            mMenu.changeState(this);
            // Touch blocking follows the menu's new open state after the toggle.
            setEventViewCanTouch(mMenu.getIsOpenMenu());
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //---------------------------------------------------------------
    // データ読み込み
    //---------------------------------------------------------------

    @Override
    public void asyncDataLoadStarted(String tag) {
        LogUtils.d(TAG, "load started: " + tag);
    }

    @Override
    public void asyncDataLoadRetrying(String tag) {
        LogUtils.d(TAG, "load retrying: " + tag);
    }

    @Override
    public void asyncDataLoadEnded(String tag, int resultCode) {
        // Only failures change the UI; a successful load is drawn by asyncDataLoadProgress.
        if (resultCode != EpgStatusCode.SUCCESS) {
            LogUtils.w(TAG, "load failed: " + tag + " result:" + resultCode);
            mStatus.setText(R.string.v1_main_load_error);
            mStatus.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void asyncDataLoadProgress(String tag, Object progressData, String sentURL, int progressResult) {
        if ("activeurl".equals(tag)) {
            ActiveUrls urls = new ActiveUrls();
            // A parse failure is reported through asyncDataLoadEnded so the error text shows.
            // Returning here stops the chain at this stage.
            if (JsonParser.parse((String) progressData, urls) != EpgStatusCode.SUCCESS) {
                asyncDataLoadEnded(tag, EpgStatusCode.FAILURE_JSON_PARSE_ERROR);
                return;
            }
            mEpgUrl = urls.getmEpgUrl();
            mSearchUrl = urls.getmSearchUrl();
            // For example, area code 13 gives the area URL followed by areastation13.json.
            mStationUrl = urls.getmAreaUrl() + "areastation" + mAreaCode + ".json";
            // 設定画面は保存した activeurl の URL で DataCache から ActiveUrls を引く
            DataCache.getInstance().put(sentURL, urls);
            // The resolved URLs are saved so other screens can read them.
            SharedPreferences.Editor editor = mPreferences.edit()
                    .putString("uiej.android.epg.active.url", sentURL)
                    .putString("uiej.android.epg.search.url", mSearchUrl)
                    .putString("uiej.android.epg.station.url", mStationUrl);
            // お知らせの週1回の取得は, お知らせのURLが変わったときに設定し直す (端末起動時は BootReceiver)
            String bgUrl = urls.getmBgNotificationUrl();
            // Rescheduling is skipped when notices are off or the URL equals the saved one, so
            // repeated launches with the same URL do not reset the alarm.
            if (mPreferences.getBoolean("uiej.android.epg.info.notification", true)
                    && !bgUrl.equals(mPreferences.getString("uiej.android.epg.bg.seved.notification.url", ""))) {
                AlarmManagerUtil.startAlarmToRandom(this, bgUrl);
                editor.putString("uiej.android.epg.bg.seved.notification.url", bgUrl)
                        .putLong("uiej.android.epg.alarm.next.start.millis", System.currentTimeMillis());
            }
            // A single commit covers the URLs and, when set, the alarm keys.
            editor.commit();
            // The server time is fetched alongside the station request and is not awaited. Until
            // it arrives, currentTimeMillis uses the device clock.
            loadServerTime(urls.getmTimeApiUrl());
            mLoader.loadRequest(DataLoader.REQUEST_TYPE_STATION_DATA, mStationUrl);
        } else if ("station".equals(tag)) {
            // CACHE_TYPE_OBJECT means DataCache already holds the parsed list under this URL. For
            // any other type the string is parsed and cached, and it is written to the cache
            // directory only for CACHE_TYPE_NONE.
            if (progressResult != DataLoader.CACHE_TYPE_OBJECT) {
                ArrayList<StationData> list = new ArrayList<StationData>();
                if (JsonParser.parse((String) progressData, list) != EpgStatusCode.SUCCESS) {
                    asyncDataLoadEnded(tag, EpgStatusCode.FAILURE_JSON_PARSE_ERROR);
                    return;
                }
                if (progressResult == DataLoader.CACHE_TYPE_NONE) {
                    FileUtils.writeStationDataToCache(getCacheDir().getAbsolutePath(),
                            Utils.getLastPathComponent(sentURL), (String) progressData);
                }
                DataCache.getInstance().put(sentURL, list);
            }
            // Runs in every successful case, so a cached list still leads on to the events.
            loadStations();
        } else if ("evt".equals(tag)) {
            if (progressResult != DataLoader.CACHE_TYPE_OBJECT) {
                Hashtable<Integer, ArrayList<EventData>> events = new Hashtable<Integer, ArrayList<EventData>>();
                if (JsonParser.parse((String) progressData, events) != EpgStatusCode.SUCCESS) {
                    asyncDataLoadEnded(tag, EpgStatusCode.FAILURE_JSON_PARSE_ERROR);
                    return;
                }
                if (progressResult == DataLoader.CACHE_TYPE_NONE) {
                    FileUtils.writeEventDataToCache(getCacheDir().getAbsolutePath(),
                            Utils.getLastPathComponent(sentURL), (String) progressData);
                }
                DataCache.getInstance().put(sentURL, events);
            }
            // A response whose URL is not the latest requested day is cached but not drawn. This
            // keeps a late reply for an earlier day from replacing the current grid.
            if (sentURL.equals(mEventUrl)) {
                drawEvents((Hashtable<Integer, ArrayList<EventData>>) DataCache.getInstance().get(sentURL));
            }
        }
    }

    /**
     * サーバー時刻 ({"time": 秒}) を取得して ServerTime に保持する.
     */
    private void loadServerTime(String url) {
        // Without a time URL, ServerTime keeps its previous value.
        if (url == null) {
            return;
        }
        new UserTask<String, Void, Long>() {
            @Override
            public Long doInBackground(String... params) {
                try {
                    HttpResponse res = HttpClientFactory.getInstance(false, AppConstants.CONNECTION_TIMEOUT, AppConstants.SOCKET_TIMEOUT).execute(new HttpGet(params[0]));
                    return JsonParser.parse(EntityUtils.toString(res.getEntity(), "UTF-8"));
                } catch (Exception e) {
                    LogUtils.w(TAG, "Failed to get server time : " + e.getMessage());
                    // -1 marks a failure; onPostExecute ignores any value that is not positive.
                    return -1L;
                }
            }

            @Override
            public void onPostExecute(Long time) {
                if (time > 0) {
                    // The server sends seconds. Pairing the server time with the local time it was
                    // received lets currentTimeMillis add the elapsed local time later.
                    ServerTime = time * 1000L;
                    SystemTimeFromGotServerTime = System.currentTimeMillis();
                }
            }
        }.execute(url);
    }

    /**
     * 読み込んだ局一覧から表に出す局を選び, 選んだ日の番組一覧を読み込む.
     */
    @SuppressWarnings("unchecked")
    private void loadStations() {
        ArrayList<StationData> all = (mStationUrl == null) ? null
                : (ArrayList<StationData>) DataCache.getInstance().get(mStationUrl);
        // No station list has been cached yet, for example when a checkbox is toggled before
        // loading finishes, so nothing is drawn.
        if (all == null) {
            return;
        }
        boolean showTb = mPreferences.getBoolean("uiej.android.epg.channel.tideji.check", true);
        boolean showBs = mPreferences.getBoolean("uiej.android.epg.channel.bs.check", true);
        // Wrapping in commas makes contains match whole ids. For example, ",1,12," does not
        // contain ",2," even though "12" contains "2".
        String myIds = "," + mPreferences.getString("uiej.android.epg.my.station.ids", "") + ",";
        StringBuilder ids = new StringBuilder();
        mStations.clear();
        for (StationData station : all) {
            StationDataCache.getInstance().put(station.getmStationID(), station);
            ids.append(ids.length() > 0 ? "," : "").append(station.getmStationID());
            // BS stations follow the BS flag; every other category follows the tideji flag.
            boolean typeShown = (station.getmCategoryID() == StationData.STATION_TYPE_BS) ? showBs : showTb;
            // チャンネル選択が未設定のときは全局を出す
            boolean selected = myIds.length() <= 2 || myIds.contains("," + station.getmStationID() + ",");
            if (typeShown && selected) {
                mStations.add(station);
            }
        }
        mStationIDs = ids.toString();
        // The full id list is rewritten on every station load, including toggles of the
        // checkboxes.
        mPreferences.edit().putString("uiej.android.epg.station.ids", mStationIDs).commit();
        // Events are requested even when no station passes the filters; the grid then has no
        // columns.
        loadEvents();
    }

    private void loadEvents() {
        Calendar day = getBroadcastDay(mCurrentDate);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        format.setTimeZone(day.getTimeZone());
        // The date is formatted in Asia/Tokyo. At 2 o'clock on day D, offset 0 therefore requests
        // day D-1.
        mRequestDate = format.format(day.getTime());
        setHedderDate(day.get(Calendar.MONTH) + 1, day.get(Calendar.DATE), day.get(Calendar.DAY_OF_WEEK));
        // For example, area 13 gives the EPG URL followed by epg13_ and the eight-digit date and
        // .json.
        mEventUrl = mEpgUrl + "epg" + mAreaCode + "_" + mRequestDate + ".json";
        mLoader.loadRequest(DataLoader.REQUEST_TYPE_EVENT_DATA, mEventUrl);
    }

    //---------------------------------------------------------------
    // 表の描画
    //---------------------------------------------------------------

    private int dp(int value) {
        // Rounds to the nearest pixel. At density 1.5, 120 dp gives 180.5, truncated to 180; at
        // density 0.75, 90 dp gives 68.
        return (int) (value * mDensity + 0.5f);
    }

    private void drawEvents(Hashtable<Integer, ArrayList<EventData>> events) {
        // The previous day's views are removed so a new day does not stack on top of the old one.
        mStatus.setVisibility(View.GONE);
        mTimeColumn.removeAllViews();
        mStationRow.removeAllViews();
        mGrid.removeAllViews();

        int hourHeight = dp(HOUR_HEIGHT_DP);
        int stationWidth = dp(STATION_WIDTH_DP);
        for (int h = 0; h < HOURS_PER_DAY; h++) {
            TimeBarView bar = new TimeBarView(this);
            // Row labels wrap at 24: h=0 shows 5, h=19 shows 0 and h=23 shows 4.
            bar.setText(String.valueOf((DAY_START_HOUR + h) % HOURS_PER_DAY));
            mTimeColumn.addView(bar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, hourHeight));
        }

        // Epoch seconds, the unit of event start times and durations.
        long dayStart = getBroadcastDay(mCurrentDate).getTimeInMillis() / 1000L;
        long now = currentTimeMillis() / 1000L;
        for (int col = 0; col < mStations.size(); col++) {
            StationData station = mStations.get(col);
            TextView name = new TextView(this);
            name.setText(station.getmStationName());
            name.setSingleLine(true);
            mStationRow.addView(name, new LinearLayout.LayoutParams(stationWidth, LinearLayout.LayoutParams.WRAP_CONTENT));

            ArrayList<EventData> list = (events != null) ? events.get(station.getmStationID()) : null;
            // A station with no programmes keeps its header but leaves its column empty.
            if (list == null) {
                continue;
            }
            for (EventData event : list) {
                long start = Math.max(event.getmStartTime(), dayStart);
                // Clipping to the day window: a 60-minute programme starting at 4:30 becomes 5:00
                // to 5:30, half a row high. A programme wholly outside the window gives end not
                // after start and is skipped.
                long end = Math.min(event.getmStartTime() + event.getmDuration(), dayStart + HOURS_PER_DAY * 3600L);
                if (end <= start) {
                    continue;
                }
                event.setmParent(station);
                EventView view = new EventView(this, mDensity);
                view.setTextSize(12);
                view.setText(event.getmTitle());
                view.setEventData(event);
                mCal.setTimeInMillis(event.getmStartTime() * 1000L);
                // Only the minute of the start is shown, from the Asia/Tokyo calendar.
                view.setTimeBoxText(String.format("%02d", mCal.get(Calendar.MINUTE)));
                // Programmes shorter than 15 minutes get the no-time-box states.
                boolean withBox = event.getmDuration() >= 15 * 60;
                // A programme counts as past once its clipped end is not after the server-adjusted
                // now.
                if (end <= now) {
                    view.setmState(withBox ? EventView.STATE_PAST : EventView.STATE_PAST_NO_TIME_BOX);
                } else {
                    view.setmState(withBox ? EventView.STATE_VALID : EventView.STATE_VALID_NO_TIME_BOX);
                }
                view.setmEpgUrl(mEpgUrl);
                view.setmSearchUrl(mSearchUrl);
                view.setmStationIDs(mStationIDs);
                view.setmEventRequestDate(mRequestDate);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(stationWidth,
                        (int) ((end - start) * hourHeight / 3600L));
                lp.leftMargin = col * stationWidth;
                // A start 90 minutes after 5:00 gives a top of 5400 × 180 / 3600 = 270 px.
                lp.topMargin = (int) ((start - dayStart) * hourHeight / 3600L);
                mGrid.addView(view, lp);
            }
        }
        // Minimum sizes make the scroll cover the full day and every column, even when few
        // programmes were drawn.
        mGrid.setMinimumHeight(HOURS_PER_DAY * hourHeight);
        mGrid.setMinimumWidth(mStations.size() * stationWidth);
        // Only today's grid jumps to the current hour; other days keep their scroll position.
        if (mCurrentDate == 0) {
            scrollToHour(-1);
        }
    }

    /**
     * 表をその時刻の行までスクロールする. -1 は現在時刻.
     */
    private void scrollToHour(int hour) {
        if (hour < 0) {
            mCal.setTimeInMillis(currentTimeMillis());
            hour = mCal.get(Calendar.HOUR_OF_DAY);
        }
        // The row index is counted from 5 o'clock: hour 3 gives (3 - 5 + 24) % 24 = 22 rows, and
        // hour 7 gives 2 rows.
        final int y = ((hour - DAY_START_HOUR + HOURS_PER_DAY) % HOURS_PER_DAY) * dp(HOUR_HEIGHT_DP);
        // Posting defers the scroll until the newly added rows are laid out.
        mVerticalScroll.post(new Runnable() {
            public void run() {
                mVerticalScroll.scrollTo(0, y);
            }
        });
    }

    //---------------------------------------------------------------
    // プルダウン・メニュー
    //---------------------------------------------------------------

    private void onPulldownItemClick(int id) {
        int hour;
        // Portrait and landscape ids map to the same hour.
        if (id == R.id.pulldown_morning || id == R.id.pulldown_land_morning) {
            hour = mPullDown.TIME_7_HOUR;
        } else if (id == R.id.pulldown_afternoon || id == R.id.pulldown_land_afternoon) {
            hour = mPullDown.TIME_12_HOUR;
        } else if (id == R.id.pulldown_evening || id == R.id.pulldown_land_evening) {
            hour = mPullDown.TIME_17_HOUR;
        } else if (id == R.id.pulldown_golden || id == R.id.pulldown_land_golden) {
            hour = mPullDown.TIME_19_HOUR;
        } else if (id == R.id.pulldown_night || id == R.id.pulldown_land_night) {
            hour = mPullDown.TIME_23_HOUR;
        } else {
            // Any other item scrolls to the current time.
            hour = -1;
        }
        scrollToHour(hour);
        // The pull-down, header focus and touch blocking are updated after the scroll is
        // scheduled.
        mPullDown.changeState(this);
        hedderUnFocusble(R.id.hedder_btn_daychange);
        setEventViewCanTouch(mPullDown.getIsOpen());
    }

    private void onMenuItemClick(int id) {
        // The menu toggles on every item click before the item's action runs.
        mMenu.changeState(this);
        setEventViewCanTouch(mMenu.getIsOpenMenu());
        if (id == R.id.menu_search_btn) {
            Intent intent = new Intent(this, Search.class);
            intent.putExtra(Search.STATION_IDS, mStationIDs);
            intent.putExtra(Search.SEARCH_URL, mSearchUrl);
            intent.putExtra("epg_url", mEpgUrl);
            startActivity(intent);
        } else if (id == R.id.menu_other_btn) {
            Intent intent = new Intent(this, SettingsActivity.class);
            intent.putExtra("station_ids", mStationIDs);
            startActivityForResult(intent, REQUEST_SETTINGS);
        } else {
            int[] dayButtons = { R.id.menu_day_1_btn, R.id.menu_day_2_btn, R.id.menu_day_3_btn, R.id.menu_day_4_btn,
                    R.id.menu_day_5_btn, R.id.menu_day_6_btn, R.id.menu_day_7_btn, R.id.menu_day_8_btn };
            // Button position is the day offset: the eight buttons cover offsets 0 to 7.
            for (int i = 0; i < dayButtons.length; i++) {
                if (dayButtons[i] == id) {
                    mMenu.setDays(i);
                    mCurrentDate = i;
                    loadEvents();
                }
            }
        }
    }

    /**
     * BaseActivity passes true while the time pull-down or the menu is open.
     */
    @Override
    public void setEventViewCanTouch(boolean canTouch) {
        for (int i = 0; i < mGrid.getChildCount(); i++) {
            // Sets or clears the blocker on each event view currently in the grid.
            mGrid.getChildAt(i).setOnTouchListener(canTouch ? mTouchBlocker : null);
        }
    }

    @Override
    protected boolean getIsOpenMenu() {
        // Returns false before extendsOnCreate has created the menu.
        return mMenu != null && mMenu.getIsOpenMenu();
    }

    @Override
    protected CustomMenu getMenu() {
        return mMenu;
    }

    //---------------------------------------------------------------
    // 時刻
    //---------------------------------------------------------------

    /**
     * サーバー時刻を基準にした現在時刻.
     */
    private static long currentTimeMillis() {
        if (ServerTime > 0) {
            // Server time plus the local time elapsed since it arrived. For example, if ServerTime
            // was fetched 60 s ago, the result is ServerTime + 60000.
            return ServerTime + System.currentTimeMillis() - SystemTimeFromGotServerTime;
        }
        return System.currentTimeMillis();
    }

    /**
     * 今日から offset 日後の放送日の開始 (5時). 5時より前は前日の放送日.
     */
    private Calendar getBroadcastDay(int offset) {
        Calendar c = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        c.setTimeInMillis(currentTimeMillis());
        // Records the unadjusted hour, taken before any shift back a day.
        mTimeAdjustedHour = c.get(Calendar.HOUR_OF_DAY);
        // Before 5 o'clock the broadcast day started the previous day: 2:00 on day D gives 5:00 on
        // day D-1, while 5:00 gives 5:00 on day D.
        if (c.get(Calendar.HOUR_OF_DAY) < DAY_START_HOUR) {
            c.add(Calendar.DATE, -1);
        }
        // The offset is added after the early-morning shift, so offset 1 at 2:00 on day D gives
        // day D at 5:00.
        c.add(Calendar.DATE, offset);
        c.set(Calendar.HOUR_OF_DAY, DAY_START_HOUR);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    @Override
    public boolean isDispDate() {
        return true;
    }

    @Override
    public Context getSubContext() {
        return this;
    }

    @Override
    public boolean isDisplayDayChange() {
        return true;
    }
}
