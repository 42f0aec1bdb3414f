package app.task;

/**
 * Told when a background task failed.
 */
public interface TaskCallback {
    void onFailed();
}
