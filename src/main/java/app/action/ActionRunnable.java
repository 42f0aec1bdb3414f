package app.action;

import com.dalvavan.gguide.android.activity.webview.OtherWebViewActivity;

import jp.co.miletro.ggm.android.fragment.HomeViewFragment;

/**
 * One Runnable for small UI-thread actions; kind picks what run() does with target and arg.
 * Kind 7 stores the page HTML (arg) that the page's JavaScript sent to OtherWebViewActivity, kind
 * 11 the one it sent to a home tab (HomeViewFragment).
 */
public final class ActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ActionRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 7:
                // 関連ニュースのログ用に表示中ページのHTMLを保持する
                ((OtherWebViewActivity) this.target).pageSource = (String) this.arg;
                break;
            case 11:
                // The home tab's page HTML, which its link routing and news logging read.
                ((HomeViewFragment) this.target).lastUrl = (String) this.arg;
                break;
            default:
                break;
        }
    }
}
