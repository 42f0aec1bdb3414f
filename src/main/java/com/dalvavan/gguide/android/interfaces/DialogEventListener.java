package com.dalvavan.gguide.android.interfaces;

/**
 * Returns events raised in a dialog to the Activity that opened it.
 */
public interface DialogEventListener {
	
	/**
     * Called when a dialog event occurs.
     * 
     * @param eventID eventView in detail.
     * @param listener only for event.
     */
	public void onDialogEvent(int eventID,Object listener);
}
