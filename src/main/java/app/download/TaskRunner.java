/*
 * Packs many small jobs into one Runnable: the int type picks a branch in run(), which casts
 * target and argument to the classes that branch expects and acts on them. Branches insert HTTP
 * header rows, hand surface and data-source requests to a player's handler, run HTTP calls and
 * deliver callbacks, set bitmaps, queue network requests, prepare a movie cache file, drive ad
 * preloading, and create and feed an AudioTrack. Each type must be paired with matching target and
 * argument objects; a mismatch only shows as a ClassCastException once run executes. Any type
 * outside 0 to 28 falls to the default branch, which adds a view to a container.
 */
package app.download;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioTrack;
import android.media.MediaFormat;
import android.os.Build;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ad.overlay.TouchFrameLayout;
import ads.auction.RequestHolder;
import ads.auction.TimestampedBase;
import ads.loader.AdLoader;
import adview.AdPlayerView;
import adview.ImageOverlayController;
import app.ad.bridge.AppInfoPanelBinding;
import app.bridge.CallbackHolder;
import app.core.TypedDelegate;
import app.http.HttpCall;
import app.http.TypedHolder;
import app.render.NativeAdConfig;
import app.user.AppUtils;
import codec.CodecConfig;
import codec.MediaCodecWrapper;
import com.bytedance.sdk.component.utils.m_2;
import com.five_corp.ad.internal.t_2;
import com.google.common.reflect.z_2;
import converter.ResponseConverterWrapper;
import dynamic.DynamicRenderer;
import dynamicmodel.RenderResult;
import dynamicparse.DynamicNativeParser;
import httpclient.ApiResponse;
import httpclient.ResponseCallback;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import loader.LoadListener;
import loader.LoadResult;
import media.decode.AudioDecoder;
import media.decode.AudioRenderThread;
import media.decode.DecoderController;
import movie.MovieListener;
import movie.MovieRenderer;
import movie.MovieSession;
import moviecache.CachedImageView;
import moviecache.DataSourceTask;
import moviecache.ImageLoadCallback;
import moviecache.ImageLoadTarget;
import moviecache.MovieDataSource;
import moviecache.WriteCallback;
import netqueue.NetworkRequest2;
import netqueue.RequestDispatcher;
import netutil.NetworkTask;
import netutil.NetworkUtils;
import player.MediaPlayerWrapper;
import playererror.PlayerErrorSink;
import playersource.PlayerDataSource;
import playlist.PlaylistItem;
import preload.PreloadManager;
import sdk.utils.AndroidUtils;
import video.loader.PlaybackListener;
import video.loader.ValueConsumer;
import viewstate.ViewState;
import web.WebViewHolder;

/**
 * Shared runnable; {@code type} selects which task runs on {@code target} with {@code argument}.
 */
public final class TaskRunner implements Runnable {
    /**
     * Selects the branch in run(); it is fixed at construction, so one instance always does the
     * same job.
     */
    public final int type;
    /**
     * Object acted on; its expected class depends on type, for example a HeaderDao for 0, a
     * MediaPlayerWrapper for 1 to 3, and a Bitmap for 7.
     */
    public final Object target;
    /**
     * Data for the job, cast per type; for 7 it is the ImageView and for 11 the WebView.
     */
    public final Object argument;

