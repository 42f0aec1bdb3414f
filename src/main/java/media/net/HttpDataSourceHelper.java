package media.net;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

/** Creates a {@link DataSource} from an {@link HttpDataSource.Factory}. */
public abstract class HttpDataSourceHelper {

  /** Creates a new {@link DataSource} instance. */
  public static DataSource createDataSource(HttpDataSource.Factory factory) {
    // The factory decides what is returned; this method adds no state or caching.
    return factory.createDataSource();
  }

}
