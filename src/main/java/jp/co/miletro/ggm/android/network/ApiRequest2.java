/*
 * Builds the Volley string request used for the API. The constructor copies method, URL,
 * listeners, extra headers, form parameters and body object from an ApiRequest, and the static
 * helpers start an ApiRequest for a version and path. When the queue sends the request, getBody()
 * and getCacheKey() choose the same body form: raw bytes, JSON of the body object without null
 * fields, or URL-encoded form parameters. Both share the resulting text through cachedBody.
 * getHeaders() adds fixed and device headers, then the request's own headers, and addToQueue()
 * submits the request to the shared queue.
 */
package jp.co.miletro.ggm.android.network;

import com.android.volley.toolbox.StringRequest;

import android.content.Context;
import android.os.Build;

import app.decode.util.AbstractDecoder;
import app.device.OsInfo;

import app.ad.bridge.i_2;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Request whose body is a byte array, an object sent as JSON, or form parameters when no body
 * object is set. The body text is built once into cachedBody and shared by getBody() and getCacheKey().
 */
public final class ApiRequest2 extends StringRequest {
    /**
     * Combines the app tag with the platform's http.agent property, read once at class load; if
     * that property is unset, the concatenation ends in "null".
     */
    public static final String USER_AGENT = "GGM/11.0.6 " + System.getProperty("http.agent");
    /**
     * Base of every API URL, ending with '/': the system property ggm.server.base as it was at
     * class load, else the production host. getBaseUrl() reads the property again per request.
     */
    public static String BASE_URL = System.getProperty("ggm.server.base", "https://api.tvguide.example/");
    /**
     * Once set, this text is reused, so changes to formParams or body after the first getBody() or
     * getCacheKey() call are not reflected.
     */
    public String cachedBody;
    /**
     * Headers taken from the ApiRequest; getHeaders() puts them last, so they replace any default
     * header with the same name.
     */
    public final HashMap extraHeaders;
    /**
     * Form parameters, used only when body is null; must be non-null, since getBody() and
     * getCacheKey() call isEmpty() on it.
     */
    public final HashMap formParams;
    /**
     * Taken from the ApiRequest's tag: null selects form parameters, a byte[] is sent as it is,
     * and any other object is serialized to JSON.
     */
    public final Object body;

    /**
     * Only the URL is turned into text here; the header map, parameter map and tag are kept as the
     * same objects, so entries added to them before the body is first built still count.
     */
    public ApiRequest2(ApiRequest request) {
        super(request.method, request.url.toString(), request.listener, request.errorListener);
        extraHeaders = request.headers;
        formParams = request.bodyParams;
        body = request.tag;
    }

    /**
     * Joins the pairs from toEncodedPairs with '&', with none after the last pair. For example,
     * {q="a b", n=2} gives "q=a+b&n=2" or "n=2&q=a+b", because HashMap order is not fixed. An
     * empty map gives "".
     */
    public static String encodeParams(HashMap map) {
        StringBuilder builder = new StringBuilder();
        ArrayList pairs = toEncodedPairs(map);
        int size = pairs.size();
        for (int i = 0; i < size; i++) {
            builder.append((String) pairs.get(i));
            if (i < size - 1) {
                builder.append("&");
            }
        }
        return builder.toString();
    }

    /**
     * Only values are URL-encoded in UTF-8, after String.valueOf, so a null value becomes "null";
     * keys are cast to String and joined unencoded.
     */
    public static ArrayList toEncodedPairs(HashMap map) {
        ArrayList pairs = new ArrayList();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            String encode = null;
            try {
                encode = URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
            } catch (UnsupportedEncodingException unused) {
            }
            pairs.add(new StringBuilder((String) entry.getKey()).append("=").append(encode).toString());
        }
        return pairs;
    }

    /**
     * The base for a request being built now: the current ggm.server.base property, else BASE_URL.
     */
    public static String getBaseUrl() {
        return System.getProperty("ggm.server.base", BASE_URL);
    }

    /**
     * Shorthand for createRequest with the version "v1".
     */
    public static ApiRequest createV1Request(Class responseClass, String path) {
        return new ApiRequest(responseClass, "v1", path);
    }

    public static ApiRequest createRequest(Class responseClass, String version, String path) {
        return new ApiRequest(responseClass, version, path);
    }

    @Override
    public final byte[] getBody() {
        // With no body object and no parameters, no body is sent and null is returned.
        if (body == null) {
            if (!formParams.isEmpty()) {
                if (cachedBody == null) {
                    cachedBody = encodeParams(formParams);
                }
                try {
                    return cachedBody.getBytes("UTF-8");
                } catch (UnsupportedEncodingException unused) {
                    return null;
                }
            }
            return null;
        } else if (body instanceof byte[]) {
            // The same array is returned and is not stored in cachedBody, so getCacheKey() leaves
            // raw bytes out of the key.
            return (byte[]) this.body;
        } else {
            // The ObjectMapper is made only on the first call; leaving out null fields keeps them
            // out of both the sent body and the cache key.
            if (cachedBody == null) {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                String str = null;
                try {
                    str = objectMapper.writeValueAsString(body);
                } catch (JsonProcessingException unused2) {
                }
                cachedBody = str;
            }
            try {
                return cachedBody.getBytes("UTF-8");
            } catch (UnsupportedEncodingException unused3) {
                return null;
            }
        }
    }

    @Override
    public final String getCacheKey() {
        // Mirrors getBody(), so the text that is sent also makes the key unique. For example, form
        // {a=1} gives the parent key plus ":a=1", so requests that differ only in body are cached
        // apart.
        if (body == null) {
            if (!formParams.isEmpty()) {
                if (cachedBody == null) {
                    cachedBody = encodeParams(formParams);
                }
                return super.getCacheKey() + ":" + cachedBody;
            }
            return super.getCacheKey();
        } else if (body instanceof byte[]) {
            return super.getCacheKey();
        } else {
            if (cachedBody == null) {
                ObjectMapper objectMapper = new ObjectMapper();
                objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
                String str = null;
                try {
                    str = objectMapper.writeValueAsString(body);
                } catch (JsonProcessingException unused) {
                }
                cachedBody = str;
            }
            return super.getCacheKey() + ":" + cachedBody;
        }
    }

    @Override
    public final Map getHeaders() {
        HashMap headers = i_2.k("Accept", "application/json");
        headers.put("User-Agent", USER_AGENT);
        headers.put("Accept-Language", "ja");
        String deviceId = AbstractDecoder.getOrCreateDeviceId();
        // Device, user and carrier headers are added only when a device id is available; without
        // one, only the generic headers and the request's own headers go out.
        if (deviceId != null) {
            headers.put("X-Ggm-DeviceName", Build.DEVICE);
            headers.put("X-Ggm-OsVer", OsInfo.osVersion);
            headers.put("X-Ggm-ModelName", Build.MODEL);
            headers.put("X-Ggm-AppVer", "11.0.6");
            headers.put("X-Ggm-DeviceId", deviceId);
            headers.put("X-Ggm-UserId", AbstractDecoder.getOrCreateUserId());
            headers.put("X-Ggm-CarrierId", String.valueOf(1));
        }
        // Content-Type is JSON whenever a body object exists, a byte[] body included.
        if (body != null) {
            headers.put("Content-Type", "application/json");
        }
        // Applied last, so request-specific headers override every default set above.
        headers.putAll(extraHeaders);
        return headers;
    }

    /**
     * The first call anywhere in the process creates the shared queue from this context.
     */
    public final void addToQueue(Context context) {
        RequestQueueManager.getInstance(context).requestQueue.add(this);
    }
}
