/*
 * Interface exposing the shared runtime services an SDK component needs: Android context,
 * main-thread handler, network client, event logging, callbacks and numeric settings, plus a
 * refresh hook.
 */
package sdk.holder;

import android.content.Context;
import android.os.Handler;

import events.CallbackRegistry;
import events.EventLogger;

import network.NetworkClient;

public interface SdkContext {
    EventLogger getEventLogger();
    
    CallbackRegistry getCallbackRegistry();

    Handler getMainHandler();

    int getSdkVersion();

    int getTimeoutMillis();

    void refresh();

    String getAppId();

    int getSessionCount();

    int getRetryCount();

    NetworkClient getNetworkClient();

    Context getContext();
}
