/*
 * Shows a web page whose URL comes from the H5_URL intent extra, with the page's own title in the
 * action bar. onCreate sets the layout, reads the URL in checkData, then initView configures the
 * WebView, installs the back button and web clients through setListeners, and loads the page.
 * onDestroy tears the WebView down.
 */
package com.letv.lepaysdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.view.LePayActionBar;

public class LepayH5Activity extends BaseActivity {

	public static final String H5_TITLE = "H5_TITLE";
	/**
	 * Intent extra key for the page URL, read in checkData.
	 */
	public static final String H5_URL = "H5_URL";
	private LePayActionBar mActionBar;

	private WebView mWebView;
	private String url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ResourceUtil.getLayoutResource(this, "lepay_protocol_activity"));
		// checkData must run before initView, because initView loads whatever url holds. With no
		// extra, url stays null and only an error is logged.
		checkData();
		initView();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers the case where initView never assigned the WebView; nulling the
		// field drops the activity's reference after destroy.
		if (mWebView != null) {
			mWebView.destroy();
			mWebView = null;
		}
	}

	void checkData()
	{
		url = getIntent().getStringExtra(H5_URL);
	}

	private void initView() {

		mActionBar = (LePayActionBar) findViewById(ResourceUtil.getIdResource(this, "lepay_actionbar"));

		mActionBar.setRightButtonVisable(View.GONE);
		mWebView = (WebView) findViewById(ResourceUtil.getIdResource(this, "lepay_webview"));
		WebSettings webSettings = mWebView.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setSavePassword(true);
		webSettings.setSaveFormData(false);
		webSettings.setSupportZoom(false);
		webSettings.setDefaultTextEncodingName("UTF-8");
		webSettings.setSupportMultipleWindows(true);
		// 2 is WebSettings.LOAD_NO_CACHE, so together with clearCache below every load goes to the
		// network.
		webSettings.setCacheMode(2);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		// Wide viewport plus overview mode scale the page so its full width fits the screen.
		webSettings.setUseWideViewPort(true);
		webSettings.setLoadWithOverviewMode(true);
		mWebView.clearCache(true);

		// An https page may not load any http subresources.
		webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		setListeners();

		if (url != null) {
			mWebView.loadUrl(url);
		} else {
			LOG.logE("url 为空");
		}

	}


	private void setListeners() {
		mActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LepayH5Activity.this.onBackPressed();
			}
		});

		mWebView.setWebViewClient(new WebViewClient() {

			@Override
			public void onReceivedSslError(WebView view,
										   final SslErrorHandler handler, SslError error) {

				AlertDialog.Builder builder = new AlertDialog.Builder(LepayH5Activity.this );
				builder.setMessage("notification_error_ssl_cert_invalid");
				builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						handler.cancel();
					}
				});
				builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						handler.cancel();
					}
				});
				// 创建AlertDialog
				AlertDialog dialog = builder.create();
				dialog.show();
			}



			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

		mWebView.setWebChromeClient(new WebChromeClient() {
			@Override
			public void onReceivedTitle(WebView view, String title) {
				super.onReceivedTitle(view, title);
				if (!TextUtils.isEmpty(title)) {
					mActionBar.setTitle(title);
				}
			}
		});

	}

}
