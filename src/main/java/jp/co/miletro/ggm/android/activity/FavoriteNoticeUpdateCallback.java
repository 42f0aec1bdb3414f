/*
 * Runs after the batch favourite notice setting is saved. It logs the chosen push-together flag as
 * "1" or "0" and then refreshes the summary panel of the settings screen that opened the dialog.
 */
package jp.co.miletro.ggm.android.activity;

import app.webview.util.PushWebUtils;
import jp.co.miletro.ggm.android.agent.UserSettingAgent;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import app.tracking.BehaviorLogRecorder;

/**
 * 一括設定を変更するダイアログで値を更新した際に実行される処理です。
 */
public final class FavoriteNoticeUpdateCallback implements UserSettingAgent.IUserFavoriteNoticeUpdateCallbacks {
    public final PushTogetherClickListener dialogListener;
    /**
     * The value that was sent; it is logged as 1 when true and 0 when false.
     */
    public final boolean pushTogether;

    public FavoriteNoticeUpdateCallback(PushTogetherClickListener dialogListener, boolean pushTogether) {
        this.dialogListener = dialogListener;
        this.pushTogether = pushTogether;
    }

    @Override
    public final void onUpdated() {
        // 操作ログ
        BehaviorLog behaviorLog = PushWebUtils.createDailyFavoritePushLog(String.valueOf(pushTogether ? 1 : 0));
        BehaviorLogRecorder.INSTANCE.logBehavior(behaviorLog);
        // パネルの表示更新
        dialogListener.activity.updateFavoriteSummaryPanel();
    }
}
