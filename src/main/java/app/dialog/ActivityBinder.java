package app.dialog;

/**
 * Marker for what a TV-app launch dialog reports its choice to. The click handler casts it back to
 * the screen's own binder to reach its presenter and activity.
 */
public interface ActivityBinder {
}
