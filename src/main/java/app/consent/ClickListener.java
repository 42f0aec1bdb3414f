package app.consent;

/**
 * Tap on a settings row (SettingsItemPanel) or any other plain click target that takes no view.
 */
public interface ClickListener {
    /**
     * Called once per tap.
     */
    void onClick();
}
