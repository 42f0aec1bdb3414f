package jp.co.miletro.ggm.android.network;

/**
 * Receives the failure of an ApiRequest: a VolleyError, or the exception that stopped the parse.
 */
public interface ErrorListener {
    void onFailure(Exception exception);
}
