/*
 * Shows the detail screen for one broadcast event. onCreate reads the event, station and URLs from
 * the launching intent's extras and fills in the title, time, date, logo and synopsis. It then
 * shows, hides or disables the 1seg and remote-reserve buttons based on station type, physical
 * channel, device capability bits and where the event falls relative to a server-corrected "now".
 * Extra detail rows and genres come from the shared EventDetailCache; on a miss,
 * LoadEventDetailTask fetches the JSON, parses it into that cache, and addOptEventDetails renders
 * it. One static Tokyo-zone Calendar is reused by onCreate and by every formatting method.
 */
package com.dalvavan.gguide.android.activity;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.provider.Settings;
import android.text.format.DateUtils;
import android.text.util.Linkify;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.CycleInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvavan.gguide.android.Main;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.search.Search;
import com.dalvavan.gguide.android.data.EventDetailData;
import com.dalvavan.gguide.android.data.GenreData;
import com.dalvavan.gguide.android.data.StationData;
import com.dalvavan.gguide.android.util.EventDetailCache;
import com.dalvavan.gguide.android.util.HttpClientFactory;
import com.dalvavan.gguide.android.util.ImageCache;
import com.dalvavan.gguide.android.util.JsonParser;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.util.StationDataCache;
import com.dalvavan.gguide.android.util.UserTask;
import com.dalvavan.gguide.android.util.Utils;
import com.dalvavan.gguide.android.widget.ToastMaster;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;

/**
 * The activity is also the click listener for its four buttons, and onClick tells them apart by
 * comparing view identity.
 */
