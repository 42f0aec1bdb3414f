/*
 * Shows the area broadcast detail page chosen from the launching intent. getDefaultUrl sorts the
 * intent: file addresses are checked for existence, devices without area broadcast or tuner
 * support get local unsupported pages, and web detail links or intent extras supply station and
 * set ids. resolveDetailUrl turns those ids into the remote page when online, or the local file
 * when offline, and falls back to the not-found page. The base loadDefaultUrl builds and loads the
 * result on create and on every new intent.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;

import app.decode.util.AbstractDecoder;
import app.guide2.StationIdMapper;
import app.tracking.AppSessionTracker;

import java.io.File;

import jp.co.miletro.ggm.android.agent.DeviceInfoAgent;

public class AreaBroadcastDetailActivity extends
        AbstractWebViewActivity {

    /**
     * A station id found in StationIdMapper overrides the passed ggmsetId. For example, a station
     * mapped to 42, online, with from=push gives the remote detail_42.html?from=push; offline it
     * gives detail_42.html under the x0() prefix, which is then checked on disk.
     */
    public final String resolveDetailUrl(String stationId, String ggmsetId, String campaignType) {
        if (stationId != null && stationId.length() > 0) {
            StationIdMapper mapper = StationIdMapper.instance;
            if (mapper.ggmsetIdByStationId.get(stationId) != null) {
                ggmsetId = (String) mapper.ggmsetIdByStationId.get(stationId);
            }
        }
        // With no set id from either source, the not-found page is returned without checking the
        // network.
        if (ggmsetId != null && ggmsetId.length() > 0) {
            // ネットワーク接続チェック
            boolean isNetConnected = false;
            // Connectivity is read on every call; a missing service or no active network counts as
            // offline.
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
            if (connectivityManager != null) {
                NetworkInfo activeNetworkInfo = connectivityManager
                        .getActiveNetworkInfo();
                if (activeNetworkInfo != null) {
                    isNetConnected = activeNetworkInfo.isConnected();
                }
            }

            String url;
            if (isNetConnected) {
                url = "https://contents.tvguide.example/android/areabroadcast/docomo"
                        + "/detail_"
                        + ggmsetId
                        + ".html";
                if (campaignType != null && campaignType.length() > 0) {
                    url += "?from=" + campaignType;
                }
            } else {
                url = com.ironsource.environment.j_2.x0() + "/detail_" + ggmsetId + ".html";
            }

            // ファイルが存在しない場合は「みつかりませんでした」ページへ
            if (url.startsWith(com.ironsource.environment.j_2.x0() + "/detail_")) {
                String filePath = url.substring(7);
                File file = new File(filePath);
                if (!file.exists()) {
                    url = com.ironsource.environment.j_2.x0() + "/notfound.html";
                }
            }

            return url;
        } else {
            return com.ironsource.environment.j_2.x0() + "/notfound.html";
        }
    }

    //---------------------------------------------------------------
	// 各種ライフサイクルメソッド
	//---------------------------------------------------------------
	
	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// super.onCreate must run first so the web view and request headers exist before
		// loadDefaultUrl.
		super.onCreate(savedInstanceState);
        setHeaderTitle(getString(R.string.other_menu_area_broadcast_title));
        handleIntent(getIntent());
		loadDefaultUrl();
	}

    @Override
	public final void onNewIntent(Intent intent) {
		// setIntent is needed because getDefaultUrl reads getIntent rather than the parameter.
		setIntent(intent);
		loadDefaultUrl();
	}

    @Override
    public final void onRestart() {
        super.onRestart();
        // Logs the return to this page each time the activity restarts.
        AppSessionTracker.INSTANCE.logComeback(AbstractDecoder.getPageName(this));
    }

    private void handleIntent(Intent intent) {
	}

    @Override
    public final String getDefaultUrl() {
        // Branches are tried in order, so a file address passes before any device-support check,
        // and the unsupported pages win over web links and extras.
        Intent intent = getIntent();
        String url = intent.getDataString();
        // The e0 result is used only for the prefix test; query parameters are read from the
        // original url.
        String normalizedUrl = kotlin.reflect.jvm.internal.impl.builtins.f_2.e0(url);
        String stationId = null;
        String ggmsetId = null;
        String campaignType = null;

        if (url != null && url.startsWith("file://")) {
            if (url.startsWith(com.ironsource.environment.j_2.x0() + "/detail_")) {
                String filePath = url.substring(7);
                File file = new File(filePath);
                // A missing local detail file is swapped for the not-found page; other file
                // addresses pass through as given.
                if (!file.exists()) {
                    url = com.ironsource.environment.j_2.x0() + "/notfound.html";
                }
            }
        } else if (!DeviceInfoAgent.getInstance().isAreaBroadcastAvailable()) {
            // エリア放送非対応の場合、非対応端末画面に遷移する
            url = com.ironsource.environment.j_2.x0() + "/unsupported_device1.html";
        } else if (!DeviceInfoAgent.getInstance().isFullSegAvailable() && !DeviceInfoAgent.getInstance().isOneSegAvailable()) {
            // フルセグ／ワンセグ両方に非対応の場合、非対応端末画面に遷移する
            url = com.ironsource.environment.j_2.x0() + "/unsupported_device2.html";
        } else if (normalizedUrl != null && normalizedUrl.startsWith("www.tvguide.example/web/area/detail")) {
            // Reads station_id, ggmset_id and from from the detail link.
            Uri u = Uri.parse(url);
            stationId = u.getQueryParameter("station_id");
            ggmsetId = u.getQueryParameter("ggmset_id");
            campaignType = u.getQueryParameter("from");
            url = resolveDetailUrl(stationId, ggmsetId, campaignType);
        } else if (url == null) {
            // With no intent data, the ids come from extras instead; any other non-file URL on a
            // supported device is returned unchanged.
            stationId = intent.getStringExtra("EXTRA_STATION_ID");
            ggmsetId = intent.getStringExtra("EXTRA_GGMSET_ID");
            campaignType = intent.getStringExtra("EXTRA_FROM");
            url = resolveDetailUrl(stationId, ggmsetId, campaignType);
        }
        return url;
    }

    @Override
    public final WebView getWebView() {
        // Looks the view up on every call rather than caching it.
        return (WebView) findViewById(R.id.web_view);
    }
}
