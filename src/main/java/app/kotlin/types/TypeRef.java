/*
 * Marker interface whose values can be passed wherever a KotlinTypeRef is accepted.
 */
package app.kotlin.types;

public interface TypeRef extends KotlinTypeRef {
}
