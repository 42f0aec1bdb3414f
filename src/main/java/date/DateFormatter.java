package date;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Dates of the API (yyyyMMddHHmmss, Japan time): parsing, the programme date of the broadcast day
 * (05:00 to 29:00, so an event before 05:00 belongs to the previous day), and display texts.
 */
public final class DateFormatter {
    private static final TimeZone JST = TimeZone.getTimeZone("Asia/Tokyo");
    /** The API form, yyyyMMddHHmmss. */
    public static final SimpleDateFormat DEFAULT_FORMAT = create("yyyyMMddHHmmss");
    /** A programme date, yyyyMMdd. */
    public static final SimpleDateFormat formatter = create("yyyyMMdd");
    /** The programme date of the logs, yyyyMMdd. */
    public static final SimpleDateFormat LOG_DATE_FORMAT = create("yyyyMMdd");
    /** Date and time for display, e.g. "3/5(水) 21:00". */
    public static final SimpleDateFormat DATE_TIME_FORMAT = create("M/d(E) HH:mm");
    /** Time for display, e.g. "21:54". */
    public static final SimpleDateFormat TIME_FORMAT = create("HH:mm");
    private static final SimpleDateFormat START_TIME_FORMAT = create("M/d(E)  HH:mm");

    private DateFormatter() {
    }

    private static SimpleDateFormat create(String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.JAPAN);
        format.setTimeZone(JST);
        return format;
    }

    /** The time of a yyyyMMddHHmmss text; null for null or text that does not parse. */
    public static Date parse(String dateTime) {
        if (dateTime == null) {
            return null;
        }
        try {
            synchronized (DEFAULT_FORMAT) {
                return DEFAULT_FORMAT.parse(dateTime);
            }
        } catch (ParseException e) {
            return null;
        }
    }

    /** Same as parse. */
    public static Date parseDate(String dateTime) {
        return parse(dateTime);
    }

    /** Same as parse. */
    public static Date toDate(String dateTime) {
        return parse(dateTime);
    }

    /**
     * The programme date (yyyyMMdd) of a start time: its broadcast day, so 20240102 01:30 gives
     * "20240101". Null for a time that does not parse.
     */
    public static String format(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance(JST);
        calendar.setTime(date);
        if (calendar.get(Calendar.HOUR_OF_DAY) < 5) {
            calendar.add(Calendar.DAY_OF_MONTH, -1);
        }
        synchronized (formatter) {
            return formatter.format(calendar.getTime());
        }
    }

    /** Same as format. */
    public static String convertDate(String dateTime) {
        return format(dateTime);
    }

    /** Same as format. */
    public static String normalizeDate(String dateTime) {
        return format(dateTime);
    }

    /** Same as format. */
    public static String formatProgramDate(String dateTime) {
        return format(dateTime);
    }

    /** Same as format: the program_date parameter of a share link. */
    public static String toProgramDateParam(String dateTime) {
        return format(dateTime);
    }

    /** "M/d(E) HH:mm" of a start time; null when it does not parse. */
    public static String formatDateTime(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return null;
        }
        synchronized (DATE_TIME_FORMAT) {
            return DATE_TIME_FORMAT.format(date);
        }
    }

    /** Same as formatDateTime. */
    public static String formatDate(String dateTime) {
        return formatDateTime(dateTime);
    }

    /** "M/d(E)  HH:mm" (two spaces) of a start time; "" when it does not parse. */
    public static String formatStartTime(String dateTime) {
        Date date = parse(dateTime);
        if (date == null) {
            return "";
        }
        synchronized (START_TIME_FORMAT) {
            return START_TIME_FORMAT.format(date);
        }
    }

    /**
     * How many broadcast days date lies after today (negative before it); 0 on today's broadcast day.
     */
    public static int dayIndexBetween(Date today, Date date) {
        return (int) (broadcastDay(date) - broadcastDay(today));
    }

    /** The broadcast day of a time as a day number (days since the epoch in Japan time, 05:00 boundary). */
    private static long broadcastDay(Date date) {
        long local = date.getTime() + JST.getOffset(date.getTime()) - 5L * 60 * 60 * 1000;
        return Math.floorDiv(local, 24L * 60 * 60 * 1000);
    }
}
