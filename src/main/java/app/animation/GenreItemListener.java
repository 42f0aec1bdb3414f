package app.animation;

/**
 * The screen a genre list dialog reports to; a tapped genre row reaches it through the list view
 * (see EventActionClickListener kind 0).
 */
public interface GenreItemListener {
}
