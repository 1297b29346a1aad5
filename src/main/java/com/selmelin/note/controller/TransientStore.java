/*
 * Process-wide static map for handing objects between callers by string key, with no persistence
 * or synchronization.
 */
package com.selmelin.note.controller;

import java.util.HashMap;
import java.util.Map;

public class TransientStore {
	private static Map<String, Object> entries = new HashMap<String, Object>();

	/**
	 * Returns and removes the value, or null if the key is absent, so each put can be taken once.
	 */
	public static Object remove(String key) {
		return entries.remove(key);
	}

	public static void put(String key, Object value) {
		entries.put(key, value);
	}
}
