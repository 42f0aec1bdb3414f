package jp.co.miletro.ggm.android.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

import app.user.AppUtils;

/*
 * お気に入りデータ復元画面: the new device enters the old device's user id and transfer password
 * and takes over its favourites.
 */
public class FavoriteRestoreStartSettingsActivity extends ActivityBase {

    public final static int DEFAULT_INDEX = 0;
    /**
     * This device's favourite counts, from the intent and, after a restore, from the reloaded
     * favourites.
     */
    public int siCount = DEFAULT_INDEX;
    public int seriesCount = DEFAULT_INDEX;
    public int talentCount = DEFAULT_INDEX;
    public TextView uniqueIdView;
    public TextView siCountView;
    public TextView seriesCountView;
    public TextView talentCountView;
    /**
     * The old device's user id, and the password set there.
     */
    public EditText codeInput;
    public EditText passwordInput;
    public TextView uniqueIdErrorText;
    public TextView passwordErrorText;
    public Button startButton;
    public Button cancelButton;

    /**
     * Set by the start button when a field is empty, cleared again by typing into it.
     */
    public boolean isUniqueIdEmpty;
    public boolean isPasswordEmpty;
    /**
     * The summary shown after a successful restore.
     */
    public String resultMessage;
    /**
     * Status of the last restore request: 200 success, 0 no answer, any other the server's refusal.
     */
    public int resultState;

    public String uniqueId;
    public int shortAnimTime;
    public InputMethodManager inputMethodManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        inflateContent(R.layout.activity_favorite_restore_start_settings);
        setHeaderTitle(getString(R.string.other_menu_favorite_inheriting_title));

        loadFromIntent(getIntent());

        uniqueIdView = findViewById(R.id.favorite_inheriting_unique_id);
        siCountView = findViewById(R.id.favorite_inheriting_si_count);
        seriesCountView = findViewById(R.id.favorite_inheriting_series_count);
        talentCountView = findViewById(R.id.favorite_inheriting_talent_count);
        codeInput = findViewById(R.id.restore_unique_id_input);
        passwordInput = findViewById(R.id.restore_password_input);
        uniqueIdErrorText = findViewById(R.id.restore_unique_id_error_message);
        passwordErrorText = findViewById(R.id.restore_password_error_message);
        startButton = findViewById(R.id.restore_detail_start_button);
        cancelButton = findViewById(R.id.restore_cancel_button);

        startButton.setOnClickListener(new FavoriteRestoreClickListener(this));
        cancelButton.setOnClickListener(view -> finish());

        codeInput.setOnClickListener(new FavoriteRestoreTapListener(this, 0));
        passwordInput.setOnClickListener(new FavoriteRestoreTapListener(this, 1));
        codeInput.addTextChangedListener(new PasswordTextWatcher(this, 0));
        passwordInput.addTextChangedListener(new PasswordTextWatcher(this, 1));
        codeInput.setOnFocusChangeListener(new RestoreFocusChangeListener(this, 0));
        passwordInput.setOnFocusChangeListener(new RestoreFocusChangeListener(this, 1));
        passwordInput.setOnKeyListener(new EnterKeyListener(this, 1));

        uniqueIdView.setOnLongClickListener(new UniqueIdLongClickListener(this, 3));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        loadFromIntent(intent);
    }

    @Override
    public final void onStart() {
        super.onStart();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        shortAnimTime = getResources().getInteger(android.R.integer.config_shortAnimTime);
        uniqueId = AppUtils.getUserName(this);
        showFavoriteCounts();
    }

    /**
     * A missing count falls back to 0; an intent without extras keeps the current counts.
     */
    public final void loadFromIntent(Intent intent) {
        if (intent.getExtras() != null) {
            siCount = intent.getIntExtra("FAVORITE_INHERITING_SI", DEFAULT_INDEX);
            seriesCount = intent.getIntExtra("FAVORITE_INHERITING_SERIES", DEFAULT_INDEX);
            talentCount = intent.getIntExtra("FAVORITE_INHERITING_TALENT", DEFAULT_INDEX);
        }
    }

    public final void showFavoriteCounts() {
        uniqueIdView.setText(uniqueId);
        siCountView.setText(String.valueOf(siCount));
        seriesCountView.setText(String.valueOf(seriesCount));
        talentCountView.setText(String.valueOf(talentCount));
    }

    /**
     * Called as either field changes; textType is "TEXT_TYPE_UNIQUE_ID " or "TEXT_TYPE_PASSWORD ".
     * Typing into a field that was sent empty makes it sendable again.
     */
    public static void checkInputText(FavoriteRestoreStartSettingsActivity activity, String text, String textType) {
        if ("TEXT_TYPE_UNIQUE_ID ".equals(textType)) {
            activity.isUniqueIdEmpty = text.isEmpty();
        } else {
            activity.isPasswordEmpty = text.isEmpty();
        }
    }

    /**
     * The tab bar gives way to the keyboard while an input has focus and fades back in after.
     */
    public static void onInputFocusChanged(FavoriteRestoreStartSettingsActivity activity, boolean hasFocus) {
        if (hasFocus) {
            activity.tabBar.setVisibility(View.GONE);
            return;
        }
        activity.tabBar.setAlpha(0.0F);
        activity.tabBar.setVisibility(View.VISIBLE);
        activity.tabBar.animate().alpha(1.0F).setDuration(activity.shortAnimTime).setListener(null);
    }

    /**
     * Records the status and tells the user: 200 shows the moved counts, 0 the network error, any
     * other status the refusal of the id or password.
     */
    public static void showResult(FavoriteRestoreStartSettingsActivity activity, int statusCode) {
        activity.resultState = statusCode;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.GgmDialogTheme);
        if (statusCode == 200) {
            builder.setTitle(R.string.settings_favorite_restore_detail_dialog_title);
            builder.setMessage(activity.resultMessage);
        } else if (statusCode == 0) {
            builder.setTitle(R.string.error_text_network);
            builder.setMessage(R.string.error_text_load_data_failed);
        } else {
            builder.setTitle(R.string.settings_favorite_restore_detail_dialog_failure_title);
            builder.setMessage(R.string.settings_favorite_restore_detail_dialog_failure_description);
        }
        builder.setPositiveButton(R.string.dialog_ok, null);
        builder.show();
    }

    /**
     * Closes the keyboard and makes both inputs wait for a tap again. A successful restore clears
     * them; a refused one marks the password.
     */
    public static void refreshViews(FavoriteRestoreStartSettingsActivity activity) {
        activity.inputMethodManager.hideSoftInputFromWindow(activity.passwordInput.getWindowToken(), 0);
        activity.codeInput.setFocusable(false);
        activity.codeInput.setFocusableInTouchMode(false);
        activity.passwordInput.setFocusable(false);
        activity.passwordInput.setFocusableInTouchMode(false);
        if (activity.resultState == 200) {
            activity.codeInput.setText("");
            activity.passwordInput.setText("");
        } else if (activity.resultState != 0) {
            activity.passwordErrorText.setText(R.string.settings_favorite_inheriting_input_error_last_send_text);
        }
    }
}
