package com.selmelin.image.download;

import com.selmelin.image.load.LoadTask;

import java.io.IOException;

/**
 * Reads the bytes of a task's image.
 */
public interface Downloader {
	/**
	 * Runs on the loading thread and reports progress there. Returns null when the task stopped
	 * before the end.
	 */
	public byte[] download(LoadTask task) throws IOException;
}
