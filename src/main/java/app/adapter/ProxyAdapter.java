/*
 * Routes unsupported-action and unsupported-flag handling by adapterType. Type 1 sends actions to
 * one handler and type 2 sends both actions and flags to another. Every other case falls back to
 * the AndroidUtils behaviour.
 */
package app.adapter;

import com.ironsource.mediationsdk.s0_2;
import com.ironsource.mediationsdk.x_2;

import callbacks.AdapterCallback;
import errors.AdError2;
import sdk.utils.AndroidUtils;

public final class ProxyAdapter extends AndroidUtils {
    public final int adapterType;

    public ProxyAdapter(int adapterType) {
        this.adapterType = adapterType;
    }

    @Override
    public void handleUnsupportedAction(AdError2 error, AdapterCallback callback) {
        switch (adapterType) {
            case 1 -> s0_2.m().n(error, callback);
            case 2 -> x_2.c.m(error, callback);
            default -> super.handleUnsupportedAction(error, callback);
        }
    }

    @Override
    public void handleUnsupportedFlag(boolean flagState, AdapterCallback callback) {
        // Type 1 has no case here, so its flags take the superclass path even though its actions
        // are redirected.
        switch (adapterType) {
            case 2 -> x_2.c.n(flagState, callback);
            default -> super.handleUnsupportedFlag(flagState, callback);
        }
    }
}
