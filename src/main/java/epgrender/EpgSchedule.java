package epgrender;

import java.util.ArrayList;

import epglayout.EpgCell;
import epglayout.EpgHourLayoutData;
import jp.co.miletro.ggm.android.model.epg.EpgEvent;

/**
 * The laid-out guide of one broadcast day: the cell columns, the hour rows and the time (ms) the
 * past/current/future marking is made against.
 */
public final class EpgSchedule {
    /** One list of EpgCell per station. */
    public final ArrayList columns;
    public final ArrayList timeRows;
    public final long currentTime;
    /** Height in px at scale 1 of the whole day, to the bottom of the last hour row. */
    public final int totalHeight;

    public EpgSchedule(ArrayList columns, ArrayList timeRows, long currentTime) {
        this.columns = columns;
        this.timeRows = timeRows;
        this.currentTime = currentTime;
        int bottom = 0;
        if (timeRows != null) {
            for (Object row : timeRows) {
                EpgHourLayoutData hour = (EpgHourLayoutData) row;
                bottom = Math.max(bottom, hour.top + hour.height);
            }
        }
        this.totalHeight = bottom;
    }

    /**
     * True when the programme has ended by currentTime; a cell stretched past the event's end
     * counts to the cell's end.
     */
    public boolean isPast(EpgEvent event, EpgCell cell) {
        return Math.max(cell.endSeconds, event.getEndDateInSeconds()) * 1000L < currentTime;
    }

    /**
     * Appends an empty block of the given height to a station column; first marks a block at the
     * top of the column.
     */
    public static void appendSpacer(StringBuilder column, int height, boolean first) {
        column.append("<div class=\"emptyBox");
        if (first) {
            column.append(" firstEB");
        }
        column.append("\" style=\"width:90px; height:");
        column.append(height);
        column.append("px;\"></div>");
    }
}
