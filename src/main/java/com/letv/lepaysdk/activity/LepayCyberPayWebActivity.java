/*
 * Shows a payment page in a WebView by POSTing form data from the launching intent to a URL, and
 * ends with a result code when the page reaches a success or failure address. onCreate sets the
 * layout, then initView wires the action bar, configures the WebView through setListeners, picks a
 * title and sends the POST. The WebViewClient passes each loaded resource URL to sendResult, the
 * only method that sets a result.
 */
package com.letv.lepaysdk.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.letv.lepaysdk.LePayConfig;
import com.letv.lepaysdk.utils.LOG;
import com.letv.lepaysdk.utils.ResourceUtil;
import com.letv.lepaysdk.view.LePayActionBar;

import org.apache.http.util.EncodingUtils;

public class LepayCyberPayWebActivity extends BaseActivity {
	/**
	 * Intent extra keys read in initView: the target URL and the POST body. Both must be non-null
	 * or nothing is loaded and only an error is logged.
	 */
	public static final String TAG_CYBER_PAY_URL = "TAG_CYBER_PAY_URL";
	public static final String TAG_CYBER_PAY_POSTDATA = "TAG_CYBER_PAY_POSTDATA";
	/**
	 * Taken from the "lepay_config" extra and may be null, in which case the default title is
	 * used.
	 */
	private LePayConfig config;
	private LePayActionBar mActionBar;

	private WebView mWebView;
	private String url = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContentView();
		initView();
	}

	private void initView() {
		mActionBar =  (LePayActionBar) findViewById(ResourceUtil.getIdResource(this, "lepay_actionbar"));
		mActionBar.setLeftButtonOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				LepayCyberPayWebActivity.this.onBackPressed();
			}
		});

		// Entry 0 of this array is the fallback title, so the array resource must hold at least
		// one element.
		final String[] msgs = getResources().getStringArray(ResourceUtil.getArrayIdResouce(this, "boardCashier_dialog"));
		mActionBar.setRightButtonVisable(View.GONE);

		mWebView = (WebView) findViewById(ResourceUtil.getIdResource(this, "lepay_webview"));
		mWebView.getSettings().setJavaScriptEnabled(true);
		// Settings and the WebViewClient are installed before postUrl, so the client sees the
		// first request and every redirect after it.
		setListeners();
		url = getIntent().getStringExtra(TAG_CYBER_PAY_URL);
		LePayConfig lePayConfig = (LePayConfig) getIntent().getSerializableExtra("lepay_config");
		config = lePayConfig;

		// The config title is used only when a config was passed and its title is non-empty;
		// otherwise msgs[0] is shown.
		if (lePayConfig != null && !TextUtils.isEmpty(lePayConfig.lepaymentCenterTitle)) {
			mActionBar.setTitle(config.lepaymentCenterTitle);
		} else {
			mActionBar.setTitle(msgs[0]);
		}

		String postData = getIntent().getStringExtra(TAG_CYBER_PAY_POSTDATA);

		if (url != null && postData != null) {
			LOG.logI("url = " + url);
			LOG.logI("postData = " + postData);
			// The post data is turned into bytes by EncodingUtils with the charset name given
			// here, and those bytes are sent as the request body.
			mWebView.postUrl(url, EncodingUtils.getBytes(postData, "base64"));
		} else {
			LOG.logE("url 为空");
		}

		// Applied last, so a non-empty "title" extra overrides both the config title and the
		// fallback.
		String title = getIntent().getStringExtra("title");
		if (!TextUtils.isEmpty(title)) {
			mActionBar.setTitle(title);
		}

	}

	private void sendResult(String url) {
		if (url.contains("trade_result=success")) {
			// The caller receives 16 for success and 17 for failure as the result code in
			// onActivityResult.
			this.setResult(16);
			this.finish();
		} else if (url.contains("trade_result=fail")) {
			this.setResult(17);
			this.finish();
		}
	}

	private void setListeners() {
		WebSettings settings = mWebView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setJavaScriptCanOpenWindowsAutomatically(true);
		// Passing true also clears the disk cache, so no earlier payment page is served from
		// cache.
		mWebView.clearCache(true);
		// 这里关闭了WebView混合模式，禁止https中加载http资源
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

		mWebView.setWebViewClient(new WebViewClient(){
			@Override
			public void onLoadResource(WebView view, String url) {
				super.onLoadResource(view, url);
				LOG.logI("onLoadResource url  = " + url);
				sendResult(url);
			}
			@Override
			public void onReceivedSslError(WebView view,
					final SslErrorHandler handler, SslError error) {
				AlertDialog.Builder builder = new AlertDialog.Builder(LepayCyberPayWebActivity.this );
				builder.setMessage("notification_error_ssl_cert_invalid");
				builder.setPositiveButton("continue",new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						handler.cancel();
					}
				});
				builder.setNegativeButton("cancel",new DialogInterface.OnClickListener() {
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
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

	}

	/**
	 * The layout is looked up by name through ResourceUtil rather than through a generated R
	 * constant.
	 */
	void initContentView()
	{
		setContentView(ResourceUtil.getLayoutResource(this, "leypay_cyber_pay_web_activity"));
	}

}
