/*
 * Abstract subtype of CacheBase that adds no fields or methods.
 */
package video.loader;

public abstract class CacheTaskE extends CacheBase {

}
