package app.settings;

import android.text.TextUtils;

import java.util.HashSet;

public final class SettingsBuilder {
    /**
     * A set, so adding the same tag twice keeps one copy.
     */
    public final HashSet<String> tags = new HashSet<>();
    public boolean consentGiven = false;

    /**
     * Enabled starts on. Debug and consent start off until set.
     */
    public boolean enabled = true;
    public boolean debugEnabled = false;

    public String mediationName;
    public String mediationVersion;

    /**
     * Stays 0 unless setPriority is called.
     */
    public int priority;

    /**
     * Sets the priority.
     *
     * @param priority priority value
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * Add tag; empty tags are ignored.
     * @param tag label
     */
    public void addTag(String tag) {
        // TextUtils.isEmpty is true for both null and "", so neither is stored.
        if (!TextUtils.isEmpty(tag)) tags.add(tag);
    }

    /**
     * Enable/disable debugging
     * @param state true to enable debugging
     */
    public void setDebugEnabled(boolean state) {
        this.debugEnabled = state;
    }

    /**
     * Sets the mediation name.
     * @param name mediation name
     */
    public void setMediationName(String name) {
        // Stored as given, null included, with no check.
        this.mediationName = name;
    }

    /**
     * Sets the mediation version.
     * @param version mediation version
     */
    public void setMediationVersion(String version) {
        this.mediationVersion = version;
    }

    /**
     * Sets the enabled flag.
     * @param state true to enable
     */
     public void setEnabled(boolean state) {
         this.enabled = state;
     }

    /**
     * Sets the consent flag.
     * @param state true if consent is given
     */
    public void setConsentGiven(boolean state) {
        this.consentGiven = state;
    }
}
