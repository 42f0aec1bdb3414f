/*
 * Receives the result of posting the inheriting password from FavoriteInheritingSendClickListener
 * and reports it in a message dialog on the owner's activity. A request failure shows the failure
 * dialog with no logging. A response first logs the inherit_set_up_tap event, whatever its status,
 * then shows the success dialog for status 200 and the failure dialog for any other status.
 */
package jp.co.miletro.ggm.android.activity;

import com.dalvavan.gguide.android.R;

import java.util.LinkedHashMap;

import app.tracking.BehaviorLogRecorder;
import ui.DialogHelper;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.model.favorite.InheritingStart;

public final class FavoriteInheritingPostCallback implements FavoriteAgent.IFavoriteInheritingCallback {

    public final FavoriteInheritingSendClickListener owner;

	public FavoriteInheritingPostCallback(FavoriteInheritingSendClickListener owner) {
        super();

        this.owner = owner;
	}

    @Override
	public final void onFailed() {
        // The failure texts are the same ones used for a non-200 response, so both cases look
        // identical to the user.
        int title = R.string.settings_favorite_inheriting_detail_register_dialog_failure_title;
        int description = R.string.settings_favorite_inheriting_detail_register_dialog_failure_description;
        DialogHelper.showMessageDialog(this.owner.activity, title, description);
	}

    @Override
	public final void onLoaded(InheritingStart inheritingStart, final int status) {
        LinkedHashMap<String, String> param = new LinkedHashMap<>();
        param.put("category", "event");
        param.put("action", "inherit_set_up_tap");
        BehaviorLog log = new BehaviorLog("inherit", param);
        BehaviorLogRecorder.INSTANCE.logBehavior(log);
        // Only exactly 200 counts as success; for example, 201 or 204 shows the failure texts.
        if (status == 200) {
            int title = R.string.settings_favorite_inheriting_detail_register_dialog_title;
            int description = R.string.settings_favorite_inheriting_detail_register_dialog_description;
            DialogHelper.showMessageDialog(this.owner.activity, title, description);
        } else {
            int title = R.string.settings_favorite_inheriting_detail_register_dialog_failure_title;
            int description = R.string.settings_favorite_inheriting_detail_register_dialog_failure_description;
            DialogHelper.showMessageDialog(this.owner.activity, title, description);
        }

        // The password field is made non-focusable after any response, but not after onFailed.
        owner.activity.passwordInput.setFocusable(false);
	}

}
