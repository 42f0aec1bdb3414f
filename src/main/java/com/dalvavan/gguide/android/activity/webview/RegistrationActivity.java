/*
 * Shows a fixed page in the welcome_screen layout with the inherited header view hidden and a
 * customized menu enabled. backToTop reloads the page the same way onCreate first loads it.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;

public class RegistrationActivity extends PortalWebViewActivity {
    
    
    private static final String TAG = RegistrationActivity.class.getSimpleName();

    
    @Override
    protected String getTAG() {
        return TAG;
    }

    
    protected WebView getWebView() {
        return (WebView)this.findViewById(R.id.web_view_welcome);
    }

    
    protected String getUrl() {
        return "http://guide-web.example/dcmweb-sp/rule.action";
    }

    
    protected int getLayoutResID() {
        
        return R.layout.welcome_screen;
    }

    
    protected boolean hasCustomizedMenu() {
        
        return true;
    }
    
    

    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads on every create, even when a saved state exists, since there is no restoreState
        // branch here.
        super.loadUrlWithJSONParam(null);
        
        mHedder.setVisibility(View.GONE);
          
    }
    

    
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        
        // Returns true whatever the superclass returned, so the options menu is always shown.
        return true;
    }
    
    
    public void backToTop() {
        super.loadUrlWithJSONParam(null);
    }

}
