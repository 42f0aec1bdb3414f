/*
 * Watches connectivity through a ConnectivityManager network callback and forwards events to a
 * ConnectivityReporter. register replaces any earlier registration with a single
 * NetworkChangeCallback, which is created once and reused until clear() drops it. unregister
 * removes that callback. Both register and unregister do nothing below API level 23.
 */
package app.network;

import netutil.NetworkUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkRequest;
import android.os.Build;
import android.util.Log;

import org.json.JSONObject;

import reporting.ConnectivityReporter;

public final class ConnectivityMonitor implements NetworkMonitor {
    public final ConnectivityReporter reporter;
    public final String tag = ConnectivityMonitor.class.getSimpleName();
    public NetworkChangeCallback networkCallback;

    public ConnectivityMonitor(ConnectivityReporter reporter) {
        this.reporter = reporter;
    }

    @Override
    public final void clear() {
        this.networkCallback = null;
    }

    @Override
    public final JSONObject getNetworkInfo(Context context) {
        return NetworkUtils.networkDetails(context, NetworkUtils.activeNetwork(context));
    }

    @Override
    public final void register(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        // Dropping any existing registration first keeps the same callback object from being
        // registered twice when register is called again.
        unregister(context);
        // The callback reports only on network events, so a device that is already offline is
        // reported here, once, at registration time.
        if (NetworkUtils.currentConnectionType(context).equals("none")) {
            this.reporter.reportDisconnected();
        }
        // The reused callback keeps the context it was created with, so a later register with
        // another context still reports through that first context unless clear() ran in between.
        if (this.networkCallback == null) {
            this.networkCallback = new NetworkChangeCallback(this, context);
        }
        NetworkRequest build = new NetworkRequest.Builder().addCapability(12).build();
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
            if (connectivityManager != null) {
                connectivityManager.registerNetworkCallback(build, this.networkCallback);
            }
        } catch (Exception e) {
            Log.e(this.tag, "NetworkCallback was not able to register");
        }
    }

    @Override
    public final void unregister(Context context) {
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (this.networkCallback == null || context == null) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        if (connectivityManager == null) {
            return;
        }
        try {
            connectivityManager.unregisterNetworkCallback(this.networkCallback);
        } catch (Exception e) {
            Log.e(this.tag, "NetworkCallback for was not registered or already unregistered");
        }
    }
}
