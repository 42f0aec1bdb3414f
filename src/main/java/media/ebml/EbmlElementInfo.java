/*
 * Immutable pair of an EBML element's id and its size in bytes.
 */
package media.ebml;

public final class EbmlElementInfo {
    public final int elementId;
    public final long elementSize;

    public EbmlElementInfo(int elementId, long elementSize) {
        this.elementId = elementId;
        this.elementSize = elementSize;
    }
}
