/*
 * Tracker that reports its ready status and records string events, optionally with a second
 * string.
 */
package app.tracking2;

public interface EventTracker {
    ReadyStatus getStatus();

    void track(String str);

    void trackWithParam(String str, String str2);
}
