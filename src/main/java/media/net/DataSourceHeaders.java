package media.net;

import com.google.android.exoplayer2.upstream.DataSource;

import java.util.Collections;
import java.util.Map;

/** Default response headers of a {@link DataSource}. */
public abstract class DataSourceHeaders {
  /** Returns empty headers. */
  public static Map getEmptyHeaders(DataSource dataSource) {
    // The data source is not consulted, and the shared empty map cannot be modified.
    return Collections.emptyMap();
  }

}
