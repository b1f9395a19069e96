/*
 * Hosts a WebView for the Kaixin login page and reports each page event to a KaixinDialogListener.
 * The listener decides whether a link is handled here, opened in another app or ends the screen.
 * launch stores the URL and listener in static fields, and onCreate and the WebView client later
 * read them, so launch must be called before the activity is created. A progress dialog covers
 * page loads, and the WebView stays hidden until the first page has finished loading.
 */
package com.lanterel.connect;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanterel.api.connect.android.R;
import com.lanterel.connect.listener.KaixinDialogListener;

/**
 * 开心网客户端登录功能的activity
 */
public class KaixinLoginActivity extends Activity {

	private static final String DIALOG_LOADING = "正在加载...";
	private LinearLayout mContent;
	private WebView mWebView;
	private ProgressDialog mProgress;
	/**
	 * Static so that launch can hand these to the instance it starts; a second launch replaces the
	 * values for every open instance.
	 */
	private static String mUrl;
	private static KaixinDialogListener mListener;
	private RelativeLayout top;
	/**
	 * Set once the listener reports completion in onPageStarted, so later page-start callbacks
	 * neither call the listener again nor show the progress dialog.
	 */
	private boolean isAreally;

	/**
	 * 界面开始函数
	 * @param context 上下文activity
	 * @param url 加载的url
	 * @param listener 执行过程中的listener
	 */
	public static void launch(Activity context, String url,
			KaixinDialogListener listener) {
		Intent intent = new Intent(context, KaixinLoginActivity.class);
		context.startActivity(intent);
		mUrl = url;
		mListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mProgress = new ProgressDialog(this);
		mProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mProgress.setMessage(getResources().getString(R.string.loading));
		mContent = new LinearLayout(this);
		// The top_back header is added first, so the vertical layout shows it above the WebView
		// that setUpWebView adds.
		top = (RelativeLayout) LayoutInflater.from(this).inflate(
				R.layout.top_back, null, false);
		mContent.addView(top);
		mContent.setOrientation(LinearLayout.VERTICAL);
		// Must come before addContentView below, because window features have to be requested
		// before content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setUpWebView();
		mContent.setBackgroundResource(R.drawable.bg);
		addContentView(mContent, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
	}

	/**
	 * 设置webview参数
	 */
	private void setUpWebView() {
		mWebView = new WebView(this);
		// Kept hidden until onPageFinished makes it visible, so the user sees the progress dialog
		// and not a half-drawn page.
		mWebView.setVisibility(View.INVISIBLE);
		mWebView.setVerticalScrollBarEnabled(false);
		mWebView.setHorizontalScrollBarEnabled(false);
		mWebView.setWebViewClient(new KaixinWebViewClient());
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.loadUrl(mUrl);
		FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		mWebView.setLayoutParams(fl);
		mContent.addView(mWebView);
	}

	private class KaixinWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// The listener's code picks the outcome: 1 closes this screen and consumes the link, 2
			// lets the WebView load it, and any other value opens the URL in an external app.
			switch (mListener.onPageBegin(url)) {
			case 1:
				finish();
				return true;
			case 2:
				return false;
			}
			try {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} catch (ActivityNotFoundException e) {
				// No installed app handles this link; the navigation is still consumed.
			}
			return true;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			if (!isAreally) {
				// A true result means the flow is complete: loading stops, the dialog goes away
				// and the activity finishes before any more of the page is shown.
				boolean isDone = mListener.onPageStart(url);
				if (isDone) {
					isAreally = true;
					view.stopLoading();
					if (mProgress != null && mProgress.isShowing()) {
						mProgress.dismiss();
					}
					finish();
				} else {
					super.onPageStarted(view, url, favicon);
					mProgress.show();
				}
			}
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
			// Any load error is passed to the listener and then closes the login screen.
			mListener.onReceivedError(errorCode, description, failingUrl);
			if (mProgress != null && mProgress.isShowing()) {
				if (!isRestricted() || !isFinishing()) {
					mProgress.dismiss();
				}
			}
			finish();
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
			mListener.onPageFinished(url);
			// Reveals the WebView that setUpWebView left invisible.
			mWebView.setVisibility(View.VISIBLE);
			if (mProgress != null && mProgress.isShowing()) {
				if (!isRestricted() || !isFinishing()) {
					mProgress.dismiss();
				}
			}
		}
	}

}
