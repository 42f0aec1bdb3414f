package callback;

/**
 * Callback of the EPG screen handed to its LatteView and dialogs; the holder reaches the screen
 * through it.
 */
public interface EpgCallback {
}
