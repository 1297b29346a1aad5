package com.selmelin.image.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps each target view's key to the cache key of the image it last asked for.
 */
public class KeyCache implements Cache<String> {
	private final ConcurrentHashMap<String, String> keys = new ConcurrentHashMap<>();

	@Override
	public boolean contains(String key) {
		return keys.containsKey(key);
	}

	@Override
	public void put(String key, String value) {
		keys.put(key, value);
	}

	@Override
	public String get(String key) {
		return keys.get(key);
	}

	@Override
	public String remove(String key) {
		return keys.remove(key);
	}
}
