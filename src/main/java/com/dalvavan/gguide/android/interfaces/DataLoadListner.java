package com.dalvavan.gguide.android.interfaces;

/**
 * Listener interface used by classes interested in data load
 * updates 
 *
 */
public interface DataLoadListner {
	/**
	 * The async data load start notification when initiated with background 
	 * threads
	 * 
	 * @param tag identifier to use to distinguish between multiple asynchronous loads 
	 *        initiated from the caller. The same tag is sent back in asyncDataLoadEnded
	 *        callback 
	 */
	void asyncDataLoadStarted(String tag);
	
	/**
	 * The data asynchronous load retrying    
	 * 
	 * @param tag identifier to use to distinguish between multiple asynchronous loads 
	 *        initiated from the caller. The same tag is sent back in asyncDataLoadEnded
	 *        callback 
	 */
	void asyncDataLoadRetrying(String tag);
	
	/**
	 * The data load end notification when initiated with background 
	 * threads
	 * 
	 * @param tag identifier to use to distinguish between multiple asynchronous loads 
	 *        initiated from the caller. This is same as the tag sent in the corresponding
	 *        asyncDataLoadStarted callback
	 * @param resultCode the result code after attempting the asynchronous data load
	 */
	void asyncDataLoadEnded(String tag, int resultCode);
	
	/**
	 * This callback method will be invoked at the data load progress
	 * 
	 * @param tag identifier to use to distinguish between multiple asynchronous loads 
	 *        initiated from the caller. The same tag is sent back in asyncDataLoadEnded
	 *        callback 
	 * @param progressData Object send as the progress data
	 *        
	 * @param sentURL URL for which this data is loaded (it is useful in case of multiple parallel downloads
	 * 		  each of which is represented by a unique URL
	 *        
	 * @param progressResult tells how the progress data was obtained. 
	 * 		  Useful in case the callback can deal with both raw data and object responses for the same URL
	 */
	void asyncDataLoadProgress(String tag, Object progressData, String sentURL, int progressResult);
}
