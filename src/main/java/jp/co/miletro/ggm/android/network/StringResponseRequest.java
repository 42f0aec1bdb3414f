/*
 * GET request (method 0) that turns the response bytes into text, optionally with a named charset.
 * If charset is set before the response is parsed, it names the decoding. When it is null or not
 * supported, the platform default charset is used instead. Cache headers from the response become
 * the cache entry.
 */
package jp.co.miletro.ggm.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.io.UnsupportedEncodingException;

public final class StringResponseRequest extends StringRequest {
    public String charset;

    public StringResponseRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(0, url, listener, errorListener);
    }

    @Override
    public final Response<String> parseNetworkResponse(NetworkResponse networkResponse) {
        String text;
        byte[] bytes = networkResponse.data;
        String charset = this.charset;
        if (charset == null) {
            text = new String(bytes);
        } else {
            try {
                text = new String(bytes, charset);
            } catch (UnsupportedEncodingException unused) {
                text = new String(bytes);
            }
        }
        com.android.volley.Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);
        return Response.success(text, cacheEntry);
    }
}
