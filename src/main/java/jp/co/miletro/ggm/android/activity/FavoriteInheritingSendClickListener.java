/*
 * Sends the typed inheriting password when the send button is tapped. The post goes through
 * FavoriteAgent with a FavoriteInheritingPostCallback that reports the outcome. An empty password,
 * or an activity already marked initialized, shows the last-send error text under the field
 * instead.
 */
package jp.co.miletro.ggm.android.activity;

import android.view.View;

import com.dalvavan.gguide.android.R;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.InheritingPostItem;

public final class FavoriteInheritingSendClickListener implements View.OnClickListener {

    public final FavoriteInheritingStartSettingsActivity activity;

	public FavoriteInheritingSendClickListener(FavoriteInheritingStartSettingsActivity activity) {
        super();

        this.activity = activity;
	}

    @Override
	public final void onClick(View view) {
        InheritingPostItem inheritingPostItem;
        FavoriteInheritingStartSettingsActivity activity;
        FavoriteAgent favoriteAgent;

        activity = this.activity;
        // When uniqueId is null or empty the tap does nothing at all; no error text is shown.
        if (activity.uniqueId != null && !"".equals(activity.uniqueId)) {
            if (!activity.passwordInput.getText().toString().equals("")) {
                // When initialized is true, nothing is sent and the same error text as for an
                // empty password is shown.
                if (!activity.initialized) {
                    // The password is read again here, so any text typed after the empty check is
                    // included.
                    inheritingPostItem = new InheritingPostItem(activity.passwordInput.getText().toString());
                    favoriteAgent = FavoriteAgent.getInstance();
                    favoriteAgent.postFavoriteInheriting(inheritingPostItem, new FavoriteInheritingPostCallback(this));
                } else {
                    activity.passwordErrorView.setText(R.string.settings_favorite_inheriting_input_error_last_send_text);
                    activity.passwordErrorView.setVisibility(View.VISIBLE);
                }
            } else {
                activity.passwordErrorView.setText(R.string.settings_favorite_inheriting_input_error_last_send_text);
                activity.passwordErrorView.setVisibility(View.VISIBLE);
            }
        }
	}

}
