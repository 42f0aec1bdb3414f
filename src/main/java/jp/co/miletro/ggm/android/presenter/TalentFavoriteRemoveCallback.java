/*
 * Handles the answer to a talent favorite delete request. On success it marks the presenter
 * unregistered and shows a confirmation dialog while the activity is alive. It then resets the
 * header and button to the register state, reloads favorite data, and writes a behavior log. On
 * failure it shows the load error and closes any progress dialog.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Dialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalvavan.gguide.android.R;

import java.util.LinkedHashMap;

import app.dialog.ErrorDialogFragment;
import logging.ErrorLogger;
import app.tracking.BehaviorLogRecorder;
import jp.co.miletro.ggm.android.activity.TalentDetailActivity;
import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.enums.GgmError2;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.widget.talent.TalentDetailHeader;

/** お気に入り・登録解除callback */
public final class TalentFavoriteRemoveCallback implements FavoriteAgent.IEventFavoriteCallback {

    /** 状態変更のためPresenterを参照する。 */
    public final TalentDetailPresenter presenter;

    /** 出演者詳細Presenterを保持して初期化する。 */
    public TalentFavoriteRemoveCallback(TalentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded() {
        // toggleFavorite opens no progress dialog on the remove path, so success has none to
        // close.
        presenter.registered = false;
        TalentDetailActivity activity = presenter.controller.activity;
        // A confirmation is shown only on a live activity; an IllegalStateException while showing
        // it is logged.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            try {
                ErrorDialogFragment.newInstance(null, activity.getResources().getString(R.string.favorite_unregister_new_message))
                        .show(activity.getSupportFragmentManager(), "fav_unregister_success");
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
        }
        // ボタン状態の切り替え
        TalentDetailActivity activity1 = presenter.controller.activity;
        activity1.binding.header.setReminderState(false);

        activity1.binding.favoriteButton.setVisibility(View.VISIBLE);
        // The register prompt restores the button for adding again.
        presenter.controller.showRegisterPrompt();

        // Refreshes the shared favorite data after the deletion, then runs refreshFavoriteState
        // through FavoriteDataLoadCallback2.
        FavoriteAgent.getInstance().getFavoriteData(new FavoriteDataLoadCallback2(presenter));

        //統計処理
        {
            // Logged like an add, but with the action talent_favorite_delete.
            LinkedHashMap param = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "talent_favorite_delete");
            param.put("name", presenter.talent.getName());
            param.put("talentId", String.valueOf(presenter.talent.getId()));
            param.put("from", presenter.from);
            BehaviorLog log = new BehaviorLog("talent_detail", param);
            BehaviorLogRecorder.INSTANCE.logBehavior(log);

        }
    }

    @Override
    public void onFailed(GgmError2 error) {
        // The dialog is cleared after the error is shown, using the same dismiss-and-null steps as
        // the add path.
        presenter.controller.showLoadError();
        TalentDetailActivity activity = presenter.controller.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            activity.progressDialog = null;
        }
    }
}
