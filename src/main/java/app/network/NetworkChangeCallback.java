/*
 * Network callback that turns ConnectivityManager events into calls on its owning monitor's
 * reporter, using the context captured at construction. Availability reports a connection.
 * Capability and link changes report a change with the network's type and details. Loss reports a
 * disconnect only when no connection is left.
 */
package app.network;

import netutil.NetworkUtils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

import reporting.ConnectivityReporter;

public final class NetworkChangeCallback extends ConnectivityManager.NetworkCallback {
    public final Context context;
    public final ConnectivityMonitor owner;

    public NetworkChangeCallback(ConnectivityMonitor owner, Context context) {
        super();
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onAvailable(Network network) {
        ConnectivityMonitor owner = this.owner;
        Context context = this.context;
        // With a network in hand, that network's own type is reported; with null, the code falls
        // back to the type of the currently active connection.
        if (network != null) {
            ConnectivityReporter reporter = owner.reporter;
            String nameFromNetworkInfo = NetworkUtils.connectionType(context, network);
            NetworkUtils.networkDetails(context, network);
            reporter.reportConnected(nameFromNetworkInfo);
            return;
        }
        ConnectivityReporter reporter2 = owner.reporter;
        String connectionType = NetworkUtils.currentConnectionType(context);
        NetworkUtils.networkDetails(context, NetworkUtils.activeNetwork(context));
        reporter2.reportConnected(connectionType);
    }

    @Override
    public final void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Null networks are skipped; onLinkPropertiesChanged sends the same report, so either kind
        // of change yields a reportChanged call.
        if (network != null) {
            ConnectivityReporter reporter = this.owner.reporter;
            Context context = this.context;
            reporter.reportChanged(NetworkUtils.connectionType(context, network), NetworkUtils.networkDetails(context, network));
        }
    }

    @Override
    public final void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
        if (network != null) {
            ConnectivityReporter reporter = this.owner.reporter;
            Context context = this.context;
            reporter.reportChanged(NetworkUtils.connectionType(context, network), NetworkUtils.networkDetails(context, network));
        }
    }

    @Override
    public final void onLost(Network network) {
        // Losing one network while another is still up leaves the type not equal to "none", so
        // nothing is reported.
        if (NetworkUtils.currentConnectionType(this.context).equals("none")) {
            this.owner.reporter.reportDisconnected();
        }
    }
}
