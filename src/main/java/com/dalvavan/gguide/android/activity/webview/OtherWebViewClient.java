/*
 * WebView client for OtherWebViewActivity whose behavior depends on the type given at
 * construction. With type 0 it only hides the progress bar when a page finishes. Any other type
 * also notifies the activity and runs script that hands the page HTML to the activity's viewSource
 * bridge. Type 1 additionally serves requests through the activity's assetLoader and takes over
 * link taps. On a tap it logs a behavior event when the link matches an entry in the page's
 * related-news list, then passes the URL, possibly extended with guid, rank and title, to
 * PushWebUtils.handleDeepLink. The tap handling reads pageSource, isDogatch, screenId, guid and
 * rank from the activity.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.webview.util.PushWebUtils;
import app.tracking.BehaviorLogRecorder;

import model.NewsArticle;

import jp.co.miletro.ggm.android.log.entity.BehaviorLog;

import logging.ErrorLogger;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * WebViewClient for OtherWebViewActivity.
 *
 */
public final class OtherWebViewClient extends WebViewClient {
    public final ProgressBar progressBar;
    public final OtherWebViewActivity activity;


    /**
     * Constructor.
     *
     */
    public OtherWebViewClient(OtherWebViewActivity activity, ProgressBar progressBar, int type) {
        super();
        this.type = type;
        this.activity = activity;
        this.progressBar = progressBar;
    }

    @Override
    public void onPageFinished(android.webkit.WebView view, String url) {
        // コールバックされたら、プログレスバーを閉じる
        switch (this.type) {
            case 0:
                progressBar.setVisibility(View.GONE);
                break;
            default:
                progressBar.setVisibility(View.GONE);
                activity.onPageFinished(view);
                // The script passes the root element's innerHTML to a JavaScript interface
                // registered on the view under the name OtherWebViewActivity. That interface must
                // already be added, or the call fails in the page.
                view.loadUrl("javascript:window.OtherWebViewActivity.viewSource(document.documentElement.innerHTML);");
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(final WebView view, final WebResourceRequest request) {
           // Only type 1 routes requests through the activity's assetLoader.
           if (this.type != 1) {
               return super.shouldInterceptRequest(view, request);
           } else {
               Uri uri = request.getUrl();
               // Whatever the loader returns is used as the response. A null return tells WebView
               // to fetch the resource itself.
               return activity.assetLoader.shouldInterceptRequest(uri);
           }
    }

    /**
     * Fixed at construction. Value 0 and value 1 are checked explicitly, and any other value
     * follows the non-zero page-finish path only.
     */
    public final int type;

    @Override
    public boolean shouldOverrideUrlLoading(android.webkit.WebView view, String url) {

        if (this.type != 1) {
            // Types other than 1 keep the default handling of navigation.
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            // Stays null unless a related-news entry matches the tapped link and has title, guid
            // and rank all non-null.
            BehaviorLog detailLog = null;
            if (activity.isDogatch) {
                String html = activity.pageSource;
                String action = activity.screenId;
                if (html != null) {
                    String linkGuid = kotlin.reflect.jvm.internal.impl.builtins.f_2.H("guid=([^&]+)", url);
                    // 関連ニュースの一覧をHTMLから取り出す
                    ArrayList newsArticles;
                    try {
                        // If an element in this chain is missing, for example a page with no
                        // related-news block, first() yields null and the next call throws. The
                        // exception is caught below, leaving the list empty so no event is logged.
                        Elements textBoxes = Jsoup.parse(html).getElementsByClass("related-news").first()
                                .getElementsByClass("text_box");
                        newsArticles = new ArrayList<>();
                        for (Element textBox : textBoxes) {
                            String articleTitle = textBox.getElementsByClass("title").first().text();
                            // The last anchor in each text box supplies the href from which the
                            // article's guid and rank are taken.
                            String href = textBox.getElementsByTag("a").last().attr("href");
                            String articleGuid = kotlin.reflect.jvm.internal.impl.builtins.f_2.H("guid=([^&]+)", href);
                            String articleRank = kotlin.reflect.jvm.internal.impl.builtins.f_2.J(href);
                            newsArticles.add(new NewsArticle(articleTitle, articleGuid, "", articleRank));
                        }
                    } catch (Exception e) {
                        ErrorLogger.logException(e);
                        newsArticles = new ArrayList<>();
                    }
                    // The first matching article with all three values present is used, and the
                    // loop stops there.
                    for (Object articleObj : newsArticles) {
                        NewsArticle n = (NewsArticle) articleObj;
                        if (n.guid.equals(linkGuid)) {
                            final String guidVal = n.guid;
                            final String titleVal = n.title;
                            final String rankVal = n.rank;
                            if ((guidVal != null) && (titleVal != null) && (rankVal != null)) {
                                // Title, rank and id are added to this map in that order, and the
                                // screen id becomes the log's action.
                                LinkedHashMap eventDetails = com.mbridge.msdk.foundation.b.a.b_2.p("category", "event", "action", "news_relation_tap");
                                eventDetails.put("title", titleVal);
                                eventDetails.put("rank", rankVal);
                                eventDetails.put("id", guidVal);
                                detailLog = new BehaviorLog(action, eventDetails);
                                break;
                            }
                        }
                    }
                }

            }
            // Logging happens before the mailto check, so a matching tap is recorded for any link
            // scheme.
            if (detailLog != null) {
                BehaviorLogRecorder.INSTANCE.logBehavior(detailLog);
            }

            if (url.startsWith("mailto:")) {
                // mailto links go to the activity's own handler, with the URL passed as both the
                // target and the current URL.
                return activity.shouldOverrideUrl(view, url, url);
            } else {
                // On these pages, event links get the activity's guid and rank appended as query
                // parameters, gated by the check on those two values. The related-program title is
                // added only when the check on it passes.
                if (activity.isDogatch && url.contains("event")) {
                    if (!org.apache.commons.lang3.e_2.b(activity.guid) || !org.apache.commons.lang3.e_2.b(activity.rank)) {
                        String html;
                        html = activity.pageSource;
                        String progTitle= "";
                        if (html != null) {
                            try {
                                // The title comes from the first title element in the first cell
                                // of the related-program block. If any piece is missing, the
                                // exception is logged and the title stays empty.
                                Document doc = Jsoup.parse(html);
                                Element relatedProgram = doc.getElementsByClass("related-program").first();
                                Element programBox = relatedProgram.getElementsByTag("td").first();
                                Element programElement = programBox.getElementsByClass("title").first();
                                progTitle = programElement.text();
                            } catch (Exception e) {
                                ErrorLogger.logException(e);
                            }
                        }
                        StringBuilder urlBuilder = new StringBuilder(url);
                        urlBuilder.append("&guid=").append(activity.guid);
                        urlBuilder.append("&rank=").append(activity.rank);
                        if (!org.apache.commons.lang3.e_2.b(progTitle)) {
                            urlBuilder.append("&title=").append(progTitle);
                        }

                        url = urlBuilder.toString();
                    }
                }

                // Every type-1 tap that is not mailto ends here and returns true, so the web view
                // never loads it itself.
                PushWebUtils.handleDeepLink(activity, url, activity.pageSource, activity.screenId);
                return true;
            }

        }
    }
}
