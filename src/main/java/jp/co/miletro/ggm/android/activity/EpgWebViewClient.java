/*
 * Finishes setting up the programme guide once its web page has loaded. It runs two script calls
 * on the page, marks the presenter as loaded and hides the progress bar. When station and time
 * layout data exist, it scrolls to the hour row holding the current time and fades out the fog
 * overlays. Scale changes resync the surrounding layout, and every page finish ends the launch
 * record named by the LAUNCH_ID extra.
 */
package jp.co.miletro.ggm.android.activity;

import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.dalvavan.gguide.android.activity.AnimationEndListener;
import com.dalvavan.gguide.android.widget.LatteView;

import java.util.ArrayList;
import java.util.Iterator;

import epgview.EpgView;
import jp.co.miletro.ggm.android.enums.EventTimePosition;
import jp.co.miletro.ggm.android.presenter.EpgPresenter;
import jp.co.miletro.ggm.android.widget.epg.EpgHeader;
import epglayout.EpgHourLayoutData;
import app.guide.ScheduleDates;
import scroll.ScrollRunnable;
import app.tracking.AppSessionTracker;
import app.decode.util.AbstractDecoder;

/**
 * EPG画面のWebViewClientです。
 */
public final class EpgWebViewClient extends WebViewClient {
    public final EpgActivity activity;
    /**
     * Argument passed to the title-adjust script on every page finish; always 12.
     */
    public final int titleAdjustment;

    public EpgWebViewClient(EpgActivity activity) {
        this.activity = activity;
        this.titleAdjustment = 12;
    }

    @Override
    public final void onScaleChanged(WebView webView, float oldScale, float newScale) {
        super.onScaleChanged(webView, oldScale, newScale);
        // Keeps the station and time bars in step with the web content after a zoom.
        EpgActivity.syncLayout(activity);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        EpgActivity activity = this.activity;
        ((LatteView) activity.binding.webView).loadUrl("javascript:latte.adjustTitles(" + titleAdjustment + ");");
        ((LatteView) activity.binding.webView).loadUrl("javascript:latte.reflectLazyLoad();");
        EpgPresenter epgPresenter = activity.presenter;
        epgPresenter.shadeLoaded = true;
        ((ProgressBar) ((EpgActivityHolder) epgPresenter.view).activity.binding.progressBar).setVisibility(View.GONE);
        epgPresenter.reflectExtras();
        ArrayList stationColumns = epgPresenter.stationColumns;
        ArrayList timeRows = epgPresenter.timeRows;
        // If either layout list is missing, the scroll and fade are skipped and the fog overlays
        // stay in place; the launch log below still runs.
        if (stationColumns != null && timeRows != null) {
            EpgActivity.syncLayout(((EpgActivityHolder) epgPresenter.view).activity);
            EpgView epgView = epgPresenter.view;
            ScheduleDates scheduleDates = epgPresenter.dateParams;
            long timeMillis = scheduleDates.timeMillis;
            int dayOffset = scheduleDates.getDayOffset();
            float density = epgPresenter.density;
            EpgActivityHolder epgActivityHolder = (EpgActivityHolder) epgView;
            EpgActivity epgActivity = epgActivityHolder.activity;
            // If either list is empty, the scroll is skipped but the fade below still runs.
            if (stationColumns.size() != 0 && timeRows.size() != 0) {
                // The last row's bottom, scaled by both densities, minus the web view height gives
                // the furthest useful scroll. For a bottom of 1000 units at a combined density of
                // 2 and a 1500-pixel view, that is 500; negative results clamp to 0.
                EpgHourLayoutData lastRow = (EpgHourLayoutData) timeRows.get(timeRows.size() - 1);
                // 画面より下にあるタイムテーブルにスクロールしないように調整
                int maxScroll = Math.max(Math.round((lastRow.top + lastRow.height) * density * epgActivity.density) - ((LatteView) epgActivity.binding.webView).getHeight(), 0);
                // Takes the first row whose time span contains now. If no row matches, the target
                // stays 0, the top.
                Iterator iterator = timeRows.iterator();
                int currentTop;
                while (true) {
                    if (!iterator.hasNext()) {
                        currentTop = 0;
                        break;
                    }
                    EpgHourLayoutData row = (EpgHourLayoutData) iterator.next();
                    long start = row.startSeconds * 1000L;
                    long end = row.endSeconds * 1000L;
                    // Now is the schedule's base time shifted by whole days; a dayOffset of 1 adds
                    // 86,400,000 ms.
                    long now = dayOffset * 24L * 3600L * 1000L + timeMillis;
                    // A row counts as CURRENT only for start <= now < end. A time exactly at end
                    // comes out FUTURE, so that row is not matched and the search moves on.
                    if ((now > end ? EventTimePosition.PAST
                            : start <= now && now < end ? EventTimePosition.CURRENT : EventTimePosition.FUTURE)
                            == EventTimePosition.CURRENT) {
                        currentTop = Math.round(row.top * density * epgActivity.density);
                        break;
                    }
                }
                // Clamps the scroll to maxScroll, so a late row cannot scroll past the bottom of
                // the timetable.
                int scrollY = Math.min(currentTop, maxScroll);
                if ((LatteView) epgActivity.binding.webView != null) {
                    // The scroll is posted to run 50 ms later on the current thread's looper, and
                    // the handler is passed along with it.
                    Handler handler = new Handler();
                    handler.postDelayed(new ScrollRunnable(epgActivity, scrollY, handler), 50L);
                }
            }
            EpgActivityHolder epgActivityHolder2 = (EpgActivityHolder) epgPresenter.view;
            EpgActivity epgActivity2 = epgActivityHolder2.activity;
            // One opaque-to-transparent animation of 250 ms is shared by all three fog views;
            // setFillAfter keeps them transparent after it ends.
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            animation.setDuration(250L);
            animation.setFillAfter(true);
            animation.setAnimationListener(new AnimationEndListener(epgActivity2, 2));
            ((View) epgActivity2.binding.webViewFog).startAnimation(animation);
            ((View) epgActivity2.binding.channelListFog).startAnimation(animation);
            ((View) epgActivity2.binding.timeBarFog).startAnimation(animation);
            ((EpgHeader) ((EpgActivityHolder) epgPresenter.view).activity.binding.epgHeader).pendingRefresh = true;
        }
        // 操作ログ
        int launchId = activity.getIntent().getIntExtra("LAUNCH_ID", 0);
        // The launch ID defaults to 0 when the intent lacks the extra. This runs on every page
        // finish, reloads included.
        AppSessionTracker.INSTANCE.finishLaunch(launchId, AbstractDecoder.getPageName(activity));
    }
}
