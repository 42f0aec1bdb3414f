package styleable;

import com.dalvavan.gguide.android.R;

/**
 * Attribute sets of the settings widgets and the other custom views that read their XML
 * attributes by index (see res/values/attrs.xml for the order).
 */
public final class SettingsStyleable {
    /** SettingsItemPanel: 0 left padding, 1 description, 2 title, 3 show border. */
    public static final int[] ITEM_PANEL = R.styleable.SettingsItemPanel;
    /** SettingsCheckPanel: 0 title, 1 show border. */
    public static final int[] CHECK_PANEL = R.styleable.SettingsCheckPanel;
    /** SettingsSectionHeader: 0 title, 1 show border. */
    public static final int[] SECTION_HEADER = R.styleable.SettingsSectionHeader;
    /** SettingsSwitchPanel: 0 show border, 1 description, 2 title. */
    public static final int[] SWITCH_PANEL = R.styleable.SettingsSwitchPanel;
    /** SearchHeader: 0 allow soft input. */
    public static final int[] searchHeader = R.styleable.SearchHeader;
    /** EventAnotherView: 0 another type. */
    public static final int[] eventAnother = R.styleable.EventAnotherView;

    private SettingsStyleable() {
    }
}
