/*
 * Shows the remote recording reservation pages in a WebView below the ActivityBase header. The
 * launching Intent picks the page through getReserveUrl, and a new Intent reloads the same
 * WebView. Back steps through the page history before leaving, and onDestroy tears the WebView
 * down.
 */
package com.dalvavan.gguide.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.dalvavan.gguide.android.AppConfig;
import com.dalvavan.gguide.android.AppConstants;
import com.dalvavan.gguide.android.IntentConstants;
import com.dalvavan.gguide.android.R;

/**
 * リモート録画予約画面. 提携サービスのWebページで自宅のレコーダーに録画を予約する.
 * 起動: action RA.toppage はトップページ, 番組の extras (SI_TYPE/SERVICE_ID/EVENT_ID/PROGRAM_DATE,
 * 旧番組詳細からは action RA と IntentConstants.EXTRA_RA_*) はその番組の予約ページ,
 * VIEW + data はそのURLを開く.
 */
public class RemoteReserveActivity extends ActivityBase {

    /**
     * 画面のビュー.
     */
    public static final class Binding {
        public final WebView webView;
        public final ProgressBar progressBar;

        public Binding(WebView webView, ProgressBar progressBar) {
            this.webView = webView;
            this.progressBar = progressBar;
        }
    }

    /**
     * Null until onCreate runs; onNewIntent, handleBack and onDestroy all dereference it.
     */
    public Binding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inflateContent(R.layout.activity_remote_reserve);
        setHeaderTitle(getString(R.string.remote_reserve_title));

        binding = new Binding((WebView) findViewById(R.id.remote_reserve_web_view),
                (ProgressBar) findViewById(R.id.remote_reserve_progress_bar));
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // The app marker is appended to the WebView's default user agent, not put in its place.
        binding.webView.getSettings().setUserAgentString(
                binding.webView.getSettings().getUserAgentString() + AppConfig.USER_AGENT_GGM);
        binding.webView.setWebViewClient(new ConfigurableWebViewClient(this, 1));
        binding.webView.loadUrl(getReserveUrl(getIntent()));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored so that a later getIntent returns this Intent, not the one that first started the
        // screen.
        setIntent(intent);
        binding.webView.loadUrl(getReserveUrl(intent));
    }

    @Override
    public final void handleBack() {
        // WebViewの履歴があれば戻る
        if (isWebViewBackable(binding.webView)) {
            binding.webView.goBack();
            return;
        }
        super.handleBack();
    }

    @Override
    public final void onDestroy() {
        binding.webView.stopLoading();
        binding.webView.destroy();
        super.onDestroy();
    }

    /**
     * 起動Intentから開くURLを決める.
     */
    public static String getReserveUrl(Intent intent) {
        // Checks run in order and the first match wins: a VIEW Intent with data opens that URL
        // even if program extras are present too.
        if (Intent.ACTION_VIEW.equals(intent.getAction()) && intent.getData() != null) {
            return intent.getDataString();
        }
        // SERVICE_ID and EVENT_ID pass through String.valueOf on the raw extra, so int and string
        // values both work, and a missing SI_TYPE becomes 0. Example: SI_TYPE 1, SERVICE_ID 101
        // and EVENT_ID 5000 give si_type=1&service_id=101&event_id=5000 before program_date.
        if (!IntentConstants.ACTION_RA_SHOW_TOPPAGE.equals(intent.getAction()) && intent.hasExtra("EVENT_ID")) {
            // 番組の予約ページ
            return AppConstants.GGM_RA_RESERVE_URL
                    + "si_type=" + intent.getIntExtra("SI_TYPE", 0)
                    + "&service_id=" + Uri.encode(String.valueOf(intent.getExtras().get("SERVICE_ID")))
                    + "&event_id=" + Uri.encode(String.valueOf(intent.getExtras().get("EVENT_ID")))
                    + "&program_date=" + Uri.encode(intent.getStringExtra("PROGRAM_DATE"));
        }
        // The legacy extras carry the station and service ids as ints, each 0 when absent.
        if (intent.hasExtra(IntentConstants.EXTRA_RA_EVENT_ID)) {
            // 旧番組詳細 (EventDetail) の番組の予約ページ
            return AppConstants.GGM_RA_RESERVE_URL
                    + "station_id=" + intent.getIntExtra(IntentConstants.EXTRA_RA_STATION_ID, 0)
                    + "&service_id=" + intent.getIntExtra(IntentConstants.EXTRA_RA_SERVICE_ID, 0)
                    + "&event_id=" + Uri.encode(intent.getStringExtra(IntentConstants.EXTRA_RA_EVENT_ID))
                    + "&program_date=" + Uri.encode(intent.getStringExtra(IntentConstants.EXTRA_RA_EVENT_DATE));
        }
        // Any other Intent, including action RA.toppage without the legacy extras, opens the top
        // page.
        return AppConstants.GGM_RA_PAGE_TOP_URL;
    }
}
