/*
 * Carries one optional controller URL, null until setControllerUrl is called; equality, hash code
 * and string form all derive from that URL alone.
 */
package app.core;

import app.decode.util.AbstractDecoder;

public final class TestSuiteSettings {

    public String controllerUrl = null;

    public final void setControllerUrl(String controllerUrl) {
        this.controllerUrl = controllerUrl;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects a null argument.
        if (!(obj instanceof TestSuiteSettings)) {
            return false;
        }
        TestSuiteSettings testSuiteSettings = (TestSuiteSettings) obj;
        return AbstractDecoder.equalsNullSafe(this.controllerUrl, testSuiteSettings.controllerUrl);
    }

    /**
     * The URL is mutable, so changing it after the object enters a hashed collection changes its
     * hash; a null URL hashes to 0 instead of throwing.
     */
    @Override
    public final int hashCode() {
        String str = this.controllerUrl;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public final String toString() {
        return android.support.v4.media.a.o(new StringBuilder("TestSuiteSettings(controllerUrl="), this.controllerUrl, ')');
    }
}
