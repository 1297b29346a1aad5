/*
 * Logs WebView loading events without changing them: each URL loads inside the same WebView,
 * requests reach the network unaltered, and a page with an SSL error is not loaded. Every method
 * here only logs, apart from the SSL handler.
 */
package com.selmelin.webview;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selmelin.log.Logger;

class H5ViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		Logger.debug("H5WebViewClient", "shouldOverrideUrlLoading " + url);
		// Returning false lets the WebView load the URL itself, so links open in this view instead
		// of another app.
		return false;
	}
	
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		Logger.debug("H5WebViewClient", "onPageStarted " + url);
	}
	
	@Override
	public void onPageFinished(WebView view, String url) {
		Logger.debug("H5WebViewClient", "onPageFinished " + url);
	}
	
	@Override
	public void onLoadResource(WebView view, String url) {
		Logger.debug("H5WebViewClient", "onLoadResource " + url);
	}
	
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view,String url) {
        Logger.debug("H5WebViewClient", "shouldInterceptRequest " + url);
        // A null result means no replacement response, so the WebView fetches the resource
        // normally.
        return null;
    }

    /**
     * From API 21 the WebView calls this variant; it passes the request's URL as a string to the
     * other overload, so both share one logging and interception path.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request){
        return shouldInterceptRequest(view, request.getUrl().toString());
    }

	/**
	 * Only logs the error; the WebView's own error page, if any, stays as it is.
	 */
	@Override
	public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
		Logger.debug("H5WebViewClient", "onReceivedError " + errorCode + " failingUrl " + failingUrl);
	}
	
	@Override
	public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
		Logger.debug("H5WebViewClient", "doUpdateVisitedHistory " + url);
	}
	
	@Override
	public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
		Logger.debug("H5WebViewClient", "onReceivedSslError " + error.getUrl() + " " + error.getPrimaryError());
		// Cancelling stops the load whenever the certificate check fails; proceed is never called.
		handler.cancel();
	}
	
	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		Logger.debug("H5WebViewClient", "onScaleChanged " + oldScale + " -> " + newScale);
	}
}
