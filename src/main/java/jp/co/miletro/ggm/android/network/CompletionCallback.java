/*
 * Reports a task's end: onCompleted() on success, onFailed() with its exception.
 */
package jp.co.miletro.ggm.android.network;

public interface CompletionCallback {
    void onCompleted();
    void onFailed(Exception exception);
}
