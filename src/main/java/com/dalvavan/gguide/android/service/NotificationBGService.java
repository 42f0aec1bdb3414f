/*
 * For each intent, on the IntentService worker thread, fetches a text document from the URL in the
 * DOWNLOAD_URL extra and parses it line by line into BgNotificationData. It picks the last entry
 * that passes every filter and posts it as a status-bar notification that opens the entry's action
 * URI. The highest number shown so far is kept in shared preferences, and only lines numbered
 * above it qualify, so an entry is not shown twice. Each stage feeds the next, and a null entry
 * means nothing is posted or tracked.
 */
package com.dalvavan.gguide.android.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.dalvavan.gguide.android.AppConstants;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.app.GGMApplication;
import com.dalvavan.gguide.android.data.BgNotificationData;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class NotificationBGService extends IntentService {

	/**
	 * Intent extra key holding the URL of the notification list to download.
	 */
	public static final String DOWNLOAD_URL = "com.dalvavan.gguide.android.service.NotificationBGService.download.url";
	private static final String TAG = "NotificationBGService";

	public NotificationBGService() {
		super(TAG);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		long nowDate = Long.parseLong(sdf.format(new Date()));
		Log.d("","hana@ debug starting"+nowDate);
		Log.d("","hana@ debug "+intent.getStringExtra(DOWNLOAD_URL));

		// A failed request or a non-200 response gives an empty string rather than null.
		String dataStr = getDownloadDataString(intent.getStringExtra(DOWNLOAD_URL));

		BgNotificationData data = getNotificationData(dataStr);
		showNotificationBar(data);
	}


	private void showNotificationBar(BgNotificationData data){
		// Null means no line qualified, so no notification is posted and no event is tracked.
		if(data != null){
			NotificationManager nm = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
			Notification notif =  new android.app.Notification(R.drawable.icon,data.getTitle(),System.currentTimeMillis() );
			Uri uri = Uri.parse(data.getAction());
			// Tapping the notification opens the entry's action URI with ACTION_VIEW.
			Intent browser = new Intent( Intent.ACTION_VIEW, uri );   
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, browser, PendingIntent.FLAG_IMMUTABLE);
			notif.setLatestEventInfo(getApplicationContext(), data.getTitle(), data.getDetail(), contentIntent);
			// Using the app_name resource id as the notification id makes each new notification
			// replace the previous one.
			nm.notify(R.string.app_name,notif);
			GGMApplication app = (GGMApplication)getApplication();
			// Passes the entry's number as the last argument to trackEvent.
			app.trackEvent("ggmapp.info", "view_notification","",data.getNumber());
		}
	}

	private BgNotificationData getNotificationData(String dataStr){
		BgNotificationData retData = null;
		String[] lines = dataStr.split("\n");
		// This is -1 when nothing has been saved yet, so any entry numbered 0 or more passes the
		// number test.
		int curDispNum = getPreference().getInt("uiej.android.epg.bg.seved.notification.number", -1);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
		// The current local time is formatted as digits and parsed as a long, so a later time
		// compares as a larger number in dateCheck.
		long nowDate = Long.parseLong(sdf.format(new Date()));
		String device = Build.DEVICE;
		String version = "";
		try {
			// If the package lookup fails, version keeps its initial value and that value goes to
			// checkVersion.
			version = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_ACTIVITIES).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		// Each qualifying line overwrites retData and saves its number, so the last one wins. For
		// example, with lines numbered 3, 5 and 4 and a saved value of 2, all three qualify,
		// because curDispNum is read once before the loop, so 4 ends up both returned and saved.
		for(String line : lines){
			BgNotificationData data = new BgNotificationData();
			try {
				data.createData(line);
			} catch (Throwable t) {
				t.printStackTrace();
				// One unparsable line ends the scan; the last line that matched before it is
				// returned, since its number may already be saved.
				return retData;
			}
			// An entry must pass every filter: a number above the saved one, the date check
			// against nowDate, device, version, one of two carrier constants, and gender, where
			// gender defaults to 1 when unset.
			if(data.getNumber() > curDispNum 
					&& data.dateCheck(nowDate)
					&& data.checkDevice(device)
					&& data.checkVersion(version)
					&& (data.carrierCheck(BgNotificationData.CARRIER_ALL) || data.carrierCheck(BgNotificationData.CARRIER_DOCOMO))
					&& data.sexCheck(getPreference().getInt("uiej.android.epg.user.gender", 1))){
				retData = data;
				// commit writes synchronously, which blocks only this worker thread.
				SharedPreferences.Editor edit = getPreference().edit();
				edit.putInt("uiej.android.epg.bg.seved.notification.number", data.getNumber());
				edit.commit();
			}
		}
		return retData;
	}

	private String getDownloadDataString(String url){
		HttpGet get = new HttpGet(url);
		HttpParams params = new BasicHttpParams();
		// Both timeouts come from AppConstants, and the connection manager is shut down in finally
		// on every path.
		params.setIntParameter("http.connection.timeout", AppConstants.CONNECTION_TIMEOUT);
		params.setIntParameter("http.socket.timeout", AppConstants.SOCKET_TIMEOUT);
		HttpClient client = new DefaultHttpClient(params);

		HttpResponse res;
		String resultStr = "";
		try {
			res = client.execute(get);
			StatusLine State = res.getStatusLine();
			// Only a 200 response is read and decoded as UTF-8; any other status leaves the
			// initial result.
			if(State.getStatusCode() == HttpStatus.SC_OK){
				byte[] result = EntityUtils.toByteArray(res.getEntity());
				resultStr = new String(result,"UTF-8");
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return resultStr;
	}

	private SharedPreferences getPreference(){
		// Same preferences file as BootReceiver, so both read the same saved URL, notification
		// number and flags.
		return getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
	}

}
