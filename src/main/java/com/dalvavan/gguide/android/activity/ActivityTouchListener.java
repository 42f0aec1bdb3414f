/*
 * Routes touch events from several screens through one View.OnTouchListener, picking the behaviour
 * by the index fixed at construction and casting the stored target to the type that branch
 * expects. The return value tells Android whether the event is consumed. Branches 0 and 8 and the
 * default take no account of the action when deciding this, branch 1 depends on fullscreen state
 * and the action, and branches 2 and 3 never consume. Both fields are final, so one instance keeps
 * one target and one behaviour. A target whose type does not match the index throws
 * ClassCastException when that branch casts it.
 */
package com.dalvavan.gguide.android.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import app.ad.bridge.BridgeHandler;
import app.search.SearchHeaderListener;
import com.dalvavan.gguide.android.activity.webview.AbstractWebViewActivity;
import com.dalvavan.gguide.android.activity.webview.FullscreenWebChromeClient;
import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;

import jp.co.miletro.ggm.android.activity.EpgActivity;
import jp.co.miletro.ggm.android.activity.EpgActivityHolder;
import jp.co.miletro.ggm.android.fragment.HomeViewFragment;
import jp.co.miletro.ggm.android.widget.SearchHeader;
import jp.co.miletro.ggm.android.widget.epg.CoachMark;

/**
 * タッチ処理
 */
public final class ActivityTouchListener implements View.OnTouchListener {
    /**
     * 処理の種類.
     */
    public final int index;
    /**
     * 処理の対象.
     */
    public final Object target;

    /**
     * コンストラクター.
     * @param target 処理の対象
     * @param index 処理の種類
     */
    public ActivityTouchListener(Object target, int index) {
        // Nothing here checks that index suits the type of target; the pairing is only tested by
        // the cast inside onTouch.
        this.index = index;
        this.target = target;
    }

    /**
     * touch設定.
     * @param v       タッチした場所
     * @param event イベント.
     * @return イベントを消費した場合true
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Object activity = target;
        switch (index) {
            case 0:
               // Hides the keyboard on every action, moves included, and returns true so the
               // touched view's own handling never runs.
               SearchActivity searchActivity = (SearchActivity) activity;
                searchActivity.hideSoftInput();
                return true;
            case 1:
                AbstractWebViewActivity webActivity = (AbstractWebViewActivity) activity;
                FullscreenWebChromeClient chromeClient = webActivity.fullscreenClient;
                // 全画面表示でないなら下記を行う
                boolean fullscreen;
                // Fullscreen means the chrome client exists and currently holds a fullscreen view.
                // In that state every touch is consumed, so the page underneath gets none of it.
                if (chromeClient == null || chromeClient.fullscreenView == null) {
                    fullscreen = false;
                } else {
                    fullscreen = true;
                }

                if (!fullscreen) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                        case MotionEvent.ACTION_UP: {
                            // Focus is taken on both down and up. Returning false leaves the tap
                            // to the WebView's own handling.
                            if (!v.hasFocus()) {
                                v.requestFocus();
                            }
                            return false;
                        }
                        case MotionEvent.ACTION_MOVE:
                            // Compares the current vertical scroll with the value saved on the
                            // previous move. For example, lastScrollY 120 and scroll 80 means the
                            // page moved up and the header is shown. 80 followed by 120 hides it,
                            // and equal values change nothing.
                            int scroll = webActivity.webView.getScrollY();
                            if (webActivity.lastScrollY > (float) scroll) {
                                webActivity.showHeader();
                            } else if (webActivity.lastScrollY < (float) scroll) {
                                webActivity.hideHeader();
                            }
                            // Saved on every move, so each comparison is against the latest
                            // position and not the first one.
                            webActivity.lastScrollY = (float) scroll;
                            break;
                        default:
                            break;
                    }
                    return false;
                }
                return true;
            // webのアクティビティー
            case 2:
                OtherWebViewActivity otherActivity = (OtherWebViewActivity) activity;
                        WebView.HitTestResult hitTestResult = otherActivity.webView.getHitTestResult();
                        if (hitTestResult != null) {
                            String data = hitTestResult.getExtra();
                        }
                // The touch is never consumed here, so the WebView handles it as usual.
                return false;
            case 3:
                HomeViewFragment fragment = (HomeViewFragment) activity;
                WebView.HitTestResult hitTestResult1 = fragment.webView.getHitTestResult();
                if (hitTestResult1 != null) {
                    String url = hitTestResult1.getExtra();
                }
                boolean isOnline;
                // Online means the service exists and its active network reports connected. A
                // missing service or no active network counts as offline, and the home WebView
                // then loads the bundled offline page. The check runs for touch events of any
                // action.
                ConnectivityManager cm = (ConnectivityManager) fragment.getContext()
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info;
                if (cm == null || (info = cm.getActiveNetworkInfo()) == null) {
                    isOnline = false;
                } else {
                    isOnline = info.isConnected();
                }
                if (!isOnline) {
                    fragment.webView.loadUrl("file:///android_asset/offline_home.html");
                }
                // Falls through to the final return false, so the fragment's WebView still
                // receives the touch.
                break;
            case 4:
                // Down and up pass through to the view, so taps still reach it, while consumed
                // moves never reach the view's own drag handling.
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                return true;
            case 5:
                // Cases 4 to 7 consume only move events.
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                return true;
            case 6:
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                return true;
            case 7:
                if (event.getAction() != MotionEvent.ACTION_MOVE) {
                    return false;
                }
                return true;
            case 8: {
                int action = event.getAction();
                // The header reacts once per touch and not on every move.
                if (action == MotionEvent.ACTION_DOWN) {
                    // The cast and listener lookup happen only on ACTION_DOWN. A null
                    // actionListener makes the touch a no-op, and the event is never consumed.
                    SearchHeader view = (SearchHeader) activity;
                    SearchHeaderListener listener = view.actionListener;
                    if (listener != null) {
                        listener.onHeaderTouched();
                    }
                }
                break;
            }
            default:
                // Only ACTION_UP dismisses the coach mark, but every action returns true, so the
                // view's own handling never runs.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    CoachMark view = (CoachMark) activity;
                    view.view.setVisibility(View.GONE);
                    // commit() writes synchronously, so the flag is saved before the layout
                    // refresh below.
                    view.context.getSharedPreferences("EPG_APP_UIEJ", Context.MODE_PRIVATE)
                            .edit()
                            .putBoolean("uiej.android.epg.coachmark_v6", true)
                            .commit();
                    BridgeHandler presenter = view.presenter;
                    if (presenter != null) {
                        // Casts presenter.target to EpgActivityHolder and follows activity and
                        // presenterListener to the EpgActivity whose layout visibility is
                        // refreshed. This is skipped when presenter is null.
                        EpgActivity epgActivity =  ((EpgActivityHolder) presenter.target)
                                .activity
                                .presenterListener.activity;
                        EpgActivity.refreshLayoutVisibility(epgActivity);
                    }
                }
                return true;
        }
        // Reached only by the breaks in branches 3 and 8.
        return false;
    }
}
