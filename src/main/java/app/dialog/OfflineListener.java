/*
 * Callbacks from the offline prompt: open a local page, or the user declined.
 */
package app.dialog;

public interface OfflineListener {
    void loadPage(String url);
    void onCanceled();
}
