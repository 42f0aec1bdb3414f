/*
 * Lists broadcast events found by a two-level genre search, fetched page by page over HTTP POST
 * and shown in a list that grows as it scrolls. The first spinner picks a top-level genre and
 * swaps the second spinner's entries. A selection in the second spinner clears the list and starts
 * a GenreSearchTask, and scrolling to the end starts tasks for the following pages until the
 * reported page count is reached. The task posts genre, station IDs and page number, parses the
 * JSON reply in the background, and in onPostExecute appends results, updates counters and footer,
 * or reports an error. Tapping a result opens EventDetail with station data from a shared cache
 * and times converted to epoch seconds in JST.
 */
package com.dalvavan.gguide.android.activity.search;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Spinner;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Acts as its own scroll listener, so reaching the end of the list leads to readNextPage.
 */
public class GenreSearchTab extends ListActivity implements AbsListView.OnScrollListener {

    // Debug
    private static final String TAG = GenreSearchTab.class.getSimpleName();
	
	// 放送局IDs
	private String mStationIDs;
	
	// 日時変換用 (JST)
	private static final Calendar CAL = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
		
    // 検索URL
    private String mBaseUrl;
    
	// EPG
    private String mEpgUrl;

    //ジャンル指定用
    private static final int GENRE_NEWS = 0x0000;
    private static final int GENRE_SPORTS = 0x0001;
    private static final int GENRE_INFO = 0x0002;
    private static final int GENRE_DRAMA = 0x0003;
    private static final int GENRE_MUSIC = 0x0004;
    private static final int GENRE_VARIETY = 0x0005;
    private static final int GENRE_MOVIE = 0x0006;
    private static final int GENRE_ANIME = 0x0007;
    private static final int GENRE_DOCUMENTARY = 0x0008;
    private static final int GENRE_SHOW = 0x0009;
    private static final int GENRE_HOBBY = 0x000a;
    private static final int GENRE_WELFARE = 0x000b;
    /**
     * 0xf is 15, so this value is not contiguous with the codes 0 to 11 above.
     */
    private static final int GENRE_OTHER = 0xf;
    /**
     * 0xffff_ffff is -1 as an int, so it is the smallest of these genre values, and the comparison
     * in the first spinner's listener treats every value of -1 or more alike.
     */
    private static final int GENRE_ALL = 0xffff_ffff;
    
    // 絞込みリスト: 1段目
	private Spinner m1stSpinner;
	/**
	 * Taken from m1stCategoryValues at the selected first-spinner position; it chooses both the
	 * second-level entries and the matching ID strings.
	 */
	private int mGenreID1;
	/**
	 * Parallel to spinner_1st_category_entries: the entry at index i selects the value at index i.
	 */
	private int[] m1stCategoryValues;
	private ArrayAdapter<CharSequence> mAdapter1;
	
	// 絞込みリスト: 2段目
	private Spinner m2ndSpinner;
	/**
	 * Sent as genre_id; an empty string leaves the parameter out. It stays null until a
	 * second-spinner selection above position 0 sets it.
	 */
	private String mGenreID2;
	private ArrayAdapter<CharSequence> mAdapter2;
	
	// リスト
	private ListAdapter mAdapter;

    // フッター
    private View mFooter;
    /**
     * Tracks whether the footer is in its loading state, not whether the view is attached: the
     * footer is added once in onCreate and never removed. showFooter acts only when this is false,
     * hideFooter and clearFooter only when it is true.
     */
    private boolean mFooterAdded;
    private ProgressBar mSearchResultLoadingBar;
    private TextView mSearchResultLoadingText;
	/**
	 * Prefix of the text hideFooter writes, followed by mTotalResultCount and 件.
	 */
	private static final String SEARCH_RESULT_DISPLAY = "検索結果: ";
	
	/**
	 * Sum of per-page result counts since the last reset.
	 */
	private int mTotalResultCount;
	
    // ページID
	private int mPageID;
	/**
	 * mPageID is the last page received from the server, mRequestPageID the page the next task
	 * asks for; readNextPage moves the latter ahead and error paths step it back so a failed page
	 * is asked for again.
	 */
	private int mRequestPageID;
	/**
	 * Marks the total page count as unknown until the first page of a search arrives.
	 */
	private static final int INVALID_PAGE_COUNT = -1;
	/**
	 * Starts at 0 because onCreate does not call resetCounters; as mPageID starts at 1, both 0 and
	 * -1 make readNextPage stop.
	 */
	private int mTotalPageCount;
	
	// 自機のデバイスID
	private String mAndroidID;
	
	// 自機の1SEGチューナー有無(bit flags)
	private int mDeviceCapability;

	// Context
    private Context mContext;

    // Internal Model
    private SearchResultData mSearchResultData;
    
    // Preference
    private SharedPreferences mPreferences;
    /**
     * Station IDs sent with each search: the stored preference if present, else mStationIDs from
     * the intent.
     */
    private String mMyStationIDs;
    
