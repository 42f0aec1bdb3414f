/*
 * Handles the result of a favorites restore request for FavoriteRestoreStartSettingsActivity,
 * which is reached through the click listener that made the request. On status 200 it writes a
 * summary of the migrated station, series and talent counts into the activity's resultMessage and
 * starts a favorites fetch handled by FavoriteRestoreBroadCastCallback. For every status it then
 * shows the result, refreshes the views and turns off focus on both buttons. onFailed sets
 * resultState to 0 and reports status 0.
 */
package jp.co.miletro.ggm.android.activity;

import com.mbridge.msdk.foundation.b.a.b_2;
import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.application.GGMApplication;

import jp.co.miletro.ggm.android.agent.FavoriteAgent;
import jp.co.miletro.ggm.android.model.favorite.RestoreFavoriteInheriting;

/**
 * リストア情報読込API呼び出しコールバック
 */
public final class FavoriteRestoreCallback implements FavoriteAgent.IFavoriteRestoreCallback {

    public final FavoriteRestoreClickListener activityHolder;// アクティビティインスタンス

    public FavoriteRestoreCallback(FavoriteRestoreClickListener activityHolder) {
        this.activityHolder = activityHolder;
    }

    /**
     * データ取得時
     *
     * @param response   引継ぎデータ
     * @param statusCode ステータスコード
     */
    @Override
    public void onLoaded(final RestoreFavoriteInheriting response, final int statusCode) {
        final FavoriteRestoreStartSettingsActivity activity = activityHolder.activity;

        // Only 200 builds a message and fetches favorites; any other code goes straight to
        // showResult with that code.
        if (statusCode == 200) {

            final String si = activity.getString(R.string.settings_favorite_restore_detail_dialog_description_si);
            final String series = activity.getString(R.string.settings_favorite_restore_detail_dialog_description_series);
            final String talent = activity.getString(R.string.settings_favorite_restore_detail_dialog_description_talent);

            final String suffix = "件移行しました。";

            // The counts default to "0", so a null response still gives a full message with 0 for
            // each kind.
            String siCount = "0";
            String seriesCount = "0";
            String talentCount = "0";
            if (response != null) {
                siCount = String.valueOf(response.getSi());
                seriesCount = String.valueOf(response.getSeries());
                talentCount = String.valueOf(response.getTalent());
            }

            // resultMessage is set before showResult runs below, so it is ready by the time the
            // result is shown.
            activity.resultMessage = b_2.j(new StringBuilder().append(si).append(siCount)
                    .append("件、").append(series).append(seriesCount),
                    "件、", talent, talentCount, suffix);


            final GGMApplication application = GGMApplication.instance;
            // The fetch callback gets the application singleton, not the activity alone, so it can
            // store the loaded favorites there.
            FavoriteAgent.getInstance()
                    .getFavoriteBroadCast(
                            new FavoriteRestoreBroadCastCallback(
                                    activity, application));
        }
        // This runs for every status code, not only 200.
        FavoriteRestoreStartSettingsActivity.showResult(activity, statusCode);
        FavoriteRestoreStartSettingsActivity.refreshViews(activity);
        // フォーカスカーソルを表示しない
        activity.startButton.setFocusable(false);
        activity.cancelButton.setFocusable(false);
    }

    /**
     * エラー時
     */
    @Override
    public void onFailed() {
        final FavoriteRestoreStartSettingsActivity activity = activityHolder.activity;
        // resultState is set before refreshViews so the views are drawn in the failed state.
        activity.resultState = 0;
        FavoriteRestoreStartSettingsActivity.refreshViews(activity);
        FavoriteRestoreStartSettingsActivity.showResult(activity, 0);
    }
}
