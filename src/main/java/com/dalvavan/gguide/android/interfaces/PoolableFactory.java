/*
 * Contract for a factory that creates a new object of type T on each request.
 */
package com.dalvavan.gguide.android.interfaces;

public interface PoolableFactory<T> {

	public T createObject();
	
}
