package app.dialog;

/**
 * ダイアログ終了後のコールバックを代理するハンドラ。
 */
public interface DismissCallback2 {
    /**
     * ダイアログがキャンセルされた際にコールされる。
     */
    public abstract void onCanceled();

    /**
     * ダイアログが終了した際にコールされる。
     */
    public abstract void onDismissed();
}
