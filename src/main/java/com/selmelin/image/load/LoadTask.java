/*
 * Bundles one image load request with the shared load state and lock, and reports whether it
 * should stop.
 */
package com.selmelin.image.load;

import com.selmelin.ImageSource;
import com.selmelin.image.ImageListener;
import com.selmelin.image.state.LoadState;

import java.util.concurrent.locks.ReentrantLock;

public class LoadTask {
	public final String url;
	public final String cacheKey;
	public ImageSource source;
	public final LoadState state;
	public ImageListener listener;
	public int width;
	public int height;
	public final ReentrantLock loadLock;
	private boolean stopped;
	
	public LoadTask(String url, String cacheKey, ImageSource source, LoadState state,
			final ReentrantLock loadLock) {
		super();
		this.url = url;
		this.cacheKey = cacheKey;
		this.state = state;
		this.source = source;
		this.loadLock = loadLock;
		
		this.stopped = false;
		// Size starts at zero.
		this.width = 0;
		this.height = 0;
	}
	
	public boolean isStopped() {
		// True when the shared load state reports cancellation, even if this task's own flag is
		// still false.
		return state.isCancelled() || stopped;
	}
}
