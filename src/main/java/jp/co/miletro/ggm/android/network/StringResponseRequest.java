package jp.co.miletro.ggm.android.network;

import a2.p;

import java.io.UnsupportedEncodingException;

import z1.k_2;
import z1.l_2;

public final class StringResponseRequest extends p {
    /**
     * Charset used to decode the response; null means the platform default.
     */
    public String charset;

    public StringResponseRequest(String url, l_2 listener, k_2 errorListener) {
        super(0, url, listener, errorListener);
    }

    @Override
    public final s0.c_2 p(z1.g networkResponse) {
        String text;
        byte[] bytes = networkResponse.b;
        String charset = this.charset;
        // An unknown charset name falls back to the platform default instead of failing the
        // response.
        if (charset == null) {
            text = new String(bytes);
        } else {
            try {
                text = new String(bytes, charset);
            } catch (UnsupportedEncodingException unused) {
                text = new String(bytes);
            }
        }
        z1.a cacheEntry = a2.e_2.a(networkResponse);
        return new s0.c_2(text, cacheEntry);
    }
}
