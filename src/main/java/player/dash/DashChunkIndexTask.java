/*
 * Wraps one blocking DashUtil.loadChunkIndex call as a RunnableFutureTask, so the chunk index of a
 * single representation can be loaded on whatever thread runs the task.
 */
package player.dash;

import com.google.android.exoplayer2.source.dash.DashUtil;
import com.google.android.exoplayer2.source.dash.manifest.Representation;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.util.RunnableFutureTask;

import java.io.IOException;

public final class DashChunkIndexTask extends RunnableFutureTask {

    public final DataSource dataSource;
    public final int trackType;
    public final Representation representation;

    public DashChunkIndexTask(DataSource dataSource, int trackType,
                              Representation representation) {
        this.dataSource = dataSource;
        this.trackType = trackType;
        this.representation = representation;
    }

    @Override
    public final Object doWork() throws IOException {
        return DashUtil.loadChunkIndex(dataSource, trackType, representation);
    }
}
