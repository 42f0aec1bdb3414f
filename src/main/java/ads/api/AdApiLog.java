/*
 * Holds a log tag constant, set to the AdApi class's simple name.
 */
package ads.api;

public abstract class AdApiLog {
    public static final String TAG = AdApi.class.getSimpleName();
}
