package epglayout;

import jp.co.miletro.ggm.android.model.epg.EpgEvent;

/**
 * One programme cell of the guide grid: the event, the part of the broadcast day it covers (Unix
 * seconds), its column (station) and row (order in the column), and its position in px at scale 1.
 */
public final class EpgCell {
    public final EpgEvent event;
    public final long startSeconds;
    public final long endSeconds;
    public final int column;
    public final int row;
    /** Smallest height the cell is drawn with. */
    public final int minHeight;
    /** True in the custom guide, where every cell is keyed by its EBIS id. */
    public final boolean isCustom;
    public int top;
    /** Starts at minHeight; the layout pass stretches it to the next cell. */
    public int height;

    public EpgCell(EpgEvent event, long startSeconds, long endSeconds, int column, int row, int minHeight,
            boolean isCustom) {
        this.event = event;
        this.startSeconds = startSeconds;
        this.endSeconds = endSeconds;
        this.column = column;
        this.row = row;
        this.minHeight = minHeight;
        this.isCustom = isCustom;
        this.height = minHeight;
    }
}
