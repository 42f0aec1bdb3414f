// Stand-in for Google Mobile Ads (not served here): video control of an ad's media (no video here).
package com.google.android.gms.ads;

/** Controls the video of an ad's media content. No native ad loads here, so none is handed out. */
public abstract class VideoController {

    public abstract boolean hasVideoContent();

    public abstract void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks);

    /** Video events; the app's callbacks take none of them. */
    public abstract static class VideoLifecycleCallbacks {
    }
}
