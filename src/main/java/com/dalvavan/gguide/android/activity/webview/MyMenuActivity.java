/*
 * Shows the user's list page in the web view and watches network changes while the activity is
 * alive. onCreate registers mHandler with a connectivity listener and records the current network
 * type. Each NETWORK_UPDATE message compares the newly connected type with the recorded one and
 * calls clearWebView when the connection moves to or from Wi-Fi. onDestroy stops the listener and
 * then drops queued update messages.
 */
package com.dalvavan.gguide.android.activity.webview;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MenuItem;
import android.webkit.WebView;

import com.dalvavan.gguide.android.R;
import com.dalvavan.gguide.android.net.NetworkConnectivityListener;
import com.dalvavan.gguide.android.util.LogUtils;

public class MyMenuActivity extends PortalWebViewActivity {

    private static final String TAG = MyMenuActivity.class.getSimpleName();
    
    private static final int NETWORK_UPDATE = 0;
    
    private NetworkConnectivityListener mConnectivityListener;
    /**
     * Type name of the last connected network, or null until one has been seen; only connected
     * events update it.
     */
    private String mPreviousNetworkType;

    private final Handler mHandler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
            case NETWORK_UPDATE:
                NetworkInfo networkInfo = mConnectivityListener.getNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    LogUtils.d(TAG, "Network Event: Connected");
                    // The first connected event with no recorded type only records that type and
                    // does not clear the view.
                    if (mPreviousNetworkType != null) {
                        String newNetworkType = networkInfo.getTypeName();
                        // Only alert when WIFI changed. 
                        if (mPreviousNetworkType.equals("WIFI")) {
                            if (!newNetworkType.equals("WIFI")) {
                                LogUtils.w(TAG, "Connection changed from WIFI to " + newNetworkType + ".");
                                clearWebView();
                            }
                        } else if (newNetworkType.equals("WIFI")) {
                            LogUtils.w(TAG, "Connection changed from " + mPreviousNetworkType + " to WIFI.");
                            clearWebView();
                        }
                    }
                    // Recorded after the comparison, so the next event is compared against this
                    // network.
                    mPreviousNetworkType = networkInfo.getTypeName();
                    LogUtils.d(getTAG(), "Current network type : " + mPreviousNetworkType);
                }
                break;
            default:
                break;
            }
        }
    };
    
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
        return "http://web.example/portal/myList.action";
    }
    
    @Override
    protected int getFocusBtnId() {
        return R.id.hedder_btn_mymenu;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // NetworkConnectivityListener (android.permission.ACCESS_NETWORK_STATE needed.)
        mConnectivityListener = new NetworkConnectivityListener();
        // mHandler acts only on NETWORK_UPDATE, so this is the message code the listener must be
        // given.
        mConnectivityListener.registerHandler(mHandler, NETWORK_UPDATE);
        mConnectivityListener.startListening(getApplicationContext());
        
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Seeds mPreviousNetworkType so the first change event has something to compare against;
        // with no connection it stays null.
        if (networkInfo != null && networkInfo.isConnected()) {
            mPreviousNetworkType = networkInfo.getTypeName();
            LogUtils.d(getTAG(), "Current network type : " + mPreviousNetworkType);
        }
        
        if (savedInstanceState != null) {
            getWebView().restoreState(savedInstanceState);
        } else {            
            super.loadUrlWithJSONParam(null);
        }

    }

    @Override
    protected void onDestroy() {
        // Listening stops first, and then any queued NETWORK_UPDATE messages are removed, so
        // handleMessage is not run from a message already waiting at teardown.
        mConnectivityListener.stopListening();
        mHandler.removeMessages(NETWORK_UPDATE);
        super.onDestroy();
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        switch (item.getItemId()) {
        // Item id 11 reloads the list page; every other id goes to the parent's handling.
        case 11:
            // reload the my menu top page
            super.loadUrlWithJSONParam(null);
            return true;
        }
        return super.onMenuItemSelected(featureId, item);
    }

    @Override
    public void backToTop() {
        super.loadUrlWithJSONParam(null);
    }

    private void clearWebView() {
    }
}
