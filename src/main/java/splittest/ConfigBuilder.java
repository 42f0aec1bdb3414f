/*
 * Mutable holder of the two values that ConfigBuilderBase.build reads.
 */
package splittest;

import java.util.Map;

public final class ConfigBuilder extends ConfigBuilderBase {
    public Integer defaultErrorCode;
    public Map<String, Integer> errorCodesByModule;
}
