package epgview;

/**
 * Listener the date picker reports a date change to; it holds the EPG header to update.
 */
public interface OnDateChangeListener {
}
