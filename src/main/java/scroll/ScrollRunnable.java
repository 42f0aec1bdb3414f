package scroll;

import android.os.Handler;

import com.dalvavan.gguide.android.widget.LatteView;

import jp.co.miletro.ggm.android.activity.EpgActivity;

/**
 * Scrolls the guide smoothly down to the row of the current hour. While the page is not yet tall
 * enough for that offset, it tries again through the handler, a limited number of times.
 */
public final class ScrollRunnable implements Runnable {
    private static final int MAX_TRIES = 20;

    public final EpgActivity activity;
    public final int scrollY;
    public final Handler handler;
    private int tries;

    public ScrollRunnable(EpgActivity activity, int scrollY, Handler handler) {
        this.activity = activity;
        this.scrollY = scrollY;
        this.handler = handler;
    }

    @Override
    public void run() {
        LatteView webView = activity.binding.webView;
        if (webView == null) {
            return;
        }
        int contentHeight = Math.round(webView.getContentHeight() * webView.getScale());
        if (contentHeight < scrollY && ++tries < MAX_TRIES) {
            handler.postDelayed(this, 50L);
            return;
        }
        webView.scroller.startScroll(webView.getScrollX(), webView.getScrollY(), 0, scrollY - webView.getScrollY(), 500);
        webView.invalidate();
    }
}
