/*
 * Single-method contract for closing or releasing something.
 */
package app.webview;

public interface Closeable2 {
    void close();
}
