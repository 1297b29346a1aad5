/*
 * Receives a page's title and load progress from the chrome client.
 */
package com.selmelin.webview;

public interface WebViewCallback {
	 void onTitleReceived(String title);
	 void onProgress(int newProgress);
}
