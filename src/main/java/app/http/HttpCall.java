/*
 * Runs one HTTP request for a ConfigHolder over HttpURLConnection and returns the response wrapped
 * as HttpResponse. execute moves the call from the dispatcher's list of created calls to its list
 * of calls in flight and checks the combined count against the dispatcher's limit. It then either
 * runs the client's interceptors with a RequestInterceptor appended last, or calls openConnection2
 * directly. enqueue hands the call to the dispatcher's executor instead. The call is removed from
 * the in-flight list when done, and a call canceled before or during the exchange yields null.
 */
package app.http;

import android.text.TextUtils;

import app.bridge.CallbackHolder;
import app.download.TaskRunner;
import sdk.net.core.base.http.client.ApiResponse;
import sdk.net.core.base.http.client.Callback;
import sdk.net.core.base.http.client.HttpClient;
import sdk.net.core.base.http.client.Interceptor;
import sdk.net.core.base.http.client.RequestBody;
import app.util.ConfigHolder;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class HttpCall implements Cloneable {
    public final ConfigHolder request;
    public final CallbackHolder dispatcher;
    public final AtomicBoolean canceled = new AtomicBoolean(false);

    public HttpCall(ConfigHolder ConfigHolder, CallbackHolder CallbackHolder) {
        this.request = ConfigHolder;
        this.dispatcher = CallbackHolder;
    }

    public final HttpResponse openConnection2(ConfigHolder request) {
        try {
            CallbackHolder dispatcher = this.dispatcher;
            try {
                // The URL comes from the request's ad state; a malformed URL or a failure to open
                // becomes an IOException below.
                HttpURLConnection connection = (HttpURLConnection) (new URL(request.getAdState().getUrl().toString())).openConnection();
                if (request.getHeaders() != null && request.getHeaders().size() > 0) {
                    // Each header name maps to a list of values, and each value is added
                    // separately so repeated headers are kept.
                    for (Map.Entry entry : (Set<Map.Entry>) request.getHeaders().entrySet()) {
                        for (String topic : (List<String>) entry.getValue()) {
                            connection.addRequestProperty((String) entry.getKey(), topic);
                        }
                    }
                }
                if (request.primary != null) {
                    if (((HttpClient) request.primary).connectTimeoutUnit != null) {
                        // Timeouts come from the owning HttpClient, converted to milliseconds and
                        // narrowed to int; a null unit leaves the connection's default.
                        connection.setConnectTimeout((int) ((HttpClient) request.primary).connectTimeoutUnit.toMillis(((HttpClient) request.primary).connectTimeout));
                    }
                    if (((HttpClient) request.primary).readTimeoutUnit != null) {
                        connection.setReadTimeout((int) ((HttpClient) request.primary).readTimeoutUnit.toMillis(((HttpClient) request.primary).readTimeout));
                    }
                }
                if (request.getSettings() == null) {
                    connection.setRequestMethod("GET");
                } else {
                    // The body's Content-Type is added only when the stored request's headers do
                    // not set one, so an explicit header wins.
                    if ((this.request.getHeaders() == null || !this.request.getHeaders().containsKey("Content-Type")) && request.getSettings().contentType != null) {
                        connection.addRequestProperty("Content-Type", request.getSettings().contentType.value);
                    }
                    connection.setRequestMethod(request.getLabel());
                    if ("POST".equalsIgnoreCase(request.getLabel())) {
                        // A body is written only for POST. String bodies are encoded with the
                        // platform default charset.
                        OutputStream os = connection.getOutputStream();
                        if (this.hasByteArrayBody(request.getSettings())) {
                            os.write(request.getSettings().bytes);
                        } else if (this.hasStringBody(request.getSettings())) {
                            os.write(request.getSettings().string.getBytes());
                        }
                        os.flush();
                        os.close();
                    }
                }
                connection.connect();
                // Reading the status code forces the request to be sent and the response head to
                // be read, so the cancel check below covers the whole wait.
                connection.getResponseCode();
                if (canceled.get()) {
                    connection.disconnect();
                    return null;
                }
                return new HttpResponse(connection);
            } catch (Exception e) {
                // Only the message is kept; the original exception type and cause are lost.
                throw new IOException(e.getMessage());
            } finally {
                ((List) dispatcher.parent).remove(this);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final boolean hasByteArrayBody(RequestBody body) {
        if (body != null && request != null) {
            // True only when the stored request is a POST and the body is a non-empty byte array.
            return !"POST".equalsIgnoreCase(request.getLabel()) ? false : body.type == RequestBody.BodyType.BYTE_ARRAY_TYPE && body.bytes != null && body.bytes.length > 0;
        } else {
            return false;
        }
    }

    public final boolean hasStringBody(RequestBody body) {
        if (body != null && request != null) {
            return !"POST".equalsIgnoreCase(request.getLabel()) ? false : body.type == RequestBody.BodyType.STRING_TYPE && !TextUtils.isEmpty(body.string);
        } else {
            return false;
        }
    }

    @Override
    public final Object clone() {
        // The copy shares the request and dispatcher but starts uncanceled and is not added to the
        // dispatcher's created-calls list.
        return new HttpCall(this.request, this.dispatcher);
    }

    public final void enqueue(Callback responseCallback) {
        ((ExecutorService) dispatcher.primary).submit(new TaskRunner(6, this, responseCallback));
    }

    public final ApiResponse execute() {
        try {
            ConfigHolder request = this.request;
            CallbackHolder dispatcher = this.dispatcher;
            ((List) dispatcher.secondary).remove(this);
            ((List) dispatcher.parent).add(this);
            int size = ((List) dispatcher.secondary).size();
            // Example: with a limit of 5, two created calls plus three in flight (this one
            // included) give 5, so the call runs; a fourth in flight gives 6, and null is
            // returned.
            if (size + ((List) dispatcher.parent).size() <= ((AtomicInteger) dispatcher.source).get() && !canceled.get()) {
                try {
                    if (request.primary != null && ((HttpClient) request.primary).interceptors != null && ((HttpClient) request.primary).interceptors.size() > 0) {
                        // The client's list is copied so that appending RequestInterceptor as the
                        // final link leaves it unchanged; the first interceptor receives a holder
                        // carrying the list and the request.
                        ArrayList interceptors = new ArrayList<>(((HttpClient) request.primary).interceptors);
                        interceptors.add(new RequestInterceptor(this));
                        return ((Interceptor) interceptors.get(0)).intercept(new TypedHolder(interceptors, request));
                    }
                    return this.openConnection2(request);
                } catch (Throwable e) {
                    throw new IOException(e.getMessage());
                } finally {
                    ((List) dispatcher.parent).remove(this);
                }
            }
            ((List) dispatcher.parent).remove(this);
            // Being over the limit or canceled returns null without throwing, so callers must
            // check for null.
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
