package talentview;

import com.google.android.gms.ads.VideoController;

/**
 * Video events of a native ad on the talent screen. The app takes no action on them.
 */
public final class NativeAdVideoLifecycleCallbacks extends VideoController.VideoLifecycleCallbacks {
}
