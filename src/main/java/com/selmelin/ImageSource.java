package com.selmelin;

/**
 * Where a loaded bitmap came from.
 */
public enum ImageSource {
	MEMORY, FILE, NETWORK
}
