/*
 * Shows the genre search page in the welcome_screen layout and reports the genre-search header
 * button id. A fresh create loads through the inherited loadUrlWithJSONParam, and a recreate
 * restores the WebView's saved state instead. The menu item with id 10 and backToTop both repeat
 * that same load.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;

public class SearchByGenreActivity extends PortalWebViewActivity {
    
    
    private static final String TAG = SearchByGenreActivity.class.getSimpleName();

    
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
        
        return "http://guide-web.example/dcmweb-sp/genreSearch.action";
    }
    
    protected int getFocusBtnId(){
        return R.id.hedder_btn_genre_search;
    }
    
    

    
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring instead of reloading keeps the WebView's page history when the activity is
        // recreated, for example after a rotation.
        if(savedInstanceState != null){
            this.getWebView().restoreState(savedInstanceState);
        }else{
            super.loadUrlWithJSONParam(null);
        }
    }
    

    

    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    
    /**
     * Only id 10 is handled here; every other id is passed on to the superclass.
     */
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        boolean returnValue ;
        switch (item.getItemId()) {
        
        // menu item that reloads the genre search page
        case 10:
            super.loadUrlWithJSONParam(null);
            returnValue = true;
            break;
            default:
                // The superclass result is returned unchanged, so whether the event counts as
                // handled is decided there.
                returnValue = super.onMenuItemSelected(featureId, item);
                break;
            }
            return returnValue;
    }

    
    public void backToTop() {
        super.loadUrlWithJSONParam(null);
    }
}
