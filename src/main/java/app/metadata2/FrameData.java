/*
 * Immutable holder of a frame's index, enabled flag and count; the constructor takes them in the
 * order index, enabled, count.
 */
package app.metadata2;

public final class FrameData {

    public final boolean enabled;
    public final int index;
    public final int count;

    public FrameData(int index, boolean enabled, int count) {
        this.index = index;
        this.enabled = enabled;
        this.count = count;
    }
}
