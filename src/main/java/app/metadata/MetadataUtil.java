package app.metadata;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

/** Provides utility methods for handling {@link Format} and {@link MediaMetadata} metadata. */
public abstract class MetadataUtil {

    public static void populateBuilder(Metadata.Entry entry, MediaMetadata.Builder builder) {

    }

    public static byte[] getBinaryData(Metadata.Entry entry) {
        return null;
    }

    public static Format toFormat(Metadata.Entry entry) {
        return null;
    }
}
