/*
 * Contract for starting URL downloads under a callback id with per-URL retry limits, and for
 * cancelling them.
 */
package com.dalvavan.gguide.android.interfaces;

import java.util.ArrayList;

public interface Download {

	public void startDownload(ArrayList<String> urls, String callBackId, int maxRetryCountForEachUrl);

	public boolean cancel(String downloadURL);

	public void cancelAll();

	public void cleanUp();
}
