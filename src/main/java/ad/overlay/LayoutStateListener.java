package ad.overlay;

/**
 * Receives new PlaybackProgress; AdOverlayController implements it to refresh its overlay.
 */
public interface LayoutStateListener {
    void onLayoutStateChanged(PlaybackProgress state);
}
