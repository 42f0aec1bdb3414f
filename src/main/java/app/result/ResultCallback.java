package app.result;

/**
 * Reports whether a load succeeded.
 */
public interface ResultCallback {
    void onReceivedError(boolean isLoadSuccess);
}
