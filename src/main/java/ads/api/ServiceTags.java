/*
 * Holds a log tag equal to the simple name of AdUnitRenderer.
 */
package ads.api;

public abstract class ServiceTags {

    public static final String TAG = AdUnitRenderer.class.getSimpleName();
}
