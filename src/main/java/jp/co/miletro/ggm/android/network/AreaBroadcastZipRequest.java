package jp.co.miletro.ggm.android.network;

import z1.i_2;
import z1.k_2;
import z1.l_2;

/**
 * Fetches a zip from a fixed URL with method 0 and hands the raw response bytes to the listener.
 */
public final class AreaBroadcastZipRequest extends i_2 {
    public final l_2 listener;

    public AreaBroadcastZipRequest(l_2 listener, k_2 errorListener) {
        super(0, "https://static.tvguide.example/android/areabroadcast/carrier/html.zip", errorListener);
        this.listener = listener;
    }

    @Override
    public final void f(Object byteArray) {
        byte[] bytes = (byte[]) byteArray;
        listener.onResponse(bytes);
    }

    @Override
    public final s0.c_2 p(z1.g networkResponse) {
        z1.a cacheEntry = a2.e_2.a(networkResponse);
        return new s0.c_2(networkResponse.b, cacheEntry);
    }
}
