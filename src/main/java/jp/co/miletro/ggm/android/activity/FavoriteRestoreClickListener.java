/*
 * Validates the restore form on tap. An empty ID or password field sets the activity's matching
 * empty flag and shows error text. Otherwise both values are posted to FavoriteAgent as a
 * RestorePostItem with a FavoriteRestoreCallback.
 */
package jp.co.miletro.ggm.android.activity;

import android.text.TextUtils;
import android.view.View;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.RestorePostItem;

public final class FavoriteRestoreClickListener implements View.OnClickListener {

    public final FavoriteRestoreStartSettingsActivity activity;

    public FavoriteRestoreClickListener(FavoriteRestoreStartSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The flags are only set to true here and never cleared, so any value they held before the
        // tap also counts in the check below.
        if (TextUtils.isEmpty(activity.codeInput.getText())) {
            activity.isUniqueIdEmpty = true;
        }

        if (TextUtils.isEmpty(activity.passwordInput.getText())) {
            activity.isPasswordEmpty = true;
        }

        if (activity.isUniqueIdEmpty || activity.isPasswordEmpty) {

            if(activity.isUniqueIdEmpty){
                activity.uniqueIdErrorText.setText(R.string.settings_favorite_inheriting_input_error_unique_id_last_send_text);
            }
            if(activity.isPasswordEmpty){
                activity.passwordErrorText.setText(R.string.settings_favorite_inheriting_input_error_last_send_text);
            }

        } else {
            // The text is read only after both fields are known to be non-empty.
            String password = activity.passwordInput.getText().toString();
            String uniqueId = activity.codeInput.getText().toString();
            RestorePostItem item = new RestorePostItem(uniqueId, password);
            FavoriteAgent.getInstance().postFavoriteRestore(item, new FavoriteRestoreCallback(this));
        }
    }
}
