/*
 * Builds a day list for a program guide as strings of the year followed by a two-digit month and
 * day, for a span around the current broadcast day in Japan time. The source type sets how many
 * past days come before that day and how many come after it. The field currentIndex picks the
 * selected day, and the day offset counts from the broadcast day.
 */
package app.guide;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.TimeZone;

import jp.co.miletro.ggm.android.enums.SiType;

public final class ScheduleDates {
    public final long timeMillis;
    public final SiType siType;
    public final String[] dates;
    /**
     * Starts at the index of the broadcast day; callers may move it, and getCurrentDate reads it.
     */
    public int currentIndex;

    public ScheduleDates(long timeMillis, SiType siType) {
        this.timeMillis = timeMillis;
        this.siType = siType;
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("Asia/Tokyo"));
        calendar.setTimeInMillis(timeMillis);

        // Hours before 05:00 still belong to the previous broadcast day
        if (calendar.get(Calendar.HOUR_OF_DAY) < 5) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }

        int padding = paddingDays();
        NumberFormat format = new DecimalFormat("00");
        // Example for DTTB: padding 7 gives 7 + 1 + 7 = 15 slots; for RADIKO it gives 6 + 1 + 7 =
        // 14; for any other type it gives 0 + 1 + 7 = 8.
        int totalSize = (siType == SiType.RADIKO ? 6 : 7) + 1 + padding;
        String[] newDates = new String[totalSize];

        // Steps back one day more than the padding, because the loop adds a day before it writes
        // each slot. With padding 7, slot 0 is 7 days back and slot 7 is the broadcast day.
        calendar.add(Calendar.DAY_OF_MONTH, -(padding + 1));

        for (int i = 0; i < totalSize; ++i) {
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);
            // DecimalFormat "00" pads, so month 3 and day 7 become "03" and "07".
            newDates[i] = String.valueOf(year) + format.format(month) + format.format(day);
        }
        dates = newDates;
        currentIndex = paddingDays();
    }

    public final String getCurrentDate() {
        return dates[currentIndex];
    }

    public final int getDayOffset() {
        // Zero on the broadcast day and negative for past days; with padding 7 and index 5 this
        // gives -2.
        return currentIndex - paddingDays();
    }

    /**
     * Returns 7 for DTTB, BS and RADIKO and 0 for any other type; the constructor and getDayOffset
     * both depend on it.
     */
    public final int paddingDays() {
        SiType siType = this.siType;
        return (siType == SiType.DTTB || siType == SiType.BS || siType == SiType.RADIKO) ? 7 : 0;
    }
}
