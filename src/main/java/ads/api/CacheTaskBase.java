/*
 * Holds one shared log tag, the simple name of Response.
 */
package ads.api;

public abstract class CacheTaskBase {
	
	public static final String TAG = Response.class.getSimpleName();
}
