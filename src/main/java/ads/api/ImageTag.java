/*
 * Holds one shared log tag, the simple name of ImageRequest.
 */
package ads.api;

public abstract class ImageTag {
	
	public static final String TAG = ImageRequest.class.getSimpleName();

}
