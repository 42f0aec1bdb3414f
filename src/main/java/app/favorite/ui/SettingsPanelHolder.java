/*
 * Row tag for CheckPanelAdapter, caching each row's check panel view.
 */
package app.favorite.ui;

import jp.co.miletro.ggm.android.widget.settings.SettingsCheckPanel;

public final class SettingsPanelHolder {
	public SettingsCheckPanel checkPanel;
}
