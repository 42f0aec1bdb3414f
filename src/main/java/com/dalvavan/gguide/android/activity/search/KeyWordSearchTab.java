/*
 * Runs a paged keyword search for programs against a form-encoded HTTP endpoint and shows the hits
 * in a list that loads the next page when scrolled to its end. Pressing Enter in the search box,
 * or switching among the all, title and synopsis target buttons, resets the page counters, clears
 * the shared result list and starts a background KeywordSearchTask. Its onPostExecute appends the
 * results, records the server's page count and updates the footer and toasts. At most one task
 * runs at a time through mTask, which is cancelled before a new search starts and cleared when a
 * task finishes. Tapping a hit opens EventDetail only when its station is in the station cache,
 * which onCreate refills from a cached JSON file if the cache is empty.
 */
package com.dalvavan.gguide.android.activity.search;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.EventDetail;
import com.dalvavan.gguide.android.activity.SettingsActivity;
import com.dalvavan.gguide.android.data.SearchResult;
import com.dalvavan.gguide.android.data.SearchResultData;
import com.dalvavan.gguide.android.data.StationData;
import com.dalvavan.gguide.android.interfaces.DialogEventListener;
import com.dalvavan.gguide.android.ui.Dialogs;
import com.dalvavan.gguide.android.util.EventListAdapter;
import com.dalvavan.gguide.android.util.FileUtils;
import com.dalvavan.gguide.android.util.HttpClientFactory;
import com.dalvavan.gguide.android.util.JsonParser;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.util.StationDataCache;
import com.dalvavan.gguide.android.util.UserTask;
import com.dalvavan.gguide.android.util.Utils;
import com.dalvavan.gguide.android.widget.ToastMaster;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * @class KeyWordSearchTab
 * @brief キーワード検索画面を表すクラス
 * @brief This class represents a screen for keyword searching
 */
public class KeyWordSearchTab extends ListActivity implements View.OnClickListener, AbsListView.OnScrollListener {

    /**
     * Marks the total page count as unknown; resetCounters sets it so onPostExecute can spot the
     * first successful response of a new search, record the page count and clear the list.
     */
    private static final int INVALID_PAGE_COUNT = -1;
    /**
     * Search target codes; the selected one is sent as the search_target form value.
     */
    private static final int SEARCH_ALL = 0;
    private static final int SEARCH_TITLE = 1;
    private static final int SEARCH_SYNOPSIS = 2;
    /**
     * Prefix of the summary text that hideFooter puts in the footer, followed by the total result
     * count.
     */
    private static final String SEARCH_RESULT_DISPLAY = "検索結果: ";
    private static final String TAG = KeyWordSearchTab.class.getSimpleName();

    private Context mContext;
    private EditText mSearchBox;
    private String mSearchWords;
    private int mSelectedButton;
    private Button mSearchAllButton;
    private Button mSearchTitleButton;
    private Button mSearchSynopsisButton;
    /**
     * Page number reported by the last successful response; readNextPage compares it with
     * mTotalPageCount to decide whether more pages remain.
     */
    private int mPageID;
    /**
     * Page number sent in the next request; readNextPage increments it before starting a task and
     * the error paths decrement it again, so the next scroll asks for the same page.
     */
    private int mRequestPageID;
    /**
     * Total pages reported by the first response of the current search, or INVALID_PAGE_COUNT
     * until that response arrives.
     */
    private int mTotalPageCount;
    /**
     * Running sum of each response's result count, shown in the footer once the last page is
     * loaded.
     */
    private int mTotalResultCount;
    /**
     * Makes the found-count toast appear once per search rather than once per page.
     */
    private boolean mResultCountShown;
    private View mFooter;
    /**
     * True while the footer shows the loading indicator; the footer view stays attached to the
     * list from onCreate on, and this flag only tracks which content it shows.
     */
    private boolean mFooterAdded;
    private ProgressBar mSearchResultLoadingBar;
    private TextView mSearchResultLoadingText;
    private HttpClient mClient;
    /**
     * Shared station map keyed by station ID, used to fill the EventDetail extras for a tapped
     * hit.
     */
    private ConcurrentHashMap<Integer, StationData> mStationDataCache;
    /**
     * The search task in flight, or null; each start path cancels a running one first so that only
     * one request runs at a time.
     */
    private UserTask<String, Void, SearchResultData> mTask;
    /**
     * Comes from the launching intent; mMyStationIDs is what gets sent as station_id, and it falls
     * back to this value when no user list is stored.
     */
    private String mStationIDs;
    private String mMyStationIDs;
    private String mBaseUrl;
    private String mEpgUrl;
    private SharedPreferences mPreferences;
    /**
     * Capability bits from preferences, -1 when unset; only bit 8 is tested, to decide one menu
     * item.
     */
    private int mDeviceCapability;
    /**
     * Device ID from preferences; it is sent as the X-DeviceID header only when present.
     */
    private String mAndroidID;

