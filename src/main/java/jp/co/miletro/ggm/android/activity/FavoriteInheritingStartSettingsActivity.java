/*
 * Screen for starting a favorites transfer: it shows the identifier and the three favorite counts
 * passed in the launching intent and takes a password. The counts are read from intent extras in
 * onCreate and again in onNewIntent, while the views are only filled in onStart. Clicks, key
 * presses, focus changes and text edits on the password field go to listener objects that receive
 * this activity.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;
import com.dalvavan.gguide.android.activity.OnClickDispatcher;

import app.user.AppUtils;
import jp.co.miletro.ggm.android.widget.GgmTabBar;

/*
* お気に入りデータ引き継ぎ設定画面
*/
public class FavoriteInheritingStartSettingsActivity extends ActivityBase {

    /**
     * Serves both as the initial count and as the fallback when an intent lacks a count extra.
     */
    public final static int DEFAULT_INDEX = 0;
    public int siCount = DEFAULT_INDEX;
    public int seriesCount = DEFAULT_INDEX;
    public int talentCount = DEFAULT_INDEX;
    public TextView uniqueIdView;
    public TextView siCountView;
    public TextView seriesCountView;
    public TextView talentCountView;
    public EditText passwordInput;
    public TextView passwordErrorView;
    public Button detailStartButton;

    public GgmTabBar tabBar2;

    public String uniqueId;

    /**
     * Cleared on every onStart; nothing else in this class assigns it.
     */
    public boolean initialized;

    /**
     * The platform's short animation duration in milliseconds, read in onStart.
     */
    public int shortAnimTime;

    /**
     * Looked up in onStart, so it is null before the first start.
     */
    public InputMethodManager inputMethodManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_favorite_inheriting_start_settings);
        setHeaderTitle(getString(R.string.other_menu_favorite_inheriting_title));

        Intent intent = getIntent();
        // Only fields are set here; the counts reach the views later, in onStart.
        loadFromIntent(intent);

        uniqueIdView = findViewById(R.id.favorite_inheriting_unique_id);
        siCountView = findViewById(R.id.favorite_inheriting_si_count);
        seriesCountView = findViewById(R.id.favorite_inheriting_series_count);
        talentCountView = findViewById(R.id.favorite_inheriting_talent_count);
        passwordInput = findViewById(R.id.inheriting_start_password);
        // adjust the button click listener.
        detailStartButton = findViewById(R.id.inheriting_detail_start_button);
        passwordErrorView = findViewById(R.id.favorite_inheriting_password_error_message);

        detailStartButton.setOnClickListener(detailStartClickListener);

        passwordInput.setOnClickListener(passwordClickListener);
        passwordInput.setOnKeyListener(keyListener);
        passwordInput.setOnFocusChangeListener(focusChangeListener);
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this, 2));

        uniqueIdView.setOnLongClickListener(new UniqueIdLongClickListener(this, 2));

        // Keeps a second reference to the tab bar provided by the base class.
        tabBar2 = tabBar;
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // Values from the new intent are only displayed at the next onStart, because the views are
        // not refreshed here.
        loadFromIntent(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        initialized = false;

        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        shortAnimTime = (int) getResources().getInteger(android.R.integer.config_shortAnimTime);

        uniqueIdView.setText(uniqueId);
        siCountView.setText(String.valueOf(siCount));
        seriesCountView.setText(String.valueOf(seriesCount));
        talentCountView.setText(String.valueOf(talentCount));
    }

    @Override
    public final void onStop() {
        super.onStop();

    }

    /**
     * Reads the counts only when the intent has extras; with no extras every field keeps its
     * earlier value. A missing key falls back to 0, e.g. extras holding only
     * FAVORITE_INHERITING_SI = 5 give counts of 5, 0 and 0. The identifier comes from
     * AppUtils.getUserName, not from the intent.
     */
    public final void loadFromIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        if (extras != null) {
            siCount = intent.getIntExtra("FAVORITE_INHERITING_SI", DEFAULT_INDEX);
            seriesCount = intent.getIntExtra("FAVORITE_INHERITING_SERIES", DEFAULT_INDEX);
            talentCount = intent.getIntExtra("FAVORITE_INHERITING_TALENT", DEFAULT_INDEX);
            uniqueId = AppUtils.getUserName(this);
        }
    }

    /**
     * Like the other listener fields, these are created when the activity is constructed, so
     * onCreate can attach them directly.
     */
    public final FavoriteInheritingSendClickListener detailStartClickListener = new FavoriteInheritingSendClickListener(this);
    public final RestoreFocusChangeListener focusChangeListener = new RestoreFocusChangeListener(this, 2);
    public final OnClickDispatcher passwordClickListener = new OnClickDispatcher(this, 3);
    public final EnterKeyListener keyListener = new EnterKeyListener(this, 0);
}
