package app.favorite.ui;

/**
 * Declares no members, so it relies on the parent's no-argument constructor.
 */
public final class EmptySettingsViewHolder extends AbstractItemViewHolder {
}
