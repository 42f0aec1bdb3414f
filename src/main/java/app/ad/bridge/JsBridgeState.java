/*
 * Holds the mutable state of a JavaScript bridge attached to one WebView: the exposed interface
 * name, the handlers and status flags. Pending scripts and listeners sit in insertion-ordered
 * sets, so duplicates are dropped and order is kept.
 */
package app.ad.bridge;

import android.webkit.WebView;

import java.util.LinkedHashSet;

public final class JsBridgeState {
    public String interfaceName;
    public BridgeHandler jsHandler;
    public final LinkedHashSet pendingScripts;
    public final LinkedHashSet listeners;
    public final WebView webView;

    public boolean loaded;
    public boolean enabled;
    public boolean active;
    public JsBridgeCallback handler;

    public JsBridgeState(WebView webView) {
        this.webView = webView;
        interfaceName = "IESJSBridge"; // default interface name
        pendingScripts = new LinkedHashSet();
        listeners = new LinkedHashSet();
    }
}
