package media.net;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;

/** Creates a {@link CmcdConfiguration} based on a {@link MediaItem}. */
public final class CmcdConfigurationFactory implements CmcdConfiguration.Factory {
  @Override
  public final CmcdConfiguration createCmcdConfiguration(MediaItem mediaItem) {
    // Each call builds a new configuration, so each media item gets its own session id.
    return CmcdConfigs.createConfiguration(mediaItem);
  }

}