    /**
     * General constructor; nothing checks that target and argument fit the type.
     */
    public TaskRunner(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int taskType = type;
        // Set to 1 in branch 18 when any processed item asks for a reschedule.
        int matched = 0;
        switch (taskType) {
            case 0:
                // Any failure from compiling, binding or inserting is swallowed, so the row is
                // simply not written and the caller gets no signal.
                try {
                    // The insert statement is compiled once and cached on the DAO; later runs
                    // clear the old bindings and reuse it, with the five placeholders filled as
                    // key, mime, contentLength, flag and extra.
                    if (((HeaderDao) target).insertStatement == null) {
                        HeaderDao helper = (HeaderDao) target;
                        helper.insertStatement = helper.dbHelper.getWritableDatabase().compileStatement("INSERT INTO video_http_header_t (key,mime,contentLength,flag,extra) VALUES(?,?,?,?,?)");
                    } else {
                        ((HeaderDao) target).insertStatement.clearBindings();
                    }
                    ((HeaderDao) target).insertStatement.bindString(1, ((HeaderRecord) argument).key);
                    ((HeaderDao) target).insertStatement.bindString(2, ((HeaderRecord) argument).mime);
                    ((HeaderDao) target).insertStatement.bindLong(3, ((HeaderRecord) argument).contentLength);
                    ((HeaderDao) target).insertStatement.bindLong(4, ((HeaderRecord) argument).flag);
                    ((HeaderDao) target).insertStatement.bindString(5, ((HeaderRecord) argument).extra);
                    ((HeaderDao) target).insertStatement.executeInsert();
                } catch (Throwable ignored) {}
                return;
            case 1: {
                AndroidUtils.logDebug("setSurface() runnable exec");
                MediaPlayerWrapper player = (MediaPlayerWrapper) target;
                // The handler is made ready first; if it is still null, the surface texture is
                // dropped and no message is sent.
                MediaPlayerWrapper.ensureHandler(player);
                if (MediaPlayerWrapper.getHandler(player) != null) {
                    MediaPlayerWrapper.getHandler(player).obtainMessage(111, (SurfaceTexture) argument).sendToTarget();
                }
                return;
            }
            case 2: {
                AndroidUtils.logDebug("setDisplay() runnable exec");
                MediaPlayerWrapper player = (MediaPlayerWrapper) target;
                // Same hand-off as branch 1, with the SurfaceHolder as the message object.
                MediaPlayerWrapper.ensureHandler(player);
                if (MediaPlayerWrapper.getHandler(player) != null) {
                    MediaPlayerWrapper.getHandler(player).obtainMessage(110, (SurfaceHolder) argument).sendToTarget();
                }
                return;
            }
            case 3: {
                AndroidUtils.logDebug("setDataSource() runnable exec ");
                MediaPlayerWrapper player = (MediaPlayerWrapper) target;
                // Same hand-off again, carrying the player data source.
                MediaPlayerWrapper.ensureHandler(player);
                if (MediaPlayerWrapper.getHandler(player) != null) {
                    MediaPlayerWrapper.getHandler(player).obtainMessage(107, (PlayerDataSource) argument).sendToTarget();
                }
                return;
            }
            case 4:
                // The renderer is unwrapped from the delegate's target field before the result is
                // delivered.
                DynamicRenderer.deliverResult((DynamicRenderer) ((TypedDelegate) target).target, (RenderResult) argument);
                return;
            case 5:
                m_2.a("DynamicNativeParser", "parse on non ui thread");
                ((DynamicNativeParser) target).parse((NativeAdConfig) argument);
                return;
            case 6: {
                Object callback = argument;
                Object call = target;
                try {
                    // Runs the call synchronously on the thread executing this runnable; a null
                    // response becomes an IOException failure, and only IOException is caught, so
                    // other exceptions leave run.
                    ApiResponse response = ((HttpCall) call).execute();
                    if (response == null) {
                        ((ResponseCallback) callback).onFailure(new IOException("response is null"));
                    } else {
                        ((ResponseCallback) callback).onResponse(response);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    ((ResponseCallback) callback).onFailure(e);
                }
                return;
            }
            // Here target is the Bitmap and argument the ImageView, as set by the two-argument
            // constructor.
            case 7:
                ((ImageView) argument).setImageBitmap((Bitmap) target);
                return;
            case 8: {
                LoadListener listener = (LoadListener) ((ResponseConverterWrapper) target).listener;
                // With no listener set, the load result is dropped.
                if (listener != null) {
                    listener.onResult((LoadResult) argument);
                }
                return;
            }
            case 9:
                // If interrupted while waiting to enqueue, the request is not queued and the
                // interrupt flag is set again so the interruption stays visible.
                try {
                    ((RequestDispatcher) target).queue.put((NetworkRequest2) argument);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                return;
            case 10:
                ((NetworkUtils) target).handle((NetworkTask) argument, false);
                return;
            // Destroys the WebView captured by the WebViewHolder constructor; WebView methods
            // belong on the thread that created the view, so this runnable is meant to be posted
            // there.
            case 11:
                ((WebView) argument).destroy();
                return;
            case 12: {
                // Branch 12 takes the error object from the RequestHolder's slot, while branch 13
                // uses target itself as the error.
                ImageLoadCallback listener = (ImageLoadCallback) argument;
                ((ImageLoadTarget) listener).onError((CallbackHolder) ((RequestHolder) target).slot);
                return;
            }
            case 13: {
                ImageLoadCallback listener = (ImageLoadCallback) argument;
                ((ImageLoadTarget) listener).onError((CallbackHolder) target);
                return;
            }
            case 14: {
                ImageLoadCallback listener = (ImageLoadCallback) argument;
                Bitmap bitmap = (Bitmap) target;
                ImageLoadTarget holder = (ImageLoadTarget) listener;
                // Kind 0 sets the bitmap on a cached image view; any other kind builds a fresh
                // ImageView, adds it to the overlay container with the container's child params,
                // and marks the view state as shown with the largest possible expiry.
                switch (holder.kind) {
                    case 0: {
                        CachedImageView imageView = (CachedImageView) holder.view;
                        imageView.setImageBitmap(bitmap);
                        return;
                    }
                    default: {
                        ImageOverlayController displayer = (ImageOverlayController) holder.view;
                        displayer.imageView = new ImageView(displayer.context);
                        displayer.imageView.setImageBitmap(bitmap);
                        TouchFrameLayout container = displayer.container;
                        container.addView(displayer.imageView, (FrameLayout.LayoutParams) container.childParams);
                        ViewState state = displayer.state;
                        state.shown = true;
                        state.expiryMs = Long.MAX_VALUE;
                        state.getClass();
                        throw null;
                    }
                }
            }
            case 15: {
                Object lock;
                lock = ((MovieDataSource) target).lock;
                MovieDataSource dataSource;
                // The released flag is read under the data source's lock; once released, the write
                // callback gets a file-already-deleted error and nothing else runs.
                synchronized (lock) {
                    dataSource = (MovieDataSource) target;
                    if (dataSource.released) {
                        ((WriteCallback) argument).onError(new CallbackHolder(t_2.LOCAL_CACHE_FILE_REQUEST_TO_WRITE_SUCCESS_FILE_ALREADY_DELETED, null, null, null));
                        return;
                    }
                }
                z_2 request = dataSource.fileRequest;
                // The provider is created for the request's path with an empty byte array; an
                // inactive result carries its error in slot, which is passed to onError.
                RequestHolder result = ((AppUtils) request.d).createProviderWithData((String) request.e, new byte[0]);
                if (!result.active) {
                    ((WriteCallback) argument).onError((CallbackHolder) result.slot);
                } else {
                    boolean hadPending;
                    // The pending-task check and setting prepared share one lock block, so the
                    // snapshot and the flag change together.
                    synchronized (((MovieDataSource) target).lock) {
                        hadPending = !((MovieDataSource) target).pendingTasks.isEmpty();
                        ((MovieDataSource) target).prepared = true;
                    }
                    ((WriteCallback) argument).onSuccess();
                    // onSuccess runs outside the lock and before pending tasks are drained; the
                    // drain is posted to the data source's handler as DataSourceTask kind 0 rather
                    // than run inline.
                    if (hadPending) {
                        MovieDataSource dataSource2 = (MovieDataSource) target;
                        dataSource2.handler.post(new DataSourceTask(dataSource2, 0));
                    }
                }
                return;
            }
            case 16: {
                // Each playlist item is wrapped in a TypedHolder with kind 1 and passed to the
                // loader in list order; an empty list does nothing.
                Iterator iterator = ((List) argument).iterator();
                while (iterator.hasNext()) {
                    PlaylistItem item = (PlaylistItem) iterator.next();
                    TypedHolder holder = new TypedHolder(item, null, 1);
                    if (AdLoader.load((AdLoader) target, holder) != null) {
                        ((AdLoader) target).getClass();
                        throw null;
                    }
                }
                return;
            }
            case 17: {
                AdLoader loader = (AdLoader) target;
                // Acts only when argument equals the loader's pending ad; the pending ad is then
                // cleared and consumed is set at most once.
                if (argument.equals(loader.pendingAd)) {
                    loader.pendingAd = null;
                    if (!loader.consumed) {
                        loader.consumed = true;
                        loader.getClass();
                        throw null;
                    }
                }
                return;
            }
            case 18: {
                Iterator iterator = ((List) argument).iterator();
                while (iterator.hasNext()) {
                    PlaylistItem item = (PlaylistItem) iterator.next();
                    TypedHolder holder = new TypedHolder(item, null, 1);
                    // Every item is processed even after one matches, and schedule runs at most
                    // once after the loop; for three items where only the second returns active
                    // with extra true, schedule is called once after all three.
                    RequestHolder result = PreloadManager.process((PreloadManager) target, holder);
                    // extra is unboxed only when active is true, because the && short-circuits.
                    if (result.active && (Boolean) result.extra) {
                        matched = 1;
                    }
                }
                if (matched != 0) {
                    PreloadManager.schedule((PreloadManager) target);
                }
                return;
            }
            case 19: {
                TimestampedBase timestamped = (TimestampedBase) argument;
                // A single timestamped entry is wrapped with kind 2 and no playlist item, then
                // handled like one item of branch 18.
                TypedHolder holder = new TypedHolder(null, timestamped, 2);
                PreloadManager owner = (PreloadManager) target;
                RequestHolder result = PreloadManager.process(owner, holder);
                if (result.active && (Boolean) result.extra) {
                    PreloadManager.schedule(owner);
                }
                return;
            }
            case 20:
                ((PreloadManager) target).getClass();
                throw null;
            case 21: {
                PreloadManager owner = (PreloadManager) target;
                // Schedules only if argument equals the manager's current entry; equals is called
                // on argument, so argument must not be null.
                if (argument.equals(owner.current)) {
                    PreloadManager.schedule(owner);
                }
                return;
            }
            case 22: {
                Object controller = target;
                // Any Throwable from the consumer, errors included, is reported to the
                // controller's sink as an uncaught audio-player error instead of escaping run.
                try {
                    ((ValueConsumer) argument).accept(((DecoderController) controller).listener);
                    return;
                } catch (Throwable th) {
                    ((DecoderController) controller).sink.onError(new CallbackHolder(t_2.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_AUDIO_PLAYER_UNCAUGHT_EXCEPTION, null, th, null));
                    return;
                }
            }
            case 23: {
                Object renderTarget = target;
                AudioRenderThread thread = (AudioRenderThread) renderTarget;
                // Only state 2 rebuilds the track; in any other state nothing is touched.
                if (thread.state == 2) {
                    AudioTrack audioTrack = thread.audioTrack;
                    if (audioTrack != null) {
                        try {
                            // An existing track is stopped before a new one is made; a stop
                            // failure is reported only if the decoder is not already in state 5 or
                            // 6, and the decoder is moved to state 5 so a repeated failure is not
                            // reported again.
                            audioTrack.stop();
                        } catch (Exception e) {
                            CallbackHolder error = new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_STOP_FAILED, null, e, null);
                            AudioDecoder decoder = thread.decoder;
                            int state = decoder.state;
                            if (state != 5 && state != 6) {
                                decoder.state = 5;
                                decoder.controller.sink.onError(error);
                            }
                        }
                        // Release still runs after a failed stop, and the field is cleared so a
                        // failure below leaves no stale track.
                        thread.audioTrack.release();
                        thread.audioTrack = null;
                    }
                    // The PCM encoding is read from the format only on API 24 and up when the key
                    // is present; otherwise it is 2, AudioTrack's 16-bit PCM encoding.
                    int encoding = Build.VERSION.SDK_INT >= 24 && ((MediaFormat) argument).containsKey("pcm-encoding") ? ((MediaFormat) argument).getInteger("pcm-encoding") : 2;
                    int channelCount = ((MediaFormat) argument).getInteger("channel-count");
                    // One channel maps to mask 4 (mono out) and two to 12 (stereo out); any other
                    // count also gets 4, so 6 channels yield 4.
                    int channelMask = channelCount != 1 ? (channelCount != 2 ? 4 : 12) : 4;
                    int sampleRate = ((MediaFormat) argument).getInteger("sample-rate");
                    // getMinBufferSize returns -2 for bad values and -1 for other errors; each is
                    // reported and the branch ends without a track.
                    int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelMask, encoding);
                    if (minBufferSize == -2) {
                        AudioRenderThread.reportError(thread, new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_GET_MIN_BUFFER_SIZE_ERROR_BAD_VALUE, null, null, null));
                        return;
                    }
                    if (minBufferSize == -1) {
                        AudioRenderThread.reportError(thread, new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_GET_MIN_BUFFER_SIZE_ERROR, null, null, null));
                        return;
                    }
                    try {
                        // Stream type 3 is the music stream and mode 1 is streaming, sized to the
                        // minimum buffer; if the constructor throws, audioTrack stays null.
                        thread.audioTrack = new AudioTrack(3, sampleRate, channelMask, encoding, minBufferSize, 1);
                    } catch (Exception e) {
                        AudioRenderThread.reportError(thread, new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_CREATE_FAILED, null, e, null));
                        return;
                    }
                    // A notification period of sampleRate frames gives one position callback per
                    // second of audio, for example 44100 frames at 44100 Hz; the listener set next
                    // does nothing.
                    if (thread.audioTrack.setPositionNotificationPeriod(sampleRate) == -3) {
                        AudioRenderThread.reportError(thread, new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_SET_POSITION_NOTIFICATION_PERIOD_ERROR_INVALID_OPERATION, null, null, null));
                        return;
                    }
                    thread.audioTrack.setPlaybackPositionUpdateListener(AudioRenderThread.noOpListener);
                    // A play failure is reported rather than thrown, and the track stays assigned
                    // in that case.
                    try {
                        ((AudioRenderThread) renderTarget).audioTrack.play();
                        return;
                    } catch (Exception e) {
                        AudioRenderThread.reportError(thread, new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_PLAY_FAILED, null, e, null));
                        return;
                    }
                }
                return;
            }
            case 24: {
                AudioRenderThread thread = (AudioRenderThread) target;
                if (thread.state == 2) {
                    AudioTrack audioTrack = thread.audioTrack;
                    if (audioTrack != null) {
                        byte[] bytes = (byte[]) argument;
                        // Writes the whole chunk in one call; in stream mode this blocks until the
                        // data is queued, and non-negative counts or unlisted codes return without
                        // a report.
                        int written = audioTrack.write(bytes, 0, bytes.length);
                        CallbackHolder error;
                        // Error codes map as -6 dead object, -3 invalid operation, -2 bad value
                        // and -1 generic write error.
                        if (written != -6) {
                            if (written != -3) {
                                if (written != -2) {
                                    if (written != -1) {
                                        return;
                                    }
                                    error = new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR, null, null, null);
                                } else {
                                    error = new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR_BAD_VALUE, null, null, null);
                                }
                            } else {
                                error = new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR_INVALID_OPERATION, null, null, null);
                            }
                        } else {
                            error = new CallbackHolder(t_2.AUDIO_TRACK_WRAPPER_SYNC_AUDIO_TRACK_WRITE_ERROR_DEAD_OBJECT, null, null, null);
                        }
                        AudioRenderThread.reportError(thread, error);
                    }
                }
                return;
            }
            case 25: {
                MediaCodecWrapper wrapper = (MediaCodecWrapper) target;
                // Ticks stop on their own once state leaves 2, because the next run posts no
                // successor; the same config object is carried to every tick.
                if (wrapper.state == 2) {
                    CodecConfig config = (CodecConfig) argument;
                    wrapper.callback.onTick(wrapper);
                    // Re-posts itself every 100 ms while the wrapper stays in state 2.
                    wrapper.handler.postDelayed(new TaskRunner(25, wrapper, config), 100L);
                }
                return;
            }
            case 26: {
                MediaCodecWrapper wrapper = (MediaCodecWrapper) target;
                // The format change is forwarded only while the wrapper is in state 2; otherwise
                // it is dropped.
                if (wrapper.state == 2) {
                    MediaFormat format = (MediaFormat) argument;
                    wrapper.callback.onOutputFormatChanged(wrapper, format);
                }
                return;
            }
            case 27: {
                Object playerRef = target;
                // Mirrors branch 22 for video: the consumer gets the player's listener, and any
                // Throwable becomes a video-player uncaught-exception error for the error sink.
                try {
                    ((ValueConsumer) argument).accept((PlaybackListener) ((z_2) playerRef).e);
                    return;
                } catch (Throwable th) {
                    ((MovieRenderer) (PlayerErrorSink) ((z_2) playerRef).f).onError(new CallbackHolder(t_2.PARTIAL_CACHE_MOVIE_PLAYER_ERROR_VIDEO_PLAYER_UNCAUGHT_EXCEPTION, null, th, null));
                    return;
                }
            }
            case 28: {
                MovieSession owner = (MovieSession) target;
                // The listener is read before release, so the error goes to the listener held at
                // failure time; release then runs before onPlaybackError is delivered.
                MovieListener renderer = owner.listener;
                owner.release();
                ((AdPlayerView) renderer).onPlaybackError((CallbackHolder) argument);
                return;
            }
            // Every type outside 0 to 28 lands here and adds the argument view to the panel's
            // container.
            default:
                ((ViewGroup) ((AppInfoPanelBinding) target).container).addView((View) argument);
        }
    }

    /**
     * The bitmap is stored as target and the view as argument, the order branch 7 relies on.
     */
    public TaskRunner(ImageView imageView, Bitmap bitmap) {
        this.type = 7;
        this.argument = imageView;
        this.target = bitmap;
    }

    /**
     * Captures the holder's WebView at construction, so a later change to holder.webView does not
     * change which view branch 11 destroys.
     */
    public TaskRunner(WebViewHolder holder) {
        this.type = 11;
        this.target = holder;
        WebView webView = holder.webView;
        this.argument = webView;
    }

    /**
     * Used for the image callback branches 12 to 14; the caller supplies the type, and the
     * callback always goes into argument.
     */
    public TaskRunner(ImageLoadCallback imageResult, Object target, int type) {
        this.type=type;
        this.argument=imageResult;
        this.target=target;
    }

}
