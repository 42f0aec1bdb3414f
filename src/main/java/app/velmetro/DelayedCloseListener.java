/*
 * Wraps a UI lifecycle listener so that onUiReady is forwarded only once the controller's loaded
 * flag is true. Before that, it posts a DispatchTask of kind 1 that calls back here, re-checking
 * every 500 ms. onUiClosed is passed through at once.
 */
package app.velmetro;

import testsuite.UiLifeCycleListener;

public final class DelayedCloseListener implements UiLifeCycleListener {

    public final TestSuiteController host;
    public final UiLifeCycleListener listener;

    public DelayedCloseListener(TestSuiteController host, UiLifeCycleListener listener) {
        this.host = host;
        this.listener = listener;
    }

    @Override
    public final void onUiReady() {
        if (host.loaded) {
            listener.onUiReady();
        } else {
            // Check again in 500 ms until the controller has loaded.
            host.handler.postDelayed(
                    new DispatchTask(this, 1), 500L);
        }
    }

    @Override
    public final void onUiClosed() {
        listener.onUiClosed();
    }
}
