/*
 * Abstract subtype of CacheTaskBase that adds no fields or methods.
 */
package video.loader;

public abstract class CacheTaskL extends CacheTaskBase {

}
