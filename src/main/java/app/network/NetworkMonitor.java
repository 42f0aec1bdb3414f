/*
 * Contract for a connectivity watcher that registers, unregisters, clears its state and reports
 * network details.
 */
package app.network;

import android.content.Context;

import org.json.JSONObject;

public interface NetworkMonitor {
    void clear();

    void register(Context context);

    void unregister(Context context);

    JSONObject getNetworkInfo(Context context);
}
