/*
 * Bundles a tag, an integer type and a byte array, keeping the array reference as passed.
 */
package app.payload;

public final class TaggedPayload {
    public final int type;
    public final String tag;
    public final byte[] data;

    public TaggedPayload(String tag, int type, byte[] data) {
        this.type = type;
        this.tag = tag;
        this.data = data;
    }
}
