/*
 * Builds the hourly slot start times of one broadcast day, in epoch seconds, from a yyyyMMdd
 * string, beginning at 04:00 Tokyo time.
 */
package app.startup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.TimeZone;

public final class ProgramTimeSlots {
    // ===== CONSTANTS =====

    public final static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    static {
        dateFormat.setTimeZone(TimeZone.getTimeZone("Asia/Tokyo"));
    }

    // ===== FIELDS =====

    public ArrayList<Long> timestamps;
    public long startTime;
    public long endTime;

    // ===== CONSTRUCTORS =====

    public ProgramTimeSlots(String dateString) {
        Date date = null;

        try {
            // Appending "040000" makes the parsed instant 04:00 on the given date.
            String broadcastTime = dateString + "040000";
            date = dateFormat.parse(broadcastTime);
        } catch (ParseException e) {
        }

        // On a parse failure timestamps stays null and both times stay 0.
        if (date != null) {
            ArrayList<Long> timestampList = new ArrayList<>();
            long  startTime = date.getTime() / 1000;
            // 25 iterations add start, start+3600, up to start+86400; endTime ends one hour past
            // the last entry, at start+90000.
            for (int i = 4; i < 29; i++) {
                timestampList.add(startTime);
                startTime += 3600;
            }
            this.endTime = startTime;
            this.startTime = timestampList.get(0);
            this.timestamps = timestampList;
        }
    }

}
