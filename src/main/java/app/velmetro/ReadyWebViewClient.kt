/*
 * Watches page loads in a WebView for the test suite controller. When a finished page's URL
 * contains the ready marker, it posts a script that calls onDataReady with the controller's
 * params, at most once. Load errors are logged internally.
 */
package app.velmetro

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.dispatch.MultiTaskRunnable
import com.ironsource.mediationsdk.logger.IronLog
import kotlin.jvm.internal.n_2

class ReadyWebViewClient(
    val controller: TestSuiteController,
    val readyMarker: String
) : WebViewClient() {

    override fun onPageFinished(webView: WebView?, url: String?) {
        with(controller) {
            // A null url fails the comparison with true, and the dataReady flag set below stops
            // later loads of the marker page from firing again.
            if (!dataReady && url?.contains(readyMarker) == true) {
                // listOfNotNull gives an empty parameter list when the controller's params is
                // null.
                val script = TestSuiteController.buildScript(
                    callbackFunction = "onDataReady",
                    params = listOfNotNull(this@with.params)
                )

                // post queues the script on the WebView's message queue instead of running it
                // inside this callback.
                this@with.webView.post(MultiTaskRunnable(5, this@with, script))
                n_2.m(null, 73, null)

                // onDataReady should be called only once
                dataReady = true
            }
        }
        // Runs for every finished page, whether or not the marker matched.
        super.onPageFinished(webView, url)
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        (error.toString()).run {
            n_2.m(this, 74, 1724)
            val message = "got error during TestSuite web controller loading $error"
            IronLog.INTERNAL.error(message)
        }

        super.onReceivedError(view, request, error)
    }
}
