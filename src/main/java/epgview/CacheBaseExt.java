package epgview;

/**
 * Listener the genre picker reports a genre change to; it holds the EPG header to update.
 */
public interface CacheBaseExt {
}
