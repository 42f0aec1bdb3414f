package jp.co.miletro.ggm.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

/**
 * Fetches a zip from a fixed URL with method 0 and hands the raw response bytes to the listener.
 */
public final class AreaBroadcastZipRequest extends Request<byte[]> {
    public final Response.Listener<byte[]> listener;

    public AreaBroadcastZipRequest(Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(0, "https://static.tvguide.example/android/areabroadcast/carrier/html.zip", errorListener);
        this.listener = listener;
    }

    @Override
    public final void deliverResponse(byte[] byteArray) {
        byte[] bytes = byteArray;
        listener.onResponse(bytes);
    }

    @Override
    public final Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
        com.android.volley.Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);
        return Response.success(networkResponse.data, cacheEntry);
    }
}
