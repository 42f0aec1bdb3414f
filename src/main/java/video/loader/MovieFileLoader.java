package video.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.bridge.CallbackHolder;
import app.template.TemplateDiffManager;
import app.worker2.TaskRunnable;
import ads.auction.RequestHolder;
import ads.auction.TimestampedBase;
import com.five_corp.ad.internal.t_2;
import player.PlayerListener;
import connection.ConnectionHolder;
import receiver.HandlerTask;
import receiver.ReceiverHandler;
import moviedata.MovieDataSource;

import java.util.Locale;

/**
 * Reads cached movie bytes and passes them on through the dispatcher. All offset, download and
 * state fields are read and written only while holding lock.
 */
public final class MovieFileLoader {

    /**
     * Reads the movie data that has already been downloaded and passes the received data on through the dispatcher.
     */
    public @Nullable ReceiverHandler handler;
    public final MovieDataSource source;
    public final TaskExecutor dispatcher;

    // all the cache-related state is protected by lock
    public final Object lock = new Object();
    public int downloadedLength; // The length of the data currently loaded in the cache
    public boolean fullyDownloaded; // true iff the whole file is already downloaded

    @Nullable
    public TemplateDiffManager owner;

    public int readOffset; // The index of the next byte to be read
    public boolean shouldLoad; // true iff more data should be read
    public boolean started; // true iff load has been started on this instance
    public boolean reachedEnd; // true iff the reader has reached the end of the fully downloaded movie
    public boolean loadRequested; // true iff the owner is waiting to be notified that loading started

    private static final int BUFFER_SIZE_IN_BYTES = 8192;

    public MovieFileLoader(@NonNull final MovieDataSource source, @NonNull final TimestampedBase initialState, @NonNull final TaskExecutor dispatcher) {

        this.source = source;
        this.handler = null;
        this.dispatcher = dispatcher;
        this.started = false;

        this.fullyDownloaded = false;
        this.readOffset = 0;
        this.downloadedLength = 0;
        this.shouldLoad = true;
        this.reachedEnd = false;
        this.loadRequested = false;
        this.owner = null;
    }

    /**
     * Returns the bytes available past readOffset, capped at 8192. For example, downloadedLength
     * 20000 and readOffset 15000 gives 5000, while readOffset 0 gives 8192. loadIfNeeded calls
     * this while already holding lock, which works because Java monitors are reentrant.
     */
    public int getBufferedLength()
    {
        synchronized(this.lock)
        {
            // buffer at most BUFFER_SIZE_IN_BYTES bytes
            return Math.min(this.downloadedLength - this.readOffset, BUFFER_SIZE_IN_BYTES);
        }
    }

    /**
     * Handles one chunk read from disk. A chunk from a handler that is no longer current is not
     * forwarded. A negative length throws. A zero-length chunk dispatches nothing.
     */
    public void receiveData(@NonNull final ReceiverHandler sourceHandler, @NonNull final byte[] data, final int dataLength) {

        final boolean fromCurrentHandler;
        int currentOffset = 0;

        synchronized(this.lock)
        {
            // data from a handler that is no longer current is dropped
            fromCurrentHandler = this.handler == sourceHandler;

            if (fromCurrentHandler)
            {
                // The offset before advancing is where this chunk starts. It is the value passed
                // to ReadDataTask and checked against downloadedLength.
                currentOffset = this.readOffset;

                if (dataLength < 0)
                    throw new IllegalStateException(t_2.MOVIE_FILE_IO_MEDIATOR_RECEIVE_DATA_FROM_DISK_NEGATIVE_SIZE + ": " + String.format(Locale.US, "offset = %d, length = %d", this.readOffset, dataLength));

                this.readOffset += dataLength;

                // if we have downloaded the whole file and current offset points to the end of the file, mark as the end
                if (this.fullyDownloaded && currentOffset == this.downloadedLength)
                {
                    this.reachedEnd = true;
                }
                else if (currentOffset > this.downloadedLength)
                {
                    throw new IllegalStateException(t_2.MOVIE_FILE_IO_MEDIATOR_RECEIVE_DATA_FROM_DISK_CURRENT_OFFSET_EXCEED_DOWNLOADED_LENGTH + ": " + String.format(Locale.US, "current offset = %d, downloaded length = %d", currentOffset, this.downloadedLength));
                }
            }
        }

        // The chunk is dispatched outside the lock, so the reader never runs while lock is held.
        if (fromCurrentHandler && dataLength > 0)
        {
            this.dispatcher.execute(new ReadDataTask(this.dispatcher, this, dataLength, 0, currentOffset, data));
        }

        // This runs even for dropped chunks, so reading continues with the current handler.
        this.loadIfNeeded();
    }

