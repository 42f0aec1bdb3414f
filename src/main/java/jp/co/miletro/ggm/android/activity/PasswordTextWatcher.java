/*
 * Watches the text of one input field, chosen by the index given at construction. Index 0 is the
 * restore screen's unique ID, 1 is its password, and any other value is the inheriting screen's
 * password. Before each change the matching error text is cleared. After it, indexes 0 and 1 pass
 * the text to FavoriteRestoreStartSettingsActivity.checkInputText with a type tag, while the
 * default branch validates the password itself. The activity is cast per index, so the index must
 * match the activity type passed in or a ClassCastException follows.
 */
package jp.co.miletro.ggm.android.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

public final class PasswordTextWatcher implements TextWatcher {

    public final int index;
    public final ActivityBase activity;

    public PasswordTextWatcher(ActivityBase activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Clearing here makes a message from the previous text disappear as soon as editing
        // starts, before afterTextChanged may set a new one.
        switch (index) {
            case 0:
                ((FavoriteRestoreStartSettingsActivity) activity).uniqueIdErrorText.setText("");
                break;
            case 1:
                ((FavoriteRestoreStartSettingsActivity) activity).passwordErrorText.setText("");
                break;
            default:
                ((FavoriteInheritingStartSettingsActivity) activity).passwordErrorView.setText("");
                break;
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        switch (index) {
            case 0: {
                String text = s.toString();
                FavoriteRestoreStartSettingsActivity.checkInputText((FavoriteRestoreStartSettingsActivity) activity, text,
                        "TEXT_TYPE_UNIQUE_ID ");
                break;
            }
            case 1: {
                String text = s.toString();
                FavoriteRestoreStartSettingsActivity.checkInputText((FavoriteRestoreStartSettingsActivity) activity, text,
                        "TEXT_TYPE_PASSWORD ");
                break;
            }
            default: {
                String text = s.toString();
                FavoriteInheritingStartSettingsActivity context = (FavoriteInheritingStartSettingsActivity)activity;

                final String STATUS_OK = "STATUS_OK";
                final String STATUS_ERROR_MESSAGE_NON_ALPHANUMERICAL = "STATUS_ERROR_MESSAGE_NON_ALPHANUMERICAL";
                String status = STATUS_OK;

                // The rules are checked in order and the first failing one wins: empty, six
                // characters or fewer, any character outside ASCII letters and digits, no digit,
                // no letter. Example: "abc1234" has 7 characters, only letters and digits, a digit
                // and a letter, so it stays OK. "abcdefg" fails only the digit rule.
                if (text.isEmpty()) {
                    status = "STATUS_ERROR_MESSAGE_EMPTY_TEXT";
                } else if (text.length() <= 6) {
                    status = "STATUS_ERROR_MESSAGE_CHARACTER_COUNT_OVER";
                } else if (!text.matches("^[a-zA-Z0-9]+$")) {
                    status = STATUS_ERROR_MESSAGE_NON_ALPHANUMERICAL;
                } else if (!text.matches(".*[0-9].*")) {
                    status = "STATUS_ERROR_MESSAGE_NOT_NUMBERS";
                } else if (!text.matches(".*[a-zA-Z].*")) {
                    status = "STATUS_ERROR_MESSAGE_NOT_ALPHABET";
                }

                if (!status.equals(STATUS_OK)) {
                    if (!status.isEmpty()) {
                        context.passwordErrorView.setVisibility(View.VISIBLE);
                        switch (status) {
                            // A text of 1 to 6 characters shows the same string resource as an
                            // empty text.
                            case "STATUS_ERROR_MESSAGE_CHARACTER_COUNT_OVER":
                                context.passwordErrorView.setText(R.string.settings_favorite_inheriting_input_error_empty_text);
                                break;
                            case "STATUS_ERROR_MESSAGE_NOT_NUMBERS":
                                context.passwordErrorView.setText(R.string.settings_favorite_inheriting_input_error_not_numbers);
                                break;
                            case "STATUS_ERROR_MESSAGE_NOT_ALPHABET":
                                context.passwordErrorView.setText(R.string.settings_favorite_inheriting_input_error_not_alphabet);
                                break;
                            case "STATUS_ERROR_MESSAGE_EMPTY_TEXT":
                                context.passwordErrorView.setText(R.string.settings_favorite_inheriting_input_error_empty_text);
                                break;
                            case STATUS_ERROR_MESSAGE_NON_ALPHANUMERICAL:
                                context.passwordErrorView.setText(R.string.settings_favorite_inheriting_input_error_non_password_alphanumerical);
                                break;
                        }

                        // initialized is true while an error is shown, and it becomes false once
                        // the password passes every rule.
                        context.initialized = true;
                    }
                } else {
                    context.passwordErrorView.setText("");
                    context.initialized = false;
                }
                break;
            }
        }
    }
}
