/*
 * Broadcast receiver that, on each broadcast, reads the current connection type. It then reports
 * either a disconnect (type "none") or a connection of that type to the ConnectivityReporter held
 * in the holder.
 */
package app.network;

import netutil.NetworkUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import common.ConnectionHolder;
import reporting.ConnectivityReporter;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final ConnectionHolder holder;

    public ConnectivityReceiver(ConnectionHolder holder) {
        super();
        this.holder = holder;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String connectionType = NetworkUtils.currentConnectionType(context);
        // holder.target must be a ConnectivityReporter; anything else fails the cast at runtime.
        if (connectionType.equals("none")) {
            ((ConnectivityReporter) this.holder.target).reportDisconnected();
        } else {
            ConnectivityReporter reporter = (ConnectivityReporter) this.holder.target;
            new JSONObject();
            reporter.reportConnected(connectionType);
        }
    }
}
