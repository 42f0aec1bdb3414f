package jp.co.miletro.ggm.android.model;

/**
 * One month of the remote-config ad test days: year "2024", month "5" and its days "1".."31".
 */
public class AppAdValidDay {
    private String year;
    private String month;
    private String[] days;

    public String getYear() {
        return year;
    }

    public String getMonth() {
        return month;
    }

    public String[] getDays() {
        return days;
    }
}
