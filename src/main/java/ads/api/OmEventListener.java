/*
 * Declares an empty interface with no methods.
 */
package ads.api;

public interface OmEventListener {
}
