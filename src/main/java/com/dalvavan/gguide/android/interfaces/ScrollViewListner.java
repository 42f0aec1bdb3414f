package com.dalvavan.gguide.android.interfaces;

import android.view.ViewGroup;

/**
 * Used by the calling activity to listen for scroll events
 * in one dimension
 *
 */
public interface ScrollViewListner {
	
	/**
	 * l and t are the new left and top scroll offsets, and oldl and oldt are the previous ones.
	 */
	public void onScrollChanged(ViewGroup v, int l, int t, int oldl, int oldt);
}
