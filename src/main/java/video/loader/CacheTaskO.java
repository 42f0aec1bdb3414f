/*
 * Abstract subtype of CacheBaseExt that adds no fields or methods.
 */
package video.loader;

public abstract class CacheTaskO extends CacheBaseExt {

}
