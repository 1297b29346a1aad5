package com.selmelin.image.load;

import com.selmelin.image.cache.BitmapCache;
import com.selmelin.image.cache.Cache;
import com.selmelin.image.cache.CacheEntry;
import com.selmelin.image.cache.KeyCache;
import com.selmelin.image.download.DefaultDownloader;
import com.selmelin.image.download.Downloader;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Container for the shared state of the loader.
 * 
 */
public class LoaderState {
	public final AtomicBoolean started;
	public final Object monitor;
	
	public Cache<CacheEntry> bitmapCache;
	public Cache<String> keyCache;
	
	public Downloader downloader;
	
	/**
	 * Only started and monitor are set here; caches and downloader stay null until configure runs.
	 */
	public LoaderState() {
		this.started = new AtomicBoolean(false);
		this.monitor = new Object();
	}
	
	/**
	 * Replaces caches and downloader with fresh defaults and returns this, allowing chaining.
	 */
	public LoaderState configure() {
		this.bitmapCache = new BitmapCache();
		this.keyCache = new KeyCache();
		
		downloader = new DefaultDownloader();
		
		return this;
	}
}
