/*
 * Immutable row of cached HTTP header data for the header table insert; the constructor takes
 * contentLength and flag first, then key, mime and extra.
 */
package app.download;

public final class HeaderRecord {
    public final String key;
    public final String mime;
    public final int contentLength;
    public final int flag;
    public final String extra;

    public HeaderRecord(int contentLength, int flag, String key, String mime, String extra) {
        this.key = key;
        this.mime = mime;
        this.contentLength = contentLength;
        this.flag = flag;
        this.extra = extra;
    }
}
