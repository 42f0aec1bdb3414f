package license;

/**
 * One third-party library shown on the licence screen: its name and its licence notice.
 */
public class LicenseEntry {
    public final String title;
    public final String description;

    public LicenseEntry(String title, String description) {
        this.title = title;
        this.description = description;
    }
}