    // After search request completed, search results will be stored in this structure.
    private SearchResultData mSearchResultData;
    /**
     * EventListAdapter bound to the same list object that mSearchResultData holds, so the screen
     * is updated by clearing or appending to that list and then calling notifyDataSetChanged.
     */
    private ListAdapter mAdapter;

    private View mEmptyView;
    private TextView mEmptyText;
    /**
     * Loading icon inside the list's empty view, separate from the footer's
     * mSearchResultLoadingBar.
     */
    private ProgressBar mProgressBar;

    /**
     * Error dialog created only when a tapped hit finds the station cache empty; onResume, onPause
     * and onDestroy show, hide and destroy it.
     */
    private Dialogs mDialogs;
    /**
     * Shared Tokyo-zone calendar that getStartTime and getDuration use to turn response times into
     * Unix seconds; each use clears it first so no fields from the previous conversion remain.
     */
    private static final Calendar CAL = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));

    /**
     * Reads the launch extras and preferences, refills the station cache if needed, wires the
     * search box and target buttons, and attaches the footer and adapter to the list.
     * mSearchResultData is created before the adapter so the adapter can bind to its result list.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.keyword_search);
        this.mContext = this;
        // Page counters start at the first page; mTotalPageCount is not set here, and
        // resetCounters sets it to INVALID_PAGE_COUNT when a search starts.
        this.mTotalResultCount = 0;
        this.mPageID = 1;
        this.mRequestPageID = 1;

        // Endpoints and the station list come from the launching intent when it carries extras;
        // otherwise built-in endpoints and an empty station list are used.
        Bundle extras = getIntent().getExtras();
        if ( extras != null ) {
            this.mStationIDs = extras.getString("station_ids");
            this.mBaseUrl    = extras.getString("search_url");
            this.mEpgUrl     = extras.getString("epg_url");
        }
        else {
            this.mStationIDs = "";
            this.mBaseUrl    = "http://epgsearch.example/EPGDServer/EPGDServer";
            this.mEpgUrl     = "http://epg.example/V3_0/epg/";

            if ( Utils.isDebuggable(mContext) ) {
                // In debuggable builds the version segment of the guide path gets a test suffix;
                // for example V3_0 becomes V3_0test, since $0 inserts the whole match.
                this.mEpgUrl = mEpgUrl.replaceAll("V[0-9]+_[0-9]+", "$0test");
            }
        }

        // Device capability, device ID, area index and the my-station list all come from this
        // private preferences file.
        mPreferences = getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE);
        this.mDeviceCapability = mPreferences.getInt("uiej.android.epg.device.capability", -1);
        this.mAndroidID = mPreferences.getString("uiej.android.epg.device.android.id", null);

        // "my station" is a feature where user can indicate his/her arbitrary station list.
        // If the user did not set this yet, all stations will be searched by default.
        setMyStationIDs();

        // When the shared cache is empty and an area index was stored, the station list for that
        // area is read back from a JSON file in the cache directory and put into the map. Any read
        // or parse failure leaves the cache empty, and onListItemClick later shows the
        // invalid-station toast and the error dialog.
        this.mStationDataCache = StationDataCache.getInstance();        
        if ( this.mStationDataCache != null ) {
            if ( this.mStationDataCache.size() == 0 ) {
                int areaCodeIdx = mPreferences.getInt("uiej.android.epg.area.code", -1);
                if ( areaCodeIdx >= 0 ) {
                    Log.w(TAG, "StationCache was empty! so now try reloading..");

                    String jsonStr = null;
                    try {
                        // getAreaCode turns the stored index into the area code that forms the
                        // file name.
                        jsonStr = FileUtils.readStationDataFromCache(getCacheDir().getAbsolutePath(),
                                                           "areastation" + String.valueOf(getAreaCode(areaCodeIdx)) + ".json");
                    } catch ( IOException e ) {
                        // Do nothing..
                    }

                    ArrayList<StationData> stationData = new ArrayList<StationData>();
                    if ( jsonStr != null ) {
                        // A return of 0 from JsonParser.parse is the success value; on any other
                        // value nothing is stored.
                        if ( JsonParser.parse(jsonStr, stationData) == 0 ) {

                            // Store all items to HashMap
                            int stationCount = stationData.size();
                            for ( int i = 0; i < stationCount; i++ ) {
                                // Keyed by station ID so onListItemClick can look up a hit's
                                // station directly.
                                this.mStationDataCache.put(stationData.get(i).getmStationID()
                                                         , stationData.get(i));
                            }

                            Log.d(TAG, "StationCache was successfully reloaded");
                        }
                    }
                }
            }
        }

        this.mSearchResultData = new SearchResultData();

        this.mSearchBox = (EditText) findViewById(R.id.searchbox);
        this.mSearchAllButton = (Button) findViewById(R.id.button_search_all);
        this.mSearchTitleButton = (Button) findViewById(R.id.button_search_title);
        this.mSearchSynopsisButton = (Button) findViewById(R.id.button_search_synopsis);
        // The all-target button starts disabled because it is the selected target; onClick keeps
        // the selected button disabled so it cannot trigger a repeat search.
        this.mSelectedButton = SEARCH_ALL;

        this.mSearchAllButton.setOnClickListener(this);
        this.mSearchTitleButton.setOnClickListener(this);
        this.mSearchSynopsisButton.setOnClickListener(this);
        this.mSearchAllButton.setEnabled(false);

        // Enter or D-pad center on key down starts a new search for the trimmed box text,
        // cancelling any running task first. The search key instead cancels, empties the box and
        // clears the results. Returning true consumes the key so the EditText does not handle it
        // as well.
        this.mSearchBox.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;
                final int action = event.getAction();
                if ( (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)
                     && action == KeyEvent.ACTION_DOWN) {
                   // A running task is cancelled and dropped so the check below finds no task and
                   // a new search can start at once.
                   if ( mTask != null ) {
                       if ( mTask.getStatus() == UserTask.Status.RUNNING ) {
                           mTask.cancel(true);
                           mTask = null;
                           if ( mProgressBar != null ) {
                               if ( mProgressBar.getVisibility() == ProgressBar.VISIBLE ) {
                                   hideLoadingStatus();
                               }
                           }
                       }
                   }
                   if ( mTask == null || ((mTask != null) && mTask.getStatus() != UserTask.Status.RUNNING) ) {
                       // If a task is running, do not begin a new task

                       mSearchWords = ((mSearchBox.getText() != null) ?
                               mSearchBox.getText().toString():null);
                       if ( mSearchWords != null ) {
                           mSearchWords = mSearchWords.trim();
                           // Whitespace-only input starts no search and leaves the current results
                           // in place.
                           if ( mSearchWords.length() > 0 ) {
                               resetCounters();
                               if ( mSearchResultData != null ) {
                                   // The list is cleared before the request so old hits disappear
                                   // at once, and the footer returns to its loading state if the
                                   // last search had finished.
                                   mSearchResultData.getmResults().clear();
                                   ((EventListAdapter)mAdapter).notifyDataSetChanged();
                                   if ( !mFooterAdded ) {
                                       showFooter();
                                   }
                               }
                               // Cleared so the first response of this search shows the
                               // found-count toast.
                               mResultCountShown = false;
                               mTask = new KeywordSearchTask().execute(mSearchWords);
                               showLoadingStatus();
                           }
                       }
                   }
                   handled = true;
                } else if ( (action == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_SEARCH) ) {
                    if ( mTask != null ) {
                        if ( mTask.getStatus() == UserTask.Status.RUNNING ) {
                            mTask.cancel(true);
                            mTask = null;
                        }
                    }
                    if ( mSearchBox != null ) {
                        mSearchBox.setText("");
                    }
                    mSearchWords = "";

                    clearContents();

                    handled = true;
                }
                return handled;
            }
        });

        // Hides the soft keyboard when the box loses focus.
        this.mSearchBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if ( !hasFocus ) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
        });

        // The client used for every search request; onDestroy shuts down its connection manager.
        this.mClient = HttpClientFactory.getInstance(false, 3000, 30000);

        ListView listView = getListView();
        // Added with isSelectable false, so the footer is not clickable and list positions map
        // straight onto the results list in onListItemClick.
        listView.addFooterView(getFooterView(), null, false);
        mFooterAdded = true;
        listView.setAdapter(getAdapter());
        listView.setOnScrollListener(this);

        // The empty view holds the prompt text and loading icon that showLoadingStatus and
        // hideLoadingStatus switch between; both stay null if the list has no empty view.
        this.mEmptyView = listView.getEmptyView();
        if ( this.mEmptyView != null ) {
            this.mEmptyText = (TextView) mEmptyView.findViewById(R.id.emptyTextKeyword);
            this.mProgressBar = (ProgressBar) mEmptyView.findViewById(R.id.search_result_loading_icon);
        }
    }
    
    /**
     * Inflates the footer once and caches its icon and text; later calls return the same view.
     */
    private View getFooterView() {
        if ( mFooter == null ) {
            mFooter = getLayoutInflater().inflate(R.layout.search_result_footer, null);
            mSearchResultLoadingBar = (ProgressBar) mFooter.findViewById(R.id.search_result_loading_icon);
            mSearchResultLoadingText = (TextView) mFooter.findViewById(R.id.search_result_loading_text);
        }

        return mFooter;
    }
    
    /**
     * @brief Hide footer to indicate search completion
     * @brief フッターを非表示にし、検索の完了を表示する
     * @detail Called when search results of last page, completed
     * @detail 最終ページの検索結果の読み込みが完了した際に呼ばれます。
     */
    private void hideFooter() {
        // Acts only when the footer is in the loading state, so repeated calls keep the first
        // summary. The count is the sum in mTotalResultCount; for example, pages with 30 and 12
        // results give 42.
        if ( mFooterAdded ) {
            mSearchResultLoadingBar.setVisibility(ProgressBar.GONE);
            String displayString = SEARCH_RESULT_DISPLAY + mTotalResultCount + "件";
            mSearchResultLoadingText.setText(displayString);
            mFooterAdded = false;
        }
    }

    /**
     * @brief Display footer to indicate search in progress
     * @brief フッターを表示し、検索中を表示する
     * @detail Called each time scrolling to a page that follows first search result
     * @detail 最初の検索結果ページ以外の検索結果がスクロールされるたびに呼ばれます。
     */
    private void showFooter() {
        // Does nothing if the footer is already in the loading state.
        if ( !mFooterAdded ) {
            mSearchResultLoadingBar.setVisibility(ProgressBar.VISIBLE);
            mSearchResultLoadingText.setText(getResources().getString(R.string.read_more));

            mFooterAdded = true;
        }
    }

    // Replaces the footer's loading indicator with the search error message
    private void clearFooter() {
        // Changes only a footer in the loading state; a finished summary is left alone.
        if ( mFooterAdded ) {
            mSearchResultLoadingBar.setVisibility(ProgressBar.GONE);
            mSearchResultLoadingText.setText(getResources().getString(R.string.toast_event_search_error));

            mFooterAdded = false;
        }
    }

    /**
     * Shows the in-progress text and icon in the empty view, which the user sees while the list is
     * empty during the first request of a search.
     */
    private void showLoadingStatus() {
        if ( mEmptyText != null ) {
            mEmptyText.setText(R.string.search_in_progress);
        }
        if ( mProgressBar != null ) {
            mProgressBar.setVisibility(ProgressBar.VISIBLE);
        }
    }

    /**
     * Restores the keyword prompt and hides the icon; called after each task finishes and whenever
     * a search is cancelled or cleared.
     */
    private void hideLoadingStatus() {
        if ( mEmptyText != null ) {
            mEmptyText.setText(R.string.search_prompt_keyword);
        }
        if ( mProgressBar != null ) {
            mProgressBar.setVisibility(ProgressBar.GONE);
        }
    }

    /**
     * Creates the adapter once, bound to the list inside mSearchResultData; that field must
     * already exist, and onCreate creates it first.
     */
    private ListAdapter getAdapter() {
        if ( mAdapter == null ) {
            mAdapter = new EventListAdapter(getApplicationContext());
            ((EventListAdapter)mAdapter).setData(mSearchResultData.getmResults());
        }
        return mAdapter;
    }

    /**
     * Builds the menu with the item IDs that onMenuItemSelected switches on: 2 for search, 3 for
     * the reservation list and 5 for settings.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);

        menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_search)
            .setIcon(R.drawable.ic_menu_search).setAlphabeticShortcut('s');
        // The > 0 test is needed because the unset default -1 has every bit set, so -1 & 8 is
        // nonzero and the item would otherwise appear.
        if ( this.mDeviceCapability > 0 &&
             (this.mDeviceCapability & 8) != 0 ) {
            menu.add(Menu.NONE, 3, Menu.NONE
                    , R.string.menu_reserve_list).setIcon(R.drawable.ic_menu_1seg).setAlphabeticShortcut('r');
        }
        menu.add(Menu.NONE, 5, Menu.NONE, R.string.menu_setting)
            .setIcon(R.drawable.ic_menu_preferences).setAlphabeticShortcut('p');

        return true;
    }
    
    /**
     * Every item falls through to the superclass so its default handling still runs.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        Intent intent = null;

        switch (item.getItemId()) {
        case 2:
            // Item 2 resets the screen the same way the hardware search key does.
            if ( mTask != null ) {
                if ( mTask.getStatus() == UserTask.Status.RUNNING ) {
                    mTask.cancel(true);
                    mTask = null;
                }
            }
            if ( mSearchBox != null ) {
                mSearchBox.setText("");
            }
            mSearchWords = "";

            clearContents();

            break;
        case 3:
            // Starts whatever activity handles this action; tryStartActivity turns a missing
            // handler into a toast.
            intent = new Intent();
            intent.setAction("ACTION_DTV_RESERVATION_LIST");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            tryStartActivity(intent);

            break;
        case 5:
            intent = new Intent(this, SettingsActivity.class);
            // Settings receives the intent's station list, not the my-station list.
            intent.putExtra("station_ids", this.mStationIDs);
            startActivity(intent);

            break;
        default:
            break;
        }

        return super.onMenuItemSelected(featureId, item);
    }

    /**
     * A stored my-station list overrides the one from the intent; if no list is stored, the
     * intent's list is used.
     */
    private void setMyStationIDs() {
        if ( this.mPreferences != null ) {
            this.mMyStationIDs = mPreferences.getString("uiej.android.epg.my.station.ids", null);
        }
        if ( this.mMyStationIDs == null ) {
            this.mMyStationIDs = this.mStationIDs;
        }
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        
        // Re-read on each resume so a my-station list changed while paused is used in the next
        // request.
        setMyStationIDs();
        // Re-shows an error dialog that onPause hid.
        if ( this.mDialogs != null ) {
            this.mDialogs.show();
        }
    }
    
    /**
     * @brief 表示内容を消去する
     */
    private void clearContents() {
        // Unlike starting a new search, this also restores the prompt text and leaves the footer
        // as it is.
        resetCounters();
        if ( mSearchResultData != null ) {
            mSearchResultData.getmResults().clear();
            ((EventListAdapter)mAdapter).notifyDataSetChanged();
        }
        mResultCountShown = false;
        hideLoadingStatus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the dialog without destroying it so onResume can show it again.
        if(this.mDialogs != null){
            this.mDialogs.hide();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // A running request is cancelled and the client's connections are shut down, since the
        // activity will not use them again.
        if ( this.mTask != null ) {
            if ( this.mTask.getStatus() == UserTask.Status.RUNNING ) {
                this.mTask.cancel(true);
            }
        }
        if ( this.mClient != null ) {
            mClient.getConnectionManager().shutdown();
        }
        if ( this.mDialogs != null ){
            this.mDialogs.destroy();
        }
    }

    /**
     * For a later page, the footer switches to the error text and mRequestPageID steps back one,
     * so the next scroll to the end asks for the same page again. For example, a failed page 3
     * leaves mRequestPageID at 2, and readNextPage requests page 3 again.
     */
    private void showErrorToast() {
        Toast toast = Toast.makeText(this.mContext
                , getResources().getString(R.string.toast_event_search_error), Toast.LENGTH_SHORT);
        ToastMaster.setToast(toast);
        toast.show();
        if ( mRequestPageID > 1 ) {
            clearFooter();
            mRequestPageID--;
        }
    }

    /**
     * Turns whitespace-separated words into the comma-separated form sent as keywords; for
     * example, "news   sports" splits into two words and yields news,sports. Callers trim the text
     * first, so no leading empty word arises.
     */
    private String constructSearchTerms(String searchWord) {
        String[] words = searchWord.split("\\s+");
        if ( words != null ) {
            StringBuilder sb = new StringBuilder();
            int length = words.length;
            for ( int i = 0; i < length; ++i ) {
                if ( i != (length - 1) ) {
                    sb.append(words[i] + ",");
                } else {
                    sb.append(words[i]);
                }
            }
            return sb.toString();
        }
        return searchWord;
    }

    /**
     * Each branch records the new target, disables only its own button, hides the keyboard and
     * reruns the search for the current text; startTask does nothing more if the box is blank.
     */
    @Override
    public void onClick(View v) {
        // Switch the search target and start a new search when a non-selected button is pressed

        if ( v == mSearchAllButton && mSelectedButton != SEARCH_ALL ) {
            mSelectedButton = SEARCH_ALL;
            mSearchAllButton.setEnabled(false);
            mSearchTitleButton.setEnabled(true);
            mSearchSynopsisButton.setEnabled(true);

            hideSoftKeyBoard(v);

            startTask();
        } else if ( v == mSearchTitleButton && mSelectedButton != SEARCH_TITLE ) {
            mSelectedButton = SEARCH_TITLE;
            mSearchAllButton.setEnabled(true);
            mSearchTitleButton.setEnabled(false);
            mSearchSynopsisButton.setEnabled(true);

            hideSoftKeyBoard(v);

            startTask();
        } else if ( v == mSearchSynopsisButton && mSelectedButton != SEARCH_SYNOPSIS ) {
            mSelectedButton = SEARCH_SYNOPSIS;
            mSearchAllButton.setEnabled(true);
            mSearchTitleButton.setEnabled(true);
            mSearchSynopsisButton.setEnabled(false);

            hideSoftKeyBoard(v);

            startTask();
        }
    }

    private void hideSoftKeyBoard(View v) {
        InputMethodManager imm = (InputMethodManager) KeyWordSearchTab.this.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Same start sequence as the Enter key handler: cancel a running task, then, if the text is
     * not blank, reset the counters, clear the list, restore the footer and launch a task for page
     * 1.
     */
    private void startTask() {
        if ( mTask != null ) {
            if ( mTask.getStatus() == UserTask.Status.RUNNING ) {
                mTask.cancel(true);
                mTask = null;
                if ( mProgressBar != null ) {
                    if ( mProgressBar.getVisibility() == ProgressBar.VISIBLE ) {
                        hideLoadingStatus();
                    }
                }
            }
        }
        if ( mTask == null || ((mTask != null) && mTask.getStatus() != UserTask.Status.RUNNING) ) {
            // If a task is running, do not begin a new task

            mSearchWords = ((mSearchBox.getText() != null) ?
                    mSearchBox.getText().toString():null);
            if ( mSearchWords != null ) {
                mSearchWords = mSearchWords.trim();
                if ( mSearchWords.length() > 0 ) {
                    resetCounters();
                    if ( mSearchResultData != null ) {
                        mSearchResultData.getmResults().clear();
                        ((EventListAdapter)mAdapter).notifyDataSetChanged();
                        if ( !mFooterAdded ) {
                            showFooter();
                        }
                    }
                    mResultCountShown = false;
                    mTask = new KeywordSearchTask().execute(mSearchWords);
                    showLoadingStatus();
                }
            }
        }
    }

    /**
     * @brief 検索結果のページ情報を初期化するためのメソッド
     * @brief Reset variables that store page info about search results
     */
    private void resetCounters() {
        // Setting mTotalPageCount to INVALID_PAGE_COUNT lets onPostExecute recognize the first
        // response of the new search.
        mTotalResultCount = 0;
        mPageID = 1;
        mRequestPageID = 1;
        mTotalPageCount = INVALID_PAGE_COUNT;
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        super.onListItemClick(l, v, position, id);
        // The footer is not selectable, so position always indexes the results list.
        SearchResult result = mSearchResultData.getmResults().get(position);
        if ( result != null ) {
            // 指定されたstation_idがキャッシュになければ番組詳細を表示しない
            // 番組詳細画面で必要となるstation_typeを取得するため
            // The ESD id must match with one of the local cache to be able to have an 
            // EPG detail page from the search results 
            Intent eventDetail = new Intent(mContext, EventDetail.class);
            int stationID = result.getmStationID();
            eventDetail.putExtra("station_id", stationID);
            // EventDetail needs the station's name, category, logo and channel from the cache, so
            // a hit whose station is missing opens nothing.
            StationData stationData = mStationDataCache.get(stationID);
            if ( stationData != null ) {
                eventDetail.putExtra("epg_url", mEpgUrl);
                eventDetail.putExtra("station_name", stationData.getmStationName());
                eventDetail.putExtra("station_type", stationData.getmCategoryID());
                eventDetail.putExtra("station_logo_url", stationData.getmChImageFilePath());
                eventDetail.putExtra("station_ph_ch_num", stationData.getmPhysicalChNum());
                eventDetail.putExtra("program_id", result.getmEventID());
                eventDetail.putExtra("event_title", result.getmTitle());
                // Start is converted to Unix seconds first because getDuration subtracts it from
                // the end time.
                int startTime = getStartTime(result.getmStartTime());
                eventDetail.putExtra("event_start_time", startTime);
                eventDetail.putExtra("event_duration", getDuration(startTime, result.getmEndTime()));
                eventDetail.putExtra("event_request_date", result.getmAirDate());
                eventDetail.putExtra("station_ids", mStationIDs);
                eventDetail.putExtra("search_url", mBaseUrl);
                this.mContext.startActivity(eventDetail);
            } else {
                Toast toast =
                        Toast.makeText(this.mContext
                                , getResources().getString(R.string.toast_event_search_invalid_station_id)
                                , Toast.LENGTH_SHORT);
                ToastMaster.setToast(toast);
                toast.show();

                // An empty or missing cache means no stations were loaded at all; then an error
                // dialog is shown, and its event 0 finishes the activity.
                if ( this.mStationDataCache == null || this.mStationDataCache.size() == 0 ) {
                    this.mDialogs = new Dialogs(this);
                    this.mDialogs.setListener(new DialogEventListener() {
                        @Override
                        public void onDialogEvent(int eventType, Object data) {
                            switch(eventType) {
                                case 0:
                                    finish();
                                    break;
                                default:
                                    break;
                            }
                        }
                    });
                    mDialogs.showErrorDialog(getString(R.string.invalid_data_error_title), 
                                             getString(R.string.invalid_data_error_message));
                }
            }
        }
    }
    
    /**
     * @brief 放送開始時刻のUNIX時間を取得する
     * @param startTime 番組検索のレスポンスに記載されている放送開始時刻 (YYYYMMDDHHMMSS形式、日本時間)
     * @return 放送開始時刻のUNIX時間
     */
    private int getStartTime(String startTime) {
        int result = 0;

        // Clears the fields left by the previous conversion, so only the fields set below define
        // the time.
        CAL.clear();
        try {
            int year = Integer.parseInt(startTime.substring(0, 4));
            int month = Integer.parseInt(startTime.substring(4, 6));
            int day = Integer.parseInt(startTime.substring(6, 8));
            // The part after the date is HHMMSS, and dividing by 100 drops the seconds; for
            // example, 253000 gives 2530, so hour 25 and minute 30.
            int start = Integer.parseInt(startTime.substring(8)) / 100;
            int hour = start / 100;
            int min = start % 100;
            // Hours of 24 or more are treated as the next day; hour 25 becomes 01:30 and one day
            // is added.
            if ( hour < 24 ) {
                CAL.set(year, month - 1, day, hour, min);
            } else {
                CAL.set(year, month - 1, day, hour % 24, min);
                CAL.add(Calendar.DATE, 1);
            }
            // Milliseconds are turned into whole seconds; a string too short for the date fields
            // makes substring throw, and 0 is returned.
            result = (int)(CAL.getTimeInMillis() / 1000L);
        } catch ( final IndexOutOfBoundsException e ) {
            // Do nothing
        }

        return result;
    }

    /**
     * @brief 放送時間を秒単位で取得する
     * @param startTime 放送開始時刻のUNIX時間
     * @param endTime 番組検索のレスポンスに記載されている放送終了時刻 (YYYYMMDDHHMMSS形式、日本時間)
     * @return 放送時間（秒）
     */
    private int getDuration(int startTime, String endTime) {
        int result = 0;

        // Parses the end time the same way as getStartTime, including the rollover for hours of 24
        // or more.
        CAL.clear();
        try {
            int year = Integer.parseInt(endTime.substring(0, 4));
            int month = Integer.parseInt(endTime.substring(4, 6));
            int day = Integer.parseInt(endTime.substring(6, 8));
            int end = Integer.parseInt(endTime.substring(8)) / 100;
            int hour = end / 100;
            int min = end % 100;
            if ( hour < 24 ) {
                CAL.set(year, month - 1, day, hour, min);
            } else {
                CAL.set(year, month - 1, day, hour % 24, min);
                CAL.add(Calendar.DATE, 1);
            }
            // Duration is the end minus the start, in seconds; for example, a start at 23:30 and
            // an end written as 2530 on the same listed day give 7200.
            result = (int)(CAL.getTimeInMillis() / 1000L) - startTime;
        } catch ( final IndexOutOfBoundsException e ) {
            // Do nothing
        }

        return result;
    }

    /**
     * Requests the next page when one remains and no task is running; once the last page is in,
     * the footer switches to the total count.
     */
    private void readNextPage() {
        // While mTotalPageCount is INVALID_PAGE_COUNT or not yet set, mPageID 1 already meets this
        // test, so no further page is requested until the first response records the page count.
        // With 3 pages, a scroll to the end after page 1 requests page 2; after page 3 the footer
        // shows the summary.
        if ( mPageID >= mTotalPageCount ) {
            hideFooter();
            return;
        }

        // A running task is left alone; a later scroll event tries again.
        if ( mTask != null ) {
            if ( mTask.getStatus() == UserTask.Status.RUNNING ) {
                return;
            }
        }

        // Incremented before the task starts because doInBackground reads this field as the
        // page_id to send.
        ++mRequestPageID;
        showFooter();
        mTask = new KeywordSearchTask().execute(mSearchWords);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last visible row is the last row, footer included; this can fire many
        // times at the same position, and the running-task check in readNextPage keeps it to one
        // request.
        if ( totalItemCount == (firstVisibleItem + visibleItemCount) ) {
            // 画面可視の最後尾のカーソルが、リストに表示されている最後のカードと同じであれば、
            // 新たな検索結果を読み込んでくる。
            readNextPage();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Not in use
    }

    /**
     * @class KeywordSearchTask
     * @brief キーワード検索をスレッドで行うためのクラス
     * @param String キーワード
     */
    private class KeywordSearchTask extends UserTask<String, Void, SearchResultData> {
        /**
         * Outcome code that doInBackground sets and onPostExecute reads: 0 parsed, -2 parse
         * failure, -9 protocol error, -5 I/O error. It stays -100 when the status is not 200 or
         * reading the body fails.
         */
        private int statusCode;
        
        public KeywordSearchTask() {
            this.statusCode = -100;
        }

        /**
         * Builds a form POST from the outer search state and returns the parsed results with
         * statusCode set; it returns null only when the UTF-8 encoding is unsupported.
         */
        @Override
        public SearchResultData doInBackground(String... params) {
            // the search keywords
            String searchWord = params[0];
            SearchResultData searchData = new SearchResultData();

            // HTTP Post request
            HttpPost post = new HttpPost(KeyWordSearchTab.this.mBaseUrl);

            // HTTP Parameters
            HttpParams param = new BasicHttpParams();
            // Per-request timeouts in milliseconds: 3 seconds to connect and 30 seconds waiting
            // for data.
            HttpConnectionParams.setConnectionTimeout(param, 3000);
            HttpConnectionParams.setSoTimeout(param, 30000);
            post.setParams(param);

            // Add search criterias and create parameter entities
            ArrayList<NameValuePair> params_list = new ArrayList<NameValuePair>();
            params_list.add(new BasicNameValuePair("keywords", constructSearchTerms(searchWord)));
            // The station, target and page values are read from the outer fields when the task
            // runs, so they must be set before execute is called.
            params_list.add(new BasicNameValuePair("station_id", KeyWordSearchTab.this.mMyStationIDs));
            params_list.add(new BasicNameValuePair("search_target", String.valueOf(mSelectedButton)));
            params_list.add(new BasicNameValuePair("page_id", String.valueOf(KeyWordSearchTab.this.mRequestPageID)));
            // Page size of 30, the same 30 used in the more-than-one-page toast.
            params_list.add(new BasicNameValuePair("max_count", String.valueOf(30)));
            UrlEncodedFormEntity entity;
            try {
                entity = new UrlEncodedFormEntity(params_list, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return null;
            }
            entity.setContentType("application/x-www-form-urlencoded;charset=UTF-8;");

            if ( KeyWordSearchTab.this.mAndroidID != null ) {
                post.addHeader("X-DeviceID", KeyWordSearchTab.this.mAndroidID);
            }
            post.setEntity(entity);

            // Execute search and fetch results
            HttpResponse response;
            // Declared outside the try so the finally block can consume the body on every path and
            // let the connection be reused.
            HttpEntity confirm = null;
            try {
                response = KeyWordSearchTab.this.mClient.execute(post);
                if ( response != null ) {
                    confirm = response.getEntity();
                    if ( response.getStatusLine().getStatusCode() == HttpStatus.SC_OK ) {
                        try {
                            String responseValue =
                                EntityUtils.toString(confirm, "UTF-8");

                            // searchData is returned even when parsing fails; statusCode tells
                            // onPostExecute whether to use it.
                            if ( JsonParser.parse(responseValue, searchData) == 0 ) {
                                this.statusCode = 0;
                            } else {
                                this.statusCode = -2;
                            }
                        } catch ( IOException e ) {
                            // Reading the body failed; the status code stays unchanged
                        }
                    }
                }
            } catch ( ClientProtocolException e ) {
                this.statusCode = -9;
            } catch ( IOException e ) {
                this.statusCode = -5;
            } finally {
                try {
                    if ( confirm != null ) {
                        confirm.consumeContent();
                    }
                } catch(final IOException ignore) {
                    // Do nothing
                }
            }

            return searchData;
        }

        /**
         * Applies a finished request: on success it appends the page to the shared list, on
         * failure it shows an error and rolls back the requested page, and in every case it clears
         * mTask so a new task can start.
         */
        @Override
        public void onPostExecute(SearchResultData result) {
            hideLoadingStatus();
            if ( result != null ) {
                if ( this.statusCode == 0 ) {
                    if ( result.getmResultCount() > 0 ) {
                        // The first successful response of a search records the page count and
                        // clears the list once more before adding to it.
                        if ( mTotalPageCount == INVALID_PAGE_COUNT ) {
                            // Figure out page count
                            mTotalPageCount = result.getmPageCount();
                            if ( mSearchResultData != null ) {
                                mSearchResultData.getmResults().clear();
                            }
                        }

                        // Pages are appended in arrival order; mPageID takes the server's page
                        // number, which readNextPage compares with the page count.
                        mSearchResultData.getmResults().addAll(result.getmResults());
                        mPageID = result.getmPageID();
                        mTotalResultCount = mTotalResultCount + result.getmResultCount();

                        ((EventListAdapter)mAdapter).notifyDataSetChanged();

                        if ( mResultCountShown == false ) {
                            // More than one page means at least one full page of 30, so the toast
                            // says 30 or more; a single page reports its own count, and the footer
                            // switches to the summary at once.
                            if ( (mTotalPageCount > 1) ) {
                                Toast toast = Toast.makeText(mContext
                                        , String.valueOf(30) + "件以上見つかりました。", Toast.LENGTH_SHORT);
                                ToastMaster.setToast(toast);
                                toast.show();
                            } else {
                                Toast toast = Toast.makeText(mContext
                                        , String.valueOf(result.getmResultCount()) + "件見つかりました。", Toast.LENGTH_SHORT);
                                ToastMaster.setToast(toast);
                                toast.show();

                                hideFooter();
                            }
                            mResultCountShown = true;
                        }
                    } else {
                        // A zero result count adds nothing and leaves the counters as they were.
                        Toast toast = Toast.makeText(mContext
                                , "0件見つかりました。", Toast.LENGTH_LONG);
                        ToastMaster.setToast(toast);
                        toast.show();
                    }
                } else if ( this.statusCode == -6 ) {
                    showErrorToast();
                } else if ( this.statusCode == -7 ) {
                    showErrorToast();
                } else if ( this.statusCode == -5 ) {
                    // An I/O error on the first page shows a toast; on a later page it only resets
                    // the footer and steps mRequestPageID back so scrolling retries that page.
                    if ( mRequestPageID == 1 ) {
                        showErrorToast();
                    } else {
                        clearFooter();
                        --mRequestPageID;
                    }
                } else {
                    // Every other code, including -100, the parse failure -2 and the protocol
                    // error -9, gets the generic error toast.
                    showErrorToast();
                }
            } else {
                // A null result, which comes from the encoding failure, empties the list.
                if ( mSearchResultData != null ) {
                    mSearchResultData.getmResults().clear();
                    ((EventListAdapter)mAdapter).notifyDataSetChanged();
                }
            }
            mTask = null;
        }
    }
    
    /**
     * Looks up the area code at the stored index in the provinces value array; an index past the
     * array end or a non-numeric entry throws.
     */
    private int getAreaCode(int index){
        String[] entryValues = getResources().getStringArray(R.array.entryvalues_provinces);
        return Integer.parseInt(entryValues[index]);
    }
    /**
     * Bottom-aligned toast used for the activity-not-found message.
     */
    private void showToast(String msg, int length){
        Toast toast = Toast.makeText(this, msg, length);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        ToastMaster.setToast(toast);
        toast.show();
    }

    /**
     * Starts the activity; if no activity handles the intent, it logs a warning and shows a long
     * toast instead of failing.
     */
    private void tryStartActivity(Intent intent) {
        try{
            startActivity(intent);
        }catch(ActivityNotFoundException e){
            LogUtils.w(TAG, "ActivityNotFoundException - " + e.getMessage());
            showToast(getResources().getString(R.string.toast_oneseg_intent_error), Toast.LENGTH_LONG);
        }
    }
}
