package media.net;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.upstream.CmcdConfiguration;
import com.google.android.exoplayer2.upstream.b_2;

import java.util.UUID;

// Utility class to create a CMCD configuration instance.
public abstract class CmcdConfigs {

  public static CmcdConfiguration createConfiguration(MediaItem mediaItem) {
    return new CmcdConfiguration(
      // Generate a RFC 4122 compliant id
      /* sessionId= */ UUID.randomUUID().toString(),
      /* contentId= */ mediaItem.mediaId != null ? mediaItem.mediaId : "",
      new b_2());
    }

}
