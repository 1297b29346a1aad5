package com.selmelin.image;

import android.graphics.Bitmap;

/**
 * Events of loading image
 *
 */
public interface ImageListener {
	/**
	 * Called when loading starts.
	 * 
	 * @param url	URL of image
	 */
	public void onStart(String url);
	
	/**
	 * Called when the bitmap is loaded.
	 * 
	 * @param url	URL of image
	 * @param bitmap	loaded bitmap
	 */
	public void onLoaded(String url, Bitmap bitmap);
	
	/**
	 * Called when bitmap is partially loaded.
	 * 
	 * @param url	URL of image
	 * @param current	number of bytes have been read
	 * @param total		total number of bytes in stream
	 */
	public void onProgress(String url, int current, int total);
}
