/*
 * Opens a portal page in the web view, using the launching intent's data URI when it is present
 * and non-empty, and the pickup page otherwise. getUrl returns mUrl, so the URL must be set before
 * loadUrlWithJSONParam runs. backToTop reloads whatever mUrl holds at that moment.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;

public class GenericDocomoTVActivity extends PortalWebViewActivity {
            
    private static final String TAG = GenericDocomoTVActivity.class.getSimpleName();
    
    private String mUrl = "http://web.example/portal/pickup.action";

    @Override
    protected String getTAG() {
        return TAG;
    }

    @Override
    protected WebView getWebView() {
        return (WebView)findViewById(R.id.web_view_welcome);
    }

    @Override
    protected int getLayoutResID() {
        return R.layout.welcome_screen;
    }
    
    @Override
    protected boolean hasCustomizedMenu() {
        return false;
    }

    @Override
    protected String getUrl() {
        return mUrl;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {        
        super.onCreate(savedInstanceState);

        // A recreated activity restores the web view's own state and leaves mUrl at the pickup
        // page.
        if (savedInstanceState != null) {
            getWebView().restoreState(savedInstanceState);
        } else {            
            Uri uri = getIntent().getData();

            // An empty data string is treated the same as no data.
            if(uri != null && !uri.toString().equals("")) {
                mUrl = uri.toString();
            } else {
                Log.w(TAG, "No url info passed. Open top page.");
            }
            super.loadUrlWithJSONParam(null);
        }
    }
    
    @Override
    public void backToTop() {
        super.loadUrlWithJSONParam(null);
    }

}
