package media.net;

import android.net.Uri;

import com.google.android.exoplayer2.upstream.ResolvingDataSource;

/** Utility methods for resolving {@link Uri} instances. */
public abstract class UriResolvers {

  /** Returns the given {@link Uri} unchanged. */
  public static Uri resolveUri(ResolvingDataSource.Resolver resolver, Uri uri) {
      // The resolver is ignored, so no URI is ever rewritten here.
      return uri;
  }

}
