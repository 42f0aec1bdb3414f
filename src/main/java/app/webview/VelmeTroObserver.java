/*
 * Setter contract for an ad web view: a consent flag with test device, restriction, vendor and TC
 * strings in one call, plus visibility, an error handler, an MRAID delegate, change notifications
 * and an observer.
 */
package app.webview;

import observer.WebViewObserver;

public interface VelmeTroObserver {

    void setConsentStatus(boolean consentStatus, String testDeviceIds, String publisherStoreRestrict,
                          String nonTcfVendorIds, String tcString);

    void setAdVisibility(boolean visible);

    void setErrorHandler(GenreListAdapter handler);

    void setMraidDelegate(CommandProcessor mraidDelegate);

    void notifyPropertiesChange(boolean propertiesChangeNotification);

    void setWebViewObserver(WebViewObserver webViewObserver);
}
