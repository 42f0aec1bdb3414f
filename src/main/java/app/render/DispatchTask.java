/*
 * One Runnable type for three deferred jobs, chosen by mode. Mode 0 is the render timeout that
 * TimeoutRenderer schedules: when arg is 1, it marks the renderer timed out and fails the chain
 * with code 107. Mode 1 fetches a MediaCodec input buffer by index, wraps it and queues it before
 * telling the codec listener. Any other mode hands an output buffer index with its BufferInfo to
 * the listener. Both codec modes act only while the wrapper's state is 2, so a codec callback run
 * in any other state is dropped.
 */
package app.render;

import android.media.MediaCodec;

import app.bridge.CallbackHolder;
import app.download.TaskRunner;

import codec.BufferEntry;
import codec.CodecBuffer;
import codec.MediaCodecWrapper;

import com.five_corp.ad.internal.t_2;

import java.nio.ByteBuffer;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object payload;
    public final int arg;
    // 0: render timeout, 1: input buffer available, otherwise: output buffer available
    public final int mode;

    public DispatchTask(Object target, int arg, Object payload, int mode) {
        this.mode = mode;
        this.target = target;
        this.arg = arg;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int index;
        switch (this.mode) {
            case 0: {
                index = this.arg;
                // TimeoutRenderer.load schedules this with arg 1; any other arg makes the task do
                // nothing.
                if (index == 1) {
                    com.bytedance.sdk.component.utils.m_2.a("RenderInterceptor", "WebView Render timeout");
                    TimeoutRenderer timeoutRenderer = (TimeoutRenderer) this.target;
                    // Marked timed out before fail runs; fail still returns early if the chain's
                    // owner flag is set or this renderer has already failed.
                    timeoutRenderer.renderer.setTimedOut(true);
                    timeoutRenderer.fail((GenreListAdapter2) this.payload, 107);
                    return;
                }
                return;
            }
            case 1: {
                MediaCodecWrapper wrapper = (MediaCodecWrapper) this.target;
                if (wrapper.state == 2) {
                    index = this.arg;
                    ByteBuffer buffer;
                    try {
                        MediaCodec mediaCodec = (MediaCodec) this.payload;
                        buffer = mediaCodec.getInputBuffer(index);
                        // A null buffer is dropped with no error report and no listener call.
                        if (buffer == null) {
                            return;
                        }
                    } catch (Exception e) {
                        // A failure from getInputBuffer is reported on the wrapper instead of
                        // thrown, and nothing is queued or announced.
                        CallbackHolder error = new CallbackHolder(t_2.MEDIA_CODEC_WRAPPER_ASYNC_MEDIA_CODEC_GET_INPUT_BUFFER, null, e, null);
                        wrapper.reportError(error);
                        return;
                    }
                    final BufferEntry entry = new BufferEntry(index, buffer);
                    // The entry is queued first, and only then does the listener hear of the input.
                    new TaskRunner(25, wrapper, entry).run();
                    wrapper.listener.onInputAvailable(wrapper);
                    return;
                }
                return;
            }
            default: {
                MediaCodecWrapper wrapper = (MediaCodecWrapper) this.target;
                if (wrapper.state == 2) {
                    // The arg holds the output buffer index here.
                    final CodecBuffer codecBuffer = new CodecBuffer(this.arg, (MediaCodec.BufferInfo) this.payload);
                    wrapper.listener.onOutputAvailable(wrapper, codecBuffer);
                }
                return;
            }
        }
    }

    /**
     * Shortcut for the input-buffer case: mode 1 with the codec as payload and the buffer index as
     * arg.
     */
    public DispatchTask(MediaCodecWrapper wrapper, MediaCodec mediaCodec, int index) {
        this.mode = 1;
        this.target = wrapper;
        this.payload = mediaCodec;
        this.arg = index;
    }
}
