/*
 * Moves a page's video into full screen and back for an AbstractWebViewActivity, and confirms
 * JavaScript alerts automatically. onShowCustomView places the custom view in the activity's
 * fullscreen background container, hides the web view and header, and calls hideSystemUi.
 * exitFullscreen undoes each of those steps. The two methods share fullscreenView and
 * customViewCallback, which are non-null only while full screen is active. exitFullscreen can also
 * be called directly, and its boolean result tells whether anything was undone.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.dalvavan.gguide.android.R;

/**
 * WebChromeClient for AbstractWebViewActivity which adds the functionality of video full screen support.
 *
 */
public final class FullscreenWebChromeClient extends WebChromeClient {
    public static final int INITIAL_STATE = 0;
    public FrameLayout fullscreenView;
    public CustomViewCallback customViewCallback;
    public final AbstractWebViewActivity activity;

    /**
     * Constructor.
     */
    public FullscreenWebChromeClient(AbstractWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        super.onShowCustomView(view, callback);
        // A second show request while a view is already held is refused by reporting the new view
        // as hidden at once.
        if(fullscreenView != null && callback != null){
            callback.onCustomViewHidden();
            return;
        }

        // Only FrameLayout custom views are handled. Any other view is ignored without calling its
        // callback.
        if(!( view instanceof FrameLayout)) return;
        this.fullscreenView = (FrameLayout)view;
        this.customViewCallback = callback;
        final ViewGroup fullscreenBackground = (ViewGroup) activity.findViewById(R.id.youtube_fullscreen_background);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
        // The view fills the background container and is centered in it.
        fullscreenView.setLayoutParams(params);
        fullscreenBackground.addView(fullscreenView);
        activity.webView.setVisibility(View.INVISIBLE);
        fullscreenBackground.setVisibility(View.VISIBLE);
        activity.headerView.setVisibility(View.GONE);
        activity.hideSystemUi();
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        exitFullscreen();
    }

    /**
     * Returns false when no full-screen view is held, so repeated calls do nothing.
     */
    public boolean exitFullscreen() {
        if (fullscreenView == null) {
            return false;
        }
        final ViewGroup fullscreenBackground = (ViewGroup) activity.findViewById(R.id.youtube_fullscreen_background);
        fullscreenBackground.removeView(fullscreenView);
        fullscreenBackground.setVisibility(View.INVISIBLE);
        activity.webView.setVisibility(View.VISIBLE);
        activity.headerView.setVisibility(View.VISIBLE);
        // Cleared here so that a later call stops at the null check.
        fullscreenView = null;
        activity.showSystemUi();
        // WebView is told once that the view is hidden, and the callback is then dropped. The
        // page's reloadMovies script function is called afterwards, so the loaded page must define
        // it.
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
            activity.webView.loadUrl("javascript:reloadMovies()");
        }
        return true;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message,
                             JsResult result) {

        // Confirmをそのまま許可にする
        result.confirm();
        // Confirms the alert without showing a dialog. Returning true tells WebView the alert was
        // handled.
        return true;
    }
}
