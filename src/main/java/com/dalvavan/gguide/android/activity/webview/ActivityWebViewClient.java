/*
 * Drives the loading state of an AbstractWebViewActivity from page events. A page start shows the
 * progress bar unless the check on the URI and the view's state returns true. A page finish hides
 * the bar, clears history for two page prefixes, toggles the header back button and notifies the
 * activity. URLs seen at page start are kept as a previous/current pair, and the current one goes
 * to the activity when it decides whether to override a navigation. A load error replaces the page
 * with a bundled offline page.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import com.dalvavan.gguide.android.activity.ActivityBase;

/**
 * WebViewClient for AbstractWebViewActivity.
 *
 */
public final class ActivityWebViewClient extends WebViewClient {
    /**
     * Holds the URL of the page started before the current one; it is null until a second page
     * starts.
     */
    public String previousUrl;
    public String currentUrl;
    public final AbstractWebViewActivity activity;

    /**
     * Constructor.
     */
    public ActivityWebViewClient(AbstractWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        // コールバックされたら、プログレスバーを閉じる
        super.onPageFinished(view, url);
        // The activity's loading flag is cleared here and later read by the page-start check.
        activity.loading = false;
        activity.progressBar.setVisibility(View.GONE);
        final String normalizedUrl = kotlin.reflect.jvm.internal.impl.builtins.f_2.e0(url);
        if (normalizedUrl != null) {
            // When the value derived from the URL starts with either prefix, the back stack is
            // cleared, so back navigation cannot return behind these pages.
            if (normalizedUrl.startsWith("contents.tvguide.example/android/areabroadcast/partner/portal_") ||
                    normalizedUrl.startsWith("contents.tvguide.example/android/areabroadcast/docomo/detail_")) {
                activity.webView.clearHistory();
            }
        }
        // The header back button is visible only when isWebViewBackable reports true. INVISIBLE
        // keeps its space in the layout.
        if (ActivityBase.isWebViewBackable(activity.webView)) {
            ((Button) activity.header.binding.e).setVisibility(View.VISIBLE);
        } else {
            ((Button) activity.header.binding.e).setVisibility(View.INVISIBLE);
        }
        // The activity is notified last, after history and button state are settled.
        activity.onPageFinished(view);
    }

    @Override
    public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
        String replacedUrl = kotlin.reflect.jvm.internal.impl.builtins.f_2.X(url);
        super.onPageStarted(view, replacedUrl, favicon);
        // This shift must happen before currentUrl is overwritten, or the previous URL would be
        // lost.
        previousUrl = currentUrl;
        currentUrl = replacedUrl;

        Uri uri = Uri.parse(currentUrl);
        if (!kotlin.reflect.jvm.internal.impl.builtins.f_2.Z(activity,uri, activity.getWebView().getUrl(), previousUrl, activity.loading,  activity.getWebView().canGoBack())) {
            activity.progressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

        // WebViewでロードをするURL
        return activity.shouldOverrideUrl(view, url, currentUrl);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        // The bundled asset page is shown instead of the failed page, and the failing URL is not
        // retried.
        view.loadUrl("file:///android_asset/offline.html");
        super.onReceivedError(view, errorCode, description, failingUrl);
    }
}
