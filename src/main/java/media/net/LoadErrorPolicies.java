package media.net;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

/** No-op hook for a {@link LoadErrorHandlingPolicy}. */
public abstract class LoadErrorPolicies {

  /** Does nothing. */
  public static void ignoreLoadError(LoadErrorHandlingPolicy loadErrorHandlingPolicy, long durationMs) {}

}
