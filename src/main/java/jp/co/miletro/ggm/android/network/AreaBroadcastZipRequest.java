package jp.co.miletro.ggm.android.network;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import kotlin.reflect.jvm.internal.impl.builtins.f_2;

/**
 * Fetches a zip from a fixed URL (mapped by f_2.X onto the configured server) with method 0 and
 * hands the raw response bytes to the listener.
 */
public final class AreaBroadcastZipRequest extends Request<byte[]> {
    public final Response.Listener<byte[]> listener;

    public AreaBroadcastZipRequest(Response.Listener<byte[]> listener, Response.ErrorListener errorListener) {
        super(0, f_2.X("https://static.tvguide.example/android/areabroadcast/carrier/html.zip"), errorListener);
        this.listener = listener;
    }

    @Override
    public final void deliverResponse(byte[] byteArray) {
        listener.onResponse(byteArray);
    }

    @Override
    public final Response<byte[]> parseNetworkResponse(NetworkResponse networkResponse) {
        com.android.volley.Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(networkResponse);
        return Response.success(networkResponse.data, cacheEntry);
    }
}
