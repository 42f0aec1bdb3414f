/*
 * Reloads the owning HomeViewFragment's loadedUrl in its WebView, as posted by the homeJs click
 * callback.
 */
package jp.co.miletro.ggm.android.fragment;

public final class ReloadUrlRunnable implements Runnable {
    public final HomeViewFragment.HomeJsObject jsObject;

    public ReloadUrlRunnable(HomeViewFragment.HomeJsObject jsObject) {
        this.jsObject = jsObject;
    }

    @Override
    public final void run() {
        this.jsObject.owner.webView.loadUrl(this.jsObject.owner.loadedUrl);
    }
}
