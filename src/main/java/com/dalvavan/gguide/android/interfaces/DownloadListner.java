package com.dalvavan.gguide.android.interfaces;

public interface DownloadListner {
	/**
	 * 
	 * @param tag identifier of the download
	 * @param resultCode result of the download
	 */
	public void asyncDownloadEnded(String tag, int resultCode);

	/**
	 * url shows which of several URLs under one tag this progress belongs to.
	 */
	public void asyncDownloadProgress(String tag, Object progressData, String url);
	
	public void asyncDownloadStarted(String tag);
	
	public void asyncDownloadRetrying(String tag);
}
