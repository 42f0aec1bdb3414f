/*
 * Routes WebView callbacks by an integer pageType, and casts host to the type that pageType
 * expects in each branch. Type 0 records a premium-jack display log when a page finishes. Type 1
 * drives a remote-reserve screen's progress bar, offline page and EPG link, and type 2 hands every
 * URL to an external viewer. Type 3 serves a home fragment's content, logs news taps and routes
 * links as deep links, and type 4 opens request-based navigations externally. A callback whose
 * switch has no case for the pageType falls back to the WebViewClient default.
 */
package com.dalvavan.gguide.android.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dalvavan.gguide.android.activity.webview.TodayListActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.ad.bridge.ContextHolder;
import app.webview.util.PushWebUtils;
import app.decode.util.AbstractDecoder;
import app.http.TypedHolder;
import app.tracking.AggregatorLogRecorder;
import app.tracking.AppSessionTracker;
import app.tracking.BehaviorLogRecorder;
import app.event.ui.YoutubeVideoView;
import model.NewsArticle;
import state.PjSessionInfo;
import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.fragment.HomeViewFragment;
import jp.co.miletro.ggm.android.log.entity.BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.DEPRACATED_BehaviorLog;
import jp.co.miletro.ggm.android.log.entity.content.platform.PjContent;
import logging.ErrorLogger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ConfigurableWebViewClient extends WebViewClient {

    /**
     * Its runtime type must match pageType, or the casts throw ClassCastException:
     * PremiumJackDialog for 0, RemoteReserveActivity for 1, an object whose own host field is a
     * HomeViewFragment for 2, HomeViewFragment for 3, YoutubeVideoView for 4.
     */
    public final Object host;
    public int pageType;

    public ConfigurableWebViewClient(Object host, int pageType) {
        this.pageType = pageType;
        this.host = host;
    }

    /**
     * Video views always use type 4, for which page start, finish and error callbacks do nothing
     * at all, not even the superclass default.
     */
    public ConfigurableWebViewClient(YoutubeVideoView videoView) {
        this(videoView, 4);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        switch (pageType) {
            case 1:
                ((RemoteReserveActivity) host).binding.progressBar.setVisibility(View.GONE);
                Intent intent = ((RemoteReserveActivity) host).getIntent();
                // Only intents with this action report the end of the launch to the session
                // tracker; LAUNCH_ID defaults to 0 when absent.
                if ("INTENT_ACTION_FROM_WOWOW".equals(intent.getAction())) {
                    int launchId = intent.getIntExtra("LAUNCH_ID", 0);
                    AppSessionTracker.INSTANCE.finishLaunch(launchId, AbstractDecoder.getPageName((RemoteReserveActivity) host));
                    return;
                }
                return;
            case 3:
                super.onPageFinished(view, url);
                // The first call passes the page's full HTML to the HomeViewFragment JavaScript
                // bridge, and the second makes the first element with class horoscope call the
                // bridge's horoscope method.
                view.loadUrl("javascript:window.HomeViewFragment.viewSource(document.documentElement.innerHTML);");
                view.loadUrl("javascript:document.getElementsByClassName('horoscope')[0].onclick = function(){window.HomeViewFragment.horoscope()};");
                ((HomeViewFragment) host).progressBar.setVisibility(View.GONE);
                // The static TodayListActivity instance must be set before any type 3 page
                // finishes, since its progress bar is hidden here too.
                TodayListActivity.instance.progressBar.setVisibility(View.GONE);
                return;
            case 4:
                break;
            case 0:
                AppSessionTracker appSessionTracker = AppSessionTracker.INSTANCE;
                PremiumJackDialog premiumJackDialog = (PremiumJackDialog) host;
                Integer num = null;
                // A screenLogId of 0 skips logging entirely.
                if (premiumJackDialog.screenLogId == 0) {
                    return;
                }
                // With no state stored for this id nothing is logged; otherwise elapsed is now
                // minus startTime, e.g. 1000 and 1750 give 750, and displayedTime takes the same
                // now.
                PjSessionInfo pjSessionInfo = (PjSessionInfo) appSessionTracker.pjStates.get(premiumJackDialog.screenLogId);
                if (pjSessionInfo != null) {
                    long now = com.mbridge.msdk.foundation.b.a.b_2.b();
                    long elapsed = now - pjSessionInfo.startTime;
                    pjSessionInfo.displayedTime = now;
                    TypedHolder typedHolder = appSessionTracker.sessionInfo;
                    // The log's index stays null when no session holder is set.
                    if (typedHolder != null) {
                        num = Integer.valueOf(typedHolder.index);
                    }
                    AggregatorLogRecorder.INSTANCE.saveLegacyLog(new DEPRACATED_BehaviorLog(Long.valueOf(now), num, appSessionTracker.sessionId).addLogCategory("PJ").addAction("Displayed").addScreenName(pjSessionInfo.screenName).addContent(new PjContent(premiumJackDialog.screenLogId).addElapsedMilliSecFromStart(Long.valueOf(elapsed))));
                    return;
                }
                return;
            default:
                super.onPageFinished(view, url);
                return;
        }
        return;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        switch (pageType) {
            case 1:
                ((RemoteReserveActivity) host).binding.progressBar.setVisibility(View.VISIBLE);
                return;
            case 3:
                super.onPageStarted(view, url, favicon);
                // The top view never shows the progress bar on start, though onPageFinished hides
                // it for every type 3 page.
                if (!((HomeViewFragment) host).viewName.equals("top")) {
                    ((HomeViewFragment) host).progressBar.setVisibility(View.VISIBLE);
                }
                return;
            case 4:
                break;
            case 0:
            default:
                super.onPageStarted(view, url, favicon);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        switch (pageType) {
            case 1:
                // Type 1 loads the bundled offline page before calling super, while type 3 calls
                // super first.
                view.loadUrl("file:///android_asset/offline.html");
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
            case 3:
                super.onReceivedError(view, errorCode, description, failingUrl);
                view.loadUrl("file:///android_asset/offline_home.html");
                return;
            case 4:
                break;
            case 2:
            case 0:
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        switch (pageType) {
            case 2:
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                ((HomeViewFragment) ((com.ironsource.sdk.controller.g) host).host).startActivity(intent);
                return true;
            case 3:
                HomeViewFragment fragment = ((HomeViewFragment) host);
                BehaviorLog log = null;
                // The text in lastUrl is parsed as HTML, and each li element is read as one
                // article.
                if (fragment.viewName.contains("news") && fragment.lastUrl != null) {
                    List<NewsArticle> list;
                    try {
                        Elements liElements = Jsoup.parse(fragment.lastUrl).getElementsByTag("li");
                        list = new ArrayList<>();
                        // Each li needs an element with class title, one with class supplement and
                        // an anchor. If one is missing, first() returns null and the call throws;
                        // the exception is logged and the whole list is emptied, so this tap logs
                        // nothing.
                        for (Element element : liElements) {
                            String newsTitle = element.getElementsByClass("title").first().text();
                            String href = element.select("a").first().attr("href");
                            String guid = kotlin.reflect.jvm.internal.impl.builtins.f_2.H("guid=([^&]+)", href);
                            String publisher = element.getElementsByClass("supplement").first().text();
                            String rank = kotlin.reflect.jvm.internal.impl.builtins.f_2.J(href);
                            list.add(new NewsArticle(newsTitle, guid, publisher, rank));
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                        list = new ArrayList<>();
                    }
                    String guid = kotlin.reflect.jvm.internal.impl.builtins.f_2.H("guid=([^&]+)", url);
                    NewsArticle article = null;
                    for (NewsArticle element : list) {
                        if (element.guid.equals(guid)) {
                            article = element;
                            break;
                        }
                    }
                    if (article != null) {
                        String title = article.title;
                        // A log is built only when title, guid, publisher and rank are all
                        // non-null; each check is chained on the previous value.
                        String articleGuid = title != null ? article.guid : null;
                        if (articleGuid != null) {
                            String publisher = article.publisher;
                            String rank = publisher != null ? article.rank : null;
                            if (rank != null) {
                                HashMap content = ContextHolder.mapOf("category", "sv", "title", title);
                                content.put("url", articleGuid);
                                content.put("publisher", publisher);
                                content.put("rank", rank);
                                // The article's guid is stored under the url key.
                                log = new BehaviorLog("news_article", content);
                            }
                        }
                    }
                    if (log != null) {
                        BehaviorLogRecorder.INSTANCE.logBehavior(log);
                    }
                }
                // Every type 3 navigation, logged or not, goes to the deep-link handler and is
                // never loaded by the WebView.
                PushWebUtils.handleDeepLink(fragment.getActivity(), url, fragment.lastUrl, fragment.viewName);
                return true;
            case 1:
                // A null URL leaves the switch and returns false, so the WebView handles it.
                if (url == null) {
                    break;
                } else {
                    // A URL whose e0 result starts with this path opens EpgActivity instead of
                    // loading; any other URL shows the progress bar and returns false, so the
                    // WebView loads it.
                    if (kotlin.reflect.jvm.internal.impl.builtins.f_2.e0(url).startsWith("remote-reserve.example/epgview/default")) {
                        ((RemoteReserveActivity) host).startActivity(new Intent((RemoteReserveActivity) host, EpgActivity.class));
                        return true;
                    }
                    ((RemoteReserveActivity) host).binding.progressBar.setVisibility(View.VISIBLE);
                    return false;
                }
            default:
                return super.shouldOverrideUrlLoading(view, url);
        }
        return false;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (pageType) {
            case 4:
                // Every request-based navigation is opened in an external ACTION_VIEW intent from
                // the video view's activity, and the WebView never follows it.
                Uri uri = Uri.parse(kotlin.reflect.jvm.internal.impl.builtins.f_2.X(String.valueOf(request.getUrl())));
                Intent anotherIntent = new Intent(Intent.ACTION_VIEW, uri);
                ((YoutubeVideoView) host).activity.startActivity(anotherIntent);
                return true;
            case 0:
            case 1:
            case 2:
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        switch(pageType){
            case 3:
                // Whatever the fragment's asset loader returns, including null, is passed straight
                // back to the WebView.
                return ((HomeViewFragment) host).assetLoader.shouldInterceptRequest(request.getUrl());
            default:
                return super.shouldInterceptRequest(view, request);
        }
    }
}
