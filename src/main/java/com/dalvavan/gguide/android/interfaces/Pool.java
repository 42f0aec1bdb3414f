/*
 * Contract for a pool that lends out Poolable objects and takes them back.
 */
package com.dalvavan.gguide.android.interfaces;

public interface Pool<T extends Poolable> {

	public T borrow();

	public void release(T poolable);


}
