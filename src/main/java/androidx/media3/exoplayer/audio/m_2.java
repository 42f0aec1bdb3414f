/*
 * Reads typed values from a MediaFormat by key, each with a fallback for absent keys, and builds
 * video PerformancePoint objects. -1 is the fallback for most integer and float keys. Encoder
 * delay and padding fall back to 0, the pixel aspect ratio to 1.0 and the subsample offset to
 * Long.MAX_VALUE, so callers compare against those values rather than checking for null. The
 * default-value getters and PerformancePoint exist only from API 29 on.
 */
package androidx.media3.exoplayer.audio;

import android.media.MediaCodecInfo;
import android.media.MediaFormat;

public abstract class m_2 {
    /**
     * Empty method; calling it has no effect.
     */
    public static void k() {
    }

    public static int y(MediaFormat format) {
        return format.getInteger("bitrate", -1);
    }

    public static int w(MediaFormat format) {
        return format.getInteger("caption-service-number", -1);
    }

    public static int z(MediaFormat format) {
        return format.getInteger("channel-count", -1);
    }

    public static int s(MediaFormat format) {
        return format.getInteger("encoder-delay", 0);
    }

    public static int u(MediaFormat format) {
        return format.getInteger("encoder-padding", 0);
    }

    public static float r(MediaFormat format) {
        return format.getFloat("frame-rate", -1.0f);
    }

    public static int B(MediaFormat format) {
        return format.getInteger("height", -1);
    }

    public static int C(MediaFormat format) {
        return format.getInteger("max-input-size", -1);
    }

    /**
     * Reads any integer key the caller names, treating a missing key as 0.
     */
    public static int c(MediaFormat format, String s) {
        return format.getInteger(s, 0);
    }

    public static int D(MediaFormat format) {
        return format.getInteger("exo-pcm-encoding", -1);
    }

    public static float a(MediaFormat format) {
        return format.getFloat("pixel-width-height-ratio-float", 1.0f);
    }

    public static int b(MediaFormat format) {
        return format.getInteger("sample-rate", -1);
    }

    public static long d(MediaFormat format) {
        return format.getLong("subsample-offset-us-long", Long.MAX_VALUE);
    }

    public static int A(MediaFormat format) {
        return format.getInteger("width", -1);
    }

    /**
     * Returns a fixed point of 1280 by 720 at 60 frames per second, whereas g builds one from
     * caller-supplied values.
     */
    public static MediaCodecInfo.VideoCapabilities.PerformancePoint f() {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(1280, 720, 60);
    }

    public static MediaCodecInfo.VideoCapabilities.PerformancePoint g(int width, int height, int frameRate) {
        return new MediaCodecInfo.VideoCapabilities.PerformancePoint(width, height, frameRate);
    }
}
