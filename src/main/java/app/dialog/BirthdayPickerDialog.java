package app.dialog;

import android.app.DatePickerDialog;
import android.content.Context;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.activity.DateSelectHolder;
import jp.co.miletro.ggm.android.activity.HoroscopeBirthdayRegistrationActivity;

/**
 * Date picker for the horoscope birthday. The picked date comes back through the listener
 * (HoroscopeDatePickerListener), which hands it to show(...) with the screen to tell.
 */
public class BirthdayPickerDialog extends DatePickerDialog {

    /**
     * month is zero-based, as DatePicker takes it (0 = January).
     */
    public BirthdayPickerDialog(Context context, OnDateSetListener listener, int year, int month, int dayOfMonth) {
        super(context, listener, year, month, dayOfMonth);
    }

    /**
     * Stores the birthday as the int yyyyMMdd under "birthday20201109" (month zero-based as the
     * picker gives it, so 1990, 0, 1 is 19900101), which gives the sign (j_2.E0), then shows the
     * fortune for it: a CacheBase (the detail screen's TaggedDelegate) reloads its screen, a
     * DateSelectHolder holds the registration screen, which moves on to the detail screen.
     */
    public static void show(Object screen, int year, int month, int dayOfMonth) {
        int birthday = year * 10000 + (month + 1) * 100 + dayOfMonth;
        GGMApplication.instance.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE).edit()
                .putInt("birthday20201109", birthday).commit();
        if (screen instanceof CacheBase) {
            ((CacheBase) screen).reloadScreen();
        } else {
            ((HoroscopeBirthdayRegistrationActivity) ((DateSelectHolder) screen).holder).showDetail();
        }
    }
}
