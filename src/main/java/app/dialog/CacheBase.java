package app.dialog;

/**
 * Asks the screen behind a dialog to reload itself.
 */
public interface CacheBase {
    void reloadScreen();
}
