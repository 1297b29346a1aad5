/*
 * Holds a bitmap together with its image source as one record.
 */
package com.selmelin.image.cache;

import android.graphics.Bitmap;

import com.selmelin.ImageSource;

public class CacheEntry {
	public ImageSource source;
	public Bitmap bitmap;
}
