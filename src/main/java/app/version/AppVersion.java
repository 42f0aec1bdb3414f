/*
 * Version type with CURRENT set to 1.0.7; the constructor copies its numbers, so changing the
 * caller's array afterwards has no effect.
 */
package app.version;

import java.util.Arrays;

import versioning.BinaryVersion;

public final class AppVersion extends BinaryVersion {
    public static final AppVersion CURRENT = new AppVersion(1, 0, 7);

    static {
        new AppVersion();
    }

    public AppVersion(int... numbers) {
        super(Arrays.copyOf(numbers, numbers.length));
    }
}
