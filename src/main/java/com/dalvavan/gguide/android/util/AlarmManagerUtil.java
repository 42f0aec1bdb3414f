/*
 * Schedules and cancels a weekly repeating wall-clock alarm that starts NotificationBGService with
 * a download url as an intent extra. startAlarm and startAlarmToRandom differ only in how the
 * first-fire delay is chosen, and stopAlarm rebuilds the same kind of PendingIntent so
 * AlarmManager can match and cancel it.
 */
package com.dalvavan.gguide.android.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dalvavan.gguide.android.service.NotificationBGService;

public class AlarmManagerUtil {
    
    // 繰り返しの間隔（ミリ秒）
    public static long INTERVAL_WEEK = 604800000;
    
    // 繰り返しの間隔に対するランダム秒
    public static long HOUR_10 = 36000000;
    
    public static void startAlarm(Context con, String url, long delay){
        AlarmManager alarm = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        // RTC counts in wall-clock time and does not wake a sleeping device; the first fire is
        // delay ms from now, then once a week.
        alarm.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + delay,
                INTERVAL_WEEK, getPendingIntent(con, url));
    }

    public static void startAlarmToRandom(Context con, String url){
        // Math.random() is in [0, 1), so delay runs from 0 up to just under ten hours.
        long delay = (long)(Math.random() * HOUR_10);
        AlarmManager alarm = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
        alarm.setRepeating(AlarmManager.RTC, System.currentTimeMillis() + delay,
                INTERVAL_WEEK, getPendingIntent(con, url));
    }
    
    public static void stopAlarm(Context con, String url){
        AlarmManager alarm = (AlarmManager) con.getSystemService(Context.ALARM_SERVICE);
    	alarm.cancel(getPendingIntent(con, url));
    }
    
	public static PendingIntent getPendingIntent(Context con, String url) {
		
		Intent intent = new Intent(con, NotificationBGService.class);
		intent.putExtra("com.dalvavan.gguide.android.service.NotificationBGService.download.url", url);
		// FLAG_CANCEL_CURRENT drops any matching pending intent and makes a new one, so the newest
		// url extra is the one delivered; FLAG_IMMUTABLE keeps the intent's contents from being
		// changed when it is sent.
		PendingIntent pending = PendingIntent.getService(con, -1, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
		return pending;
	}
	
	public static long getDelay(long startTime){
		// Elapsed time into the current weekly cycle: a start 8 days ago gives 1 day (86,400,000
		// ms). If startTime is later than now the result is negative, since Java's % keeps the
		// sign of the dividend.
		return (System.currentTimeMillis() - startTime) % INTERVAL_WEEK;
	}
	
}