    /**
     * Posts the next read to the current handler. It does nothing before start or after the end.
     * When the reader has caught up with an unfinished download, it clears shouldLoad and waits.
     */
    public void loadIfNeeded()
    {
        // determine if we should load more data and load them if so

        CallbackHolder switchHandler = null;

        synchronized (this.lock)
        {
            // once the end has been reached, there is no point in loading more data
            if (this.reachedEnd)
                return;

            // if haven't started, we cannot load
            if (!this.started)
                return;

            // if not fully downloaded and the current offset points to the end of the downloaded data, wait for more data
            if (!this.fullyDownloaded && this.readOffset >= this.downloadedLength)
            {
                // An offset past the downloaded data means the state is inconsistent, so this
                // throws.
                if (this.readOffset != this.downloadedLength)
                    throw new IllegalStateException(t_2.MOVIE_FILE_IO_MEDIATOR_SHOULD_LOAD_FROM_DISK_CURRENT_OFFSET_EXCEED_DOWNLOADED_LENGTH + ": " + String.format(Locale.US, "fully downloaded = %s, offset = %d, length = %d", this.fullyDownloaded, this.readOffset, this.downloadedLength));

                this.shouldLoad = false;
                return;
            }

            this.shouldLoad = true;

            ReceiverHandler handler = this.handler;

            // no request is open yet, so open one at readOffset as startLoading does
            if (handler == null)
            {
                RequestHolder switchRequest = this.source.createRequest(this.readOffset, this);
                if (switchRequest.active)
                {
                    handler = (ReceiverHandler) switchRequest.tag;
                    this.handler = handler;
                }
                else
                {
                    switchHandler = (CallbackHolder) switchRequest.connection;
                }
            }

            if (switchHandler == null)
            {
                int bufferedLength = getBufferedLength();

                @NonNull HandlerTask task = new HandlerTask(handler, bufferedLength, 0);

                handler.handler.post(task);
            }
        }

        if (switchHandler != null)
            this.dispatcher.submit(new ConnectionHolder(this.dispatcher, switchHandler, 9));
    }

    /**
     * Starts loading at most once. A call while already started, or after the end, has no effect.
     */
    public void startLoading()
    {
        CallbackHolder switchHandler = null;

        boolean shouldJustLoad, shouldNotify = false;

        synchronized (this.lock) {
            if (this.started) // ignore if already loading
                return;

            if (this.reachedEnd)
                return;

            this.started = true;


            if (!this.fullyDownloaded && this.readOffset >= this.downloadedLength)
            {
                if (this.readOffset != this.downloadedLength)
                    throw new IllegalStateException(t_2.MOVIE_FILE_IO_MEDIATOR_START_LOADING_CURRENT_OFFSET_EXCEED_DOWNLOADED_LENGTH + ": " + String.format(Locale.US, "fully downloaded = %s, offset = %d, length = %d", this.fullyDownloaded, this.readOffset, this.downloadedLength));

                this.shouldLoad = false;
            }
            else
            {
                this.shouldLoad = true;

                // Opens a request at readOffset. An active request supplies the new handler.
                // Otherwise its connection goes to the dispatcher, and the method returns without
                // notifying the owner or loading.
                RequestHolder switchRequest = this.source.createRequest(this.readOffset, this);
                if (switchRequest.active)
                {
                    this.handler = (ReceiverHandler) switchRequest.tag;
                }
                else
                {
                    switchHandler = (CallbackHolder) switchRequest.connection;
                }
            }

            shouldJustLoad = this.shouldLoad;

            // started is always true at this point, so loadRequested alone decides whether the
            // owner is notified.
            if (this.loadRequested && this.started)
            {
                this.loadRequested = false;
                shouldNotify = true;
            }
        }

        // The dispatcher, the owner and loadIfNeeded are all called after releasing lock.
        if (switchHandler != null)
        {
            this.dispatcher.submit(new ConnectionHolder(this.dispatcher, switchHandler, 9));
            return;
        }

        if (shouldNotify)
            ((PlayerListener) this.owner.payload).notifyStarted();

        if (shouldJustLoad)
            this.loadIfNeeded();

    }

    /**
     * Clearing started makes loadIfNeeded do nothing. Dropping the handler means data still
     * arriving from it is ignored by receiveData.
     */
    public void stopLoading()
    {
        synchronized (this.lock) {
            this.started = false;


            if (this.handler != null)
            {
                this.handler.handler.post(new TaskRunnable(this.handler, 10));
                this.handler = null;
            }

        }
    }



}
