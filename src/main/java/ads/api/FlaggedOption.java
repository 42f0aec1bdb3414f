/*
 * Holds a key, value and description, with flags derived from a bit mask; isDisabled is always the
 * negation of the final isEnabled.
 */
package ads.api;

public abstract class FlaggedOption {
    public final boolean isDisabled;
    public final boolean isEnabled;
    public final boolean isOptional;
    public final String key;
    public final String value;
    public final String description;

    public FlaggedOption(String key, String value, String description, boolean isEnabled, int mask) {
        // Bit 8 overrides the caller's isEnabled. For example, mask 24 with isEnabled true gives
        // an option that is both disabled and optional.
        if ((mask & 8) != 0) {
            isEnabled = false;
        }
        boolean isOptional = (mask & 16) != 0;

        this.key = key;
        this.value = value;
        this.description = description;
        this.isEnabled = isEnabled;
        this.isOptional = isOptional;
        this.isDisabled = !isEnabled;
    }

}
