package app.view;

/**
 * Asks a screen to hold its ad until it is shown again.
 */
public interface ViewCallback {
    void pauseAd();
}
