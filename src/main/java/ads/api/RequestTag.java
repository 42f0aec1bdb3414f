/*
 * Holds one shared log tag, the simple name of Request.
 */
package ads.api;

public abstract class RequestTag {
	
	public static final String TAG = Request.class.getSimpleName();

}
