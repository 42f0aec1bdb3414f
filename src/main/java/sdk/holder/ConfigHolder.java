/*
 * Process-wide singleton whose volatile fields make configuration set on one thread visible to
 * other threads.
 */
package sdk.holder;

import config.ConfigSource;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
    public volatile SdkConfig sdkConfig;
    public volatile ConfigProvider networkConfig;
    public volatile SdkContext sessionConfig;
    public volatile ConfigSource trackingConfig;
}
