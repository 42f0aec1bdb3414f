package startup;

import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.TimeZone;

/**
 * Orders times by hour of day only, in the given zone (the device zone when null).
 */
public final class TimeComparator implements Comparator<Date> {
    public final TimeZone zone;

    public TimeComparator(TimeZone zone) {
        this.zone = zone;
    }

    @Override
    public int compare(Date first, Date second) {
        Calendar calendar = zone != null ? Calendar.getInstance(zone) : Calendar.getInstance();
        calendar.setTime(first);
        int firstHour = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.setTime(second);
        return Integer.compare(firstHour, calendar.get(Calendar.HOUR_OF_DAY));
    }
}
