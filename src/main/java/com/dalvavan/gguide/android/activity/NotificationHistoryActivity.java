/*
 * Lists the stored notification history from the shared NotificationDatabase singleton, with a
 * count and a title that depends on whether the list is empty. A preference listener reloads the
 * list whenever the new-notification key changes, and tapping a row with a non-empty value opens
 * it through AppUtils.createPushIntent. On stop, each entry dated up to the current time is marked
 * read, and if no unread entries remain the new-notification preference is set to false. Both
 * database paths lock on NotificationDatabase.class, create the singleton on first use and open
 * and close it around the work.
 */
package com.dalvavan.gguide.android.activity;

import android.content.SharedPreferences;
import android.content.SharedPreferences.OnSharedPreferenceChangeListener;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

import app.decode.util.AbstractDecoder;
import app.epg.EpgUtils;
import app.history.NotificationDatabase;
import app.notification.NotificationHistoryItem;
import app.tracking.AppSessionTracker;
import app.user.AppUtils;

import jp.co.belsatia.ggm.android.enumation.PlainPushType;
import jp.co.miletro.ggm.android.log.PushType;

public class NotificationHistoryActivity extends ActivityBase implements AdapterView.OnItemClickListener{

    /**
     * Fixed to Asia/Tokyo in the static block below, so 5 March at 14:07 Tokyo time is shown as
     * 3月5日 14:07 whatever the device zone.
     */
    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("M'月'd'日' HH:mm");

    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
    }

	/**
	 * Kept so onDestroy can unregister the listener from the same preferences file it was
	 * registered on.
	 */
	public SharedPreferences preferences;
	public int sessionId;

	// お知らせ件数
	public TextView countView;

	// 「お知らせが...件あります」など
	public TextView titleView;

	public ListView listView;

	// 新着お知らせの更新を受けたらリストを読み込み直す
	private class PreferenceChangeListener implements
			OnSharedPreferenceChangeListener {

		@Override
		public void onSharedPreferenceChanged(
				SharedPreferences sharedPreferences, String key) {

			if ("uiej.android.epg.new_notification".equals(key)) {
				reloadList();
			}

		}

	}

	/**
	 * One instance held in a field so register and unregister receive the same object.
	 */
	public final PreferenceChangeListener preferenceListener = new PreferenceChangeListener();

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inflateContent(R.layout.activity_notification_history);

		setHeaderTitle(getString(R.string.other_menu_notification_history_title));

		countView = (TextView) findViewById(R.id.notification_count);
		titleView = (TextView) findViewById(R.id.notification_title);

		listView = (ListView) findViewById(R.id.notification_list);
		listView.setOnItemClickListener(this);

		// 通知来るようにしておく。
		preferences = getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE);
		preferences.registerOnSharedPreferenceChangeListener(preferenceListener);

		// とりあえずinflateするときに最新のものにする。
		reloadList();

	}

	@Override
	public final void onDestroy() {

		// preferences is only assigned in onCreate, hence the null check.
		if (preferences != null) {
			preferences
					.unregisterOnSharedPreferenceChangeListener(preferenceListener);
		}

		super.onDestroy();
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		NotificationHistoryAdapter adapter = (NotificationHistoryAdapter) parent
				.getAdapter();
		if (adapter == null) {
			return;
		}

		NotificationHistoryItem item = (NotificationHistoryItem) adapter
				.getItem(position);

		// Rows without a value have nothing to open, so the tap is ignored.
		if (item.value == null || item.value.length() == 0) {
			// 値が空のときは起動しない。
			return;
		}

		int id2 = item.id;

		final PlainPushType typeCode = item.type;
		// The stored PlainPushType is mapped to a PushType, turned into its name and looked up
		// again by name for createPushIntent.
		PushType pushType = PushType.toPushType(typeCode);
		String type = pushType.getName();

		String value = item.value;

		startActivity(AppUtils.createPushIntent(id2, PushType.getByName(type), value, false));
	}

	@Override
	public final void onRestart() {
		super.onRestart();
		AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
	}

	@Override
	public final void onStart() {
		super.onStart();
		sessionId = AppSessionTracker.INSTANCE.startScreen(AbstractDecoder.getPageName(this));
	}

	@Override
	public final void onStop() {
		AppSessionTracker.INSTANCE.finishScreen(sessionId, AbstractDecoder.getPageName(this));
		super.onStop();

		// 見たフラグの更新。
		final long time = System.currentTimeMillis();
		int notSetValue = EpgUtils.notSetValue;
		boolean noUnread = false;

		synchronized (NotificationDatabase.class) {
			if (NotificationDatabase.instance == null) {
				NotificationDatabase.instance = new NotificationDatabase();
			}
			NotificationDatabase database = NotificationDatabase.instance;

			try {
				database.openDatabase(this);

				// Up to five attempts: an exception ends the current attempt, endTransaction runs
				// in finally without the success mark, and the loop begins a new transaction; a
				// successful attempt breaks out.
				int retry = 5;

				for (int i = 0; i < retry; i++) {
					try {
						database.database.beginTransaction();

						// 全データ
						database.database.execSQL("update notification_history set new_flag = 0 where notification_date <= ?;", new Long[]{time});

						// 未読件数
						final Cursor cursor = database.database.rawQuery("select count(id) from notification_history where new_flag = 1;", null);
						int count = 0;
						// With no result row, count stays 0 and is treated as no unread.
						if (cursor != null && cursor.moveToNext()) {
							count = cursor.getInt(0);
						}
						cursor.close();

						// 未読のお知らせがないなら、フラグリセットだ～
	                    if (count == 0) {
	                        noUnread = true;
	                    }

						database.database.setTransactionSuccessful();

						// もし実行されたら、retryから脱出
						break;

					} catch (Exception e) {
						e.getMessage();
					} finally {
						database.database.endTransaction();
					}
				}

			} finally {

				if (database != null) {
					database.closeDatabase();
				}
			}
		}

		// フラグリセット
		if (noUnread) {
			SharedPreferences preferences = getSharedPreferences("EPG_APP_UIEJ", MODE_PRIVATE);
			SharedPreferences.Editor edit = preferences.edit();
			edit.putBoolean("uiej.android.epg.new_notification", false);
			edit.commit();
		}

	}

	// リストと件数を再取得しておく。
	public final void reloadList() {

		synchronized (NotificationDatabase.class) {
			if (NotificationDatabase.instance == null) {
				NotificationDatabase.instance = new NotificationDatabase();
			}
			NotificationDatabase database = NotificationDatabase.instance;

			try {
				database.openDatabase(this);

				final ArrayList<NotificationHistoryItem> list = database.getHistory();
				NotificationHistoryAdapter adapter = new NotificationHistoryAdapter(this, list);
				// A new adapter is built from the fresh list on every reload, replacing the
				// previous one.
				listView.setAdapter(adapter);
			} finally {

				if (database != null) {
					database.closeDatabase();
				}
			}
		}

		// Read after setAdapter, so it reflects the just-loaded list; zero rows clear the count
		// text and show the empty title.
		int count = listView.getCount();
		if (count > 0){
			countView.setText(Integer.toString(count));
			titleView.setText(getResources().getString(R.string.notification_count_title));
		}
		else{
			countView.setText(null);
			titleView.setText(getResources().getString(R.string.notification_empty_title));
		}
	}

}
