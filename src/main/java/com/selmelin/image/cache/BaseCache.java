/*
 * Cache base that records a timestamp, then passes it to the subclass hook.
 */
package com.selmelin.image.cache;

public abstract class BaseCache<T> implements Cache<T> {
	protected long timestamp;
	
	protected abstract void onTimestamp(long timestamp);
	
	public void updateTimestamp(long timestamp) {
		this.timestamp = timestamp;
		onTimestamp(timestamp);
	}
}
