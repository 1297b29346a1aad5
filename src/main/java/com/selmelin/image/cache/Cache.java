/*
 * String-keyed store contract: check, insert, fetch and remove values.
 */
package com.selmelin.image.cache;

public interface Cache<T> {
	public boolean contains(String key);
	
	public void put(String key, T value);
	
	public T get(String key);
	
	public T remove(String key);
}
