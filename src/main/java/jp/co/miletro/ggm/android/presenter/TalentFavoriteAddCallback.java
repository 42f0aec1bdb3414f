/*
 * Handles the answer to a talent favorite add request. On success it marks the presenter
 * registered and closes the progress dialog. It shows a success dialog if the activity is still
 * alive, switches the favorite button to its unregister look, reloads favorite data, and records a
 * behavior log. On failure it closes the dialog and shows the load error.
 */
package jp.co.miletro.ggm.android.presenter;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

/** お気に入り・登録callback */
public final class TalentFavoriteAddCallback implements FavoriteAgent.IEventFavoriteCallback {
    /** 状態変更のためPresenterを参照する。 */
    public final TalentDetailPresenter presenter;
    /** 出演者詳細Presenterを保持して初期化する。 */
    public TalentFavoriteAddCallback(TalentDetailPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onLoaded() {
        presenter.registered = true;
        TalentDetailActivity activity = presenter.controller.activity;
        Dialog dialog = activity.progressDialog;
        // The field is cleared after dismissing, so the next add opens a new dialog instead of
        // reusing a closed one.
        if (dialog != null) {
            dialog.dismiss();
            activity.progressDialog = null;
        }
        TalentDetailActivity activity1 = presenter.controller.activity;
        // The dialog is shown only on a live activity. An IllegalStateException from the fragment
        // manager, such as after state has been saved, is logged rather than thrown.
        if (!activity1.isFinishing() && !activity1.isDestroyed()) {
            try {
                ErrorDialogFragment.newInstance(null, activity1.getResources().getString(R.string.favorite_register_success))
                        .show(activity1.getSupportFragmentManager(), "fav_register_success");
            } catch (IllegalStateException e) {
                ErrorLogger.log(e);
            }
        }
        TalentDetailActivity activityView = presenter.controller.activity;
        activityView.binding.favoriteButton.setBackgroundResource(R.drawable.event_detail_reminder_unregister_round);
        activityView.binding.favoriteButtonText.setText(R.string.favorite_unregister);
        activityView.binding.favoriteCheckIcon.setVisibility(View.VISIBLE);
        activityView.binding.favoriteAddIcon.setVisibility(View.GONE);
        activityView.binding.header.setReminderState(true);

        // The reload leads to refreshFavoriteState, which fills favoriteItemId for this talent; a
        // later remove sends that ID.
        FavoriteAgent.getInstance().getFavoriteData(new FavoriteDataLoadCallback2(presenter));

        // 統計処理
        {
            // The talent's name, its ID and the from value stored by toggleFavorite are added
            // before the map is logged under talent_detail.
            LinkedHashMap param = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "talent_favorite_add");
            param.put("name", presenter.talent.getName());
            param.put("talentId", String.valueOf(presenter.talent.getId()));
            param.put("from", presenter.from);
            BehaviorLog log = new BehaviorLog("talent_detail", param);
            BehaviorLogRecorder.INSTANCE.logBehavior(log);

        }
    }

    @Override
    public void onFailed(GgmError2 error) {
        // Any progress dialog is closed first so a failed add does not leave the spinner up.
        TalentDetailActivity activity = presenter.controller.activity;
        Dialog dialog = activity.progressDialog;
        if (dialog != null) {
            dialog.dismiss();
            activity.progressDialog = null;
        }
        presenter.controller.showLoadError();
    }
}
