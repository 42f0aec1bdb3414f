package com.dalvavan.gguide.android.interfaces;

/**
 * Adds per-image counting on top of the plain download callbacks.
 */
public interface ImageDownloadListner extends DownloadListner {

	/**
	 * 
	 * @param current Outputs the current image download progress started from 1
	 * @param max Outputs the number of total images being download  
	 */
	public void imageDownloadProgress(int current, int max);
	
}
