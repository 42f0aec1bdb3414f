/*
 * Fetches a URL with a blocking GET that uses 15-second connect and read timeouts. On success it
 * returns the body as one string. It returns null for a 400 response, for any Exception and for an
 * empty body. For a 400 it also writes a failure flag and a message into the manager's result,
 * when a manager is given. EXECUTOR is a shared single-thread executor, so tasks submitted to it
 * run one at a time, in order.
 */
package net.jalvovia;

import android.text.TextUtils;

import app.template.TemplateDiffManager;

import com.ironsource.mediationsdk.f_2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class HttpFetcher {
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Blocks the calling thread; errors that are not Exceptions still propagate after cleanup.
     */
    public static String fetchUrl(String url, TemplateDiffManager manager) throws IOException {
        HttpURLConnection connection = null;
        BufferedReader reader = null;
        boolean badRequest = false;
        String body = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setReadTimeout(15000);
            connection.setConnectTimeout(15000);
            connection.setRequestMethod("GET");
            connection.setDoInput(true);
            connection.connect();
            if (connection.getResponseCode() == 400) {
                // A bad request marks the result as failed instead of reading a body
                if (manager != null) {
                    f_2 result = (f_2) manager.result;
                    result.d = false;
                    result.e = "Bad Request - 400";
                }
                badRequest = true;
            } else {
                reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
                StringBuilder builder = new StringBuilder();
                String line;
                // readLine drops line terminators, so a body of "a\nb" comes back as "ab".
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                body = builder.toString();
            }
        } catch (Exception e) {
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                reader.close();
            }
            return null;
        } catch (Throwable t) {
            if (connection != null) {
                connection.disconnect();
            }
            if (reader != null) {
                reader.close();
            }
            throw t;
        }
        // Only reached without an exception; reader is null exactly when badRequest is set, which
        // is why that check comes before reader.close().
        connection.disconnect();
        if (badRequest) {
            return null;
        }
        reader.close();
        // An empty body becomes null, so callers never receive an empty string.
        if (TextUtils.isEmpty(body)) {
            return null;
        }
        return body;
    }
}
