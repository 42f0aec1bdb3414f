/*
 * Marker interface whose values can be passed wherever a TypeConstructorRef is accepted.
 */
package app.kotlin.types;

public interface TypeArgumentRef extends TypeConstructorRef {
}
