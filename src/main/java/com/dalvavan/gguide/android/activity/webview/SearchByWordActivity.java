/*
 * Shows the keyword search page in the welcome_screen layout and reports the word-search header
 * button id. A fresh create loads through the inherited loadUrlWithJSONParam, and a recreate
 * restores the WebView's saved state. The same load is repeated by the menu item with id 8, by the
 * hardware search key and by backToTop, so all of these return the user to the search page.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;

public class SearchByWordActivity extends PortalWebViewActivity {

    
    private static final String TAG = SearchByWordActivity.class.getSimpleName();

    
    @Override
    protected String getTAG() {
        return TAG;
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

    
    protected String getUrl() {
        return "http://guide-web.example/dcmweb-sp/keywordSearch.action";
    }

    
    protected int getFocusBtnId(){
        return R.id.hedder_btn_word_search;
    }
    
    

    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A saved bundle means recreation, so the page history is restored instead of loading the
        // page again.
        if(savedInstanceState != null){
            getWebView().restoreState(savedInstanceState);
        }else{
            super.loadUrlWithJSONParam(null);
        }
    }
    

    

    
    
    /**
     * Only id 8 is handled here; every other id is passed on to the superclass.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean returnValue ;
        switch (item.getItemId()) {
        
        // menu item that reloads the keyword search page
        case 8:
            super.loadUrlWithJSONParam(null);
            returnValue = true;
            break;
            default:
                // The superclass result is returned unchanged for ids other than 8.
                returnValue = super.onMenuItemSelected(featureId, item);
                break;
            }
            return returnValue;
    }
    
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean returnValue; 
        // Only the down action of the search key is taken over and answered true, which consumes
        // the key. Every other key, and any action that is not a down action, goes to the
        // superclass.
        if(event.getAction() == KeyEvent.ACTION_DOWN){
            switch (keyCode) {
            
            case KeyEvent.KEYCODE_SEARCH:
                super.loadUrlWithJSONParam(null);
                returnValue = true;
                break;
            default:
                returnValue = super.onKeyDown(keyCode, event);
                break;
            }
        }else{
            returnValue = super.onKeyDown(keyCode, event);           
        }
                                                                       
        return returnValue;
    }

    
    /**
     * Does the same reload as the search key and menu item 8.
     */
    public void backToTop() {
        super.loadUrlWithJSONParam(null);
    }
    
}
