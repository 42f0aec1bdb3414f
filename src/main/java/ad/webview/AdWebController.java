/*
 * Declares what an ad WebView holder must offer: access to its WebView and several ways to send an
 * event, by type, with plain or JSON data.
 */
package ad.webview;

import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

public interface AdWebController {

    WebView getWebView();

    void sendEvent(String eventType, String eventData);

    void sendEventWithData(String eventType, String eventData, String appData);

    /**
     * This is the only send method that declares JSONException.
     */
    void sendJsonEvent(JSONObject eventData, String eventType, String appData)
            throws JSONException;

    /**
     * Unlike sendJsonEvent, this variant declares no checked exception.
     */
    void sendJsonEventAsync(JSONObject eventData, String eventType, String appData);

}
