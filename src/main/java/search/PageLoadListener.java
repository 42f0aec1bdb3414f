package search;

/**
 * Told when loading a page failed.
 */
public interface PageLoadListener {
    void onFailed();
}
