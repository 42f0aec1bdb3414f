/*
 * Runnable that, when run, calls openUrl on the wrapped area-broadcast JavaScript interface, so
 * that call can be posted to a handler or view queue.
 */
package com.dalvavan.gguide.android.activity.webview;

public final class OpenUrlRunnable implements Runnable {
    public final AbstractWebViewActivity.JavascriptInterfaceForAreaBroadcast broadcast;

    public OpenUrlRunnable(AbstractWebViewActivity.JavascriptInterfaceForAreaBroadcast broadcast) {
        this.broadcast = broadcast;
    }

    @Override
    public void run() {
        this.broadcast.openUrl();
    }
}
