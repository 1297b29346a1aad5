package com.selmelin.image.state;

import com.selmelin.image.cache.Cache;

/**
 * State of one request for a view: it is cancelled once the view asks for another image, that is
 * when the key cache no longer maps the view to this request's cache key.
 */
public class LoadState {
	private final Cache<String> keyCache;
	private final String viewKey;
	private final String cacheKey;

	public LoadState(Cache<String> keyCache, String viewKey, String cacheKey) {
		this.keyCache = keyCache;
		this.viewKey = viewKey;
		this.cacheKey = cacheKey;
	}

	public boolean isCancelled() {
		return !cacheKey.equals(keyCache.get(viewKey));
	}
}
