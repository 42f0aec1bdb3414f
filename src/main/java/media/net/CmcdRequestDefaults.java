/*
 * Fixed request-config answers: every key is allowed, every default value becomes
 * Integer.MIN_VALUE + 1 whatever the input, and custom data is an empty immutable map.
 */
package media.net;

import com.google.android.exoplayer2.upstream.CmcdConfiguration;
import com.google.common.collect.ImmutableMap;

public abstract class CmcdRequestDefaults {

  public static boolean isKeyAllowed(CmcdConfiguration.RequestConfig requestConfig, String key) {
    return true;
  }

  public static int getDefaultValue(CmcdConfiguration.RequestConfig requestConfig, int value) {
    return -2147483647;
  }

  public static ImmutableMap getCustomData(CmcdConfiguration.RequestConfig requestConfig) {
    return ImmutableMap.of();
  }
}
