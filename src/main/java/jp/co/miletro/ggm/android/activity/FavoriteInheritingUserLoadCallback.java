/*
 * Copies the loaded user's name into the settings activity's uniqueId and then refreshes its
 * counts.
 */
package jp.co.miletro.ggm.android.activity;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.enums.DEPRECATED_GgmError;
import jp.co.miletro.ggm.android.model.Users;

public final class FavoriteInheritingUserLoadCallback implements UserSettingAgent.IUserInfoLoadCallbacks {
    public final FavoriteInheritingSettingsActivity activity;

    public FavoriteInheritingUserLoadCallback(FavoriteInheritingSettingsActivity activity) {
        super();

        this.activity = activity;
    }

    @Override
    public final void onLoaded(final Users users) {
        // A null user or user name leaves uniqueId and the counts unchanged; onFailed also does
        // nothing, so failures pass silently.
        if (users != null) {
            if (users.getUserName() != null) {
                activity.uniqueId = users.getUserName();
                activity.updateCounts();
            }
        }
    }

    @Override
    public final void onFailed(DEPRECATED_GgmError error) {
    }

}
