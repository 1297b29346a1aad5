/*
 * Keeps decoded bitmaps in an LruCache that evicts the least recently used entries once their
 * summed bitmap bytes pass an eighth of the maximum heap.
 */
package com.selmelin.image.cache;

import android.util.LruCache;

/**
 * Memory cache of decoded bitmaps, bounded to an eighth of the heap by bitmap bytes.
 */
public class BitmapCache implements Cache<CacheEntry> {
	private final LruCache<String, CacheEntry> entries;

	public BitmapCache() {
		// Both this limit and sizeOf count bytes; with a 256 MB heap the limit is 33554432 bytes.
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		entries = new LruCache<String, CacheEntry>(maxSize) {
			@Override
			protected int sizeOf(String key, CacheEntry entry) {
				// Each stored entry must hold a bitmap, because this reads it.
				return entry.bitmap.getByteCount();
			}
		};
	}

	@Override
	public boolean contains(String key) {
		// Goes through get, so checking also marks the entry as recently used.
		return entries.get(key) != null;
	}

	@Override
	public void put(String key, CacheEntry value) {
		entries.put(key, value);
	}

	@Override
	public CacheEntry get(String key) {
		return entries.get(key);
	}

	@Override
	public CacheEntry remove(String key) {
		return entries.remove(key);
	}
}
