/*
 * Copies the user's unique ID text from one of four screens to the clipboard and reports success
 * or failure in a short toast. The type selects which screen class the stored activity is cast to
 * and which text view is read; type 0 copies nothing. Every branch returns true, so the long press
 * is always consumed and no click follows.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;
import android.widget.Toast;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.activity.ActivityBase;

public final class UniqueIdLongClickListener implements View.OnLongClickListener {
    /**
     * 1, 2 and 3 select the inheriting, inheriting-start and restore-start screens, and any value
     * other than 0 to 3 selects the user ID screen. The stored activity must be of the matching
     * class or the cast fails.
     */
    public final int type;
    public final ActivityBase activity;

    public UniqueIdLongClickListener(ActivityBase activityBase, int type) {
        this.type = type;
        this.activity = activityBase;
    }

    @Override
    public final boolean onLongClick(View view) {
        switch (this.type) {
            case 0:
				// Consumes the long press without copying anything.
				return true;

            case 1:
				FavoriteInheritingSettingsActivity favoriteInheritingSettingsActivity = (FavoriteInheritingSettingsActivity) this.activity;
				// If the clipboard service is null, the failure toast is shown and nothing is
				// copied.
				ClipboardManager clipboardManager2 = (ClipboardManager) favoriteInheritingSettingsActivity.getSystemService("clipboard");
				if (clipboardManager2 != null) {
					// The clip label is empty; only the ID text is copied.
					clipboardManager2.setPrimaryClip(ClipData.newPlainText("", favoriteInheritingSettingsActivity.uniqueIdView.getText().toString()));
					Toast.makeText(favoriteInheritingSettingsActivity, favoriteInheritingSettingsActivity.getString(R.string.user_id_copy_success), Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(favoriteInheritingSettingsActivity, favoriteInheritingSettingsActivity.getString(R.string.user_id_copy_failure), Toast.LENGTH_SHORT).show();
				}
				return true;

            case 2:
				FavoriteInheritingStartSettingsActivity favoriteInheritingStartSettingsActivity = (FavoriteInheritingStartSettingsActivity) this.activity;
				ClipboardManager clipboardManager3 = (ClipboardManager) favoriteInheritingStartSettingsActivity.getSystemService("clipboard");
				if (clipboardManager3 != null) {
					clipboardManager3.setPrimaryClip(ClipData.newPlainText("", favoriteInheritingStartSettingsActivity.uniqueIdView.getText().toString()));
					Toast.makeText(favoriteInheritingStartSettingsActivity, favoriteInheritingStartSettingsActivity.getString(R.string.user_id_copy_success), Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(favoriteInheritingStartSettingsActivity, favoriteInheritingStartSettingsActivity.getString(R.string.user_id_copy_failure), Toast.LENGTH_SHORT).show();
				}
                return true;

            case 3:
				FavoriteRestoreStartSettingsActivity favoriteRestoreStartSettingsActivity = (FavoriteRestoreStartSettingsActivity) this.activity;
				ClipboardManager clipboardManager4 = (ClipboardManager) favoriteRestoreStartSettingsActivity.getSystemService("clipboard");
				if (clipboardManager4 != null) {
					clipboardManager4.setPrimaryClip(ClipData.newPlainText("", favoriteRestoreStartSettingsActivity.uniqueIdView.getText().toString()));
					Toast.makeText(favoriteRestoreStartSettingsActivity, favoriteRestoreStartSettingsActivity.getString(R.string.user_id_copy_success), Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(favoriteRestoreStartSettingsActivity, favoriteRestoreStartSettingsActivity.getString(R.string.user_id_copy_failure), Toast.LENGTH_SHORT).show();
				}
				return true;

            default:
				// This screen reads its ID view through binding, unlike the other three screens.
				UserIdActivity userIdActivity = (UserIdActivity) this.activity;
				ClipboardManager clipboardManager = (ClipboardManager) userIdActivity.getSystemService("clipboard");
				if (clipboardManager != null) {
					clipboardManager.setPrimaryClip(ClipData.newPlainText("", userIdActivity.binding.userIdView.getText().toString()));
					Toast.makeText(userIdActivity, userIdActivity.getString(R.string.user_id_copy_success), Toast.LENGTH_SHORT).show();
				}
				else {
					Toast.makeText(userIdActivity, userIdActivity.getString(R.string.user_id_copy_failure), Toast.LENGTH_SHORT).show();
				}
				return true;
        }
    }
}
