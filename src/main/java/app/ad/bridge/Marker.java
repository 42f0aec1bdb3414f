/*
 * Declares no members, so implementing it only tags a type.
 */
package app.ad.bridge;

public interface Marker {
}
