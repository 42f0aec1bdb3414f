package com.dalvavan.gguide.android.interfaces;

/**
 * Used by the calling activity to listen for scroll events
 * in two dimensions
 *
 */
public interface BiDirectionalScrollViewListner extends ScrollViewListner {	
    /**
     * Each callback carries the horizontal and vertical scale as separate integers.
     */
    public void onZoomTap(int horizontalScale, int verticalScale);
    public void onZoomScale(int horizontalScale, int verticalScale, boolean isScale);
    public void replaceLatte(int horizontalScale, int verticalScale);
}
