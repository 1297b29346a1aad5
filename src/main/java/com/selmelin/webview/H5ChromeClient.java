/*
 * Passes WebView chrome events to a WebViewCallback: progress and title changes are logged and
 * forwarded, while console messages are only logged.
 */
package com.selmelin.webview;

import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.selmelin.log.Logger;

class H5ChromeClient extends WebChromeClient {
	/**
	 * Must be non-null, since every progress or title event calls it.
	 */
	private WebViewCallback callback;
	
	public H5ChromeClient(WebViewCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		Logger.debug("H5WebChromeClient", "onProgressChanged " + newProgress);
		callback.onProgress(newProgress);
	}
	
	@Override
	public void onReceivedTitle(WebView view, String title) {
		Logger.debug("H5WebChromeClient", "onReceivedTitle " + title);
		callback.onTitleReceived(title);
	}
	
	@Override
	public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
		Logger.debug("H5WebChromeClient", "onConsoleMessage " + consoleMessage.message());
		// Returning false leaves the WebView's default console handling in effect.
		return false;
	}
}
