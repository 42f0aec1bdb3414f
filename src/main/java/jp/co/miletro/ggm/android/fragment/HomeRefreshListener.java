/*
 * Reloads the home page's loadedUrl when the user pulls to refresh, then clears the refresh
 * indicator at once, so the spinner does not wait for the page to finish loading.
 */
package jp.co.miletro.ggm.android.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class HomeRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final HomeViewFragment fragment;

    public HomeRefreshListener(HomeViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onRefresh() {
        this.fragment.webView.loadUrl(this.fragment.loadedUrl);
        // The isRefreshing check skips the reset when the indicator is already off.
        if (this.fragment.swipeRefresh.isRefreshing()) {
            this.fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
