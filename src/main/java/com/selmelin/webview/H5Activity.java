/*
 * Shows a web page in a WebView, loading the URL from the launching intent's "url" extra, with the
 * page title as the activity title and a progress bar while it loads. onCreate applies the
 * settings, then attaches an H5ViewClient that only logs navigation and an H5ChromeClient that
 * passes progress and title to the callback field, and only then loads the URL, so the first load
 * uses those settings and clients. The back key walks the WebView history before leaving the
 * activity.
 */
package com.selmelin.webview;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.selmelin.log.Logger;
import com.selmelin.ui.BaseActivity;
import com.selmelin.util.AppUtils;
import com.selmelin.util.FileUtils;

public class H5Activity extends BaseActivity {
	private WebView webView;
	private ProgressBar progressBar;
	private WebViewClient webViewClient;
	private WebChromeClient chromeClient;
	/**
	 * Created when the field is set, before onCreate hands it to the chrome client; progressBar is
	 * assigned in onCreate before the client is attached, so progress events find the bar in
	 * place.
	 */
	private WebViewCallback callback = new WebViewCallback() {

		@Override
		public void onTitleReceived(String title) {
			H5Activity.this.setTitle(title);
		}

		@Override
		public void onProgress(int newProgress) {
			// The bar shows only for 0 to 99: 45 shows it at 45, while 100 or a negative value
			// hides it.
			int visibility = (newProgress >= 0 && newProgress < 100) ? View.VISIBLE : View.GONE;
			progressBar.setProgress(newProgress);
			progressBar.setVisibility(visibility);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceIds.LayoutIds.h5_activity);
		progressBar = (ProgressBar) findViewById(ResourceIds.ViewIds.pb_progress);
		webView = (WebView) findViewById(ResourceIds.ViewIds.h5_webview);
		setupWebSettings(webView);
		webViewClient = new H5ViewClient();
		webView.setWebViewClient(webViewClient);
		chromeClient = new H5ChromeClient(callback);
		webView.setWebChromeClient(chromeClient);
		// url stays null when there is no intent or no extra; TextUtils.isEmpty treats null and ""
		// alike, so the WebView then stays blank.
		String url = null;
		if (getIntent() != null) {
			url = getIntent().getStringExtra("url");
		}
		if (!TextUtils.isEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	@SuppressWarnings("deprecation")
	@SuppressLint("SetJavaScriptEnabled")
	private void setupWebSettings(WebView webView) {
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setSupportMultipleWindows(false);
		// A NullPointerException here is logged and the rest of the setup still runs, with
		// JavaScript left at its default.
		try {
			settings.setJavaScriptEnabled(true);
		} catch (NullPointerException e) {
			Logger.errorWithMessage("H5Activity", "exception", e);
		}
		settings.setDefaultFontSize(16);
		settings.setJavaScriptCanOpenWindowsAutomatically(false);//禁止js弹窗
		settings.setSavePassword(false);
		settings.setPluginState(WebSettings.PluginState.ON);
		settings.setDomStorageEnabled(true);
		settings.setAllowFileAccess(true);
		
		// The directory is created before its subpaths are handed to the database and cache
		// settings below.
		String h5ContainerCacheDirPath = AppUtils.getDataDirPath() + "/app_h5container";
		FileUtils.ensureDir(h5ContainerCacheDirPath);
		//启用数据库
		settings.setDatabaseEnabled(true);
		//设置数据库路径
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			// Applied only below API 19; on newer levels the database path is not set here.
			settings.setDatabasePath(h5ContainerCacheDirPath + "/databases");
		}
		//设置缓存模式
		settings.setAppCacheEnabled(true);
		settings.setAppCachePath(h5ContainerCacheDirPath + "/app_cache");
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		//设置支持缩放
		settings.setBuiltInZoomControls(true);
		settings.setSupportZoom(true);
		//自适应屏幕
		settings.setLoadWithOverviewMode(true);
		settings.setUseWideViewPort(true);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			settings.setDisplayZoomControls(false);
		}
		//开启file协议交叉访问  
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {  
        	settings.setAllowFileAccessFromFileURLs(true);  
        	settings.setAllowUniversalAccessFromFileURLs(true);
        }
        // Remote debugging of web contents needs API 19 or higher and is turned on only when
        // AppUtils.DEBUG is set.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && AppUtils.DEBUG) {
        	WebView.setWebContentsDebuggingEnabled(true);
        } 
        //移除系统注入的js接口
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // This branch covers API levels 11 through 16, the levels strictly between
            // GINGERBREAD_MR1 and JELLY_BEAN_MR1.
            removeJsInterface(webView, "searchBoxJavaBridge_");
            removeJsInterface(webView, "accessibility");
            removeJsInterface(webView, "accessibilityTraversal");
        }
	}

	/**
	 * Does nothing below API 11, so any caller may use it on any level.
	 */
	public void removeJsInterface(WebView webView, String name) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.removeJavascriptInterface(name);
        }
    }
	
	/**
	 * Goes back one page in the WebView history while one exists; only on the first page does the
	 * activity handle back itself.
	 */
	@Override
	public void onBackPressed() {
		if(webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}
}
