package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.os.Bundle;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

/**
 * Asks for the birthday when no horoscope sign is stored yet (opened from the home page's
 * horoscope link). The button opens BirthdayPickerDialog (OnClickDispatcher case 4); the picked date
 * is stored through HoroscopeDatePickerListener type 0, and then the fortune screen replaces this one.
 */
public class HoroscopeBirthdayRegistrationActivity extends ActivityBase {
    /** The request code of this screen; both horoscope screens are opened with startActivity. */
    public static int requestCode = 0;
    public final HoroscopeDatePickerListener dateSetListener = new HoroscopeDatePickerListener(this, 0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_horoscope_birthday_registration);
        setHeaderTitle(getString(R.string.horoscope_title));
        findViewById(R.id.horoscope_birthday_button).setOnClickListener(new OnClickDispatcher(this, 4));
    }

    /**
     * Called once the birthday is stored: opens the fortune of its sign and closes this screen.
     */
    public final void showDetail() {
        startActivity(new Intent(this, HoroscopeDetailActivity.class));
        finish();
    }
}
