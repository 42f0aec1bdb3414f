package app.consent;

/**
 * Tap on the title of the app-info panel (SettingAppInfoPanel) of the settings screen.
 */
public interface AppInfoPanelListener {
    /**
     * Called once per tap.
     */
    void onClick();
}
