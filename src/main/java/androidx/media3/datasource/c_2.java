/*
 * Wraps one of seven two-argument static calls in a Callable, so the call can be handed to code
 * that takes a Callable and run later. The constructor stores a variant index and two untyped
 * arguments. call() casts both arguments to the types that variant expects and returns the
 * target's result unchanged. Instances share no state, and the only order needed is construction
 * before call().
 */
package androidx.media3.datasource;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.google.common.base.Supplier;
import com.google.common.util.concurrent.Callables;
import com.google.firebase.messaging.FcmBroadcastProcessor;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;

import java.util.concurrent.Callable;

// Runs one of several two-argument calls, chosen by the variant index in a.
public final class c_2 implements Callable {
  /**
   * Chooses the target in call(). Values 0 to 5 pick a named case, and every other value, negative
   * ones included, falls through to the ConfigCacheClient default.
   */
  public final int a;
  /**
   * Not checked when stored. The cast in call() is where a wrong type fails, as a
   * ClassCastException.
   */
  public final Object b;
  public final Object c;

  public c_2(int variant, Object firstArg, Object secondArg) {
    a = variant;
    b = firstArg;
    c = secondArg;
  }

  @Override
  public final Object call() {
    int variant = this.a;
    Object secondArg = c;
    Object firstArg = this.b;
    // For example, variant 1 with a DataSourceBitmapLoader and a Uri returns
    // DataSourceBitmapLoader.b(loader, uri). Variant 3 expects a Supplier first and a Callable
    // second.
    switch (variant) {
      case 0:
        return DataSourceBitmapLoader.c((DataSourceBitmapLoader) firstArg, (byte[]) secondArg);
      case 1:
        return DataSourceBitmapLoader.b((DataSourceBitmapLoader) firstArg, (Uri) secondArg);
      case 2:
        return com.google.android.exoplayer2.upstream.DataSourceBitmapLoader.c(
            (com.google.android.exoplayer2.upstream.DataSourceBitmapLoader) firstArg, (Uri) secondArg);
      case 3:
        return Callables.a((Supplier) firstArg, (Callable) secondArg);
      case 4:
        return FcmBroadcastProcessor.b((Context) firstArg, (Intent) secondArg);
      case 5:
        return FirebaseRemoteConfig.b((FirebaseRemoteConfig) firstArg, (FirebaseRemoteConfigSettings) secondArg);
      default:
        return ConfigCacheClient.a((ConfigCacheClient) firstArg, (ConfigContainer) secondArg);
    }
  }
}
