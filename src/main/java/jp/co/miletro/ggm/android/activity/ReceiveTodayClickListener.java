/*
 * Handles a pick in the today-list dialog. Picking the already selected index only closes the
 * dialog. A new index is looked up in values and built into a new user setting, which is sent to
 * the agent while the today panel stays disabled.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.DialogInterface;

import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.model.UserSetting;
import jp.co.miletro.ggm.android.model.UserSettingBuilder;

/**
 * 今日のリストの受信設定を変更するダイアログの選択肢が選択された際に実行される処理です。
 */
public final class ReceiveTodayClickListener implements DialogInterface.OnClickListener {
    public final NotificationSettingsActivity activity;

    // 選択中のインデックスです。
    public final int selectedIndex;

    /**
     * Setting values in the same order as the dialog items; the picked index must lie within its
     * bounds.
     */
    public final int[] values;

    public ReceiveTodayClickListener(NotificationSettingsActivity activity, int selectedIndex, int[] values) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
        this.values = values;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        // ダイアログを閉じます。
        dialogInterface.dismiss();

        if (which == selectedIndex) {
            // 変化なしの場合は処理をしません。
            return;
        }
        activity.todayPanel.setEnabled(false);

        // ユーザー設定を更新
        final int receiveTodayValue = values[which];
        final UserSetting nextSetting = UserSettingBuilder.newBuilder().setReceiveTodayList(receiveTodayValue).build(GGMApplication.instance);
        // The callback receives the index which, not values[which], so its log records the dialog
        // position.
        UserSettingAgent.getInstance().updateUserSetting(nextSetting, new ReceiveTodaySettingCallback(this, which));
    }
}
