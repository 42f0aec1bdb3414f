/*
 * Reads the EPG_APP_UIEJ preferences when the broadcast arrives. If notifications are enabled and
 * a saved notification URL is present, it reschedules the notification alarm through
 * AlarmManagerUtil.
 */
package com.dalvavan.gguide.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.dalvavan.gguide.android.util.AlarmManagerUtil;

/**
 * Restarts the background notification alarm when the broadcast is received.
 *
 */
public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.d("","hana@ debug onReceive come");
		// A missing notification setting counts as enabled, so the alarm is rescheduled unless the
		// user turned it off.
		if(getPreference(context).getBoolean("uiej.android.epg.info.notification", true)){
			String url = getPreference(context).getString("uiej.android.epg.bg.seved.notification.url", "");
			if(!url.equals("")){
				// A missing next-start time is passed to getDelay as 0.
				AlarmManagerUtil.startAlarm(context, url,
						AlarmManagerUtil.getDelay(getPreference(context).getLong("uiej.android.epg.alarm.next.start.millis", 0L)));
			}else{
				Log.d("","hana@ debug url is null.");
			}
		}else{
			Log.d("","hana@ debug notification enabled is false.");
		}
	}

	private SharedPreferences getPreference(Context context){
		return context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE);
	}
}
