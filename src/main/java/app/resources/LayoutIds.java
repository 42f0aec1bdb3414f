/*
 * Publishes two resource ids in a static array whose elements stay writable.
 */
package app.resources;

public abstract class LayoutIds {

    // Resource ids.
    public static final int[] resourceIds = { 0x7f04002b, 0x7f040089 };

}
