/*
 * Computes a broadcast-day time span in epoch seconds from a yyyyMMdd date string, starting at
 * 04:00 Tokyo time.
 */
package app.startup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

import jp.co.miletro.ggm.android.model.EpgGenreCore;

public final class EpgTimeRange {
    // ===== CONSTANTS =====

    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    static {
        // Pins the parser to Tokyo time so the 04:00 start does not depend on the device's time
        // zone.
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    // ===== FIELDS =====

    public long startTime;
    public long endTime;

    // ===== CONSTRUCTORS =====

    public EpgTimeRange(EpgGenreCore genre, String dateString) {
        Date date = null;
        try {
            // Appending "040000" makes the parsed instant 04:00 on the given date.
            String broadcastTime = dateString + "040000";
            date = dateFormat.parse(broadcastTime);
        } catch (ParseException e) {
        }

        // If parsing fails, startTime and endTime both stay 0.
        if (date != null) {
            ArrayList<Long> timestampList = new ArrayList<>();
            long  startTime = date.getTime() / 1000;
            this.startTime = startTime;
            timestampList.add(this.startTime);
            // Runs 25 times (i from 4 through 28), so endTime is startTime + 90000 seconds, 05:00
            // on the following day.
            for (int i = 4; i < 29; i++) {
                startTime += 3600;
            }
            this.endTime = startTime;
        }
    }
}
