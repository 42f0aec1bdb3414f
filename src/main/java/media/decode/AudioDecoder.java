/*
 * Runs an asynchronous MediaCodec audio decoder and hands decoded bytes and format changes to a
 * separate AudioRenderThread. start() creates and configures the codec from the format's "mime"
 * value, builds the codec wrapper with the given looper, and starts the render thread. The wrapper
 * then calls back into the input, output, format and error methods here. Each callback checks the
 * state field and the current codec before doing anything. Outputs that cannot be posted at once
 * wait in pendingOutputs. stop() releases the codec and render thread and resets the queue.
 */
package media.decode;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.ad.bridge.BridgeHandler;
import app.bridge.CallbackHolder;
import app.download.TaskRunner;
import app.worker2.TaskRunnable;

import com.five_corp.ad.internal.t_2;
import com.mbridge.msdk.foundation.b.a.b_2;

import codec.CodecBuffer;
import codec.MediaCodecCallback;
import codec.MediaCodecWrapper;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public final class AudioDecoder implements MediaCodecCallback {
    public MediaCodecWrapper codec;
    public final DecoderController controller;
    public final MediaFormat format;
    public final Looper looper;
    /**
     * Holds PendingOutput entries (type 1 holds a codec buffer, type 2 a format). While it is
     * non-empty, new outputs are appended rather than posted, so they cannot overtake earlier
     * ones. start() and stop() both clear it.
     */
    public final ArrayDeque pendingOutputs;
    public AudioRenderThread renderer;
    /**
     * Time bound in microseconds: a buffer is posted straight to the renderer only if its
     * presentation time is below this value. start() resets it to 0, so until something raises it,
     * no buffer with a non-negative timestamp takes the direct path.
     */
    public long renderDeadlineUs;
    /**
     * 1 before start or after a normal stop, 2 started with no output yet, 3 after the first
     * non-empty output, 5 failed, 6 failed and then stopped. Callbacks ignore events while it is
     * 1, 5 or 6.
     */
    public int state;

    public AudioDecoder(MediaFormat mediaFormat, Looper looper, DecoderController decoderController) {
        this.format = mediaFormat;
        this.state = 1;
        this.looper = looper;
        this.controller = decoderController;
        this.pendingOutputs = new ArrayDeque();
    }

    /**
     * Reports a codec failure at most once. The method returns early in 5 or 6; otherwise it moves
     * to 5 and wraps the incoming holder in a new CallbackHolder carrying the renderer on-error
     * code for the controller's sink.
     */
    @Override
    public final void onError(CallbackHolder callbackHolder) {
        int i = this.state;
        if (i == 5 || i == 6) {
            return;
        }
        this.state = 5;
        this.controller.sink.onError(new CallbackHolder(t_2.AUDIO_SAMPLE_BUFFER_RENDERER_ON_ERROR, null, null, callbackHolder));
    }

    /**
     * Sends a new output format to the render thread, but only for the current codec while
     * running. If buffers are already queued, the format is queued behind them (type 2) so it
     * reaches the renderer after them.
     */
    @Override
    public final void onOutputFormatChanged(MediaCodecWrapper mediaCodecWrapper, MediaFormat mediaFormat) {
        int i = this.state;
        // The identity check drops late callbacks from a wrapper that stop() has already released
        // and cleared.
        if (i != 1 && i != 5 && i != 6 && this.codec == mediaCodecWrapper) {
            ArrayDeque arrayDeque = this.pendingOutputs;
            if (arrayDeque.isEmpty()) {
                AudioRenderThread audioRenderThread = this.renderer;
                audioRenderThread.handler.post(new TaskRunner(23, audioRenderThread, mediaFormat));
                return;
            }
            arrayDeque.addLast(new PendingOutput(2, null, mediaFormat));
        }
    }

    /**
     * When the codec has a free input slot, polls the head of the listener's sample queue (null if
     * that queue is empty) and passes it to b_2.t.
     */
    @Override
    public final void onInputAvailable(MediaCodecWrapper mediaCodecWrapper) {
        int i = this.state;
        if (i != 1 && i != 5 && i != 6 && this.codec == mediaCodecWrapper) {
            b_2.t(this.controller.listener.sampleQueue.pending.pollFirst());
        }
    }

    /**
     * Zero-size buffers are skipped without any state change. The first non-empty output moves
     * state from 2 to 3. Once that buffer is handled, a BridgeHandler(controller, 6) task is
     * posted to the controller's handler.
     */
    @Override
    public final void onOutputAvailable(MediaCodecWrapper mediaCodecWrapper, CodecBuffer codecBuffer) {
        int i = this.state;
        if (i != 1 && i != 5 && i != 6 && this.codec == mediaCodecWrapper) {
            MediaCodec.BufferInfo bufferInfo = codecBuffer.info;
            if (!(bufferInfo.size == 0)) {
                boolean z = this.state == 2;
                if (z) {
                    this.state = 3;
                }
                ArrayDeque arrayDeque = this.pendingOutputs;
                // The direct path needs an empty queue and a timestamp before the deadline. For
                // example, with renderDeadlineUs 40000, a buffer at 33000 is copied out and one at
                // 40000 is queued.
                if (arrayDeque.isEmpty() && bufferInfo.presentationTimeUs < this.renderDeadlineUs) {
                    AudioRenderThread audioRenderThread = this.renderer;
                    int i2 = codecBuffer.index;
                    MediaCodecWrapper mediaCodecWrapper2 = this.codec;
                    mediaCodecWrapper2.getClass();
                    ByteBuffer byteBuffer = null;
                    try {
                        byteBuffer = mediaCodecWrapper2.mediaCodec.getOutputBuffer(i2);
                    } catch (Exception e) {
                        mediaCodecWrapper2.reportError(new CallbackHolder(t_2.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_GET_OUTPUT_BUFFER, null, e, null));
                        mediaCodecWrapper2.releaseOutputBuffer(codecBuffer, false);
                        return;
                    }
                    // Copies exactly size bytes starting at offset into a fresh array before
                    // releasing the buffer, since MediaCodec may reuse the buffer once released.
                    // The render thread receives only the copy.
                    byteBuffer.position(bufferInfo.offset);
                    byte[] bArr = new byte[bufferInfo.size];
                    byteBuffer.get(bArr, 0, bArr.length);
                    this.codec.releaseOutputBuffer(codecBuffer, false);
                    audioRenderThread.handler.post(new TaskRunner(24, audioRenderThread, bArr));
                } else {
                    // A queued buffer keeps its codec index unreleased while it waits in the
                    // queue.
                    arrayDeque.addLast(new PendingOutput(1, codecBuffer, null));
                }
                if (z) {
                    DecoderController decoderController = this.controller;
                    decoderController.getClass();
                    BridgeHandler bridgeHandler = new BridgeHandler(decoderController, 6);
                    decoderController.handler.post(new TaskRunner(22, decoderController, bridgeHandler));
                }
            }
        }
    }

    /**
     * A repeated call returns early in 1 or 6. A failed decoder (5) goes to 6, so the failure
     * stays visible; otherwise it returns to 1, so start() can run again.
     */
    public final void stop() {
        int i = this.state;
        if (i == 1 || i == 6) {
            return;
        }
        if (i == 5) {
            this.state = 6;
        } else {
            this.state = 1;
        }
        MediaCodecWrapper mediaCodecWrapper = this.codec;
        if (mediaCodecWrapper != null) {
            // Wrapper state 3 prevents releasing the MediaCodec twice. Messages already queued on
            // the wrapper's handler are removed after release.
            if (mediaCodecWrapper.state != 3) {
                mediaCodecWrapper.state = 3;
                mediaCodecWrapper.mediaCodec.release();
                mediaCodecWrapper.handler.removeCallbacksAndMessages(null);
            }
        }
        this.codec = null;
        AudioRenderThread audioRenderThread = this.renderer;
        if (audioRenderThread != null) {
            Handler handler = audioRenderThread.handler;
            if (handler != null) {
                // Posted at the front of the render queue so it runs ahead of any buffer or format
                // tasks still waiting there.
                handler.postAtFrontOfQueue(new TaskRunnable(audioRenderThread, 8));
            }
            this.renderer = null;
        }
        this.pendingOutputs.clear();
    }

    /**
     * Runs only from state 1. If decoder creation throws IOException, the error goes to the sink
     * but state stays 2. Any later start() then returns early until stop() moves it back to 1.
     */
    public final void start() {
        int i = this.state;
        if (i != 1) {
            return;
        }
        this.state = 2;
        this.renderDeadlineUs = 0;
        this.pendingOutputs.clear();
        MediaFormat mediaFormat = this.format;
        String string = mediaFormat.getString("mime");
        MediaCodec mediaCodec = null;
        try {
            mediaCodec = MediaCodec.createDecoderByType(string);
        } catch (IOException e) {
            this.controller.sink.onError(new CallbackHolder(t_2.AUDIO_SAMPLE_BUFFER_RENDERER_ERROR_MEDIA_CODEC_CREATE_FAILED, null, e, null));
            return;
        }
        this.codec = new MediaCodecWrapper(mediaCodec, this, this.looper);
        MediaCodecWrapper mediaCodecWrapper = this.codec;
        mediaCodecWrapper.configure(mediaFormat, null);
        AudioRenderThread audioRenderThread = new AudioRenderThread(this);
        this.renderer = audioRenderThread;
        // Start the render thread only once, then hand it the format.
        if (audioRenderThread.state == 1) {
            // The renderer was built just above with state 1, so this branch always runs here, and
            // the format is the first task its handler receives.
            audioRenderThread.thread = new HandlerThread(audioRenderThread.threadName);
            audioRenderThread.thread.start();
            Handler handler = audioRenderThread.handler = new Handler(audioRenderThread.thread.getLooper());
            audioRenderThread.state = 2;
            handler.post(new TaskRunner(23, audioRenderThread, mediaFormat));
        }
    }
}
