/*
 * Holds a log tag equal to the simple name of VideoAdPlayer.
 */
package ads.api;

public abstract class LogTags {

    public static final String TAG = VideoAdPlayer.class.getSimpleName();
}
