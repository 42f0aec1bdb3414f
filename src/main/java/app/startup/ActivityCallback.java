package app.startup;

/**
 * A screen that StationListHolder tells about a saved custom station list (see ActivityBaseHolder).
 */
public interface ActivityCallback {
}
