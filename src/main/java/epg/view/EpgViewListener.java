package epg.view;

/**
 * Receives the EPG header's date and genre changes; the header reloads the guide of the screen
 * the listener was made for.
 */
public interface EpgViewListener {
}
