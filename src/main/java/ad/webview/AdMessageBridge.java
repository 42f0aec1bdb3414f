/*
 * Relays messages from an ad page's JavaScript to a Java handler: each string the page sends is
 * passed unchanged to the handler given at construction.
 */
package ad.webview;

import android.webkit.JavascriptInterface;

public final class AdMessageBridge {
    public final AdEventHandler handler;

    public AdMessageBridge(AdEventHandler handler) {
        this.handler = handler;
    }

    /**
     * The annotation exposes this method to JavaScript once the bridge is added to a WebView;
     * Android calls it on a background thread, not the main thread.
     */
    @JavascriptInterface
    public final void receiveMessageFromExternal(String eventData) {
        handler.handleMessageFromAd(eventData);
    }
}
