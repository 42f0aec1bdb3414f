/*
 * Holds a log tag equal to the simple name of ServiceClassTags.
 */
package ads.api;

public abstract class ClassTags {

    public static final String TAG = ServiceClassTags.class.getSimpleName();
}
