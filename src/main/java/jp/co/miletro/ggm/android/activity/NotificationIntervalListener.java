/*
 * Records the notification timing chosen in a single-choice dialog by writing minutes into an
 * array the caller owns.
 */
package jp.co.miletro.ggm.android.activity;

import android.content.DialogInterface;

/**
 * 通知タイミング選択ダイアログのリスナー。
 * ユーザーが別の選択肢を選択した場合のみ、選択された通知タイミング（分）を
 * 配列に格納する。
 */
public final class NotificationIntervalListener implements DialogInterface.OnClickListener {

    public final NotificationSettingsActivity activity;

    public final int checkedItem;

    /**
     * Only index 0 is written, so the caller can read the choice through its own reference to the
     * array.
     */
    public final int[] minutesValues;

    /**
     * 親アクティビティ、現在の選択位置と結果を格納する配列を指定するコンストラクタ。
     *
     * @param activity アクティビティ
     * @param checkedItem 現在の選択位置
     * @param minutesValues 選択された分数を格納する配列
     */
    public NotificationIntervalListener(NotificationSettingsActivity activity, int checkedItem, int[] minutesValues) {
        this.activity = activity;
        this.checkedItem = checkedItem;
        this.minutesValues = minutesValues;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Tapping the position that is already checked leaves the array unchanged, and any
        // position beyond 2 writes 0.
        if (which != checkedItem) {
            // 選択位置 0, 1, 2 をそれぞれ 5, 15, 30 分に対応させる
            int newMinutes = which != 0 ? which != 1 ? which != 2 ? 0 : 30 : 15 : 5;
            minutesValues[0] = newMinutes;
        }
    }
}
