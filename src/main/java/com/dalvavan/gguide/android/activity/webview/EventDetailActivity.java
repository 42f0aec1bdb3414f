/*
 * Shows the detail page for one broadcast event in the portal web view, posting the event's
 * identifiers as a JSON parameter to the detail URL. onCreate first fixes "now" from the server
 * time offset when one is known. It then takes the ids from one of three sources: string extras of
 * an external DETAILVIEW intent, saved instance state, or in-app extras plus the station cache.
 * onSaveInstanceState and restoreInstanceState must use the same keys so that a recreated activity
 * rebuilds its fields; on that path the web view restores its own state and no new request is
 * sent.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.webkit.WebView;

import com.dalvavan.gguide.android.Main;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.data.StationData;
import com.dalvavan.gguide.android.util.LogUtils;
import com.dalvavan.gguide.android.util.StationDataCache;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class EventDetailActivity extends PortalWebViewActivity {
    
    public static final String STATION_NAME = "station_name";
    public static final String STATION_PHYSICAL_CH_NUM = "station_ph_ch_num";
    public static final String STATION_CHLOGO_URL = "station_logo_url";
    public static final String STATION_ID = "station_id";
    public static final String EVENT_TITLE = "event_title";
    public static final String EVENT_ID = "program_id";
    public static final String EVENT_ID2 = "event_id";
    public static final String EVENT_DATE = "event_date";
    public static final String EVENT_START_TIME = "event_start_time";
    public static final String EVENT_DURATION = "event_duration";
    public static final String EVENT_RESERVE_OK = "event_reserve_ok";
    public static final String EVENT_SYNOPSIS = "event_synopsis";
    public static final String STATION_TYPE = "station_type";
    public static final String EPG_URL = "epg_url";
    public static final String EVENT_DETAIL_SERVICEID2 = "service_id2";
    public static final String EVENT_DETAIL_NETWORKID = "network_id";
    public static final String EVENT_DETAIL_TSID = "ts_id";
    public static final String EVENT_REQUEST_DATE = "event_request_date";

    private static final String TAG = EventDetailActivity.class.getSimpleName();
    /**
     * Static calendar shared by all instances, in Japan time; it is cleared and refilled on each
     * onCreate before mTimeNow is read from it.
     */
    private static final Calendar CAL = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
    
    private String mUrl;

    private int mStationID;
    private int mEventID;
    private String mEventID2;
    private String mEventDate;
    private int mStationType;
    private String mEventTitle;
    private String mEventRequestDate;
    private int mServiceID2;
    private int mNetworkID;
    private int mTsID;

    /**
     * Set when the event ended more than one day before mTimeNow; only the in-app extras path sets
     * it.
     */
    private boolean mEventTooOld;
    private long mTimeNow;
    
    @Override
    protected String getTAG() {
        return TAG;
    }
    
    @Override
    protected WebView getWebView() {
        return (WebView)findViewById(R.id.web_view_welcome);
    }

    @Override
    protected String getUrl() {
        return "http://web.example/portal/detail.action";
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.welcome_screen;
    }
    
    @Override
    protected boolean hasCustomizedMenu() {
        return false;
    }

    @Override
    public void backToTop() {
        // Do nothing
    }

    /**
     * Action that other applications use to open a detail page directly, passing the ids as string
     * extras.
     */
    private final String ACTION_DETAIL = "gguide.android.intent.action.DETAILVIEW";
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        
        super.onCreate(savedInstanceState);


        // clear() drops fields left over from an earlier use of the shared calendar before the new
        // time is set.
        CAL.clear();
        if (Main.ServerTime > 0) {
            // Estimates the current server time as the last server time plus the local time
            // elapsed since it was received. For example, a server time of 1,000,000 ms received
            // at local 500,000 ms, with the local clock now at 503,000, gives 1,003,000.
            CAL.setTimeInMillis(Main.ServerTime + System.currentTimeMillis() - Main.SystemTimeFromGotServerTime);
        } else {
            CAL.setTime(new Date());
        }

        mTimeNow = CAL.getTimeInMillis();
        if (getIntent().getAction()!= null && getIntent().getAction().equals(ACTION_DETAIL)) {
            // 外部アプリケーションからの呼び出し
            try {
                // External callers send the ids as strings; a missing or non-numeric value makes
                // parseInt throw, and the activity ends before any request is sent.
                mServiceID2 = Integer.parseInt(getIntent().getStringExtra("SERVICEID"));
                mNetworkID = Integer.parseInt(getIntent().getStringExtra("NETWORKID"));
            } catch (NumberFormatException e) {
                LogUtils.w(TAG, "Invalid service or network id: " + e.getMessage());
                finish();
                return;
            }
            // On this path mTsID and mEventDate keep their field defaults, 0 and null.
            mEventID2 = getIntent().getStringExtra("EVENTID");
            mEventRequestDate = getIntent().getStringExtra("DATE");
        } else {
            Bundle extras = getIntent().getExtras();
            // Saved state is checked before the extras: the fields are restored and the web view
            // reloads its saved state, so no new request is posted.
            if (savedInstanceState != null) {
                restoreInstanceState(savedInstanceState);
                getWebView().restoreState(savedInstanceState);
                return;
            } else if (extras != null) {
                // Start and duration arrive as int seconds; multiplying by 1000L widens to long
                // before the product, so the milliseconds cannot overflow int. For example, a
                // start of 1,700,000,000 s with a duration of 3,600 s gives an end of
                // 1,700,003,600,000 ms, which counts as too old once now passes 1,700,090,000,000
                // ms.
                long startTime = extras.getInt(EVENT_START_TIME) * 1000L;
                long duration = extras.getInt(EVENT_DURATION) * 1000L;
                long endTime = startTime + duration;
                
                // older than one day after the end
                if (endTime + DateUtils.DAY_IN_MILLIS < mTimeNow) {
                    mEventTooOld = true;
                }
                
                mStationID = extras.getInt(STATION_ID);
                mEventID = extras.getInt(EVENT_ID);
                mEventID2 = extras.getString(EVENT_ID2);
                mEventDate = extras.getString(EVENT_DATE);
                mStationType = extras.getInt(STATION_TYPE);
                mEventTitle = extras.getString(EVENT_TITLE);
                mEventRequestDate = extras.getString(EVENT_REQUEST_DATE);
    
                java.util.Map<Integer, StationData> cache = StationDataCache.getInstance();
                // The broadcast ids come from the cached station for mStationID; when it is absent
                // they stay 0 and the request is still sent.
                StationData station = cache.get(mStationID);
                
                if (station != null) {
                    mServiceID2 = station.getmServiceID_DTV();
                    mNetworkID = station.getmNetworkID();
                    mTsID = station.getmTrasportStreamID();
                } else {
                    LogUtils.w(TAG, "No station data available.");
                }
            } else {
                LogUtils.w(TAG, "getExtras() failed and no savedInstanceState");
                finish();
                return;
            }
        }
        
        Log.d("", "devuser@ debug service_id = " + mServiceID2 + " network_id = " + mNetworkID + " ts_id = " + mTsID + " event_id = " + mEventID2 + " event_date = " + mEventDate + " date = " + mEventRequestDate);

        // JSON送信
        JSONObject jsonParam = new JSONObject();
        try {
            jsonParam.put("service_id", mServiceID2);
            jsonParam.put("network_id", mNetworkID);
            jsonParam.put("ts_id", mTsID);
            // event_id and date are sent as numbers, so both strings must hold numeric text.
            // parseInt throws NumberFormatException otherwise, and only JSONException is caught
            // here.
            jsonParam.put("event_id", Integer.parseInt(mEventID2));
            jsonParam.put("event_date", mEventDate);
            jsonParam.put("date", Integer.parseInt(mEventRequestDate));
            // The page loads only after every put has succeeded; a JSONException skips the load
            // and is only logged.
            super.loadUrlWithJSONParam(jsonParam);
        } catch (JSONException e) {
            LogUtils.e(TAG, "Failed to set JSONObject : " + e.getMessage());
        }        
        
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        LogUtils.d(TAG, "onSavedInstanceState() called");
        super.onSaveInstanceState(bundle);
        bundle.putInt(STATION_ID, mStationID);
        bundle.putInt(EVENT_ID, mEventID);
        bundle.putString(EVENT_ID2, mEventID2);
        bundle.putString(EVENT_DATE, mEventDate);
        bundle.putInt(STATION_TYPE, mStationType);
        bundle.putString(EVENT_TITLE, mEventTitle);
        bundle.putString(EVENT_REQUEST_DATE, mEventRequestDate);
        bundle.putInt(EVENT_DETAIL_SERVICEID2, mServiceID2);
        bundle.putInt(EVENT_DETAIL_NETWORKID, mNetworkID);
        bundle.putInt(EVENT_DETAIL_TSID, mTsID);
    }

    /**
     * Mirror of onSaveInstanceState; a key that does not match exactly comes back as 0 or null.
     */
    private void restoreInstanceState(Bundle savedInstanceState) {
        mStationID = savedInstanceState.getInt(STATION_ID);
        mEventID = savedInstanceState.getInt(EVENT_ID);
        mEventID2 = savedInstanceState.getString(EVENT_ID2);
        mEventDate = savedInstanceState.getString(EVENT_DATE);
        mStationType = savedInstanceState.getInt(STATION_TYPE);
        mEventTitle = savedInstanceState.getString(EVENT_TITLE);
        mEventRequestDate = savedInstanceState.getString(EVENT_REQUEST_DATE);
        mServiceID2 = savedInstanceState.getInt(EVENT_DETAIL_SERVICEID2);
        mNetworkID = savedInstanceState.getInt(EVENT_DETAIL_NETWORKID);
        mTsID = savedInstanceState.getInt(EVENT_DETAIL_TSID);
    }
}
