/*
 * Exposes a connected HttpURLConnection as an ApiResponse, reading the status, message, headers
 * and a text body reader from the connection on demand. close goes through a body reader so that
 * the connection is disconnected whether or not a body can be opened.
 */
package app.http;

import sdk.net.core.base.http.client.ApiResponse;
import sdk.net.core.base.http.client.ResponseHeaders;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class HttpResponse extends ApiResponse {
    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection conn) {
        connection = conn;
    }

    @Override
    public final HttpBodyReader body() {
        try {
            // A new reader is made on each call; null means the input stream could not be opened,
            // as with an error status.
            return new HttpBodyReader(connection);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public final int code() {
        try {
            // -1 stands for a status that could not be read.
            return connection.getResponseCode();
        } catch (Exception e) {
            return -1;
        }
    }

    @Override
    public final ResponseHeaders headers() {
        ArrayList<String> headersList = new ArrayList<>();
        // Headers are flattened into alternating name and value entries, one pair per value, so a
        // header with two values appears twice. HttpURLConnection can report the status line under
        // a null name, and that entry is kept.
        for (Map.Entry<String, List<String>> entry : connection.getHeaderFields().entrySet()) {
            for (String value : entry.getValue()) {
                headersList.add(entry.getKey());
                headersList.add(value);
            }
        }
        String[] headers = new String[headersList.size()];
        headersList.toArray(headers);
        return new ResponseHeaders(headers);
    }

    @Override
    public final String message() {
        try {
            return connection.getResponseMessage();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final boolean isSuccessful() {
        // code() is read twice; HttpURLConnection caches the status after the first read.
        return code() >= 200 && code() < 300;
    }

    @Override
    public final void close() {
        try {
            // Opens a body only to close it, which disconnects. An error status opens no body, so
            // the connection is disconnected directly, which also releases its error stream.
            body().close();
        } catch (Exception e) {
            connection.disconnect();
        }
    }

    @Override
    public final String toString() {
        return "";
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
