/*
 * Shows a page in the welcome_screen layout, chosen by two Intent extras. MODE decides how the
 * page is loaded and which header button id getFocusBtnId returns, and URL carries the address
 * used in dialog mode. A fresh onCreate passes the mode to urlLoad; a recreate restores the
 * WebView from the saved bundle and loads nothing.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;

public class OtherWebViewActvity extends PortalWebViewActivity {

    
    private static final String TAG = OtherWebViewActvity.class.getSimpleName();

    
    @Override
    protected String getTAG() {
        return TAG;
    }
    
    public void backToTop() {
        
    }

    
    protected WebView getWebView() {
        return (WebView)this.findViewById(R.id.web_view_welcome);
    }

    
    protected int getLayoutResID() {
        return R.layout.welcome_screen;
    }

    
    protected boolean hasCustomizedMenu() {
        return false;
    }
    
    /**
     * Intent extra keys: callers put the page address under URL and an int mode under MODE.
     */
    public static final String URL = "com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.url";
    public static final String MODE = "com.dalvavan.gguide.android.activity.webview.OtherWebViewActvity.mode";
    
    
    protected String getUrl() {
        Intent intent = getIntent();
        return intent.getStringExtra(URL);
    }
    
    public static final int MODE_DAIALOG = 0;
    public static final int MODE_SERCH = 1;

    

    
    protected int getFocusBtnId(){
        // A missing MODE extra counts as MODE_DAIALOG, so the result is 0 and no button id is
        // given.
        int mode = getIntent().getIntExtra(MODE, MODE_DAIALOG);
        
        switch (mode) {
        case MODE_SERCH:
            return R.id.hedder_btn_word_search;
        default:
            return 0;
        }
    }
    

    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null){
            this.getWebView().restoreState(savedInstanceState);
        }else{
            urlLoad(getIntent().getIntExtra(MODE, MODE_DAIALOG));
        }
    }
    
    private void urlLoad(int mode){
        // Mode 0 loads the URL extra as given, mode 1 goes through loadUrlWithJSONParam, and any
        // other int loads nothing.
        switch (mode) {
            case MODE_DAIALOG:
                this.getWebView().loadUrl(getUrl());
                break;
            case MODE_SERCH:
                loadUrlWithJSONParam(null);
            default:
                break;
        }
    }
}
