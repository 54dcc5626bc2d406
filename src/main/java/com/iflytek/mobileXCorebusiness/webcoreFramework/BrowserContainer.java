/*
 * Wraps a web view core and a centered spinner in one frame, and acts as the core's listener so
 * that page events drive the spinner. init creates the core, registers this container as its
 * listener and registers a NativeUI component under the name "NativeUI", whose exec actions can
 * show or hide the spinner or retry the page. It also loads the spinner's drawable from an asset
 * XML. The spinner is shown when a page whose URL starts with http begins loading and is not
 * already in history, or when a retry is pending. It is hidden on finish, on error and on destroy.
 */
package com.iflytek.mobileXCorebusiness.webcoreFramework;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.iflytek.mobileXCorebusiness.base.utils.LogUtil;
import com.iflytek.mobileXCorebusiness.browserFramework.components.Components;
import com.iflytek.mobileXCorebusiness.browserFramework.components.ComponentsResult;

public class BrowserContainer extends FrameLayout implements BrowserCoreListener {
	private static final String tag = "BrowserContainer";
	private BrowserCore browserCore;
	private Context context;
	private ProgressBar progressBar;
	/**
	 * Set by the retry action and cleared at the next page start, so reloading an already visited
	 * URL still shows the spinner once.
	 */
	private boolean isRetring;

	public BrowserContainer(Context context) {
		super(context);
		init(context, true, true);
	}

	public BrowserContainer(Context context, boolean jsAlertEnabled, boolean useWideView) {
		super(context);
		init(context, jsAlertEnabled, useWideView);
	}

	@SuppressWarnings("deprecation")
	public void init(Context context, boolean jsAlertEnabled, boolean useWideView) {
		setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f));
		this.context = context;
		this.browserCore = new BrowserCore(context, jsAlertEnabled, useWideView);
		browserCore.setBrowserCoreListenerListener(this);
		// Added before the spinner, so the spinner, added last, is drawn above the page.
		addView(browserCore);
		browserCore.registerComponents("NativeUI", new NativeUI());
		progressBar = new ProgressBar(context);
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		progressBar.setLayoutParams(params);
		progressBar.setVisibility(View.GONE);
		XmlResourceParser xmlDoc = null;
		try {
			// If the asset cannot be opened or parsed, a warning is logged and the spinner keeps
			// its default drawable; the parser is closed either way.
			xmlDoc = context.getAssets().openXmlResourceParser("assets/progressBar/color_progress_bar.xml");
			Drawable drawable = Drawable.createFromXml(this.context.getResources(), xmlDoc);
			progressBar.setIndeterminateDrawable(drawable);
		} catch (Exception e) {
			LogUtil.w(tag, "parse progressBar drawable file faile", e);
		} finally {
			if (xmlDoc != null) {
				xmlDoc.close();
			}
		}

		addView(progressBar);
	}

	public void setWebViewBackgroundColor(int color) {
		browserCore.setBackgroundColor(color);
	}

	public void setProgressBarDrawable(Drawable drawable) {
		progressBar.setIndeterminateDrawable(drawable);
	}

	public void onDestroy() {
		dismissProgressBar();
		browserCore.onDestroy();
	}

	public BrowserCore getBrowserCore() {
		return browserCore;
	}

	/**
	 * Linear scan of the core's back/forward list using exact string equality, so the same address
	 * with an added trailing slash counts as new.
	 */
	private boolean isHistoryUrl(String nurl) {
		WebBackForwardList webBackForwardList = browserCore.copyBackForwardList();
		int size = webBackForwardList.getSize();
		for (int i = 0; i < size; i++) {
			String historyUrl = webBackForwardList.getItemAtIndex(i).getUrl();
			if (historyUrl.equals(nurl)) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
		LogUtil.i(tag, "onPageStarted, url is " + url);
		if (url != null && url.startsWith("http")) {
			if (!isHistoryUrl(url) || isRetring) {
				showProgressBar();
			}
		}
		// Cleared on every page start, including non-http ones, so a retry affects only the very
		// next start.
		isRetring = false;
	}

	@Override
	public void onPageFinished(WebView webView, String url) {
		LogUtil.i(tag, "onPageFinished, nurl is " + url);
		dismissProgressBar();
	}

	@Override
	public void onProgressChanged(WebView webView, int newProgress) {
		LogUtil.i(tag, "onProgressChanged, newProgress is " + newProgress);
	}

	@Override
	public void onLoadResource(WebView webView, String url) {
		LogUtil.i(tag, "onLoadResource, url is " + url);
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		// Returning false leaves every navigation to the core's default handling.
		return false;
	}

	@Override
	public boolean onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
		LogUtil.w(tag, "onReceivedError, errorCode is " + errorCode + " ,description is: " + description + " ,failingUrl is " + failingUrl);
		dismissProgressBar();
		return false;
	}

	@Override
	public boolean onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		LogUtil.i(tag, "onDownloadStart, url is " + url);
		return false;
	}

	@Override
	public void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback) {

	}

	@Override
	public void onHideCustomView() {
	}

	@Override
	public void onReceivedTitle(WebView webView, String title) {

	}

	public class NativeUI implements Components {

		@Override
		public void init(Context context, BrowserCore browserCore) {
		}

		@Override
		public void onDestroy() {
		}

		@Override
		public ComponentsResult exec(String aciton, String service, String args) {
			LogUtil.i(tag, "exec start, aciton is " + aciton + " ,args is " + args);
			try {
				// Action names are matched exactly; an unknown action returns the same empty
				// default result as a handled one.
				if ("showProgressDialog".equals(aciton)) {
					showProgressBar();
				} else if ("dismissProgressDialog".equals(aciton)) {
					dismissProgressBar();
				} else if ("retry".equals(aciton)) {
					browserCore.reload();
					// Marks the retry so the next onPageStarted shows the spinner even though the
					// reloaded URL is already in history.
					isRetring = true;
				} else {
					return new ComponentsResult();
				}
			} catch (Exception e) {
				// Logged with the action name as the tag, and reported back as a result carrying
				// "Error" and an empty second value.
				LogUtil.e(aciton, "exec error", e);
				return new ComponentsResult("Error", "");
			}
			return new ComponentsResult();
		}
	}

	public void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
	}

	public void dismissProgressBar() {
		progressBar.setVisibility(View.GONE);
	}

	public ProgressBar getProgressBar() {
		return progressBar;
	}

	@Override
	public View getVideoLoadingProgressView() {
		return null;
	}
}
