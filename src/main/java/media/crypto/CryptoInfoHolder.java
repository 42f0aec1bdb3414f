/*
 * Pairs a MediaCodec.CryptoInfo with a pattern object that the constructor obtains from a static
 * factory call.
 */
package media.crypto;

import android.media.MediaCodec;

public final class CryptoInfoHolder {
    public final MediaCodec.CryptoInfo cryptoInfo;
    public final MediaCodec.CryptoInfo.Pattern pattern;

    public CryptoInfoHolder(MediaCodec.CryptoInfo cryptoInfo) {
        this.cryptoInfo = cryptoInfo;
        this.pattern = androidx.core.util.a.d();
    }
}