    /**
	 * 放送局情報のキャッシュ
	 */
	private ConcurrentHashMap<Integer, StationData> mStationDataCache;
    
	// まだHTTPアクセスしていないことを示す定数
	private static final int HTTP_STATUS_NONE = -100;
	
	// 結果ありを示す定数
	private static final int HTTP_STATUS_OK = 0;
	
	// JSON パース エラーを示す定数
	private static final int HTTP_STATUS_JSON_ERROR = -2;
    
	// HTTP 認証エラーを定数
	private static final int HTTP_STATUS_AUTH_ERROR = -7;
	
	// HTTP レスポンスエラーを示す定数
	private static final int HTTP_STATUS_RESPONSE_ERROR = -9;
	
	// IOException に対応する定数
	private static final int HTTP_STATUS_IO_ERROR = -5;
	
	/**
	 * Set to null by onPostExecute and wherever a running task is cancelled here; callers check
	 * its status before starting another.
	 */
	private UserTask<Void, Void, SearchResultData> mTask;
	    
	// Empty text view
	private View mEmptyView;

	// Loader
    private HttpClient mClient;
    
    // Substitutional empty text
    private TextView mEmptyText;
    
    // Substitutional progress bar
    private ProgressBar mProgressBar;
    
    // Dialogs
    private Dialogs mDialogs;

    // メニューID
	private final static int ACTIVITY_MENU_ID_SEARCH = Menu.FIRST + 1;
	private final static int ACTIVITY_MENU_ID_1SEG = Menu.FIRST + 2;
	private final static int ACTIVITY_MENU_ID_SETTINGS = Menu.FIRST + 4;
	
	// カウント表示しているか否か
	private boolean mResultCountShown;
    
