/*
 * Receives a web address as Intent data, turns it into a request to an activity for one of the
 * ACTION_DTV_ actions, and then finishes without showing a screen of its own. Three prefixes are
 * recognised: onsegwatch and onsegreserve carry a URL-encoded JSON object after param=, while for
 * onseglist nothing after the prefix is read. For a reservation, onCreate converts the EPG start
 * and end strings to milliseconds and passes them to setReserveTime. setReserveTime writes
 * mReserveStartTime and mReserveEndTime, which oneseg_reserve then reads, so setReserveTime must
 * run first. Failures are logged and reported with a long toast.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.app.GGMApplication;
import com.dalvavan.gguide.android.widget.ToastMaster;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class WebRequestHandler extends Activity {
	/**
	 * Set in onCreate before any path can reach show_toast, which builds its toast with it.
	 */
	private Context mContext;
	
    private static final String TAG = WebRequestHandler.class.getSimpleName();
    /**
     * JSON keys read from the decoded param; type must equal rec or play for a reservation to be
     * sent.
     */
    private static final String SERVICE_ID = "service_id";
    private static final String PHYSICAL_CH = "physical_ch";
    private static final String START_TIME = "start_time";
    private static final String END_TIME = "end_time";
    private static final String TITLE = "title";
    private static final String RESERVE_TYPE = "type";
    private static final String RESERVE_TYPE_REC  = "rec";
    private static final String RESERVE_TYPE_PLAY = "play"; 
    /**
     * Filled by setReserveTime as yyyy/MM/dd HH:mm text and read by oneseg_reserve; they keep
     * whatever the last setReserveTime call left.
     */
    private String mReserveStartTime;
    private String mReserveEndTime;
    /**
     * One Calendar fixed to the Asia/Tokyo zone is shared by both time methods. Each method clears
     * it before use, so EPG strings are read and written as Tokyo local time.
     */
    private static final Calendar CAL = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
    /**
     * Pads numbers to two digits, for example 5 becomes 05.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("00");

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = this ;
        Uri uri = getIntent().getData();
		if(uri != null){
			String url = uri.toString();
			
			Log.d(TAG, "onCreate(). url=" + ((url != null) ? url : "null"));
			// Everything after param= is the payload. URLDecoder turns %XX escapes, read as UTF-8,
			// and plus signs back into the JSON text.
			if(url.startsWith("http://guide-web.example/dcmweb-sp/appli/onsegwatch?param=")){
				try {
					String param = URLDecoder.decode(url.substring("http://guide-web.example/dcmweb-sp/appli/onsegwatch?param=".length()),"UTF-8");
					Log.d(TAG, "onsegwatch param=" + param);
					
					try {
						JSONObject jsonObj = new JSONObject(param);

						String title;

						// title is optional and defaults to empty. A missing or non-integer
						// service_id or physical_ch throws JSONException, which leads to the watch
						// error toast.
						if (jsonObj.has(TITLE)) {
							title = jsonObj.getString(TITLE);				
						} else {
							title = "";
						}
					
						oneseg_watch(jsonObj.getInt(SERVICE_ID), jsonObj.getInt(PHYSICAL_CH), title); 					
					} catch (JSONException e) {
						Log.w(TAG, "Invalid parameter.", e);
						show_toast(R.string.toast_error_oneseg_watch);			
					}
					
				} catch (UnsupportedEncodingException e) {
					Log.w(TAG, "Failed to decode parameter.", e);
					show_toast(R.string.toast_error_oneseg_watch);
				}

			}else if(url.startsWith("http://guide-web.example/dcmweb-sp/appli/onsegreserve?param=")){

				try {
					String param = URLDecoder.decode(url.substring("http://guide-web.example/dcmweb-sp/appli/onsegreserve?param=".length()),"UTF-8");
					Log.d(TAG, "onsegreserve param=" + param);	
					
					try {
						JSONObject jsonObj = new JSONObject(param);

						boolean recording = false;
						String programTitle;
						
						// getString throws JSONException when type is absent, so a request without
						// type ends in the reservation error toast.
						recording = jsonObj.getString(RESERVE_TYPE).equals(RESERVE_TYPE_REC);

						if (jsonObj.has(TITLE)) {
							programTitle = jsonObj.getString(TITLE);				
						} else {
							programTitle = "";
						}
						
						// A type other than rec or play is dropped with no toast; rec sets
						// recording, and play leaves it false.
						if (recording || jsonObj.getString(RESERVE_TYPE).equals(RESERVE_TYPE_PLAY)) {					
							// Both times are converted before formatting. A non-digit in a time
							// string raises NumberFormatException, which is caught below.
							setReserveTime(getTimeInMillisFromEpgTimeString(jsonObj.getString(START_TIME )), getTimeInMillisFromEpgTimeString(jsonObj.getString(END_TIME)));
							oneseg_reserve(recording, jsonObj.getInt(SERVICE_ID), jsonObj.getInt(PHYSICAL_CH), programTitle); 
						}
											
					} catch (JSONException e) {
						Log.w(TAG, "Invalid parameter.", e);
						show_toast(R.string.toast_error_oneseg_reserve);			
					} catch (NumberFormatException e) {
						Log.w(TAG, "Invalid parameter.", e);
						show_toast(R.string.toast_error_oneseg_reserve);
					}
					
				} catch (UnsupportedEncodingException e) {
					Log.w(TAG, "Failed to decode parameter.", e);
					show_toast(R.string.toast_error_oneseg_reserve);
				}
			
			}else if (url.startsWith("http://guide-web.example/dcmweb-sp/appli/onseglist")){					
				// The list request opens the reservation list activity with no extras.
				Intent intent = new Intent();
			
				intent.setAction("ACTION_DTV_RESERVATION_LIST");
			
				// If no activity handles the action, a toast is shown instead of a crash.
				try {
					startActivity(intent);
					((GGMApplication)getApplication()).trackEvent("ggmapp.oneseg_list", "", "", 0);
				}catch(ActivityNotFoundException e) {
					Log.w(TAG, "oneseg_reserve failed. ", e);
					show_toast(R.string.toast_oneseg_intent_error);
				}
			} else {
				Log.w(TAG, "Invalid url parameter : " + url);
			}
		} else {
			Log.w(TAG, "No uri specified.");
		}
		// Every path reaches this line, so the activity never stays on screen; only the launched
		// activity or a toast remains.
		finish();
	}

    public void oneseg_watch(int service_id, int physical_ch, String title) {
        Log.d(TAG, "Onseg watch. servicd_id:"+String.valueOf(service_id)+", Ch:"+String.valueOf(physical_ch));
        Intent intent = new Intent();
        intent.setAction("ACTION_DTV_VIEW");
        // NEW_TASK and CLEAR_TOP put the viewer in a task and drop any activities above an
        // existing instance of it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("EXTRA_VIEW_CHANNEL_NO", physical_ch);
        intent.putExtra("EXTRA_VIEW_SERVICE_ID", service_id);
        // The service number is always sent as 0; only the channel and service id come from the
        // request.
        intent.putExtra("EXTRA_VIEW_SERVICE_NO", 0);  
        try {
            startActivity (intent);
        }catch(ActivityNotFoundException e) {
        	Log.w(TAG, "oneseg_watch failed. ", e);
            show_toast(R.string.toast_error_oneseg_watch);        	
        }
    }

    public void oneseg_reserve(boolean recording, int service_id, int physical_ch, String title) {
        Log.d(TAG, "Onseg reserve. servicd_id:"+String.valueOf(service_id)+", Ch:"+String.valueOf(physical_ch) + ", Start:" + mReserveStartTime + ", End:" + mReserveEndTime+", Title:"+title);
        Intent intent = new Intent();
        intent.setAction("ACTION_DTV_RESERVATION_DETAILS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // rec is sent as 1 and play as 0.
        intent.putExtra("EXTRA_RESERVATION_TYPE", recording?1:0);
        intent.putExtra("EXTRA_RESERVATION_CHANNEL_NO", physical_ch);
        intent.putExtra("EXTRA_RESERVATION_SERVICE_ID", service_id);
        intent.putExtra("EXTRA_RESERVATION_START_DATE", mReserveStartTime);
        intent.putExtra("EXTRA_RESERVATION_END_DATE", mReserveEndTime);
        intent.putExtra("EXTRA_RESERVATION_PROGRAM_NAME", title);
        intent.putExtra("EXTRA_RESERVATION_SERVICE_NO", 0);  
        try {
            startActivity (intent);
        }catch(ActivityNotFoundException e) {
        	Log.w(TAG, "oneseg_reserve failed. ", e);
        	show_toast(R.string.toast_error_oneseg_reserve);        	
        }
    }

    public void remove_reserve() {
    }

    private long getTimeInMillisFromEpgTimeString(String time){
		long result;
		// Expects 14 characters laid out as yyyyMMddHHmmss. The seconds digits are not read, and
		// the seconds are set to zero. Any other length logs a warning and returns 0.
		if(time.length() == 14) {
			int year,month,day,hour,min;
			long addHour;
			year = Integer.parseInt(time.substring(0, 4));
			// Calendar months start at 0, so 01 becomes 0.
			month = Integer.parseInt(time.substring(4, 6)) - 1 ;
			day = Integer.parseInt(time.substring(6, 8));
			hour = Integer.parseInt(time.substring(8, 10));
			min = Integer.parseInt(time.substring(10, 12));
			addHour = 0;
			// EPG hours of 24 and above belong to the following day
			if(24 <= hour){
				hour -= 24;
				// For example, hour 25 with minute 30 is set as 01:30 on the given day, and adding
				// one day in milliseconds makes it 01:30 on the next day.
				addHour = DateUtils.DAY_IN_MILLIS;
			}
			Calendar calendar = CAL;
			// Clearing removes fields left over from an earlier use of the shared Calendar before
			// the six fields are set.
			calendar.clear();
			calendar.set(year, month, day, hour, min,0);
			result = calendar.getTimeInMillis() + addHour;
		}else{
			Log.w(TAG, "Invalid date format : " + time);
			result = 0;
		}
		return result;
	}

	/**
	 * Formats both instants in the Tokyo zone as yyyy/MM/dd HH:mm, for example a start at 9:05
	 * ends in 09:05. The time part is built first, and the date is put in front at the end.
	 */
	private void setReserveTime(long startTime,long endTime){
		StringBuilder endTimeText = new StringBuilder();
		StringBuilder startDateText = new StringBuilder();
		StringBuilder endDateText = new StringBuilder();
		Calendar calendar = CAL;
		calendar.clear();
		calendar.setTimeInMillis(startTime);			
		mReserveStartTime = DECIMAL_FORMAT.format(calendar.get(Calendar.HOUR_OF_DAY)) + ":" + DECIMAL_FORMAT.format(calendar.get(Calendar.MINUTE));
		startDateText.
			append(calendar.get(Calendar.YEAR)).
			append("/").
			append(DECIMAL_FORMAT.format((calendar.get(Calendar.MONTH)+1))).
			append("/").
			append(DECIMAL_FORMAT.format(calendar.get(Calendar.DAY_OF_MONTH)));
	
		calendar.clear();	
		calendar.setTimeInMillis(endTime);	
		mReserveEndTime = endTimeText.
			append(DECIMAL_FORMAT.format(calendar.get(Calendar.HOUR_OF_DAY))).
			append(":").
			append(DECIMAL_FORMAT.format(calendar.get(Calendar.MINUTE))).toString();
		endDateText.
			append(calendar.get(Calendar.YEAR)).
			append("/").
			append(DECIMAL_FORMAT.format((calendar.get(Calendar.MONTH)+1))).
			append("/").
			append(DECIMAL_FORMAT.format(calendar.get(Calendar.DAY_OF_MONTH)));

		// The date text comes first, joined to the time text by one space.
		mReserveStartTime = startDateText.append(" ").append(mReserveStartTime).toString();
		mReserveEndTime = endDateText.append(" ").append(mReserveEndTime).toString();
	}

	private void show_toast(int message_id) {
		// Relies on mContext having been set in onCreate. The toast sits at the bottom and is
		// passed to ToastMaster before it is shown.
		Toast toast = Toast.makeText(mContext, getResources().getString(message_id), Toast.LENGTH_LONG);
		toast.setGravity(Gravity.BOTTOM, 0, 0 );
		ToastMaster.setToast(toast);
		toast.show();
	}
}
