package app.storage;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's local database, which holds the notification_history table that
 * NotificationDatabase reads and writes. An older schema is dropped and created again.
 */
public final class DatabaseOpenHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "notification_history.db";

    public DatabaseOpenHelper(Context context, int version) {
        super(context, DATABASE_NAME, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table notification_history (id integer primary key autoincrement, type integer,"
                + " title text, message text, vibration_flag integer, sound_flag integer, url text,"
                + " notification_date integer, new_flag integer);");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("drop table if exists notification_history;");
        onCreate(db);
    }
}