	/**
	 * Reads URLs from the intent or defaults, loads device preferences, wires both spinners, the
	 * HTTP client, footer, adapter and scroll listener; no search starts here, only on a
	 * second-spinner selection.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.genre_search);
        mContext = this;
        
        // 初期化
        mTotalResultCount = 0;
        mPageID = 1;
        mRequestPageID = 1;

        // Intentがなければデフォルト値を設定
        Bundle extras = getIntent().getExtras();
        
        // With extras, keys that are absent leave the fields null; the defaults apply only when
        // there are no extras at all.
        if(extras != null){
        	mStationIDs = extras.getString("station_ids");
        	mBaseUrl = extras.getString("search_url");
        	mEpgUrl = extras.getString("epg_url");
        }else{
        	mStationIDs = "";
        	mBaseUrl = "http://search-api.example/EPGDServer/EPGDServer";
        	mEpgUrl = "http://guide-data.example/V3_0/epg/";
        	if(Utils.isDebuggable(mContext)) {
        		// $0 puts the matched version segment back, so a path part like V3_0 becomes
        		// V3_0test in debuggable builds.
        		mEpgUrl = mEpgUrl.replaceAll("V[0-9]+_[0-9]+", "$0test");
        	}
        }
        
        // Preferences
		mPreferences = getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
		// -1 when never stored, which hides the reservation menu item.
		mDeviceCapability = mPreferences.getInt("uiej.android.epg.device.capability", -1);
		// Null when absent, in which case no X-DeviceID header is sent.
		mAndroidID = mPreferences.getString("uiej.android.epg.device.android.id", null);
		// Must run after mStationIDs is set, since it falls back to it.
		setMyStationIDs();
		
		// Shared station cache that onListItemClick reads to build the detail intent.
		mStationDataCache = StationDataCache.getInstance();
		
		// 内部モデル
		mSearchResultData = new SearchResultData();
        
		// 絞込みリスト: 1段目
        m1stCategoryValues = getResources().getIntArray(R.array.spinner_1st_category_values);
        m1stSpinner = (Spinner) findViewById(R.id.spinner_1st_categories);
        m2ndSpinner = (Spinner) findViewById(R.id.spinner_2nd_categories);
		mAdapter1 = ArrayAdapter.createFromResource(this, R.array.spinner_1st_category_entries, R.layout.spinner_item);
		mAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m1stSpinner.setAdapter(mAdapter1);
		m1stSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// position indexes the values array that parallels the entries resource.
				mGenreID1 = m1stCategoryValues[position];
				
				// Stops a running search for the old genre before the second-level list changes.
				if(mTask != null && mTask.getStatus() == UserTask.Status.RUNNING) {
					mTask.cancel(true);
					mTask = null;
				}
				
				// Sets mTotalPageCount to -1, so scrolling fetches no more pages until a new
				// search's first page arrives.
				resetCounters();

				// GENRE_ALL is -1, so every value of -1 or more gets its own second-level list
				// from getAdapterForGenre, and smaller values get the full list.
				if(mGenreID1 >= GENRE_ALL) {
					// getAdapterForGenre returns null for values it has no case for.
					mAdapter2 = getAdapterForGenre(mGenreID1);
					mAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
					m2ndSpinner.setAdapter(mAdapter2);
				}else {
					// 第2階層
			        mAdapter2 = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_all, R.layout.spinner_item);
			    	mAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			    	m2ndSpinner.setAdapter(mAdapter2);
				}
				// Restores the prompt text and hides the progress icon in the empty view, since a
				// cancelled search may have left it in the loading state.
				hideLoadingStatus();
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				// nothing to do
			}
			
		});
		
		// 絞込みリスト: 2段目
        mAdapter2 = ArrayAdapter.createFromResource(this, R.array.spinner_2nd_category_entries_all, R.layout.spinner_item);
		mAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		m2ndSpinner.setAdapter(mAdapter2);
		m2ndSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				Spinner spinner = (Spinner)parent;
				String selectedItem = (String) spinner.getSelectedItem();
				// Position 0 never starts a search, so the list keeps its contents until a later
				// entry is chosen.
				if(position > 0) {
					// Position 1 is skipped as well when the first-level value is -2.
					if(position == 1 && mGenreID1 == -2) {
						return;
					}else {
						// values parallels the entries chosen for mGenreID1, so position 3 sends
						// values[3] as genre_id; with no values array the search runs without
						// genre_id.
						String[] values = get2ndCategoryGenreValues(mGenreID1);
						if(values != null) {
							mGenreID2 = values[position];
						}else {
							mGenreID2 = "";
						}

						if(mTask != null && mTask.getStatus() == UserTask.Status.RUNNING) {
							// タスク処理を停止
							mTask.cancel(true);
							mTask = null;
							
							if(mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
								hideLoadingStatus();
							}
						}
						
						// Holds in every case here, because the block above nulls any running
						// task.
						if(mTask == null || (mTask != null && mTask.getStatus() != UserTask.Status.RUNNING)) {
							resetCounters();
							
							// リストをクリア
							if(mSearchResultData != null) {
								// Empties the list the adapter shows and redraws, so old results
								// vanish before the new search starts.
								mSearchResultData.getmResults().clear();
								((EventListAdapter)mAdapter).notifyDataSetChanged();
								// Puts the footer back into the loading state if an earlier search
								// left it showing a count or error.
								if(!mFooterAdded) {
									showFooter();
								}
							}
							
							// カウント表示をリセット
							mResultCountShown = false;
							
							// タスク処理を新規作成
							mTask = new GenreSearchTask().execute();
							
							// プログレスバー表示
							showLoadingStatus();
						}
					}
				}
			}

			public void onNothingSelected(AdapterView<?> arg0) {
				// nothing to do
			}
		});
        
        // One client is shared by every task; its connection manager is shut down in onDestroy.
        mClient = HttpClientFactory.getInstance(false,
				3000,
				30000
				);
		
        // フッター用ビューを追加
    	ListView listView = getListView();
		// Added before setAdapter and marked not selectable, so taps on it reach no result; the
		// loading flag starts true to match.
		listView.addFooterView(getFooterView(), null, false);
		mFooterAdded = true;
		
		// アダプタをセット
		listView.setAdapter(getAdapter());

		// スクロールリスナをセット
		listView.setOnScrollListener(this);
		
		// Empty TextViewをセット
		mEmptyView = listView.getEmptyView();
		// The empty view holds the prompt text and progress icon used by showLoadingStatus and
		// hideLoadingStatus; without it both do nothing.
		if(mEmptyView != null) {
			mEmptyText = (TextView) mEmptyView.findViewById(R.id.emptyTextGenre);
			mProgressBar = (ProgressBar)mEmptyView.findViewById(R.id.search_result_loading_icon);
		}
	}
	
	private void showLoadingStatus() {
		if(mEmptyText != null) {
			mEmptyText.setText(R.string.search_in_progress);
		}
		if(mProgressBar != null) {
			mProgressBar.setVisibility(View.VISIBLE);
		}
	}
	
	private void hideLoadingStatus() {
    	// 読込中テキストに戻す
		if(mEmptyText != null) {
			mEmptyText.setText(R.string.search_prompt_genre);
		}
    	// プログレスバーを隠す
		if(mProgressBar != null) {
			mProgressBar.setVisibility(View.GONE);
		}
    }
	
	/**
	 * Maps a top-level genre value to its second-level entries resource and returns null for any
	 * other value; it must stay in step with get2ndCategoryGenreValues, whose arrays give the IDs
	 * for the same positions.
	 */
	private ArrayAdapter<CharSequence> getAdapterForGenre(int type) {
		ArrayAdapter<CharSequence> adapter = null;
		switch (type) {
	    case GENRE_ALL: // 全て
	    	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_all, R.layout.spinner_item);
	    	break;
	    case GENRE_NEWS: // ニュース
	    	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_news, R.layout.spinner_item);
	    	break;
	    case GENRE_SHOW:
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_show, R.layout.spinner_item);
	    	break;
	    case GENRE_SPORTS: // スポーツ
	    	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_sports, R.layout.spinner_item);
	    	break;
	    case GENRE_INFO: // 情報
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_info, R.layout.spinner_item);
	    	break;
	    case GENRE_MOVIE: // 映画
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_movie, R.layout.spinner_item);
	    	break;
	    case GENRE_ANIME: // アニメ
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_anime, R.layout.spinner_item);
	    	break;
	    case GENRE_DOCUMENTARY: // ドキュメンタリー
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_documentary, R.layout.spinner_item);
	    	break;
	    case GENRE_DRAMA: // ドラマ
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_drama, R.layout.spinner_item);
	    	break;
	    case GENRE_MUSIC: // 音楽
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_music, R.layout.spinner_item);
	    	break;
	    case GENRE_VARIETY: // バラエティ
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_variety, R.layout.spinner_item);
	    	break;
	    case GENRE_HOBBY: // 趣味/実用
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_hobby, R.layout.spinner_item);
	    	break;
	    case GENRE_WELFARE: // 福祉
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_welfare, R.layout.spinner_item);
	    	break;
	    case GENRE_OTHER: // その他
		   	adapter = ArrayAdapter.createFromResource(mContext, R.array.spinner_2nd_category_entries_other, R.layout.spinner_item);
	    	break;
	    default:
	    	break;
		}
		
		return adapter;
	}
	
	/**
	 * Returns the genre ID strings for the second spinner, indexed like the entries from
	 * getAdapterForGenre; null for unknown values, which makes the search omit genre_id.
	 */
	private String[] get2ndCategoryGenreValues(int type) {
		String[] genreValues = null;
		if(type == GENRE_ALL) { // 全て
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_all);
		}else if(type == GENRE_NEWS) { // ニュース
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_news);
		} else if (type == GENRE_SPORTS) { // スポーツ
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_sports);
		}else if(type == GENRE_INFO) { // 情報
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_info);
		}else if(type == GENRE_DRAMA) { // ドラマ
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_drama);
		}else if(type == GENRE_MUSIC) { // 音楽
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_music);
		}else if(type == GENRE_VARIETY) { // バラエティ
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_variety);
		}else if(type == GENRE_MOVIE) { // 映画
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_movie);
		}else if(type == GENRE_ANIME) { // アニメ
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_anime);
		}else if(type == GENRE_DOCUMENTARY) { // ドキュメンタリー
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_documentary);
		}else if(type == GENRE_SHOW) {
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_show);
		}else if(type == GENRE_HOBBY) { // 趣味/実用
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_hobby);
		}else if(type == GENRE_WELFARE) { // 福祉
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_welfare);
		}else if(type == GENRE_OTHER) { // その他
			genreValues = getResources().getStringArray(R.array.spinner_2nd_category_values_other);
		}

		return genreValues;
	}
	
	/**
	 * Inflates the footer once and keeps its icon and text views for the footer methods.
	 */
	private View getFooterView() {
    	if (mFooter == null) {
            mFooter = getLayoutInflater().inflate(R.layout.search_result_footer, null);
            
            // プログレス アイコン
            mSearchResultLoadingBar = (ProgressBar) mFooter.findViewById(R.id.search_result_loading_icon);
            
        	// メッセージ テキスト
	    	mSearchResultLoadingText = (TextView)mFooter.findViewById(R.id.search_result_loading_text);
        }
        return mFooter;
    }
	
	/**
	 * Ends the loading state by hiding the icon and showing the total, e.g. 検索結果: 12件 after 12
	 * results.
	 */
	private void hideFooter() {
		if(mFooterAdded) {
	        mSearchResultLoadingBar.setVisibility(View.GONE);
			mSearchResultLoadingText.setText(SEARCH_RESULT_DISPLAY + mTotalResultCount + "件");
			mFooterAdded = false;
		}
    }
    
	/**
	 * Shows the icon and the read-more text while a next page loads.
	 */
	private void showFooter() {
		if(!mFooterAdded) {
	        mSearchResultLoadingBar.setVisibility(View.VISIBLE);
			mSearchResultLoadingText.setText(getResources().getString(R.string.read_more));
			mFooterAdded = true;
		}
    }
    
	/**
	 * Replaces the footer text with the search error message after a failed later page; dropping
	 * the flag lets a retry show the loading state again.
	 */
	private void clearFooter() {
		if(mFooterAdded) {
			mSearchResultLoadingBar.setVisibility(View.GONE);
			mSearchResultLoadingText.setText(getResources().getString(R.string.toast_event_search_error));
			mFooterAdded = false;
		}
	}
    
    /**
     * Created once over the list inside mSearchResultData, so clearing or appending to that list
     * and calling notifyDataSetChanged updates the view with no new setData.
     */
    private ListAdapter getAdapter() {
    	if(mAdapter == null) {
            mAdapter = new EventListAdapter(getApplicationContext());
            ((EventListAdapter)mAdapter).setData(mSearchResultData.getmResults());
        }
    	return mAdapter;
    }

    /**
     * Returns paging to a fresh search: first page, zero count and unknown page total.
     */
    private void resetCounters() {
    	mTotalResultCount = 0;
        mPageID = 1;
        mRequestPageID = 1;
        mTotalPageCount = INVALID_PAGE_COUNT;
    }
    
    /**
     * The reservation item appears only when the stored capability is positive and has bit value 8
     * set; the default -1 hides it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu){
    	super.onCreateOptionsMenu(menu);
    	// 検索
    	menu.add(0, ACTIVITY_MENU_ID_SEARCH, 0, R.string.menu_search)
    	.setIcon(R.drawable.ic_menu_search)
    	.setAlphabeticShortcut('s');
    	// 1SEG予約
    	if(mDeviceCapability > 0 && (mDeviceCapability & 8) != 0 ) {
        	menu.add(0, ACTIVITY_MENU_ID_1SEG, 0, R.string.menu_reserve_list)
        	.setIcon(R.drawable.ic_menu_1seg)
        	.setAlphabeticShortcut('r');
    	}// end if
    	// 設定
    	menu.add(0, ACTIVITY_MENU_ID_SETTINGS, 0, R.string.menu_setting)
    	.setIcon(R.drawable.ic_menu_preferences)
    	.setAlphabeticShortcut('p');
    	
    	return true;
    }

    /**
     * Settings passes the station IDs on, search resets the screen, and the reservation item fires
     * an implicit intent; every case still reaches the superclass call.
     */
    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
    	Intent i;

    	// サブ画面へのIntent設定
    	switch(item.getItemId()){
    	case ACTIVITY_MENU_ID_SETTINGS:
    		i = new Intent(this, SettingsActivity.class);
    		i.putExtra("station_ids", mStationIDs);
    		startActivity(i);
    		break;
    	case ACTIVITY_MENU_ID_SEARCH:
			if(mTask != null && mTask.getStatus() == UserTask.Status.RUNNING) {
				mTask.cancel(true);
				mTask = null;
			}
			// 初期化
			clearContents();
    		break;
    	case ACTIVITY_MENU_ID_1SEG:
			Intent reserveList_i = new Intent();
			// Implicit action; when no app handles it, tryStartActivity shows a toast.
			reserveList_i.setAction("ACTION_DTV_RESERVATION_LIST");
			reserveList_i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			reserveList_i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			tryStartActivity(reserveList_i);
			break;
    	}
        
        return super.onMenuItemSelected(featureId, item);
    }
    
    /**
     * Resets paging, empties the list and restores the prompt; callers cancel any running task
     * first, as both callers here do.
     */
    private void clearContents() {
    	resetCounters();
    	// リストをクリア
		if(mSearchResultData != null) {
			mSearchResultData.getmResults().clear();
			((EventListAdapter)mAdapter).notifyDataSetChanged();
		}
    	// カウント表示をリセット
		mResultCountShown = false;
		hideLoadingStatus();
    }
    
    private void setMyStationIDs() {
    	if(mPreferences != null) {
    		mMyStationIDs = mPreferences.getString("uiej.android.epg.my.station.ids", null);
    	}
    	if(mMyStationIDs == null) {
    		mMyStationIDs = mStationIDs;
    	}
    }

    @Override
    protected void onResume() {
    	super.onResume();
    	// Re-read on each resume so a value stored while this screen was paused is used by the
    	// next request.
    	setMyStationIDs();
		// An error dialog raised from onListItemClick is hidden in onPause and shown again here.
		if(mDialogs != null) {
			mDialogs.show();
		}
    }
    
    @Override
	protected void onPause() {
    	super.onPause();
		if(mDialogs != null) {
			mDialogs.hide();
		}
	}
    
    @Override
	protected void onDestroy() {
    	super.onDestroy();
    	
    	// Cancels a running task and closes the shared client's connections; mTask itself is left
    	// set.
    	if(mTask != null && mTask.getStatus() == UserTask.Status.RUNNING) {
    		mTask.cancel(true);
    	}
    	if(mClient != null) {
    		mClient.getConnectionManager().shutdown();
    	}
		if(mDialogs != null) {
			mDialogs.destroy();
		}
	}

	/**
	 * Fetches one page for the current genre and mRequestPageID; it reads the activity's fields
	 * while it runs rather than copying them at start.
	 */
	private class GenreSearchTask extends UserTask<Void, Void, SearchResultData> {
		
		/**
		 * Set in doInBackground and read in onPostExecute; it stays HTTP_STATUS_NONE for a non-200
		 * reply or a failure while reading the body, which onPostExecute reports as a general
		 * error.
		 */
		private int statusCode = HTTP_STATUS_NONE;
		
		@Override
		public SearchResultData doInBackground(Void... params) {
			// A fresh result object per page; onPostExecute merges it into the shared list on the
			// UI thread.
			SearchResultData searchData = new SearchResultData();
			
			HttpPost httpPost = new HttpPost(mBaseUrl);
			HttpParams requestParams = new BasicHttpParams();
			// Per-request timeouts: 3 seconds to connect, 30 seconds waiting for data.
			HttpConnectionParams.setConnectionTimeout(requestParams, 3000);
			HttpConnectionParams.setSoTimeout(requestParams, 30000);
			httpPost.setParams(requestParams);
			ArrayList<NameValuePair> requestValues =  new ArrayList<NameValuePair>();
			// mGenreID2 must be set before the task starts; an empty value sends no genre filter.
			if(!mGenreID2.equals("")) {
				requestValues.add(new BasicNameValuePair("genre_id", mGenreID2));
			}
			requestValues.add(new BasicNameValuePair("station_id", mMyStationIDs));
			requestValues.add(new BasicNameValuePair("page_id", String.valueOf(mRequestPageID)));
			// Page size 30 is the same number the 30件以上 toast uses when more than one page exists.
			requestValues.add(new BasicNameValuePair("max_count", String.valueOf(30)));
			UrlEncodedFormEntity entity = null;
			try {
				// If UTF-8 is unsupported the null returned below sends onPostExecute to its
				// branch that clears the list.
				entity = new UrlEncodedFormEntity(requestValues, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				// should never occur
				return null;
			}
			entity.setContentType("application/x-www-form-urlencoded;charset=UTF-8;");
			
			//AndroidID
			if(mAndroidID != null) {
				httpPost.addHeader("X-DeviceID", mAndroidID);
			}
			
			httpPost.setEntity(entity);
			
			try {
				HttpResponse response = mClient.execute(httpPost);
				// Only a 200 reply is parsed; for any other reply the body is just consumed.
				if(response != null && response.getStatusLine().getStatusCode() == HttpStatus.SC_OK){
					HttpEntity dataEntity = response.getEntity();
					try {
						String json = EntityUtils.toString(dataEntity, HTTP.UTF_8);
						// JsonParser fills searchData and returns 0 on success, the value of
						// HTTP_STATUS_OK.
						if (JsonParser.parse(json, searchData) == HTTP_STATUS_OK) {
							statusCode = HTTP_STATUS_OK;
						} else {
							statusCode = HTTP_STATUS_JSON_ERROR;
						}
					} catch (IOException e) {
					} finally {
						try {
							// Consumed in finally so the body is released even when reading or
							// parsing fails.
							dataEntity.consumeContent();
						} catch (IOException e) {
						}
					}
				} else if(response != null && response.getEntity() != null) {
					try {
						response.getEntity().consumeContent();
					} catch (IOException e) {
					}
				}
			} catch (ClientProtocolException e) {
				statusCode = HTTP_STATUS_RESPONSE_ERROR;
			} catch (IOException e) {
				statusCode = HTTP_STATUS_IO_ERROR;
			}
			// searchData is returned even on failure; onPostExecute decides by statusCode.
			return searchData;
		}
		
		@Override
		public void onPostExecute(SearchResultData result){
			// Hides the empty-view progress icon first, whatever the outcome.
			hideLoadingStatus();
			if(result != null) {
				if(statusCode == HTTP_STATUS_OK) {
					// A successful reply with no results only shows a toast; list and counters
					// stay as they were.
					if(result.getmResultCount() <= 0) {
						// 0件の場合
						Toast toast = Toast.makeText(mContext, "0件見つかりました。", Toast.LENGTH_LONG);
						ToastMaster.setToast(toast);
						toast.show();
					} else {
						// First page of a new search: the page total is taken from it and the old
						// list cleared; later pages skip this and append.
						if(mTotalPageCount == INVALID_PAGE_COUNT) {
							// 総ページ数を更新
							mTotalPageCount = result.getmPageCount();
							// リストを一旦クリア
							if(mSearchResultData != null) {
								mSearchResultData.getmResults().clear();
							}
						}
						// アダプタへの登録処理
						mSearchResultData.getmResults().addAll(result.getmResults());
						// Follows the server's page number, which readNextPage compares with
						// mTotalPageCount.
						mPageID = result.getmPageID();
						// Per-page counts are summed, e.g. pages of 30 and 12 give 42 in the
						// footer.
						mTotalResultCount += result.getmResultCount();
						
						((EventListAdapter)mAdapter).notifyDataSetChanged();

						// 結果表示トーストを表示 (1回のみ)
						if(!mResultCountShown) {
							// With several pages the toast says 30 or more and the footer stays
							// loading for the next page; with one page the exact count is shown
							// and the footer switches to it.
							if(mTotalPageCount > 1) {
								// 複数ページの場合
								Toast toast = Toast.makeText(mContext, 30 + "件以上見つかりました。", Toast.LENGTH_SHORT);
								ToastMaster.setToast(toast);
								toast.show();
							} else {
								// 1ページのみの場合
								Toast toast = Toast.makeText(mContext, result.getmResultCount() + "件見つかりました。", Toast.LENGTH_SHORT);
								ToastMaster.setToast(toast);
								toast.show();
								// フッターを隠す
								hideFooter();
							}
							// 以後、結果表示トーストを表示しないというフラグを立てる
							mResultCountShown = true;
						}
					}
				} else if (statusCode == -6) {
					showErrorToast();
				} else if (statusCode == HTTP_STATUS_AUTH_ERROR) {
					showErrorToast();
				} else if (statusCode == HTTP_STATUS_IO_ERROR) {
					// On a later page only the footer shows the error and the request page steps
					// back one, so the next scroll to the end asks for the same page again; a page
					// 1 failure shows a toast.
					if(mRequestPageID == 1) {
						showErrorToast();
					} else {
						// フッターをエラーメッセージで更新
						clearFooter();
						mRequestPageID -= 1;
					}
				} else {
					// Covers HTTP_STATUS_NONE, JSON errors and response errors.
					showErrorToast();
				}
			}else {
				// リストをクリア
				if(mSearchResultData != null) {
					// A null result comes only from a failure to build the request body; the list
					// is emptied.
					mSearchResultData.getmResults().clear();
					((EventListAdapter)mAdapter).notifyDataSetChanged();
				}
			}
			// Clearing mTask lets the next scroll to the end start a new page task.
			mTask = null;
		}
	}
	
	/**
	 * For a later page it also switches the footer to the error text and steps mRequestPageID back
	 * so that page is requested again.
	 */
	private void showErrorToast() {
		Toast toast = Toast.makeText(mContext, getResources().getString(R.string.toast_event_search_error), Toast.LENGTH_SHORT);
		ToastMaster.setToast(toast);
		toast.show();
		if(mRequestPageID > 1) {
			// フッターをエラーメッセージで更新
			clearFooter();
			--mRequestPageID;
		}
	}
	
	/**
	 * position indexes the results list directly; the footer sits after all results and is not
	 * selectable.
	 */
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);

		// 選択された番組
		SearchResult result = mSearchResultData.getmResults().get(position);

		if (result != null) {
			Intent eventDetail = new Intent(mContext, EventDetail.class);

			int stationID = result.getmStationID();
			eventDetail.putExtra("station_id", stationID);

			// Station details come from the shared cache keyed by station ID; without an entry no
			// detail screen opens.
			StationData stationData = mStationDataCache.get(stationID);
			if (stationData != null) {
				eventDetail.putExtra("epg_url", mEpgUrl);
				eventDetail.putExtra("station_name", stationData.getmStationName());
				eventDetail.putExtra("station_type", stationData.getmCategoryID());
				eventDetail.putExtra("station_logo_url", stationData.getmChImageFilePath());
				eventDetail.putExtra("station_ph_ch_num", stationData.getmPhysicalChNum());
				eventDetail.putExtra("program_id", result.getmEventID());
				eventDetail.putExtra("event_title", result.getmTitle());
				// 開始時間
				int startTimeInMillis = getStartTime(result.getmStartTime());
				eventDetail.putExtra("event_start_time", startTimeInMillis);
				// 番組時間
				int duration = getDuration(startTimeInMillis, result.getmEndTime());
				eventDetail.putExtra("event_duration", duration);
				// 日付
				eventDetail.putExtra("event_request_date", result.getmAirDate());
				// 放送局IDs & 検索URL
				eventDetail.putExtra("station_ids", mStationIDs);
				eventDetail.putExtra("search_url", mBaseUrl);
				mContext.startActivity(eventDetail);
			} else {// エラー処理
				Toast toast = Toast.makeText(mContext, getResources().getString(R.string.toast_event_search_invalid_station_id), Toast.LENGTH_SHORT);
				ToastMaster.setToast(toast);
				toast.show();
				
				// An empty cache means no station data at all, so an error dialog is shown; event
				// 0 from it finishes this activity.
				if (mStationDataCache == null || mStationDataCache.size() == 0) {
					// Home 画面へ戻る
					mDialogs = new Dialogs(this);
					mDialogs.setListener(new DialogEventListener() {
						public void onDialogEvent(int eventType, Object data) {
							if(eventType == 0){
								finish();
							}
						}
					});
					mDialogs.showErrorDialog(
							getString(R.string.invalid_data_error_title),
							getString(R.string.invalid_data_error_message));
				}
			} // end if (内部データキャッシュの放送局データからそれぞれに対応する情報を抜き出す)
		}// end if
	}
	
	/**
	 * Parses yyyyMMdd digits followed by hour, minute and second digits into epoch seconds in JST,
	 * cut to int. Hours of 24 or more roll into the next day: a tail of 253000 gives 2530, hour
	 * 25, minute 30, set as 01:30 plus one day. Seconds are dropped, and a string too short for
	 * the substrings yields 0.
	 */
	private int getStartTime(String time) {
		int result = 0;
		// CAL is static and shared by every instance, so it is cleared before each use to drop
		// fields from the previous parse.
		CAL.clear();
		try {
			int year = Integer.parseInt(time.substring(0, 4));
			int month = Integer.parseInt(time.substring(4, 6));
			// Jan: 0, Dec: 11
			month -= 1;
			int day = Integer.parseInt(time.substring(6, 8));
			String HHMM2 = time.substring(8);
			int HHMM = Integer.parseInt(HHMM2);
			HHMM /= 100; // 秒を切り捨て
			int hour = HHMM / 100;
			int min = HHMM % 100;
			if(hour < 24) {
				// 当日!
				CAL.set(year, month, day, hour, min);
			} else {
				// 翌日
				CAL.set(year, month, day, hour % 24, min);
				CAL.add(Calendar.DATE, 1);
			}
			long millis = CAL.getTimeInMillis();
			result = (int)(millis / 1000); // S
		} catch (IndexOutOfBoundsException e) {
			// 変換不正対策
		}
		return result;
	}

	/**
	 * Parses the end time the same way as getStartTime and returns end minus startTime in seconds;
	 * e.g. start tail 210000 and end tail 213000 on the same day give 1800. A too-short end string
	 * gives 0, not a difference.
	 */
	private int getDuration(int startTime, String time) {
		int result = 0;
		CAL.clear();
		try {
			int year = Integer.parseInt(time.substring(0, 4));
			int month = Integer.parseInt(time.substring(4, 6));
			// Jan: 0, Dec: 11
			month -= 1;
			int day = Integer.parseInt(time.substring(6, 8));
			String HHMM2 = time.substring(8);
			int HHMM = Integer.parseInt(HHMM2);
			HHMM /= 100; // 秒を切り捨て
			int hour = HHMM / 100;
			int min = HHMM % 100;
			if(hour < 24) {
				// 当日!
				CAL.set(year, month, day, hour, min);
			} else {
				// 翌日
				CAL.set(year, month, day, hour % 24, min);
				CAL.add(Calendar.DATE, 1);
			}
			long millis = CAL.getTimeInMillis();
			result = (int)(millis / 1000); // S
			result -= startTime;
		} catch (IndexOutOfBoundsException e) {
			// 変換不正対策
		}
		return result;
	}

	/**
	 * Stops at the last page by switching the footer to the count; otherwise starts one task for
	 * the next page unless one is running. Since mPageID starts at 1, an unknown total of -1 or 0
	 * also lands in the first branch.
	 */
	private void readNextPage() {
		if(mPageID >= mTotalPageCount) {
			hideFooter();
		} else if(mTask == null || mTask.getStatus() != UserTask.Status.RUNNING) {
			// Advanced before the task starts, since doInBackground reads it; error paths step it
			// back.
			mRequestPageID += 1;
			showFooter();
			mTask = new GenreSearchTask().execute();
		}// end if
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// True when the last row, footer included, is visible.
		if (totalItemCount == firstVisibleItem + visibleItemCount) {
			readNextPage();
		}
	}
	
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// No operation
	}

    /**
     * The search key on key-down cancels a running search and resets the screen; every other key
     * and action goes to the superclass.
     */
    @Override
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
        boolean handled = true;
        final int action = event.getAction();
        if (action != KeyEvent.ACTION_DOWN) {
            return super.onKeyDown(keyCode, event);
        }
        
        if (keyCode == KeyEvent.KEYCODE_SEARCH) {
			if(mTask != null && mTask.getStatus() == UserTask.Status.RUNNING) {
				mTask.cancel(true);
				mTask = null;
			}
			// 初期化
			clearContents();
		} else {
            handled = super.onKeyDown(keyCode, event);
        }
        
        return handled;
    }
    
    /**
     * Used only for the message when no app handles the reservation intent.
     */
    private void showToast(String text, final int duration) {
        // 画面下にToastを表示
    	Toast toast = Toast.makeText(this, text, duration);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        ToastMaster.setToast(toast);
        toast.show();
    }

	/**
	 * 他アプリ起動を試みるメソッド
	 * @param intent - 他アプリ起動用のIntent
	 */
	private void tryStartActivity(final Intent intent) {
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// アプリ未インストール通知
			LogUtils.w(TAG, "ActivityNotFoundException - " + e.getMessage());
			// Shown when no installed app handles the reservation intent, instead of letting the
			// exception end the activity.
			showToast(getResources().getString(R.string.toast_oneseg_intent_error), Toast.LENGTH_LONG);
		}
	}
}
