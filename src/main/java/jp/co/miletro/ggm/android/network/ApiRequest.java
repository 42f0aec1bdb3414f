package jp.co.miletro.ggm.android.network;

import android.net.Uri;

import com.android.volley.Response;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Map;

/**
 * One call of the JSON API: response class, version ("v1"), path below it ("/versionInfo"),
 * method, headers, query and form parameters and a body object (tag). enqueue builds the
 * URL base + version + path + query and returns the Volley request, not yet queued.
 */
public class ApiRequest<T> {
    public static final ObjectMapper MAPPER = new ObjectMapper();
    public final Class<T> responseClass;
    public final String mPath;
    public final String mSuffix;
    /**
     * Volley method: 0 GET, 1 POST, 2 PUT, 3 DELETE.
     */
    public int method = 0;
    public HashMap<String, String> headers = new HashMap<>();
    public HashMap<String, Object> queryParams = new HashMap<>();
    public HashMap<String, Object> bodyParams = new HashMap<>();
    /**
     * Object sent as the JSON body; with none, bodyParams are sent as a form.
     */
    public Object tag;
    public Uri url;
    public Response.Listener<String> listener;
    public Response.ErrorListener errorListener;

    public ApiRequest(Class<T> responseClass, String version, String path) {
        this.responseClass = responseClass;
        this.mPath = version;
        this.mSuffix = path;
    }

    /**
     * The value comes first. A null value is left out of the query.
     */
    public void putQueryParam(Object value, String name) {
        if (value != null) {
            queryParams.put(name, value);
        }
    }

    public void putBodyParam(Object value, String name) {
        if (value != null) {
            bodyParams.put(name, value);
        }
    }

    /**
     * The body is read by Jackson into responseClass; a Void response accepts any body. A parse
     * failure goes to the error listener.
     */
    public ApiRequest2 enqueue(final ResponseListener<T> responseListener, final ErrorListener errorListener) {
        Uri.Builder builder = Uri.parse(ApiRequest2.getBaseUrl() + mPath + mSuffix).buildUpon();
        for (Map.Entry<String, Object> entry : queryParams.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
        }
        url = builder.build();
        listener = response -> {
            T value;
            try {
                value = responseClass == Void.class || response == null || response.isEmpty() ? null : MAPPER.readValue(response, responseClass);
            } catch (Exception e) {
                errorListener.onFailure(e);
                return;
            }
            responseListener.onResponse(value);
        };
        this.errorListener = errorListener::onFailure;
        return new ApiRequest2(this);
    }
}
