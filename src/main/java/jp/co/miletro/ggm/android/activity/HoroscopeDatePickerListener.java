/*
 * Forwards a date chosen in a DatePickerDialog to BirthdayPickerDialog for one of two horoscope
 * screens, chosen by the type given at construction. Type 0 expects the base to be the birthday
 * registration activity; any other type expects the horoscope detail activity.
 */
package jp.co.miletro.ggm.android.activity;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.dalvavan.gguide.android.activity.ActivityBase;

import app.delegate.TaggedDelegate;
import app.dialog.BirthdayPickerDialog;

public final class HoroscopeDatePickerListener implements DatePickerDialog.OnDateSetListener {

    public final int type;
    public final ActivityBase base;

    public HoroscopeDatePickerListener(ActivityBase activity, int type) {
        this.type = type;
        this.base = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        ActivityBase a = this.base;
        switch (type) {
            case 0: {
                // Casting here throws a ClassCastException if type 0 is paired with any other
                // activity.
                HoroscopeBirthdayRegistrationActivity registrationActivity = (HoroscopeBirthdayRegistrationActivity) a;
                int bd = HoroscopeBirthdayRegistrationActivity.requestCode;
                // The registration screen receives the result through a DateSelectHolder that
                // wraps it.
                DateSelectHolder h = new DateSelectHolder(registrationActivity);
                BirthdayPickerDialog.show(h, year, month, dayOfMonth);
                return;
            }
            default: {
                // The detail screen is wrapped in a TaggedDelegate instead; the same cast rule
                // applies to this activity.
                HoroscopeDetailActivity detailActivity = (HoroscopeDetailActivity) a;
                int bd = HoroscopeDetailActivity.requestCode;
                TaggedDelegate del = new TaggedDelegate(detailActivity, 8);
                BirthdayPickerDialog.show(del, year, month, dayOfMonth);
            }
        }
    }
}
