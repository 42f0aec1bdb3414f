/*
 * Applies a choice from the batch notification dialog. The picked index is mapped to a
 * push-together flag and a time value, and the summary panel is disabled. Both values then go to
 * the user setting agent with a callback that logs the flag and refreshes the panel.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.DialogInterface;

import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.widget.settings.SettingsItemPanel;

/**
 * 一括設定を変更するダイアログの選択肢が選択された際に実行される処理です。
 */
public final class PushTogetherClickListener implements DialogInterface.OnClickListener {
    public final NotificationSettingsActivity activity;

    // 選択中のインデックスです。
    public final int selectedIndex;

    public PushTogetherClickListener(NotificationSettingsActivity activity, int selectedIndex) {
        this.activity = activity;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // ダイアログを閉じます。
        dialogInterface.dismiss();

        if (which == selectedIndex) {
            // 変化なしの場合は処理をしません。
            return;
        }
        SettingsItemPanel favoriteSummaryPanel = activity.favoriteSummaryPanel;
        // Disabled here; this class never enables it again.
        favoriteSummaryPanel.setEnabled(false);

        // castPushTogether runs before any write, so an index outside 0 to 4 throws before the
        // setting is touched.
        final boolean pushTogether = castPushTogether(which);
        int time = castTime(which);
        activity.notifySetting.setPushTogether(pushTogether);

        // ユーザー設定を更新
        UserSettingAgent.getInstance().changeTodayFavoriteAndFavoriteNoticeTime(time, activity.notifySetting, new FavoriteNoticeUpdateCallback(this, pushTogether));
    }

    /**
     * Indices 0 to 3 map to 7, 5, 3 and 1; index 4 and any other index give 0.
     */
    private int castTime(int which) {
        switch (which) {
            case 0:
                return 7;
            case 1:
                return 5;
            case 2:
                return 3;
            case 3:
                return 1;
            case 4:
            default:
                return 0;
        }
    }

    /**
     * Only index 4 turns batch push off. Indices 0 to 3 keep it on, and anything else throws
     * IllegalStateException.
     */
    private boolean castPushTogether(int which) {
        switch (which) {
            case 0:
            case 1:
            case 2:
            case 3:
                return true;
            case 4:
                return false;
            default:
                throw new IllegalStateException(android.support.v4.media.a.e("Unexpected value: ", which));
        }
    }
}
