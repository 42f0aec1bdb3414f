/*
 * Keeps a history of shown push notifications in the SQLite table notification_history, through an
 * open, use and close cycle on one database handle. The static addShownNotification holds the
 * class lock while it creates the shared instance if needed, opens the database, inserts one
 * unread row and closes it in a finally block. After releasing the lock it raises a
 * SharedPreferences flag marking that a new notification exists. getHistory and addHistory both
 * use the database field directly, so openDatabase must have run first.
 */
package app.history;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.notification.NotificationHistoryItem;
import app.storage.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.Date;

import jp.co.belsatia.ggm.android.enumation.PlainPushType;
import jp.co.miletro.ggm.android.log.PushType;

public final class NotificationDatabase {
    public static NotificationDatabase instance;
    /**
     * Null whenever the database is closed; openDatabase opens it only while it is null.
     */
    public SQLiteDatabase database;

    public final void closeDatabase() {
        SQLiteDatabase sQLiteDatabase = this.database;
        if (sQLiteDatabase != null) {
            sQLiteDatabase.close();
            // Clearing the field after close lets the next openDatabase open a fresh handle
            // instead of reusing a closed one.
            this.database = null;
        }
    }

    public final ArrayList getHistory() {
        ArrayList arrayList = new ArrayList();
        // Rows come back newest first because they are ordered by notification_date descending.
        Cursor rawQuery = this.database.rawQuery("select id, type, title, message, vibration_flag, sound_flag, url, notification_date, new_flag from notification_history order by notification_date desc;", null);
        if (rawQuery != null) {
            while (rawQuery.moveToNext()) {
                NotificationHistoryItem notificationHistoryItem = new NotificationHistoryItem();
                notificationHistoryItem.id = rawQuery.getInt(0);
                try {
                    // A stored type value with no matching PlainPushType throws
                    // IllegalArgumentException, and that row is left out of the result.
                    notificationHistoryItem.type = PlainPushType.getType(rawQuery.getInt(1));
                } catch (IllegalArgumentException unused) {
                    // rows with an unknown push type are skipped
                    rawQuery.getInt(0);
                    continue;
                }
                rawQuery.getString(2);
                notificationHistoryItem.message = rawQuery.getString(3);
                rawQuery.getInt(4);
                rawQuery.getInt(5);
                notificationHistoryItem.value = rawQuery.getString(6);
                // The timestamp is read as a double and truncated to whole milliseconds;
                // addShownNotification stores System.currentTimeMillis(), so no precision is lost
                // for those rows.
                notificationHistoryItem.date = new Date((long) rawQuery.getDouble(7));
                // Only a stored value of exactly 1 counts as new; any other value reads as already
                // seen.
                notificationHistoryItem.isNew = rawQuery.getInt(8) == 1;
                arrayList.add(notificationHistoryItem);
            }
        }
        rawQuery.close();
        return arrayList;
    }

    public final void openDatabase(Context context) {
        // Calling this again while a handle is open keeps the existing handle.
        if (this.database != null) {
            return;
        }
        this.database = new DatabaseOpenHelper(context, 3).getWritableDatabase();
    }

    /**
     * Stores one shown notification as unread. openDatabase must run first.
     */
    public final void addHistory(PlainPushType type, String title, String message, boolean vibration,
            boolean sound, String url, long date) {
        // Flags are stored as 1 or 0, the type as its numeric value, and new_flag is fixed at 1,
        // so each inserted row starts out unread.
        this.database.execSQL("insert into notification_history (type, title, message, vibration_flag, sound_flag, url, notification_date, new_flag) values (?, ?, ?, ?, ?, ?, ?, 1);",
                new Object[]{type.getValue(), title, message, vibration ? 1 : 0, sound ? 1 : 0, url, date});
    }

    /**
     * Records a notification the push handling has just shown, under the same lock and
     * open/close pairing as NotificationHistoryActivity, then raises the new-notification flag
     * that the history screen listens to.
     */
    public static void addShownNotification(Context context, PushType pushType, String title,
            String message, boolean vibration, boolean sound, String url) {
        // The class lock makes concurrent callers take turns, so one caller cannot close the
        // shared handle while another is still inserting.
        synchronized (NotificationDatabase.class) {
            if (instance == null) {
                instance = new NotificationDatabase();
            }
            try {
                instance.openDatabase(context);
                instance.addHistory(PlainPushType.toPlainPushType(pushType), title, message, vibration,
                        sound, url, System.currentTimeMillis());
            } finally {
                // Closing in finally releases the handle even if the insert throws.
                instance.closeDatabase();
            }
        }
        SharedPreferences.Editor edit = context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit();
        edit.putBoolean("uiej.android.epg.new_notification", true);
        // commit writes synchronously, so the flag is already saved by the time this method
        // returns.
        edit.commit();
    }
}
