/*
 * Declares an empty interface with no members, usable as a marker type.
 */
package ads.api;

public interface Tagged {
}
