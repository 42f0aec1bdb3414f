package app.offerwall;

/**
 * タイムアウト検知用のリスナー
 */
public interface TimeoutListener {
    /**
     * タイムアウトで呼び出されるメソッド
     */
    void onTimeout(long timeoutSec, adrequest.AdRequest adRequest);
}
