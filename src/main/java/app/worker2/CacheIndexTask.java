/*
 * Runs one of two cache jobs on a CacheBase, picked by mode. Mode 0 rebuilds the cache's
 * name-to-file index from its directory while holding the write lock. It puts files in order of
 * last-modified time, oldest first, and then schedules the cache's task to run ten seconds later
 * on the cache's handler. Any other mode calls CacheBase.cleanUp with 0.
 */
package app.worker2;

import android.os.Handler;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import executor.NamedTask;

public final class CacheIndexTask extends NamedTask {
    public final int mode;

    public final CacheBase cache;

    public CacheIndexTask(final CacheBase cacheBase, final String s, final int n, final int mode) {
        super(s, n);
        this.mode = mode;
        this.cache = cacheBase;
    }

    @Override
    public final void run() {
        final int mode = this.mode;
        final CacheBase cacheBase = this.cache;
        switch (mode) {
            case 0: {
                // Indexes the cached files from oldest to newest, then schedules the next cleanup.
                final ReentrantReadWriteLock.WriteLock writeLock = cacheBase.writeLock;
                writeLock.lock();
                try {
                    // listFiles returns null when the directory is missing or cannot be read. Both
                    // a null result and an empty directory skip the indexing and go straight to
                    // scheduling.
                    final File[] listFiles = cacheBase.dir.listFiles();
                    if (listFiles != null && listFiles.length > 0) {
                        final HashMap<File, Long> lastModifiedMap = new HashMap<File, Long>(listFiles.length);
                        final ArrayList<File> list = new ArrayList<File>(listFiles.length);
                        for (final File file : listFiles) {
                            // Only regular files are indexed; subdirectories are skipped.
                            if (file.isFile()) {
                                list.add(file);
                                // Each timestamp is read once and stored, so the comparator sees
                                // the same value for a file throughout the sort.
                                lastModifiedMap.put(file, file.lastModified());
                            }
                        }
                        Collections.sort(list, new ItemComparator(lastModifiedMap));
                        for (final File file2 : list) {
                            cacheBase.index.put(file2.getName(), file2);
                        }
                    }
                } finally {
                    // The unlock sits in finally so that an exception while listing or indexing
                    // cannot leave the write lock held.
                    writeLock.unlock();
                }
                final Handler handler = cacheBase.handler;
                final TaskRunnable runnable = cacheBase.task;
                // Removing pending callbacks first leaves a single scheduled run, however often
                // indexing happens; 10000 ms is ten seconds.
                handler.removeCallbacks(runnable);
                handler.postDelayed(runnable, 10000L);
                return;
            }
            default:
                CacheBase.cleanUp(cacheBase, 0L);
                return;
        }
    }
}
