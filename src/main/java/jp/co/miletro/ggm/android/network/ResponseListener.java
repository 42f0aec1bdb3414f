package jp.co.miletro.ggm.android.network;

/**
 * Receives the parsed body of a successful ApiRequest.
 */
public interface ResponseListener<T> {
    void onResponse(T response);
}
