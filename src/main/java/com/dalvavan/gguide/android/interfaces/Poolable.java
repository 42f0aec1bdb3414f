/*
 * Contract for objects carrying a released flag that a pool can read and set.
 */
package com.dalvavan.gguide.android.interfaces;

public interface Poolable {

	public boolean  isReleased();

	public void setReleased(boolean isReleased);
}