public class EventDetail extends Activity implements
		View.OnClickListener {

	private static final String TAG = EventDetail.class.getSimpleName();

	public static final String EPG_URL = "epg_url";

	public static final String EVENT_TITLE = "event_title";

	public static final String EVENT_SYNOPSIS = "event_synopsis";

	public static final String EVENT_ID = "program_id";

	public static final String EVENT_ID2 = "event_id";

	public static final String EVENT_DATE = "event_date";

	public static final String EVENT_REQUEST_DATE = "event_request_date";

	public static final String STATION_CHLOGO_URL = "station_logo_url";

	public static final String EVENT_START_TIME = "event_start_time";

	public static final String EVENT_DURATION = "event_duration";

	public static final String EVENT_RESERVE_OK = "event_reserve_ok";

	public static final String STATION_ID = "station_id";

	public static final String STATION_NAME = "station_name";

	public static final String STATION_TYPE = "station_type";

	public static final String STATION_PHYSICAL_CH_NUM = "station_ph_ch_num";

	private Context mContext;

	private HttpClient mClient;

	/**
	 * This single calendar is shared by onCreate, formatTime, setReserveTime and
	 * getFormattedStringDate. Each use clears and resets it, so any field must be read before the
	 * next method touches it. The Tokyo zone makes hours and dates follow that zone whatever the
	 * device's own zone is.
	 */
	private static final Calendar CAL = Calendar.getInstance(TimeZone
			.getTimeZone("Asia/Tokyo"));

	/**
	 * Pads to at least two digits, so a minute of 5 becomes "05".
	 */
	private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("00");

	/**
	 * Indexed by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday), so slot 0 is
	 * only a placeholder and is never read.
	 */
	private static final String YOUBI[] = { " ", "日", "月", "火", "水", "木", "金",
			"土" };

	/**
	 * Current time in millis, set once in onCreate, corrected by server time when that is known.
	 * Every past, current and too-old decision compares against it.
	 */
	private long mTimeNow;

	private UserTask<String, Void, Object> mTask;

	private SharedPreferences mPreferences;

	private String mAndroidID;

	private String mEpgUrl;

	private String mDataRequestUrl;

	private String mSearchUrl;

	/**
	 * Shared cache of parsed details. Both the lookup in onCreate and the one in onPostExecute use
	 * the detail request URL with the program id appended as the key.
	 */
	private ConcurrentHashMap<String, EventDetailData> mEventDetailCache;

	private TextView mChName, mGenreText;

	private ImageView mChLogo;

	private TextView mSynopsis;

	private Button mButton_Shicyou, mButton_Rokuga, mButton_1SegWatch,
			mButton_remoteReserve;

	private String mStationIDs;

	/**
	 * Milliseconds during which a tapped button keeps all further taps masked.
	 */
	private static final int BUTTON_MASK_DELAY = 300;

	private static final int RESERVE_TYPE_WATCH = 0;

	private static final int RESERVE_TYPE_RECORD = 1;

	/**
	 * mEventID is the int program id read with the EVENT_ID key; mEventID2 is the string read with
	 * the EVENT_ID2 key and is later sent for remote reservation.
	 */
	private int mStationID, mEventID;

	private String mEventTitle, mEventID2, mEventDate, mEventRequestDate;

	/**
	 * Bit set read from preferences; it is -1 when never stored, and any value of 0 or below is
	 * treated as having no 1seg capability.
	 */
	private int mDeviceCapability;

	private static final int ONESEG_MASK = 0x01;

	private static final int ONESEG_RESERVE_WATCH_MASK = 0x02;

	private static final int ONESEG_RESERVE_RECORD_MASK = 0x04;

	/**
	 * Set by setReserveTime as "yyyy/MM/dd HH:mm", with every field except the year padded to two
	 * digits, and sent with both reservation intents.
	 */
	private String mReserveStartTime, mReserveEndTime;

	private int mStationType;

	/**
	 * Volatile flag set by onClick and cleared by a runnable posted to the button's handler.
	 */
	private volatile boolean mButtonMasked;

	private AnimationSet mScaleAnimation;

	private ProgressBar mLoadingIcon;

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.event_detail_page);

		mContext = getApplicationContext();
		mPreferences = getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE);
		// The Android ID is kept already hashed, so on later launches the stored hash is used
		// directly and Settings is not read again.
		mAndroidID = mPreferences.getString("uiej.android.epg.device.android.id", null);
		if (mAndroidID == null) {
			// Get Android ID
			mAndroidID = Settings.Secure.getString(getContentResolver(),
					Settings.Secure.ANDROID_ID);
			// If Settings gives no ID, nothing is stored and mAndroidID stays null, so the lookup
			// is retried on the next creation.
			if (mAndroidID != null) {
				// Hash Android ID
				mAndroidID = Utils.getEncryptedString(mAndroidID, "SHA-1");

				// Remember Android ID
				SharedPreferences.Editor editor = mPreferences.edit();
				editor.putString("uiej.android.epg.device.android.id", mAndroidID);
				// A failed commit is only logged; the hashed ID is still used for this instance's
				// requests.
				if (!editor.commit()) {
					Log.w(TAG, "Failed saving the android id..");
				}
			}
		}

		LogUtils.d(TAG, "DeviceID:" + mAndroidID);

		findViewById(R.id.title_bar).setVisibility(View.VISIBLE);

		mChName = (TextView) findViewById(R.id.event_detail_ch_name);
		mChLogo = (ImageView) findViewById(R.id.event_detail_ch_logo);
		mGenreText = (TextView) findViewById(R.id.event_detail_genre);
		mButton_Shicyou = (Button) findViewById(R.id.button_reserve_watch);
		mButton_Rokuga = (Button) findViewById(R.id.button_reserve_record);
		mButton_1SegWatch = (Button) findViewById(R.id.button_watch_1seg);
		mButton_remoteReserve = (Button) findViewById(R.id.button_remote_reserve);
		mButton_Shicyou.setOnClickListener(this);
		mButton_Rokuga.setOnClickListener(this);
		mButton_1SegWatch.setOnClickListener(this);
		mButton_remoteReserve.setOnClickListener(this);

		mScaleAnimation = (AnimationSet) AnimationUtils.loadAnimation(this,
				R.anim.scale);
		mScaleAnimation.setInterpolator(new CycleInterpolator(1));

		mLoadingIcon = (ProgressBar)findViewById(R.id.event_detail_loading_icon);

		// get capability
		mDeviceCapability = mPreferences.getInt("uiej.android.epg.device.capability", -1);

		// get time now
		CAL.clear();
		if (Main.ServerTime > 0) {
			long now = System.currentTimeMillis();
			// Advances the server time by the time elapsed since it was recorded. For example, a
			// server time captured 5,000 ms ago gives ServerTime + 5,000.
			long millis = Main.ServerTime + (now - Main.SystemTimeFromGotServerTime);
			CAL.setTimeInMillis(millis);
		} else {
			CAL.setTime(new Date());
		}
		mTimeNow = CAL.getTimeInMillis();

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			// Start and duration arrive as int seconds. Multiplying by the long 1000l promotes the
			// value before the product, so a start of 1,300,000,000 s does not overflow int when
			// converted to millis.
			long eventTimeMillim = extras.getInt(EVENT_START_TIME) * 1000l;
			long eventDurationMillim = extras.getInt(EVENT_DURATION) * 1000l;
			long endTimeMillim = eventTimeMillim + eventDurationMillim;
			// Ended more than a day ago
			if (DateUtils.DAY_IN_MILLIS + endTimeMillim < mTimeNow) {
				mEventTooOld = true;
			}

			mStationIDs = extras.getString("station_ids");
			mEpgUrl = extras.getString(EPG_URL);
			mSearchUrl = extras.getString("search_url");
			mStationID = extras.getInt(STATION_ID);
			mEventID = extras.getInt(EVENT_ID);
			mEventID2 = extras.getString(EVENT_ID2);
			mEventDate = extras.getString(EVENT_DATE);
			// Remote reservation needs both values; addOptEventDetails can fill them from detail
			// data later and re-enable the button.
			if ((mEventID2 == null) || (mEventDate == null) ) {
				mButton_remoteReserve.setEnabled(false);
			}
			mStationType = extras.getInt(STATION_TYPE);
			mEventTitle = extras.getString(EVENT_TITLE);
			mEventDetailCache = EventDetailCache.getInstance();
			mEventRequestDate = extras.getString(EVENT_REQUEST_DATE);

			// Builds the URL as epg URL + "epgdetail" + station id + "_" + request date + ".json".
			// The EPG_URL extra must be present, since StringBuilder(String) throws on null, and
			// it is appended with no separator.
			StringBuilder detailRequestUrlBuilder = new StringBuilder(mEpgUrl);
			detailRequestUrlBuilder.append("epgdetail")
					.append(mStationID).append("_")
					.append(mEventRequestDate).append(".json");
			mDataRequestUrl = detailRequestUrlBuilder.toString();

			// The code marks type 4 as BS. Those stations lose all three 1seg buttons regardless
			// of capability, and only the name colour differs from the terrestrial branch.
			if (mStationType == 4) {
				// BS: hide the 1seg buttons
				mButton_Shicyou.setVisibility(View.GONE);
				mButton_Rokuga.setVisibility(View.GONE);
				mButton_1SegWatch.setVisibility(View.GONE);

				// BS
				mChName.setTextColor(getResources().getColor(
						R.color.textBSColor));
			} else {
				// Terrestrial
				mChName.setTextColor(getResources().getColor(
						R.color.textTBColor));

				int ch_num = extras.getInt(STATION_PHYSICAL_CH_NUM);
				// A physical channel number of -1 hides the 1seg buttons, just like the BS case.
				if (ch_num != -1) {
					// Because this test is 0 or below, it also covers the -1 default read from
					// preferences.
					if (mDeviceCapability <= 0) {
						// device is not capable of watching 1seg nor reserving
						// program
						mButton_Shicyou.setVisibility(View.GONE);
						mButton_Rokuga.setVisibility(View.GONE);
						mButton_1SegWatch.setVisibility(View.GONE);
					} else {
						// Current program
						if ((eventTimeMillim <= mTimeNow)
								&& (mTimeNow < endTimeMillim)) {
							// disable reservation
							mButton_Shicyou.setEnabled(false);
							mButton_Rokuga.setEnabled(false);
						}
						// Past program
						else if (endTimeMillim <= mTimeNow) {
							// disable reservation, watching
							mButton_Shicyou.setEnabled(false);
							mButton_Rokuga.setEnabled(false);
							mButton_1SegWatch.setEnabled(false);
						}

						// The capability bits are applied after the time rules and can only
						// disable further, never re-enable. For example, capability 0x03 keeps
						// watch and reserve-watch enabled but disables record.
						if ((mDeviceCapability & ONESEG_MASK) == 0) {
							mButton_1SegWatch.setEnabled(false);
						}

						if ((mDeviceCapability & ONESEG_RESERVE_WATCH_MASK) == 0) {
							mButton_Shicyou.setEnabled(false);
						}

						if ((mDeviceCapability & ONESEG_RESERVE_RECORD_MASK) == 0) {
							mButton_Rokuga.setEnabled(false);
						}
					}
				} else {
					// No physical channel number: hide the 1seg buttons
					mButton_Shicyou.setVisibility(View.GONE);
					mButton_Rokuga.setVisibility(View.GONE);
					mButton_1SegWatch.setVisibility(View.GONE);
				}
			}

			String logoUrl = extras.getString(STATION_CHLOGO_URL);
			String logo = "";
			if (logoUrl != null) {
				// The cache key is the text after the last '/', so ".../logos/ch5.png" looks up
				// "ch5.png".
				logo = logoUrl.substring(logoUrl.lastIndexOf("/") + 1);
			}

			if (ImageCache.getInstance().containsKey(logo)) {
				mChLogo.setImageBitmap(ImageCache.getInstance().getImage(logo));
			} else {
				// On a cache miss only a placeholder icon is shown; nothing here loads the real
				// logo.
				mChLogo.setImageResource(R.drawable.ch_loading_icon);
			}

			TextView chName = (TextView) findViewById(R.id.event_detail_ch_name);
			chName.setText(extras.getString(STATION_NAME));
			TextView title = (TextView) findViewById(R.id.event_detail_title);
			title.setText(mEventTitle);

			TextView time = (TextView) findViewById(R.id.event_detail_time_text);
			// formatTime also fills mReserveStartTime and mReserveEndTime as a side effect, so it
			// must run before any reservation tap reads them.
			time.setText(formatTime(eventTimeMillim, eventDurationMillim));

			TextView date = (TextView) findViewById(R.id.event_detail_event_date);
			date.setText(getFormattedStringDate(eventTimeMillim));

			mSynopsis = (TextView) findViewById(R.id.event_detail_synopsis);
			mSynopsisText = extras.getString(EVENT_SYNOPSIS);
			// A null synopsis leaves the view hidden and lets addOptEventDetails fill it from
			// detail data. An empty string instead shows the placeholder text right away.
			if (mSynopsisText != null) {
				boolean haveSynopsis = mSynopsisText.length() > 0;
				if (haveSynopsis) {
					mSynopsis.setText(mSynopsisText);
				} else {
					mSynopsis.setText(getResources().getString(
							R.string.event_detail_synopsis_empty_text));
				}
				mSynopsis.setVisibility(View.VISIBLE);
			}

			if (mEventDetailCache != null) {
				// Same key the task uses after parsing: request URL followed by the program id.
				EventDetailData detailData = mEventDetailCache.get(mDataRequestUrl + mEventID);
				int cacheSize = mEventDetailCache.size();

				LogUtils.v(TAG, "TargetKey:" + mDataRequestUrl + mEventID);

				if (detailData == null) {
					if (!mEventTooOld) {

						// The cache is bounded by clearing it entirely once it holds 400 or more
						// entries, and only just before a new load.
						if (cacheSize >= 400) {
							mEventDetailCache.clear();
						}
						// Create event-detail loading task
						mClient = HttpClientFactory.getInstance(false, 3000, 5000);
						// The task is kept in mTask so onDestroy can cancel it while it is
						// running.
						mTask = new LoadEventDetailTask().execute(mDataRequestUrl);
					} else {
						// Past events are not loaded
						mLoadingIcon.setVisibility(View.GONE);

						Toast toast = Toast.makeText(mContext, getResources().getString(R.string.toast_error_past_event),
								Toast.LENGTH_LONG);
						toast.setGravity(Gravity.BOTTOM, 0, 0);
						ToastMaster.setToast(toast);
						toast.show();
					}
				} else {
					mLoadingIcon.setVisibility(View.GONE);
					// A cache hit renders immediately with no network request.
					addOptEventDetails(detailData);
				}
			} else {
				// Without a cache instance only the intent's data is shown, and the loading icon
				// is hidden.
				mLoadingIcon.setVisibility(View.GONE);
			}
		}
	}

	private String mSynopsisText;
	private boolean mEventTooOld = false;

	/**
	 * Produces month, day and weekday with Japanese markers. Calendar.MONTH is 0-based, so January
	 * (index 0) prints as 1, and the weekday comes from YOUBI.
	 */
	private String getFormattedStringDate(long eventTimeMillim) {

		StringBuilder strBuilder = new StringBuilder();
		CAL.clear();
		CAL.setTimeInMillis(eventTimeMillim);
		int month = CAL.get(Calendar.MONTH) + 1;
		int date = CAL.get(Calendar.DATE);
		int youbi = CAL.get(Calendar.DAY_OF_WEEK);

		strBuilder.append(month).append("月").append(date).append("日（")
				.append(YOUBI[youbi]).append("）");
		return strBuilder.toString();
	};

	/**
	 * Returns "H:mm - H:mm" with the hour unpadded. A 9:05 start lasting 90 minutes gives "9:05 -
	 * 10:35", and an end past midnight wraps, so 23:30 plus 60 minutes gives "23:30 - 0:30".
	 */
	private String formatTime(long eventTimeMillim, long eventDurationMillim) {

		long endTimeMillim = eventTimeMillim + eventDurationMillim;

		StringBuilder strBuilder = new StringBuilder();

		// This must run before CAL is reset below, because setReserveTime itself overwrites the
		// shared calendar.
		setReserveTime(eventTimeMillim, endTimeMillim);
		CAL.clear();
		CAL.setTimeInMillis(eventTimeMillim);
		strBuilder.append(CAL.get(Calendar.HOUR_OF_DAY)).append(":")
				.append(DECIMAL_FORMAT.format(CAL.get(Calendar.MINUTE)));
		CAL.clear();
		CAL.setTimeInMillis(endTimeMillim);
		strBuilder.append(" - ").append(CAL.get(Calendar.HOUR_OF_DAY))
				.append(":")
				.append(DECIMAL_FORMAT.format(CAL.get(Calendar.MINUTE)));

		return strBuilder.toString();
	}

	private void setReserveTime(long startTime, long endTime) {
		StringBuilder strBuilderStart = new StringBuilder();
		StringBuilder strBuilderStartDate = new StringBuilder();
		StringBuilder strBuilderEndDate = new StringBuilder();

		CAL.clear();
		CAL.setTimeInMillis(startTime);
		mReserveStartTime = DECIMAL_FORMAT.format(CAL.get(Calendar.HOUR_OF_DAY))
				+ ":" + DECIMAL_FORMAT.format(CAL.get(Calendar.MINUTE));

		strBuilderStartDate.append(CAL.get(Calendar.YEAR)).append("/")
				.append(DECIMAL_FORMAT.format(CAL.get(Calendar.MONTH) + 1))
				.append("/")
				.append(DECIMAL_FORMAT.format(CAL.get(Calendar.DAY_OF_MONTH)));

		CAL.clear();
		CAL.setTimeInMillis(endTime);
		// strBuilderStart is still empty, so this yields only the end time "HH:mm"; the date
		// prefix is added at the end.
		mReserveEndTime = strBuilderStart
				.append(DECIMAL_FORMAT.format(CAL.get(Calendar.HOUR_OF_DAY)))
				.append(":")
				.append(DECIMAL_FORMAT.format(CAL.get(Calendar.MINUTE)))
				.toString();

		strBuilderEndDate.append(CAL.get(Calendar.YEAR)).append("/")
				.append(DECIMAL_FORMAT.format(CAL.get(Calendar.MONTH) + 1))
				.append("/")
				.append(DECIMAL_FORMAT.format(CAL.get(Calendar.DAY_OF_MONTH)));

		// Dates are prefixed last because each HH:mm string was computed while CAL held that same
		// instant.
		mReserveStartTime = strBuilderStartDate.append(" ")
				.append(mReserveStartTime).toString();
		mReserveEndTime = strBuilderEndDate.append(" ").append(mReserveEndTime)
				.toString();
	}

	/**
	 * Fills the synopsis (when the intent had none) and the remote-reserve ids from detail data,
	 * adds one text row per detail item, and builds the genre text. A null argument changes
	 * nothing.
	 */
	private void addOptEventDetails(EventDetailData mDetailData) {

		if (mDetailData != null) {
			ViewGroup parent = (ViewGroup) findViewById(R.id.event_detail_opt_inflate_point);

			// The intent's synopsis takes priority; the detail data's synopsis is used only when
			// the intent carried none.
			if (mSynopsisText == null) {
				mSynopsisText = mDetailData.getmSynopsis();
				boolean haveSynopsis = mSynopsisText.length() > 0;
				if (haveSynopsis) {
					mSynopsis.setText(mSynopsisText);
				} else {
					mSynopsis.setText(getResources().getString(
							R.string.event_detail_synopsis_empty_text));
				}
				mSynopsis.setVisibility(View.VISIBLE);
			}

			// Takes the event id and date from detail data when either was missing, and
			// unconditionally enables the remote-reserve button.
			if ((mEventID2 == null) || (mEventDate == null) ) {
				mEventID2 = mDetailData.getmEventID_DTV();
				mEventDate = mDetailData.getmEventID_DTV_Date();
				mButton_remoteReserve.setEnabled(true);
			}

			int count = mDetailData.getmDetailCount();
			for (int i = 0; i < count; i++) {

				// Inflating with the parent attaches each row to it. The getChildAt(i) below
				// relies on the inflate point having no other children, so that child i is the row
				// just added.
				getLayoutInflater().inflate(R.layout.event_detail_opt_row,
						parent);

				String name = mDetailData.getmDetailItemNames().get(i);
				String content = mDetailData.getmDetailItemContents().get(i);

				if (name != null) {
					name = name.trim();
				}
				if (content != null) {
					content = content.trim();
				}

				TextView detailItem = (TextView) parent.getChildAt(i);

				if (detailItem != null) {
					// Each row reads "name:\ncontent". String.valueOf and StringBuilder.append
					// both turn a null into the text "null".
					detailItem.setText(new StringBuilder(String.valueOf(name)).append(":\n")
							.append(content).toString());
					// Link to web, mail and phone numbers
					Linkify.addLinks(detailItem, Linkify.WEB_URLS
							| Linkify.EMAIL_ADDRESSES | Linkify.PHONE_NUMBERS);
				}
			}

			// For genre A with subgenres x and y, followed by genre B with none, the text becomes
			// the genre label plus ":\nA >x/y\nB".
			count = mDetailData.getGenre1Count();
			StringBuilder gBuilder = new StringBuilder(
					getResources().getString(R.string.genre)).append(":\n");
			for (int i = 0; i < count; i++) {
				GenreData gdata = mDetailData.getGenre(i);

				gBuilder.append(gdata.getmGenre1());
				int c = gdata.getmGenre2().size();
				for (int j = 0; j < c; j++) {
					if (j == 0) {
						gBuilder.append(" >").append(gdata.getmGenre2().get(j));
					} else {
						gBuilder.append("/").append(gdata.getmGenre2().get(j));
					}
				}
				// A single genre stops here, and for several genres the last one skips the
				// newline, so the text never ends with a line break.
				if (count == 1) {
					break;
				}
				// if last
				if (i == (count - 1)) {

				} else {
					gBuilder.append("\n");
				}
			}
			mGenreText.setText(gBuilder.toString());
		}
	}

	/**
	 * Fetches the detail JSON in the background. doInBackground always returns null, so the
	 * outcome is carried in statusCode: onPostExecute treats 0 as success, -8 as not found, and
	 * any other value as a network or parse error.
	 */
	private class LoadEventDetailTask extends UserTask<String, Void, Object> {

		/**
		 * Starts at -100, so any path that never sets it is reported as a network error.
		 */
		private int statusCode = -100;

		@Override
		public void onPreExecute() {
		}

		@Override
		public Object doInBackground(String... params) {
			String urlStr = params[0];

			// A null or blank URL skips the request entirely, and the -100 status leads to the
			// network error toast.
			if ((urlStr != null) && urlStr.trim().length() != 0) {
				HttpGet req = createHttpGetRequest(urlStr);
				try {
					HttpResponse res = mClient.execute(req);

					// Any HTTP status other than 200 or 404 leaves statusCode at -100.
					if ((res != null)
							&& (res.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_OK)) {

						HttpEntity resEntity = res.getEntity();

						try {
							// content-encodeingヘッダーを調べる
							Header contentEncoding = res
									.getFirstHeader("Content-Encoding");

							// gzipだったら
							if (contentEncoding != null
									&& contentEncoding.getValue().equalsIgnoreCase(
											"gzip")) {
								// A gzip body is decompressed by hand based on the
								// Content-Encoding header. The lines are joined without their line
								// breaks before parsing.
								InputStream is = resEntity.getContent();
								is = new GZIPInputStream(is); // ここでgzipの展開

								Reader reader = new InputStreamReader(is, "UTF-8");
								BufferedReader bufReader = new BufferedReader(
										reader);

								// 以下テキストの読み出し処理
								StringBuilder builder = new StringBuilder();

								String line = null;
								while (true) {
									line = bufReader.readLine();
									if (line == null)
										break;
									builder.append(line);
								}
								String data = builder.toString();
								// The parser receives the request URL and the shared cache and
								// writes its result into that cache; onPostExecute then reads the
								// entry back with the URL plus program id key.
								statusCode = JsonParser.parse(mDataRequestUrl,
										data, mEventDetailCache);

							} else { // 非gzipだったら
								// should return event detail data here
								String data = EntityUtils.toString(resEntity,
										"UTF-8");

								// parse the data
								statusCode = JsonParser.parse(mDataRequestUrl, data,
										mEventDetailCache);
							}
						} catch (IOException ie) {
							// Reading failed; the status stays unchanged
							return null;
						} finally {
							try {
								// Runs on both success and read failure so the response body is
								// fully consumed.
								resEntity.consumeContent();
							} catch (IOException ie) {
								// Ignore the exception.
							}
						}

						return null;
					} else if ((res != null)
							&& (res.getStatusLine().getStatusCode() == HttpURLConnection.HTTP_NOT_FOUND)) {
						// 404
						statusCode = -8;
					}
				} catch (ClientProtocolException cpe) {
					// Unexpected exception occurred.
					// No need to report detail.
					statusCode = -100;
				} catch (IOException ie) {
					statusCode = -100;
				} catch (IllegalStateException ise) {
					// Can happen when the connection is shut down while
					// downloading data.
					statusCode = -100;
				}
			}
			return null;
		}

		@Override
		public void onPostExecute(Object o) {
			// On success the entry is read back from the cache; if it is absent,
			// addOptEventDetails receives null and does nothing.
			if (statusCode == 0) {
				mLoadingIcon.setVisibility(View.GONE);
				addOptEventDetails(mEventDetailCache.get(mDataRequestUrl + mEventID));
			} else if (statusCode == -8) {
				showToast(
						getResources()
								.getString(
										R.string.toast_error_event_detail_not_found_for_searchResult),
						Toast.LENGTH_LONG);
				mLoadingIcon.setVisibility(View.GONE);
			} else { // network or parse error
				showToast(
						getResources().getString(
								R.string.toast_network_error_event_detail),
						Toast.LENGTH_LONG);
				mLoadingIcon.setVisibility(View.GONE);
			}
			// Dropping the reference means onDestroy no longer sees a task to cancel.
			mTask = null;
		}
	}

	private HttpGet createHttpGetRequest(String url) {
		HttpGet req = new HttpGet(url);

		// Set header information
		req.addHeader("X-DeviceID", mAndroidID);

		return req;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 2, 3 and 5 are the ones onMenuItemSelected switches on.
		super.onCreateOptionsMenu(menu);
		// Call for search
		menu.add(Menu.NONE, 2, Menu.NONE, R.string.menu_search).setIcon(R.drawable.ic_menu_search).
			setAlphabeticShortcut('s');
		// Show reserve list of 1seg
		if ( (mDeviceCapability > 0) ) {
			// The reserve-list item appears only when capability is positive and bit 0x08 is set.
			if((mDeviceCapability & 0x08) != 0) {
				menu.add(Menu.NONE, 3, Menu.NONE, R.string.menu_reserve_list).setIcon(R.drawable.ic_menu_1seg).
				setAlphabeticShortcut('r');
			}
		}
		// Setting
		menu.add(Menu.NONE, 5, Menu.NONE, R.string.menu_setting).setIcon(R.drawable.ic_menu_preferences).
			setAlphabeticShortcut('p');
		return true;
	}

	@Override
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent intent;
		switch (item.getItemId()) {
		// Search receives the same station ids and URLs this screen was opened with, just like the
		// search key in onKeyDown.
		case 2:
			// Call for search
			intent = new Intent(this, Search.class);
			intent.putExtra("station_ids", mStationIDs);
			intent.putExtra("search_url", mSearchUrl);
			intent.putExtra(EPG_URL, mEpgUrl);
			startActivity(intent);
			break;
		case 3:
			// Show reserve list of 1seg
			intent = new Intent();
			intent.setAction("ACTION_DTV_RESERVATION_LIST");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			tryStartActivity(intent);
			break;
		case 5:
			// Setting
			intent = new Intent(this, SettingsActivity.class);
			intent.putExtra("station_ids", mStationIDs);
			startActivity(intent);
			break;
		default:
			Log.w(TAG, "Shouldn't come here!!!");
			break;
		}
		// Super is still called after every case, including the unknown-id default.
		return super.onMenuItemSelected(featureId, item);
	}	

	@Override
	public void onClick(View v) {

		// The mask is shared by all four buttons, so one tap blocks every button for
		// BUTTON_MASK_DELAY (300 ms).
		if (mButtonMasked) {
			return;
		}
		
		// The watch-reservation and record-reservation branches build the same intent and differ
		// only in EXTRA_RESERVATION_TYPE (0 or 1).
		if (v == mButton_Shicyou) {
			// create and start 1seg activity
			mButtonMasked = true;

			Intent intent = new Intent();
			intent.setAction("ACTION_DTV_RESERVATION_DETAILS");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.putExtra("EXTRA_RESERVATION_TYPE",
					RESERVE_TYPE_WATCH);
			// Channel and service extras are left out when the station is not cached or the value
			// is -1, leaving the receiver to handle their absence.
			StationData sData = StationDataCache.getInstance().get(mStationID);
			if (sData != null && sData.getmPhysicalChNum() != -1) {
				intent.putExtra("EXTRA_RESERVATION_CHANNEL_NO",
						sData.getmPhysicalChNum());
			}
			if ((sData != null) && (sData.getmServiceID() != -1)) {
				intent.putExtra("EXTRA_RESERVATION_SERVICE_ID",
						sData.getmServiceID());
			}
			intent.putExtra("EXTRA_RESERVATION_START_DATE",
					mReserveStartTime);
			intent.putExtra("EXTRA_RESERVATION_END_DATE", mReserveEndTime);
			intent.putExtra("EXTRA_RESERVATION_PROGRAM_NAME", mEventTitle);
			intent.putExtra("EXTRA_RESERVATION_SERVICE_NO", 0);
			tryStartActivity(intent);

			// Unmasking is posted to the tapped view with the mask delay, regardless of whether
			// the activity started.
			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					mButtonMasked = false;
				}
			}, BUTTON_MASK_DELAY);

		} else if (v == mButton_Rokuga) {
			mButtonMasked = true;

			// create and start 1seg activity
			Intent intent = new Intent();
			intent.setAction("ACTION_DTV_RESERVATION_DETAILS");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.putExtra("EXTRA_RESERVATION_TYPE",
					RESERVE_TYPE_RECORD);
			StationData sData = StationDataCache.getInstance().get(mStationID);
			if (sData != null && sData.getmPhysicalChNum() != -1) {
				intent.putExtra("EXTRA_RESERVATION_CHANNEL_NO",
						sData.getmPhysicalChNum());
			}
			if ((sData != null) && (sData.getmServiceID() != -1)) {
				intent.putExtra("EXTRA_RESERVATION_SERVICE_ID",
						sData.getmServiceID());
			}
			intent.putExtra("EXTRA_RESERVATION_START_DATE",
					mReserveStartTime);
			intent.putExtra("EXTRA_RESERVATION_END_DATE", mReserveEndTime);
			intent.putExtra("EXTRA_RESERVATION_PROGRAM_NAME", mEventTitle);
			intent.putExtra("EXTRA_RESERVATION_SERVICE_NO", 0);
			tryStartActivity(intent);

			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					mButtonMasked = false;
				}
			}, BUTTON_MASK_DELAY);

		} else if (v == mButton_1SegWatch) {
			// create and start 1seg activity
			mButtonMasked = true;

			Intent intent = new Intent();
			// Watching sends only channel and service ids, not event times.
			intent.setAction("ACTION_DTV_VIEW");
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			StationData sData = StationDataCache.getInstance().get(mStationID);
			if (sData != null && sData.getmPhysicalChNum() != -1) {
				intent.putExtra("EXTRA_VIEW_CHANNEL_NO",
						sData.getmPhysicalChNum());
			}
			if ((sData != null) && (sData.getmServiceID() != -1)) {
				intent.putExtra("EXTRA_VIEW_SERVICE_ID",
						sData.getmServiceID());
			}
			intent.putExtra("EXTRA_VIEW_SERVICE_NO", 0);

			tryStartActivity(intent);

			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					mButtonMasked = false;
				}
			}, BUTTON_MASK_DELAY);

		} else if (v == mButton_remoteReserve) {
			mButtonMasked = true;
			
			StationData sData = StationDataCache.getInstance().get(mStationID);
			Intent intent = new Intent();
			intent.setAction("gguide.android.intent.action.RA");
			intent.putExtra("gguide.android.intent.extra.STATION_ID", mStationID);
			// Service, network and TS ids are added only when station data is cached; program id,
			// event id and event date are always sent.
			if (sData != null) {
				intent.putExtra("gguide.android.intent.extra.SERVICE_ID", sData.getmServiceID_DTV());
				intent.putExtra("gguide.android.intent.extra.NETWORK_ID", sData.getmNetworkID());
				intent.putExtra("gguide.android.intent.extra.TS_ID", sData.getmTrasportStreamID());
			}
			intent.putExtra("gguide.android.intent.extra.PROGRAM_ID",
					mEventID);
			intent.putExtra("gguide.android.intent.extra.EVENT_ID", mEventID2);
			intent.putExtra("gguide.android.intent.extra.EVENT_DATE_ID", mEventDate);
			// The scale animation plays and the unmask is posted before the activity is started.
			v.startAnimation(mScaleAnimation);

			v.postDelayed(new Runnable() {
				@Override
				public void run() {
					mButtonMasked = false;
				}
			}, BUTTON_MASK_DELAY);

			tryStartActivity(intent);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Only a task that is still running is cancelled; a finished one has already nulled mTask.
		if ((mTask != null)
				&& (mTask.getStatus() == UserTask.Status.RUNNING)) {
			mTask.cancel(true);
		}

		if (mClient != null) {
			// Shuts down the connection manager of the client created for the detail load; it
			// stays null when no load was started.
			mClient.getConnectionManager().shutdown();
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		
		// The search key opens the same search screen as menu item 2 and consumes the event.
		if ( (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_SEARCH) ) {
			Intent intent = new Intent(this, Search.class);
			intent.putExtra("station_ids", mStationIDs);
			intent.putExtra("search_url", mSearchUrl);
			intent.putExtra(EPG_URL, mEpgUrl);
			startActivity(intent);
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		
		return result;
	}
	
	/**
	 * Shows a {@link Toast} at the bottom of the screen.
	 *
	 * @param text The message to show
	 */
	private void showToast(final String text, int duration) {
        // ToastMaster receives the toast before it is shown.
        Toast toast = Toast.makeText(this, text, duration);
        toast.setGravity(Gravity.BOTTOM, 0, 0);
        ToastMaster.setToast(toast);
        toast.show();
	}
	
	private void tryStartActivity(Intent intent) {
		try {
			// The 1seg and remote-reserve intents are implicit actions that may have no handler
			// installed. In that case a toast is shown instead of the exception escaping.
			startActivity(intent);
		} catch (ActivityNotFoundException anfe) {
			LogUtils.w(TAG, "ActivityNotFoundException - " + anfe.getMessage());
			showToast(getResources().getString(R.string.toast_oneseg_intent_error), Toast.LENGTH_LONG);
		}
	}
}
