package jp.co.miletro.ggm.android.model;

/**
 * One row of a station schedule: title, remote key, broadcaster name, start (yyyyMMddHHmmss),
 * picture URL, service id, event id, contents id and genre id.
 */
public class Si {
    public String title;
    public int remote_controller_key;
    public String broadcaster;
    public String s;
    public String url;
    public String sid;
    public String eid;
    public String contents_id;
    public String genre_id;

    public String getTitle() {
        return title;
    }

    public String getContents_id() {
        return contents_id;
    }
}
