/*
 * Relays connectivity broadcasts to registered Handlers. startListening registers a receiver on
 * the given context. Each broadcast stores the active network info and sends every handler a
 * message carrying its registered what code. stopListening unregisters the receiver. The stored
 * info stays null until the first broadcast arrives.
 */
package com.dalvavan.gguide.android.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;

import java.util.HashMap;
import java.util.Map;

/**
 * Watches connectivity broadcasts and sends each registered handler its message whenever the
 * network changes. getNetworkInfo returns the network of the latest change.
 */
public class NetworkConnectivityListener {

    /**
     * Keyed by handler, so registering the same handler again replaces its what code instead of
     * adding a second message.
     */
    private final Map<Handler, Integer> mHandlers = new HashMap<Handler, Integer>();

    private NetworkInfo mNetworkInfo;

    private Context mContext;

    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Null when no default network is active or the service is unavailable, so callers of
            // getNetworkInfo must handle null.
            mNetworkInfo = (cm != null) ? cm.getActiveNetworkInfo() : null;
            for (Map.Entry<Handler, Integer> entry : mHandlers.entrySet()) {
                entry.getKey().sendMessage(entry.getKey().obtainMessage(entry.getValue()));
            }
        }
    };

    public void registerHandler(Handler target, int what) {
        mHandlers.put(target, what);
    }

    public void startListening(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
        mContext = context;
    }

    public void stopListening() {
        // mContext doubles as the registered flag, so calling stopListening before startListening,
        // or twice, does nothing.
        if (mContext != null) {
            mContext.unregisterReceiver(mReceiver);
            mContext = null;
        }
    }

    public NetworkInfo getNetworkInfo() {
        return mNetworkInfo;
    }
}
