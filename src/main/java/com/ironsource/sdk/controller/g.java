package com.ironsource.sdk.controller;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dalvavan.gguide.android.activity.ConfigurableWebViewClient;

import app.event.ui.YoutubeVideoView;

/**
 * The app's WebChromeClient. Pages that open a new window (target="_blank", window.open):
 * kind 2 (home tab fragment) hands the new window to a ConfigurableWebViewClient of type 2, which
 * opens its link in the browser; kind 1 (other web view) opens the tapped link in the browser.
 * The YouTube player view (kind 0) uses the default behaviour.
 */
public final class g extends WebChromeClient {
    public final Object host;
    public final int kind;

    public g(Object host, int kind) {
        this.host = host;
        this.kind = kind;
    }

    public g(YoutubeVideoView videoView) {
        this(videoView, 0);
    }

    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
        switch (kind) {
            case 2: {
                WebView window = new WebView(view.getContext());
                window.setWebViewClient(new ConfigurableWebViewClient(this, 2));
                ((WebView.WebViewTransport) resultMsg.obj).setWebView(window);
                resultMsg.sendToTarget();
                return true;
            }
            case 1: {
                String url = view.getHitTestResult().getExtra();
                if (url != null) {
                    view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                }
                return false;
            }
            default:
                return super.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }
    }
}
