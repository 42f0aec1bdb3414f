/*
 * Builds a LocalTestingConfig from a ConfigBuilder's fields. build casts this to ConfigBuilder, so
 * any other subclass fails with ClassCastException. The per-module map must be set, while the
 * default code may stay null.
 */
package splittest;

import java.util.Collections;
import java.util.Map;

public abstract class ConfigBuilderBase {
    public final LocalTestingConfig build() {
        ConfigBuilder cb = (ConfigBuilder) this;
        Map<String, Integer> errorCodes = cb.errorCodesByModule;
        if (errorCodes == null) {
            throw new IllegalStateException("Property \"splitInstallErrorCodeByModule\" has not been set");
        } else {
            // The builder keeps this read-only view, so later changes to the original map still
            // show through it and repeated builds share it.
            Map<String, Integer> unmodifiable = Collections.unmodifiableMap(errorCodes);

            if (unmodifiable == null) {
                throw new NullPointerException("Null splitInstallErrorCodeByModule");
            }
            cb.errorCodesByModule = unmodifiable;
            Integer defaultErrorCode = cb.defaultErrorCode;

            return new LocalTestingConfig(defaultErrorCode, cb.errorCodesByModule);
        }
    }
}
