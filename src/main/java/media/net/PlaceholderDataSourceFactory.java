/*
 * DataSource.Factory whose every createDataSource call returns what PlaceholderDataSource.d()
 * provides.
 */
package media.net;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.PlaceholderDataSource;

public final class PlaceholderDataSourceFactory implements DataSource.Factory {
    @Override
    public final DataSource createDataSource() {
        return PlaceholderDataSource.d();
    }
}
