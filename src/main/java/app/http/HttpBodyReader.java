/*
 * Reads an HTTP response body as text through a mode 0 ConcatInputStream, so closing the stream
 * also disconnects the connection.
 */
package app.http;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpBodyReader implements Closeable {
    public final HttpURLConnection connection;
    public final ConcatInputStream stream;

    /**
     * getInputStream can throw for an error status, in which case no reader is built.
     */
    public HttpBodyReader(HttpURLConnection conn) throws IOException {
        connection = conn;
        stream = new ConcatInputStream(conn, conn.getInputStream());
    }

    public final String readBody() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuffer buffer = new StringBuffer();

            while(true) {
                String data = reader.readLine();
                if (data == null) {
                    data = buffer.toString();
                    close();
                    return data;
                }

                // Lines are rejoined with "\n", so line endings are normalised and a trailing
                // newline is always added: "a\r\nb" becomes "a\nb\n".
                buffer.append(data + "\n");
            }
        } catch (Exception e) {
            // Any read failure closes the connection and yields an empty string, which callers
            // cannot tell apart from an empty body.
            close();
            return "";
        }
    }

    @Override
    public final void close() {
        try {
            stream.close();
            connection.disconnect();
        } catch (Exception e) {}
    }

}
