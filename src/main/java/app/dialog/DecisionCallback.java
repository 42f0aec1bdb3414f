/*
 * Three outcomes a dialog can report. CallbackButtonListener reports only onAccepted or onLater.
 */
package app.dialog;

/**
 * ダイアログ終了時に選択結果を通知するためのコールバック
 */
public interface DecisionCallback {
    public abstract void onAccepted();

    public abstract void onDeclined();

    public abstract void onLater();
}
