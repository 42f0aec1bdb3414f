/*
 * Abstract subtype of CacheRoot that adds no fields or methods.
 */
package video.loader;

public abstract class CacheTaskD extends CacheRoot {

}
