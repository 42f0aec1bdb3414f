package launch;

import callbacks.AdCallback;

/**
 * An AdCallback of the launch screen. It is told once the app open ad has failed to load, was
 * not shown, or was closed, so that the launch can go on.
 */
public interface LaunchAdHandler extends AdCallback {
    void finishLoading();
}
